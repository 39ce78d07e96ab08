/*
 * Handles the leave button of the dialog from checkLeaveOrStayInConf. onClick does not act itself:
 * it packs its arguments and a join point into a ProjectionConfHelperImpl$1$AjcClosure1 and passes
 * it to the UiHook click advice. performClick runs only if that advice proceeds. It dismisses the
 * dialog, then calls leaveConf on the native conference API. clickPoint is built in the static
 * initializer, so it exists before any onClick builds a join point from it.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.NativeSDK;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ProjectionConfHelperImpl$1 implements ButtonParams.OnDialogButtonClick {
    /**
     * Static description of onClick's execution, shared by all instances; set once by
     * initClickPoints.
     */
    public static JoinPoint.StaticPart clickPoint;
    public final ProjectionConfHelperImpl helper;

    public ProjectionConfHelperImpl$1(ProjectionConfHelperImpl helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int id) {
        try {
            ProjectionConfHelperImpl$1$AjcClosure1 ajcClosure1 = new ProjectionConfHelperImpl$1$AjcClosure1(new Object[]{this,
                dialog, button, Conversions.intObject(id), Factory.makeJP(clickPoint, this, this,
                    new Object[]{dialog, button, Conversions.intObject(id)})});
            UiHook.aspectOf().aroundJoinClickPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice or closure, checked or not, leaves onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void performClick(ProjectionConfHelperImpl$1 listener, Dialog dialog, Button button, int id, JoinPoint jp) {
        // Reached through the closure, not directly; the dialog is closed before the leave call,
        // which gets null as its only argument.
        dialog.dismiss();
        NativeSDK.getConfCtrlApi().leaveConf(null);
    }

    static {
        initClickPoints();
    }

    public static void initClickPoints() {
        Factory factory = new Factory("ProjectionConfHelperImpl.java", ProjectionConfHelperImpl$1.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.ProjectionConfHelperImpl$1", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 54);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
