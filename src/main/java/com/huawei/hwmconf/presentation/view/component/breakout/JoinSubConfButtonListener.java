/*
 * Handles the Join button of the join-room confirm dialog. onClick passes an AspectJ join point
 * and a closure to the UiHook around-advice; when the advice runs the closure, onClickBody joins
 * or switches to the room whose id and name were captured when the dialog was built, then
 * dismisses the dialog. Which call is made depends on the conference UI mode at click time, not
 * when the dialog was shown.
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

public class JoinSubConfButtonListener implements ButtonParams.OnDialogButtonClick {
    private final BreakoutBubbleTipMenuLayout layout;

    /**
     * Room id from the move or assigned info; it is passed unchanged to BreakOutConfHelper.
     */
    private final String breakoutId;

    private final String breakoutName;

    /**
     * Shared static join-point description, set once by the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        final Factory factory = new Factory("BreakoutBubbleTipMenuLayout.java", JoinSubConfButtonListener.class);
        clickJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$6", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 564);
    }

    public JoinSubConfButtonListener(BreakoutBubbleTipMenuLayout layout, String breakoutId, String breakoutName) {
        this.layout = layout;
        this.breakoutId = breakoutId;
        this.breakoutName = breakoutName;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinSubConfButtonListener joinSubConfButtonListener = this;
            JoinPoint joinClickPoint = Factory.makeJP(clickJoinPoint, joinSubConfButtonListener, joinSubConfButtonListener,
                    new Object[]{dialog, button, Conversions.intObject(index)});
            // The closure's state order must match the slot casts in
            // JoinSubConfButtonListenerClosure.run.
            UiHook.aspectOf().aroundJoinClickPoint(new JoinSubConfButtonListenerClosure(
                    new Object[]{joinSubConfButtonListener, dialog, button, Conversions.intObject(index), joinClickPoint}
            ).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook is thrown through unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(JoinSubConfButtonListener joinSubConfButtonListener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakoutBubbleTipMenuLayout.TAG, "userclick join sub conf");

        // From the main conference the room is joined; from any other UI mode, such as an existing
        // sub-room, it is switched to.
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF) {
            BreakOutConfHelper.joinSubConf(joinSubConfButtonListener.breakoutId, joinSubConfButtonListener.breakoutName);
        } else {
            BreakOutConfHelper.switchSubConf(joinSubConfButtonListener.breakoutId, joinSubConfButtonListener.breakoutName);
        }

        // The dialog closes after the join or switch call returns; if that call throws, the dialog
        // stays open.
        dialog.dismiss();
    }

    /**
     * The erased cast lets a checked Throwable escape unwrapped; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
