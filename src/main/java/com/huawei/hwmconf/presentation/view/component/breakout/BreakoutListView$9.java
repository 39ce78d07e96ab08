/*
 * Listens for the confirm button of the broadcast-message edit dialog. A click is wrapped with a
 * join point in BreakoutListView$9$AjcClosure1 and passed to the UiHook click aspect.
 * onClick_aroundBody0 reads the typed text and gives it to the owning list view to send. The
 * static initializer fills ajc$tjp_0 once, before onClick.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BreakoutListView$9 implements ButtonParams.OnDialogButtonClick {
    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * The owning view. It receives the typed text through processBroadcastMessageToSend.
     */
    public final BreakoutListView listView;

    static {
        ajc$preClinit();
    }

    public BreakoutListView$9(BreakoutListView breakoutListView) {
        this.listView = breakoutListView;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BreakoutListView.java", BreakoutListView$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView$9", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 430);
    }

    /**
     * The dialog must be an EditDialog, or the cast throws a ClassCastException. Empty input still
     * closes the dialog, because processBroadcastMessageToSend just returns and dismiss still
     * runs.
     */
    public static final void onClick_aroundBody0(BreakoutListView$9 listener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        listener.listView.processBroadcastMessageToSend(((EditDialog) dialog).getInput());
        dialog.dismiss();
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            // A new join point is made for each click and records this listener and the boxed
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook hook = UiHook.aspectOf();
            // This order must match the casts in BreakoutListView$9$AjcClosure1.run. A mismatch
            // fails there with a ClassCastException.
            Object[] state = {this, dialog, button, Conversions.intObject(index), joinPoint};
            hook.aroundJoinClickPoint(new BreakoutListView$9$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked, and the Throwable is thrown without a wrapper.
        throw (T) thrown;
    }
}
