/*
 * Shared click listener for the toolbar's camera, share screen, speaker and more buttons, wrapped
 * in the same UiHook join point and throttle closures as the other toolbar listener. The action
 * restarts the toolbar auto-hide timer. It then dispatches on the clicked view's id to the
 * matching ConfToolbar listener callback.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ConfToolbar$7 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;

    public final ConfToolbar toolbar;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfToolbar.java", ConfToolbar$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfToolbar$7",
                        "android.view.View", "v", "", "void"),
                1792);
    }

    public ConfToolbar$7(ConfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The auto-hide timer restarts before the listener check, so even a click with no listener
     * keeps the toolbar up. A click from a view with any other id does nothing more.
     */
    public static final void onClick_aroundBody0(ConfToolbar$7 listener, View view, JoinPoint joinPoint) {
        listener.toolbar.startAutoHide(ConfToolbar.TOOLBAR_SHOWING_PERIOD);
        if (listener.toolbar.mListener == null) {
            HCLog.e(ConfToolbar.TAG, "confToolbarButton clicked mListener is null");
            return;
        }
        int id = view.getId();
        if (id == R.id.hwmconf_inmeeting_video_btn) {
            listener.toolbar.mListener.onClickCamera();
        } else if (id == R.id.hwmconf_inmeeting_share_screen) {
            listener.toolbar.mListener.onClickShare();
        } else if (id == R.id.hwmconf_inmeeting_speaker_btn) {
            listener.toolbar.mListener.onClickSpeaker();
        } else if (id == R.id.hwmconf_inmeeting_more_btn) {
            // The more menu is anchored to the toolbar's own more button, looked up again by id
            // rather than taken from the clicked view.
            ConfToolbar confToolbar = listener.toolbar;
            confToolbar.mListener.showMoreMenu(confToolbar.findViewById(R.id.hwmconf_inmeeting_more_btn));
        }
    }

    public static final void onClick_aroundBody2(ConfToolbar$7 listener, View view, JoinPoint joinPoint) {
        try {
            UiHook uiHook = UiHook.aspectOf();
            AroundClosure closure = new ConfToolbar$7$AjcClosure1(new Object[]{listener, view, joinPoint});
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                // throttleClickAround receives the linked closure; whether and when the action
                // runs is left to UiHook.
                uiHook.throttleClickAround(proceedingJoinPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    // android.view.View.OnClickListener
    @Throttle
    public void onClick(View view) {
        try {
            // A fresh join point carries this listener and the clicked view for each call, using
            // the static part built at class load.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook uiHook = UiHook.aspectOf();
            AroundClosure closure = new ConfToolbar$7$AjcClosure3(new Object[]{this, view, joinPoint});
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                uiHook.aroundJoinClickPoint(proceedingJoinPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape onClick, which declares none, without
        // wrapping it.
        throw (T) thrown;
    }
}
