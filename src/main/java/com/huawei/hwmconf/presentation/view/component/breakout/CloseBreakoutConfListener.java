/*
 * Click handler for the close-now button of the dialog from
 * BreakOutConfHelper.confirmToFinishBreakoutConf. onClick wraps each click in an AspectJ join
 * point and passes it to UiHook's around advice through CloseBreakoutConfListener$AjcClosure1,
 * which calls onClickBody. The body stops all rooms with finishRooms(false) and then dismisses the
 * dialog. Dismissing lets the helper's dismiss listener clear its stored dialog reference.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: BreakOutConfHelper.java */
public class CloseBreakoutConfListener implements ButtonParams.OnDialogButtonClick {
    /**
     * Static join-point description for onClick, created once in the static initializer before any
     * click is handled.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("BreakOutConfHelper.java", CloseBreakoutConfListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper$6", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 425);
    }

    @Override
    public void onClick(Dialog dialog, Button button, int which) {
        try {
            // Each click builds a fresh JoinPoint. The args array order must match the indices
            // that the closure's run method reads.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{dialog, button, Conversions.intObject(which)});
            UiHook uiHook = UiHook.aspectOf();
            Object[] args = {this, dialog, button, Conversions.intObject(which), joinPoint};
            // onClickBody runs only if UiHook's advice proceeds through the closure.
            uiHook.aroundJoinClickPoint(new CloseBreakoutConfListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked ones included, is rethrown unchanged through
            // the generic helper below.
            throw rethrowUnchecked(throwable);
        }
    }

    public static final void onClickBody(CloseBreakoutConfListener listener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakOutConfHelper.TAG, "userclick close breakout conf");
        // Passing false means no finished-tip event is posted, and the dialog is dismissed right
        // away without waiting for the SDK result.
        BreakOutConfHelper.finishRooms(false);
        dialog.dismiss();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
