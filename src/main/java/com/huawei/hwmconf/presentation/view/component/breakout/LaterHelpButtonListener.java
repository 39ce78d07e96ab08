/*
 * Handles the Later button of the incoming help-request top dialog. onClick passes an AspectJ join
 * point and a closure to the UiHook around-advice; when the advice runs the closure, onClickBody
 * drops the shown request, dismisses the top dialog and switches the tip mode. Unlike Accept, it
 * sends no answer for the request.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LaterHelpButtonListener implements ButtonParams.OnDialogButtonClick {
    private final BreakoutBubbleTipMenuLayout layout;

    /**
     * Shared static join-point description, set once by the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        final Factory factory = new Factory("BreakoutBubbleTipMenuLayout.java", LaterHelpButtonListener.class);
        clickJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$5", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 511);
    }

    public LaterHelpButtonListener(BreakoutBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            LaterHelpButtonListener laterHelpButtonListener = this;
            JoinPoint joinClickPoint = Factory.makeJP(clickJoinPoint, laterHelpButtonListener, laterHelpButtonListener,
                    new Object[]{dialog, button, Conversions.intObject(index)});
            // The closure's state order must match the slot casts in
            // LaterHelpButtonListenerClosure.run.
            UiHook.aspectOf().aroundJoinClickPoint(new LaterHelpButtonListenerClosure(
                    new Object[]{laterHelpButtonListener, dialog, button, Conversions.intObject(index), joinClickPoint}
            ).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook is thrown through unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(LaterHelpButtonListener laterHelpButtonListener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        // Clearing showingHelp means a later cancel for this request no longer matches in
        // removeCanceledHelp.
        laterHelpButtonListener.layout.showingHelp = null;
        laterHelpButtonListener.layout.dismissTopDialog();

        // A main-conference layout switches to the host-has-help-request main tip mode; any other
        // layout subclass switches the sub-conference tip mode.
        if (laterHelpButtonListener.layout instanceof BreakoutMainConfBubbleTipMenuLayout) {
            BreakOutConfHelper.switchMainConfTipMode(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_HOST_HAS_HELP_REQ_TIP);
        } else {
            BreakOutConfHelper.switchSubConfTipMode(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_SUB_HOST_HAS_HELP_REQ_TIP);
        }
    }

    /**
     * The erased cast lets a checked Throwable escape unwrapped; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
