/*
 * Listens for the confirm button of the ask-for-help dialog. A click is wrapped with a join point
 * in BreakoutListView$8$AjcClosure1 and routed through the UiHook click aspect.
 * onClick_aroundBody0 sends the help request, redraws the owning list view's help buttons and
 * closes the dialog. The static initializer fills ajc$tjp_0 once, before onClick runs.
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

public class BreakoutListView$8 implements ButtonParams.OnDialogButtonClick {
    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * The owning view. The body calls its loadHelpBtn.
     */
    public final BreakoutListView listView;

    static {
        ajc$preClinit();
    }

    public BreakoutListView$8(BreakoutListView breakoutListView) {
        this.listView = breakoutListView;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BreakoutListView.java", BreakoutListView$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView$8", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 380);
    }

    /**
     * loadHelpBtn runs right after doAskHelp. It reads the ask-help state from ConfUIState, so the
     * buttons show whatever state that call left behind.
     */
    public static final void onClick_aroundBody0(BreakoutListView$8 listener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakoutListView.TAG, "click invite host");
        BreakOutConfHelper.doAskHelp(true);
        listener.listView.loadHelpBtn();
        dialog.dismiss();
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            // A new join point is made for each click and records this listener and the boxed
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook hook = UiHook.aspectOf();
            // This order must match the casts in BreakoutListView$8$AjcClosure1.run. A mismatch
            // fails there with a ClassCastException.
            Object[] state = {this, dialog, button, Conversions.intObject(index), joinPoint};
            hook.aroundJoinClickPoint(new BreakoutListView$8$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked, and any Throwable is rethrown as it is.
        throw (T) thrown;
    }
}
