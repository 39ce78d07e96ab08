/*
 * Click listener for a toolbar button that, inside a UiHook click wrapper, restarts the toolbar's
 * auto-hide timer and forwards the click to the toolbar listener's onClickSpeaker. onClick builds
 * a join point and hands a closure to UiHook.aroundJoinClickPoint. onClick_aroundBody2 passes
 * another closure to UiHook.throttleClickAround, and onClick_aroundBody0 holds the action itself.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ConfToolbar$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;

    public final ConfToolbar toolbar;

    static {
        // Builds the static join point part once at class load, so each click only creates the
        // per-call join point.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfToolbar.java", ConfToolbar$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfToolbar$2",
                        "android.view.View", "v", "", "void"),
                500);
    }

    public ConfToolbar$2(ConfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Auto-hide restarts even when no listener is set; the speaker callback runs only with a
     * non-null listener.
     */
    public static final void onClick_aroundBody0(ConfToolbar$2 listener, View view, JoinPoint joinPoint) {
        listener.toolbar.startAutoHide(ConfToolbar.TOOLBAR_SHOWING_PERIOD);
        ConfToolbarListener confToolbarListener = listener.toolbar.mListener;
        if (confToolbarListener != null) {
            confToolbarListener.onClickSpeaker();
        }
    }

    public static final void onClick_aroundBody2(ConfToolbar$2 listener, View view, JoinPoint joinPoint) {
        try {
            UiHook uiHook = UiHook.aspectOf();
            AroundClosure closure = new ConfToolbar$2$AjcClosure1(new Object[]{listener, view, joinPoint});
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                uiHook.throttleClickAround(proceedingJoinPoint);
                // The closure is unlinked on both the normal and the throwing path, so it never
                // stays linked after the hook returns.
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
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook uiHook = UiHook.aspectOf();
            AroundClosure closure = new ConfToolbar$2$AjcClosure3(new Object[]{this, view, joinPoint});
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
        // Because T is erased, the cast never fails, so the original throwable leaves unchanged
        // whether it is checked or not. The RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
