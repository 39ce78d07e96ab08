/*
 * Handles the cancel button of the ask-help dialog: it only logs and dismisses the dialog, and no
 * help request is sent. As with the other dialog listeners, onClick wraps the call in AspectJ
 * plumbing. The static part is made once in the static initializer, a join point is built per
 * click, and a BreakoutSubConfBubbleTipMenuLayout$4$AjcClosure1 holding everything is handed to
 * UiHook's around-click advice. The advice decides whether the body runs by proceeding the
 * closure.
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

public class BreakoutSubConfBubbleTipMenuLayout$4 implements ButtonParams.OnDialogButtonClick {
    /**
     * The static join point part for onClick, prepared once when the class is initialised and
     * reused by every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("BreakoutSubConfBubbleTipMenuLayout.java", BreakoutSubConfBubbleTipMenuLayout$4.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout$4", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 339);
    }
    /**
     * The layout that owns the ask-help dialog being cancelled.
     */
    public final BreakoutSubConfBubbleTipMenuLayout layout;

    public BreakoutSubConfBubbleTipMenuLayout$4(BreakoutSubConfBubbleTipMenuLayout breakoutSubConfBubbleTipMenuLayout) {
        this.layout = breakoutSubConfBubbleTipMenuLayout;
    }

    public static final void onClick_aroundBody0(BreakoutSubConfBubbleTipMenuLayout$4 instance, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakoutSubConfBubbleTipMenuLayout.TAG, "click invite host cancel");
        // Only the dialog is dismissed; the layout's tip mode is left as it was.
        instance.layout.disMissDialog();
    }

    @Override // com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams.OnDialogButtonClick
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            // The click arguments are captured here with the index boxed, so the advice can
            // inspect them.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook hook = UiHook.aspectOf();
            // The closure carries the same arguments so that onClick_aroundBody0 can be replayed
            // when the advice proceeds.
            hook.aroundJoinClickPoint(new BreakoutSubConfBubbleTipMenuLayout$4$AjcClosure1(new Object[]{this, dialog, button, Conversions.intObject(index), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the advice through unchanged, including checked ones.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable from the woven click handler unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
