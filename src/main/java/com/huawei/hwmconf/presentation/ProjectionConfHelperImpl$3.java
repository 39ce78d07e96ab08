/*
 * Handles the first button of the dialog from checkEndOrStartConf, the one labelled with the
 * no-more-meetings text. onClick wraps its arguments and a join point in a
 * ProjectionConfHelperImpl$3$AjcClosure1 and hands it to the UiHook click advice. performClick
 * runs only if that advice proceeds. It dismisses the dialog and uses the helper captured at
 * construction to run checkEndOrLeaveConf. That method decides between ending the projection and
 * leaving it.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ProjectionConfHelperImpl$3 implements ButtonParams.OnDialogButtonClick {
    public static JoinPoint.StaticPart clickPoint;
    /**
     * Owning helper; performClick reaches checkEndOrLeaveConf through it, so it must not be null.
     */
    public final ProjectionConfHelperImpl helper;

    public ProjectionConfHelperImpl$3(ProjectionConfHelperImpl helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int id) {
        try {
            ProjectionConfHelperImpl$3$AjcClosure1 ajcClosure1 = new ProjectionConfHelperImpl$3$AjcClosure1(new Object[]{this,
                dialog, button, Conversions.intObject(id), Factory.makeJP(clickPoint, this, this,
                    new Object[]{dialog, button, Conversions.intObject(id)})});
            UiHook.aspectOf().aroundJoinClickPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice or closure pass through unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void performClick(ProjectionConfHelperImpl$3 listener, Dialog dialog, Button button, int id, JoinPoint jp) {
        dialog.dismiss();
        // The attendee list is read at click time, not when the dialog was shown.
        listener.helper.checkEndOrLeaveConf();
    }

    static {
        initClickPoints();
    }

    public static void initClickPoints() {
        Factory factory = new Factory("ProjectionConfHelperImpl.java", ProjectionConfHelperImpl$3.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.ProjectionConfHelperImpl$3", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 91);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
