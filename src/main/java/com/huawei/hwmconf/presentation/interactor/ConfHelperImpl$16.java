/*
 * Dialog button listener that leaves the conference and then reports the join failure. Its click
 * takes the same route as ConfHelperImpl$15. onClick wraps its arguments in a join point and a
 * ConfHelperImpl$16$AjcClosure1, then passes them to UiHook's around advice, and the closure leads
 * to onClick_aroundBody0. The error text is captured when the listener is built and is read only
 * in that body.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Like ConfHelperImpl$15, but after leaving it also submits finalError as join-failure quick
 * feedback.
 */
public class ConfHelperImpl$16 implements ButtonParams.OnDialogButtonClick {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ConfHelperImpl confHelper;
    /**
     * The text sent as feedback content; it is fixed for each listener instance.
     */
    public final String finalError;

    static {
        // Fills ajc$tjp_0 at class load, before onClick can use it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfHelperImpl.java", ConfHelperImpl$16.class);
        // Same onClick signature as in ConfHelperImpl$15, but bound to this class, so the join
        // point names this listener.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfHelperImpl$16", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 2201);
    }

    public ConfHelperImpl$16(ConfHelperImpl confHelper, String finalError) {
        this.confHelper = confHelper;
        this.finalError = finalError;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            // The state order must match the slots that ConfHelperImpl$16$AjcClosure1.run unpacks:
            // listener, dialog, button, boxed index, join point.
            ConfHelperImpl$16$AjcClosure1 closure = new ConfHelperImpl$16$AjcClosure1(new Object[]{this, dialog, button, Conversions.intObject(index), joinPoint});
            UiHook.aspectOf().aroundJoinClickPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The click body. Leaving comes first, and the feedback is requested only after doLeaveConf
     * returns.
     */
    public static final void onClick_aroundBody0(ConfHelperImpl$16 listener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        listener.confHelper.doLeaveConf(dialog);
        // The subscription only logs: success writes a fixed message, and an error in the feedback
        // stream is logged as text instead of being thrown to the click.
        HWMBizSdk.getFeedbackApi().submitQuickFeedback(FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, listener.finalError).subscribe(result -> HCLog.i(ConfHelperImpl.TAG, "submitQuickFeedback"), throwable -> HCLog.e(ConfHelperImpl.TAG, throwable.toString()));
    }

    // Rethrows any throwable unchecked so the around advice needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
