/*
 * Starts sharing of text, links, images and QR codes through mail, SMS, WeChat and an in-app
 * route, and builds or saves QR code bitmaps. The mail and SMS paths first ask
 * hasResolveInfoByIntent whether any activity accepts the intent, then start it through
 * SecurityUtils and log the result. The WeChat paths use the WxService singleton: they wrap a
 * WXMediaMessage with a thumbnail in a request that carries a timestamped transaction id. When
 * WeChat is missing, a toast is shown instead. Saving a QR code runs in a fixed order:
 * getQRCodeBitmap snapshots the view group, download saves it on a worker thread, and
 * downloadQRCode reports success on the main thread.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

public class ShareUtil {
    public static final String TAG = "ShareUtil";

    /**
     * Builds a SENDTO intent with a mailto: URI so that mail handlers resolve it. msg goes into
     * the subject extra and title into the body extra. Returns false without launching when
     * nothing resolves; otherwise returns what SecurityUtils.safeStartActivity reports.
     */
    public static boolean shareToMail(String msg, String title, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // NEW_TASK lets the intent start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, msg);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        if (!hasResolveInfoByIntent(context, intent)) {
            HCLog.i(TAG, "email is not installed");
            return false;
        }
        boolean result = SecurityUtils.safeStartActivity(context, intent);
        HCLog.i(TAG, "shareToMail result : " + result);
        return result;
    }

    /**
     * Unlike shareToMail, this skips the resolve check and wraps an ACTION_SEND intent in a system
     * chooser, so the user picks the sending app. contentUri is parsed and attached as
     * EXTRA_STREAM. The returned result comes from starting the chooser, not the mail app.
     */
    public static boolean shareToMailWithFile(String msg, String title, Context context, String contentUri) {
        // 代表邮件
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, msg);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(contentUri));
        boolean result = SecurityUtils.safeStartActivity(context, Intent.createChooser(intent, "请选择邮件发送软件"));
        HCLog.i(TAG, "shareToMailWithFile result : " + result);
        return result;
    }

    /**
     * 判断当前设备是否可以发送短信
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isSMSAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Any activity that handles an smsto: SENDTO intent counts as available; a null context
        // gives false before any query.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        return resInfos.size() > 0;
    }

    /**
     * SMS apps read the "sms_body" extra as prefilled text. A null context or no handling activity
     * returns false with a warning log, because hasResolveInfoByIntent rejects both.
     */
    public static boolean shareToMessage(String content, Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        sendIntent.putExtra("sms_body", content);
        if (!hasResolveInfoByIntent(context, sendIntent)) {
            HCLog.w(TAG, " SMS isn't installed. ");
            return false;
        }
        boolean result = SecurityUtils.safeStartActivity(context, sendIntent);
        HCLog.i(TAG, "shareToMessage result : " + result);
        return result;
    }

    /**
     * 判断 Intent 是否有对应的 Activity.
     *
     * @param context Context
     * @param intent  Intent
     * @return true:存在, false:不存在
     */
    public static boolean hasResolveInfoByIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // Flags 0 applies no MATCH_DEFAULT_ONLY filter, so any matching activity counts, including
        // ones without the default category.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> lastInfo = pm.queryIntentActivities(intent, 0);
        // A null list and an empty list are both treated as no handler.
        if (lastInfo == null || lastInfo.isEmpty()) {
            HCLog.e(TAG, " Activity isn't existed. ");
            return false;
        }
        return true;
    }

    /**
     * Shares a web page link to a WeChat chat: message becomes the card title, chatTitle its
     * description, and the launcher icon its thumbnail. Returns true once the request is handed to
     * the SDK, without waiting for the user to send. Returns false with a toast when WeChat isn't
     * installed.
     */
    public static boolean shareToWeChat(String url, String message, String chatTitle, Context context) {
        WxService wxService = WxService.getInstance(context);
        if (wxService.getApi().isWXAppInstalled()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = message;
            msg.description = chatTitle;
            // With a null context the message is still sent, only without thumbData.
            if (context != null) {
                Bitmap thumb;
                // Newer versions render the launcher Drawable through a Canvas, which works for
                // drawables that are not plain bitmap files; older versions decode the resource
                // directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = context.getDrawable(R.mipmap.hwmconf_ic_launcher);
                    thumb = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(thumb);
                    // Bounds match the full canvas, so the drawable fills the bitmap sized from
                    // its intrinsic width and height.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } else {
                    thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.hwmconf_ic_launcher);
                }
                msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "webpage" followed by the current milliseconds, which keeps
            // consecutive requests distinguishable.
            req.transaction = wxService.buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxService.getApi().sendReq(req);
            return true;
        } else {
            // The toast uses the application context, so it works even when the context argument
            // is null.
            ToastBuilder.getInstance().setContextReference(Utils.getApp())
                .setText(Utils.getResContext().getString(R.string.hwmconf_share_cloudlink_to_wechat_uninstalled))
                .setDuration(2000).showToast();
            return false;
        }
    }

    /**
     * Opens the in-app QR page through a Router URL; always returns true because the outcome of
     * openUrl isn't checked.
     */
    public static boolean shareToQRCode() {
        Router.openUrl("cloudlink://hwmeeting/conf?action=confqr");
        return true;
    }

    /**
     * Subscribes to download and switches to the main thread for the toast. Only a true result
     * shows a toast; false is silent, and errors are only logged.
     */
    public static void downloadQRCode(ViewGroup viewGroup, Activity activity) {
        download(viewGroup, activity).observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                if (result) {
                    downloadResult(result, Utils.getApp());
                }
            }, throwable -> {
                HCLog.e(TAG, "[downloadQRCode]: " + throwable.toString());
            });
    }


    /**
     * Picks the success or failure string from the resource context and shows it as a toast on the
     * given context.
     */
    public static void downloadResult(boolean result, Context context) {
        String message = result
            ? Utils.getResContext().getString(R.string.hwmconf_qr_code_save_success)
            : Utils.getResContext().getString(R.string.hwmconf_qr_code_save_failure);
        ToastBuilder.getInstance()
            .setContextReference(context)
            .setText(message)
            .setDuration(1)
            .showToast();
    }

    /**
     * Returns a cold Observable that emits the album save result once and then completes. It needs
     * one subscriber to start the work.
     */
    public static Observable<Boolean> download(ViewGroup viewGroup, Activity activity) {
        // The snapshot is taken immediately on the calling thread, before anyone subscribes, so
        // the view group must already be laid out.
        final Bitmap bitmap = getQRCodeBitmap(viewGroup);
        // Saving starts only on subscribe. just(1) on the sub-thread scheduler moves
        // SaveAlbumUtils.saveBitmapToAlbum off the caller's thread, and errors from it are
        // forwarded to the emitter.
        return Observable.create((ObservableEmitter<Boolean> emitter) ->
            Observable.just(1)
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(num -> {
                    emitter.onNext(SaveAlbumUtils.saveBitmapToAlbum(activity, bitmap));
                    emitter.onComplete();
                }, throwable -> {
                    HCLog.e(TAG, "[download]: " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    /**
     * Draws the view group into a bitmap as wide as the group and as tall as its children's
     * heights combined. For example, children 400 px and 120 px tall in a 360 px wide group give a
     * 360×520 bitmap. A zero width or total height makes Bitmap.createBitmap throw.
     */
    public static Bitmap getQRCodeBitmap(ViewGroup viewGroup) {
        int height = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            height += viewGroup.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(viewGroup.getWidth(), height,
            Bitmap.Config.RGB_565);
        Canvas bigCanvas = new Canvas(bitmap);
        viewGroup.draw(bigCanvas);
        return bitmap;
    }

    /**
     * Encodes content as a QR code through HMS Scan Kit with the given margin, foreground and
     * background colors. Returns null for empty content, a negative size or an encoding failure.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, int margin, int color,
        int bgcolor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Only negative sizes are rejected here; zero passes on to ScanUtil.buildBitmap.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setBitmapMargin(margin).setBitmapColor(color).setBitmapBackgroundColor(bgcolor)
                .create();
            Bitmap qrCodeBitmap = ScanUtil.buildBitmap(content,
                HmsScan.QRCODE_SCAN_TYPE, width, height, options);
            return qrCodeBitmap;
        } catch (WriterException e) {
            HCLog.e(TAG, "[createQRCodeBitmap]: " + e.toString());
        }
        return null;
    }


    /**
     * Sends a bitmap as an image message to a WeChat chat, with a quarter-size thumbnail. Returns
     * false with a toast when WeChat isn't installed.
     */
    public static boolean shareImgToWeChat(Bitmap bitmap) {
        WxService wxService = WxService.getInstance(Utils.getApp());
        if (wxService.getApi().isWXAppInstalled()) {
            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // Each side is divided by 4 with integer division, so 1080×1080 becomes 270×270.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4,
                bitmap.getHeight() / 4, true);
            // The caller's bitmap is recycled here, so the caller must not draw or reuse it after
            // this call.
            bitmap.recycle();
            msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = wxService.buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxService.getApi().sendReq(req);
            return true;
        } else {
            ToastBuilder.getInstance().setContextReference(Utils.getApp())
                .setText(Utils.getResContext().getString(R.string.hwmconf_share_cloudlink_to_wechat_uninstalled))
                .setDuration(2000).showToast();
            return false;
        }
    }
}
