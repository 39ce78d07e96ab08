/*
 * Fluent builder around a SliderDialog that is created at once through the dialog's default
 * cancelable setup. The image, position, listener and thumb setters reach the SliderCaptcha
 * directly through getSliderCaptcha(), while the verify-result setters go through the dialog's own
 * forwarding methods; both paths end at the same view. Every setter returns the builder, and
 * show() displays and returns the dialog so the caller can keep updating it.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;

public class SliderDialogBuilder {
    public SliderDialog mDialog;

    public SliderDialogBuilder(Context context) {
        // The one-argument constructor makes the dialog cancelable with no cancel listener;
        // setCancelable below can change that afterwards.
        mDialog = new SliderDialog(context);
    }


    public SliderDialogBuilder setShadowImage(Bitmap bitmap) {
        mDialog.getSliderCaptcha().setShadowImage(bitmap);
        return this;
    }

    public SliderDialogBuilder setSliderImage(Bitmap bitmap, float sliderTop) {
        mDialog.getSliderCaptcha().setSliderImage(bitmap, sliderTop);
        return this;
    }

    public SliderDialogBuilder setPointY(int pointY) {
        this.mDialog.getSliderCaptcha().setPointY(pointY);
        return this;
    }

    public SliderDialogBuilder setSliderListener(SliderCaptcha.Listener listener) {
        // The listener is stored on the captcha view, not on the dialog, and it is the only slider
        // callback this builder exposes.
        mDialog.getSliderCaptcha().setListener(listener);
        return this;
    }

    public SliderDialogBuilder setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    public SliderDialogBuilder setCanceledOnTouchOutside(boolean flag) {
        mDialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public SliderDialogBuilder setSliderVerifyResultImage(Drawable drawable) {
        mDialog.setSliderVerifyResultImage(drawable);
        return this;
    }


    public SliderDialogBuilder setSliderVerifyResultText(String text) {
        mDialog.setSliderVerifyResultText(text);
        return this;
    }

    //设置滑块Thumb
    public SliderDialogBuilder setSeekbarThumb(Drawable drawable) {
        // Sets a thumb drawable chosen by the caller, unlike SliderDialog.resetSeekbar, which
        // always passes the bundled slider drawable.
        mDialog.getSliderCaptcha().setSeekbarThumb(drawable);
        return this;
    }

    public SliderDialog show() {

        // mDialog is null only if a caller cleared the public field; show() then returns null
        // without showing anything.
        if (mDialog != null) {
            mDialog.show();
        }
        return mDialog;
    }


    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
