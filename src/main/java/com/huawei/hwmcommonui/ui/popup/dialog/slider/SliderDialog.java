/*
 * Hosts a slider captcha view in a dialog and forwards image, position, result and visibility
 * settings to it. The constructors call init(), which inflates the slider layout, sets it as
 * content and looks up the SliderCaptcha. Every forwarding method dereferences that view, so each
 * one depends on init() having found it. The one-argument constructor delegates to the cancelable
 * one with true and no listener; only that path makes the window background transparent, while the
 * theme constructor keeps the theme's background.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.slider;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmsdk.R;

public class SliderDialog extends ShowInterceptDialog {

    public View mRootView;

    public SliderCaptcha mSliderCaptcha;

    public SliderDialog(Context context) {
        this(context, true, null);
    }

    public SliderDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }


    public SliderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // The base constructor already receives cancelable and the listener; the next two calls
        // apply the same values to the dialog again.
        super(context, cancelable, cancelListener);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);

        if (getWindow() != null) {
            // set the dialog background transparent
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        init();
    }


    public final void init() {

        mRootView = getLayoutInflater().inflate(R.layout.hwmconf_commonui_dialog_slider, null);
        setContentView(mRootView);
        // Uses the dialog's findViewById, which searches the window content, so it must come after
        // setContentView or it would return null.
        mSliderCaptcha = (SliderCaptcha) findViewById(R.id.dialog_slider_view);
    }

    public SliderCaptcha getSliderCaptcha() {
        return mSliderCaptcha;
    }

    public void setShadowImage(Bitmap bitmap) {
        mSliderCaptcha.setShadowImage(bitmap);
    }

    public void setSliderImage(Bitmap bitmap, float sliderTop) {
        mSliderCaptcha.setSliderImage(bitmap, sliderTop);
    }

    /**
     * 默认需要重置
     */
    public void resetSeekbar() {
        // Always resets with the bundled slider drawable and true as the flag, so this method
        // gives callers no choice of drawable.
        mSliderCaptcha.resetSeekbar(R.drawable.hwmconf_commonui_slider, true);
    }

    public void setPointY(int pointY) {
        this.mSliderCaptcha.setPointY(pointY);
    }

    /**
     * This method and the result-text, color and visibility setters below only pass their argument
     * on to the captcha view, so how the result is shown is decided by SliderCaptcha.
     */
    public void setSliderVerifyResultImage(Drawable drawable) {
        this.mSliderCaptcha.setSliderVerifyResultImage(drawable);
    }

    public void setSliderVerifyResultText(String text) {
        this.mSliderCaptcha.setSliderVerifyResultText(text);
    }

    public void setSliderVerifyResultTextColor(int color) {
        mSliderCaptcha.setSliderVerifyResultTextColor(color);
    }


    public void setSliderSeekbarResultVisibility(int visibility) {
        mSliderCaptcha.setSliderSeekbarResultVisibility(visibility);
    }

    public void setSeekbarThumbVisibility(int visibility) {
        mSliderCaptcha.setSeekbarThumbVisibility(visibility);
    }


}
