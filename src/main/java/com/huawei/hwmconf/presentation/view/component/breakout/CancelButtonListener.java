/*
 * Handles the Cancel left button of the join-room confirm dialog. onClick passes an AspectJ join
 * point and a closure to the UiHook around-advice; when the advice runs the closure, onClickBody
 * logs the click and dismisses the dialog. It does not change the layout's tip mode or its tracked
 * dialog reference.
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

public class CancelButtonListener implements ButtonParams.OnDialogButtonClick {
    private final BreakoutBubbleTipMenuLayout layout;

    /**
     * Shared static join-point description, set once by the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        final Factory factory = new Factory("BreakoutBubbleTipMenuLayout.java", CancelButtonListener.class);
        clickJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$8", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 609);
    }

    public CancelButtonListener(BreakoutBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            CancelButtonListener cancelButtonListener = this;
            JoinPoint joinClickPoint = Factory.makeJP(clickJoinPoint, cancelButtonListener, cancelButtonListener,
                    new Object[]{dialog, button, Conversions.intObject(index)});
            // The closure's state order must match the slot casts in
            // CancelButtonListenerClosure.run.
            UiHook.aspectOf().aroundJoinClickPoint(new CancelButtonListenerClosure(
                    new Object[]{cancelButtonListener, dialog, button, Conversions.intObject(index), joinClickPoint}
            ).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook, checked or not, is thrown through unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(CancelButtonListener cancelButtonListener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakoutBubbleTipMenuLayout.TAG, "userclick cancel");
        // Only the clicked dialog is dismissed; layout.dialog keeps pointing at it until the next
        // showConfirmDialog replaces it.
        dialog.dismiss();
    }

    /**
     * The erased cast never fails at runtime, so the original Throwable escapes as-is; no value is
     * ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
