/*
 * Base activity for phone verification screens that implements the view callbacks a presenter
 * drives: a loading spinner, a slider captcha dialog, and exits that either finish or route to
 * anonymous conference join. UI work is posted with runOnUiThread, so these callbacks can be
 * called from any thread. The single sliderDialog field is the shared state: showSliderDialog
 * builds it on first use and refreshes it afterward, setSliderCheckResult fills its result area,
 * and dismissSliderDialog clears it so the next show builds a fresh one.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.huawei.cloudlink.http.wrapper.utils.IOUtil;
import com.huawei.hwmcommonui.ui.popup.dialog.slider.SliderDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.slider.SliderDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.PhoneVerificationBaseView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

public class BasePhoneVerificationActivity extends ConfBaseActivity implements PhoneVerificationBaseView {
    public static final String TAG = BasePhoneVerificationActivity.class.getSimpleName();

    /**
     * Design width of the slider dialog in dp; getScale converts it to pixels to size the captcha
     * images.
     */
    public static final int SLIDER_DIALOG_WIDTH = 312;

    /**
     * Replaced on every showLoadingDialog call, so hideLoadingDialog reaches only the latest
     * builder.
     */
    public GlobalLoadingBuilder mGlobalLoadingBuilder;

    /**
     * Null until the first showSliderDialog and again after dismissSliderDialog; that null state
     * tells showSliderDialog to build a new dialog instead of refreshing this one.
     */
    public SliderDialog sliderDialog = null;

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGlobalLoadingBuilder = new GlobalLoadingBuilder(BasePhoneVerificationActivity.this);
                mGlobalLoadingBuilder.setCanceledOnTouchOutside(false).show();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mGlobalLoadingBuilder != null) {
                    mGlobalLoadingBuilder.dismiss();
                }
            }
        });
    }

    @Override
    public void goRouteAnonymousJoinConfActivity(String confId) {
        HCLog.i(TAG, " goRouteAnonymousJoinConfActivity ");
        // The activity finishes before the route opens; confId is appended as the confId query
        // value without escaping.
        runOnUiThread(() -> {
            finish();
            Router.openUrl("cloudlink://hwmeeting/conf?action=anonymousjoinconf&confId=" + confId);
        });
    }

    @Override
    public void justFinish() {
        runOnUiThread(this::finish);
    }

    /**
     * Both images are read through IOUtil from the names in the result and decoded from strings to
     * bitmaps. The shadow image is scaled so its width fills the dialog, and the slider image gets
     * the same scale so the two stay aligned. The caller must store the returned dialog in
     * sliderDialog; this method does not.
     */
    public final SliderDialog createSliderDialog(Activity activity, GetSliderResultInfo getSliderResultInfo,
            SliderCaptcha.Listener listener) {
        Bitmap sliderBitmap = BitmapUtil.stringToBitmap(IOUtil.read(getSliderResultInfo.getSliderImageName()));
        Bitmap shadowBitmap = BitmapUtil.stringToBitmap(IOUtil.read(getSliderResultInfo.getShadowImageName()));
        // Scale comes from the unscaled shadow image, before it is replaced by the scaled block
        // bitmap.
        float scale = getScale(shadowBitmap);
        HCLog.i(TAG, "createSliderDialog: scale:" + scale);
        shadowBitmap = BitmapUtil.createBlockBitmap(shadowBitmap, scale);

        SliderDialog sliderDialog = new SliderDialogBuilder(activity)
            .setShadowImage(shadowBitmap).setSliderListener(listener).show();
        sliderDialog.setCancelable(true);
        sliderDialog.setPointY(getSliderResultInfo.getPointY());
        sliderDialog.setSliderImage(sliderBitmap, scale);
        return sliderDialog;
    }

    /**
     * Decodes and scales the new images the same way as createSliderDialog, resets the seek bar,
     * then applies images and point and shows the dialog again. With no existing dialog the images
     * are decoded but nothing is shown.
     */
    public final void resetSliderDialog(GetSliderResultInfo getSliderResultInfo) {
        if (getSliderResultInfo == null) {
            HCLog.e(TAG, " resetSliderDialog getSliderResultInfo is null ");
            return;
        }
        Bitmap sliderBitmap = BitmapUtil.stringToBitmap(IOUtil.read(getSliderResultInfo.getSliderImageName()));
        Bitmap shadowBitmap = BitmapUtil.stringToBitmap(IOUtil.read(getSliderResultInfo.getShadowImageName()));
        float scale = getScale(shadowBitmap);
        HCLog.i(TAG, "resetSliderDialog: scale:" + scale);
        shadowBitmap = BitmapUtil.createBlockBitmap(shadowBitmap, scale);
        if (sliderDialog != null) {
            sliderDialog.resetSeekbar();
            sliderDialog.setShadowImage(shadowBitmap);
            sliderDialog.setCancelable(true);
            sliderDialog.setPointY(getSliderResultInfo.getPointY());
            sliderDialog.setSliderImage(sliderBitmap, scale);
            sliderDialog.show();
        }
    }

    /**
     * Ratio of the dialog width in pixels to the shadow image width; a null bitmap yields 0
     * instead of throwing.
     */
    public final float getScale(Bitmap shadowBitmap) {
        if (shadowBitmap == null) {
            HCLog.e(TAG, " getScale shadowBitmap is null");
            return 0;
        }
        // Multiplying by 1.0f forces float division: if 312 dp is 936 px and the image is 400 px
        // wide, the scale is 2.34 rather than the truncated 2.
        return DensityUtil.dp2px(SLIDER_DIALOG_WIDTH) * 1.0f / shadowBitmap.getWidth();
    }

    @Override
    public void setSliderCheckResult(boolean isSuccess) {
        if (sliderDialog != null) {
            sliderDialog.setSeekbarThumbVisibility(View.GONE);
            sliderDialog.setSliderSeekbarResultVisibility(View.VISIBLE);
            sliderDialog.setSliderVerifyResultImage(isSuccess ? Utils.getApp().getDrawable(R.drawable
                    .hwmconf_slider_vertification_success) : Utils.getApp().getDrawable(R.drawable
                    .hwmconf_slider_vertification_failed));
            sliderDialog.setSliderVerifyResultText(isSuccess ? Utils.getResContext().getString(R.string.hwmconf_successful_verification)
                    : Utils.getResContext().getString(R.string.hwmconf_drag_again));
            sliderDialog.setSliderVerifyResultTextColor(isSuccess ? Utils.getApp().getResources().getColor(R.color.hwmconf_color_gray_cccccc)
                    : Utils.getApp().getResources().getColor(R.color.hwmconf_color_gray_333333));
            if (!sliderDialog.isShowing()) {
                sliderDialog.show();
            }
        }
    }

    @Override
    public void showSliderDialog(GetSliderResultInfo getSliderResultInfo, SliderCaptcha.Listener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback may arrive after the screen has started closing; no dialog is shown
                // on a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) {
                    HCLog.i(TAG, "cur activity is finish:");
                    return;
                }
                if (sliderDialog == null) {
                    sliderDialog = createSliderDialog(BasePhoneVerificationActivity.this, getSliderResultInfo, listener);
                } else {
                    resetSliderDialog(getSliderResultInfo);
                }
            }
        });
    }

    @Override
    public void dismissSliderDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sliderDialog != null) {
                    sliderDialog.dismiss();
                    // Clearing the field makes the next showSliderDialog build a new dialog rather
                    // than reset a dismissed one.
                    sliderDialog = null;
                }
            }
        });
    }

    @Override
    public boolean isSliderDialogShowing() {
        // Reports false for a finishing or destroyed activity even if the dialog object still says
        // it is showing.
        return (!isFinishing() && !isDestroyed() && sliderDialog != null && sliderDialog.isShowing());
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initParamsFromIntent(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initNavigation() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
