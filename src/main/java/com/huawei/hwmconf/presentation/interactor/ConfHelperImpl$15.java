/*
 * Dialog button listener whose click leaves the conference through ConfHelperImpl.doLeaveConf.
 * onClick does not run that body itself. Instead it builds a join point and a
 * ConfHelperImpl$15$AjcClosure1 over its arguments and passes them to UiHook's around advice,
 * which can reach onClick_aroundBody0 through the closure. The static initializer must set
 * ajc$tjp_0 before any click, because onClick reads it.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfHelperImpl$15 implements ButtonParams.OnDialogButtonClick {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ConfHelperImpl confHelper;

    static {
        // Runs once at class load, so ajc$tjp_0 is set before the first onClick builds a join
        // point from it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ConfHelperImpl.java", ConfHelperImpl$15.class);
        // Describes the execution of onClick(Dialog, Button, int) with its parameter names; every
        // join point this listener creates shares it.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfHelperImpl$15", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 2193);
    }

    public ConfHelperImpl$15(ConfHelperImpl confHelper) {
        this.confHelper = confHelper;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            // The state order (listener, dialog, button, boxed index, join point) must match the
            // slots that ConfHelperImpl$15$AjcClosure1.run reads.
            ConfHelperImpl$15$AjcClosure1 closure = new ConfHelperImpl$15$AjcClosure1(new Object[]{this, dialog, button, Conversions.intObject(index), joinPoint});
            UiHook.aspectOf().aroundJoinClickPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any throwable from the advice, checked or not, leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The click body, reached through the closure; it passes the dialog to doLeaveConf on the
     * captured ConfHelperImpl.
     */
    public static final void onClick_aroundBody0(ConfHelperImpl$15 listener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        listener.confHelper.doLeaveConf(dialog);
    }

    // Rethrows any throwable unchecked so the around advice needs no throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
