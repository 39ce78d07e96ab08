/*
 * Handles the Accept button of the incoming help-request top dialog. onClick builds an AspectJ
 * join point and hands the UiHook around-advice a closure; when the advice runs that closure,
 * onClickBody executes. onClickBody clears the layout's showingHelp, answers the captured request
 * with acceptance through BreakOutConfHelper, and dismisses the top dialog. The static join-point
 * description is built once when the class loads and is shared by every instance.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.model.param.AskHelpParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AcceptHelpButtonListener implements ButtonParams.OnDialogButtonClick {
    private final BreakoutBubbleTipMenuLayout layout;

    /**
     * The request captured when the dialog was built; this one is answered even if
     * layout.showingHelp has changed since.
     */
    private final AskHelpParam askHelpParam;

    /**
     * Shared static description of the click join point, assigned once by the static initializer
     * below.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        final Factory factory = new Factory("BreakoutBubbleTipMenuLayout.java", AcceptHelpButtonListener.class);
        clickJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$4", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 525);
    }

    public AcceptHelpButtonListener(BreakoutBubbleTipMenuLayout layout, AskHelpParam askHelpParam) {
        this.layout = layout;
        this.askHelpParam = askHelpParam;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            AcceptHelpButtonListener acceptHelpButtonListener = this;
            // JoinPoint arguments are Objects, so the int index is boxed here and unboxed again in
            // the closure.
            JoinPoint joinClickPoint = Factory.makeJP(clickJoinPoint, acceptHelpButtonListener, acceptHelpButtonListener,
                    new Object[]{dialog, button, Conversions.intObject(index)});
            // The closure's state order (listener, dialog, button, boxed index, join point) must
            // match the slot casts in AcceptHelpButtonListenerClosure.run; reordering either side
            // breaks the click with a ClassCastException.
            UiHook.aspectOf().aroundJoinClickPoint(new AcceptHelpButtonListenerClosure(
                    new Object[]{acceptHelpButtonListener, dialog, button, Conversions.intObject(index), joinClickPoint}
            ).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook, checked ones included, leaves onClick unchanged instead
            // of being wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(AcceptHelpButtonListener acceptHelpButtonListener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        // showingHelp is cleared before answering, so a later cancel notice for this request finds
        // no match in removeCanceledHelp and leaves the dialog state alone.
        acceptHelpButtonListener.layout.showingHelp = null;
        BreakOutConfHelper.doAnswerHelp(true, acceptHelpButtonListener.askHelpParam);
        acceptHelpButtonListener.layout.dismissTopDialog();
    }

    /**
     * T is erased, so the cast never fails at runtime and the original Throwable is thrown as-is;
     * the declared RuntimeException return is never produced and only lets callers write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
