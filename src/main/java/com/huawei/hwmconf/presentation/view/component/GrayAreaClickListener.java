/*
 * Click listener for the gray area around the auto-mute popup. onClick builds an AspectJ join
 * point and wraps it, with the listener and view, in a closure for UiHook's around advice. Running
 * that closure dismisses the popup through onClick_aroundBody0.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GrayAreaClickListener implements View.OnClickListener {

    /**
     * Static description of the onClick execution, filled once when the class loads.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public final AutoMutePopupWindow popupWindow;

    public GrayAreaClickListener(AutoMutePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static final void onClick_aroundBody0(GrayAreaClickListener listener, View argView,
            JoinPoint joinPoint) {
        listener.popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the UI hook aspect, which then runs onClick_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            UiHook.aspectOf().aroundJoinClickPoint(new GrayAreaClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the static join point description that every click's join point refers to.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("AutoMutePopupWindow.java", GrayAreaClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.AutoMutePopupWindow$4", "android.view.View", "v", "", "void"), 162);
    }

    static {
        ajc$preClinit();
    }
}
