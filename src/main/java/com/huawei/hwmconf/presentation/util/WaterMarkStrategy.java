/*
 * Builds a text watermark for the conference screen and applies it to a view. setWaterMark acts
 * only when the conference reports watermark support: it shows the bitmap from a registered
 * watermark handle, or else falls back to the default text watermark. The default text comes from
 * one of two Rx strategies, chosen by how the conference was joined, and is applied on the Android
 * main thread. An anonymous join uses the stored phone number or the conference ID plus a name;
 * any other join uses the cached profile's mobile, email, or conference ID plus a name.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmcommonui.utils.WaterMarkBg;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class WaterMarkStrategy {
    public static final String TAG = "WaterMarkStrategy";

    public static void setWaterMark(Activity activity,
        ImageView watermarkImg) {
        // Both arguments are dereferenced below, so a null one ends the call after logging.
        if (activity == null || watermarkImg == null) {
            HCLog.e(TAG, " activity or watermarkImg is null ");
            return;
        }
        // Without watermark support the image view keeps whatever visibility it had; it is made
        // visible only on this branch.
        if (NativeSDK.getConfStateApi().getConfSupportWatermark()) {
            if (ConfUI.getWatermarkHandle() != null) {
                Bitmap watermarkImage = ConfUI.getWatermarkHandle().getWatermarkBitMap(activity);
                watermarkImg.setImageBitmap(watermarkImage);
                watermarkImg.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                // With no handle, the default text watermark becomes the background of the same
                // ImageView rather than its image.
                setDefaultWaterMark(watermarkImg);
            }
            watermarkImg.setVisibility(View.VISIBLE);
        }
    }

    public static void setDefaultWaterMark(View waterMarkView) {
        if (waterMarkView == null) {
            HCLog.e(TAG, "setDefaultWaterMark waterMarkView is null");
            return;
        }
        // The strategies may emit from another thread, so emissions are moved to the main thread
        // before the view is touched. Empty text leaves the background unchanged and only records
        // a failure usage counter; errors are only logged.
        setDefaultWaterMark().observeOn(AndroidSchedulers.mainThread())
            .subscribe(text -> {
                    String logTag = "show waterMark";
                    HCLog.i(TAG, logTag + " is empty : " + TextUtils.isEmpty(text));
                    if (!TextUtils.isEmpty(text)) {
                        WaterMarkBg bg = new WaterMarkBg(Utils.getApp()).setWaterMarkTxt(text);
                        waterMarkView.setBackground(bg);
                    } else {
                        Foundation.getUTHandle().addUTActionCounter("ut_event_common_conf_watermark_failed", null);
                    }
                },
                error -> HCLog.e(TAG, error.toString()));
    }

    /**
     * The choice is read from the router's join type on each call, so it reflects the most recent
     * join rather than the moment the view was created.
     */
    public static Observable<String> setDefaultWaterMark() {
        if (ConfRouter.ACTION_ANONYMOUS_JOIN_CONF.equals(ConfRouter.getJoinConfType())) {
            return anonymityStrategy();
        } else {
            return commonStrategy();
        }
    }

    /**
     * Waits for phone number, country code and nickname from the conference system store, pairs
     * their emissions, and forwards each combined string to the returned observable. The builder
     * is created once per call and shared by every emission of that call.
     */
    public static Observable<String> anonymityStrategy() {
        StringBuilder sb = new StringBuilder();
        return Observable.create(emitter -> Observable.zip(
            ConfSysDaoImpl.getInstance(Utils.getApp()).getPhoneNumber(),
            ConfSysDaoImpl.getInstance(Utils.getApp()).getCountryCode(),
            ConfSysDaoImpl.getInstance(Utils.getApp()).getNickName(),
            (phoneNumber, countryCode, nickName) -> {
                // A phone number is used only when both parts are present; the country code goes
                // before the number and the joined string is formatted as one number.
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(countryCode)) {
                    sb.setLength(0);
                    sb.append(countryCode).append(phoneNumber);
                    return PhoneNumUtil.formatPhoneNumber(Utils.getApp(), sb.toString());
                }
                ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                // Without a conference ID, this branch adds nothing to the builder.
                String confId = confBaseInfo != null? confBaseInfo.getConfId() : "";
                if (!TextUtils.isEmpty(confId)) {
                    sb.append(confId).append(" ");
                    // The in-conference self name, passed through NameUtil, wins over the stored
                    // nickname, which is used only when that name is empty.
                    String confName = NameUtil.getName(NativeSDK.getConfStateApi().getSelfName());
                    if (!TextUtils.isEmpty(confName)) {
                        sb.append(confName);
                    } else if (!TextUtils.isEmpty(nickName)) {
                        sb.append(nickName);
                    }
                }
                return sb.toString();
            })
            .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * Subscribes to the cached user profile and emits one watermark string for each profile value
     * delivered. The priority is formatted mobile number, then email, then conference ID plus a
     * name. When mobile and email are both empty, the nickname is only a gate and a fallback for
     * the conference branch.
     */
    public static Observable<String> commonStrategy() {
        StringBuilder sb = new StringBuilder();
        return Observable.create(emitter -> MyInfoCache.getInstance(Utils.getApp())
            .getCacheDataAsyncBlock()
            .subscribe(myInfoModel -> {
                String mobile = myInfoModel.getMobile();
                String email = myInfoModel.getEmail();
                String nickName = myInfoModel.getName();
                // Clearing here stops text from an earlier profile emission from leaking into this
                // one.
                sb.setLength(0);
                if (!TextUtils.isEmpty(mobile)) {
                    sb.append(PhoneNumUtil.formatPhoneNumber(Utils.getApp(), mobile));
                } else if (!TextUtils.isEmpty(email)) {
                    sb.append(email);
                } else if (!TextUtils.isEmpty(nickName)) {
                    ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                    String confId = confBaseInfo != null? confBaseInfo.getConfId() : "";
                    // A profile with only a nickname but no current conference ID yields an empty
                    // string, which the caller counts as a failed watermark.
                    if (!TextUtils.isEmpty(confId)) {
                        sb.append(confId).append(" ");
                        String confName = NameUtil.getName(NativeSDK.getConfStateApi().getSelfName());
                        if (!TextUtils.isEmpty(confName)) {
                            sb.append(confName);
                        } else {
                            sb.append(nickName);
                        }
                    }
                }
                // Only onNext is forwarded, so the returned observable never completes on its own.
                emitter.onNext(sb.toString());
            }, emitter::onError));
    }
}
