/*
 * Click handler for the toolbar's guest-password show switch. onClick builds an AspectJ join point
 * and hands the click to UiHook, which runs onClickBody through PwdShowClickClosure. onClickBody
 * drops taps that FastClickJudge rates as fast repeats. It then asks the toolbar's
 * ConfToolbarListener to set the password visibility to the opposite of the switch's selected
 * state.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.FastClickJudge;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PwdShowClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer, so it is set before any instance can receive a click.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final WebinarToolbar toolbar;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("WebinarToolbar.java", PwdShowClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.WebinarToolbar$1",
                "android.view.View", "v", "", "void"), 86);
    }

    public PwdShowClickListener(WebinarToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static final void onClickBody(PwdShowClickListener listener, View v, JoinPoint point) {
        if (FastClickJudge.isFastClick(1000)) {
            return;
        }
        // The selected flag holds the last value given to WebinarToolbar.setGuestPwdShow, so a
        // selected (shown) switch asks to hide and an unselected one asks to show.
        boolean isSelected = v.isSelected();
        ConfToolbarListener confToolbarListener = listener.toolbar.mListener;
        if (confToolbarListener != null) {
            confToolbarListener.onClickShowOrHideGuestPwd(!isSelected);
        }
    }

    // The click is routed through the UiHook aspect, which runs onClickBody via the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The order must match the casts in PwdShowClickClosure.run: listener, view, join
            // point.
            Object[] args = {this, v, point};
            hook.aroundJoinClickPoint(new PwdShowClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable from the advice, checked or not, leave onClick
     * unwrapped, even though onClick declares no exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
