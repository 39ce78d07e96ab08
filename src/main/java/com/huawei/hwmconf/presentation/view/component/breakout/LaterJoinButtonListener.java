/*
 * Handles the Later left button of the room-invite confirm dialog. onClick passes an AspectJ join
 * point and a closure to the UiHook around-advice; when the advice runs the closure, onClickBody
 * may switch the main-conference tip mode and then dismisses the dialog. The tip mode chosen
 * depends on the UI mode and the free-access setting at click time.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LaterJoinButtonListener implements ButtonParams.OnDialogButtonClick {
    private final BreakoutBubbleTipMenuLayout layout;

    /**
     * Shared static join-point description, set once by the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        final Factory factory = new Factory("BreakoutBubbleTipMenuLayout.java", LaterJoinButtonListener.class);
        clickJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$7", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 585);
    }

    public LaterJoinButtonListener(BreakoutBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            LaterJoinButtonListener laterJoinButtonListener = this;
            JoinPoint joinClickPoint = Factory.makeJP(clickJoinPoint, laterJoinButtonListener, laterJoinButtonListener,
                    new Object[]{dialog, button, Conversions.intObject(index)});
            // The closure's state order must match the slot casts in
            // LaterJoinButtonListenerClosure.run.
            UiHook.aspectOf().aroundJoinClickPoint(new LaterJoinButtonListenerClosure(
                    new Object[]{laterJoinButtonListener, dialog, button, Conversions.intObject(index), joinClickPoint}
            ).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook is thrown through unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(LaterJoinButtonListener laterJoinButtonListener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakoutBubbleTipMenuLayout.TAG, "userclick later join");
        // From the main conference, free access switches to the allow-choose tip mode and its
        // absence to the hold-on mode. Outside the main conference the tip mode is left unchanged
        // and the click is only logged.
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF) {
            if (laterJoinButtonListener.layout.freeAccess()) {
                BreakOutConfHelper.switchMainConfTipMode(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF);
            } else {
                BreakOutConfHelper.switchMainConfTipMode(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_HOLD_ON_JOIN_SUB_CONF);
            }
        } else {
            HCLog.i(BreakoutBubbleTipMenuLayout.TAG, "InviteJoinSubConf in sub conf");
        }

        // The dialog is dismissed in every branch.
        dialog.dismiss();
    }

    /**
     * The erased cast lets a checked Throwable escape unwrapped; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
