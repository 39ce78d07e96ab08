/*
 * Handles the cancel button of the change-nickname dialog that
 * GuestFragment.showChangeNickNameDialog builds. onClick does not act directly. It builds a
 * JoinPoint and a CancelNickNameClosure and hands them to UiHook's aroundJoinClickPoint, and the
 * real work happens in onClickImpl when that closure runs. onClickImpl makes the status bar
 * visible again, which undoes the hiding the dialog does in landscape, and then dismisses the
 * dialog.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CancelNickNameListener implements ButtonParams.OnDialogButtonClick {
    /**
     * This is filled once by the static block, before any onClick can use it to build a JoinPoint.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final GuestFragment fragment;

    public CancelNickNameListener(GuestFragment guestFragment) {
        this.fragment = guestFragment;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("GuestFragment.java", CancelNickNameListener.class);
        // This describes onClick with its three parameters so that the JoinPoint built on each
        // click carries a matching signature.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.GuestFragment$3", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 613);
    }
    static {
        initStaticParts();
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        // The dialog, button, boxed index and JoinPoint are packed in the order
        // CancelNickNameClosure.run unpacks them. Any Throwable is rethrown unwrapped.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook.aspectOf().aroundJoinClickPoint(new CancelNickNameClosure(new Object[]{this, dialog, button, Conversions.intObject(index), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This is static so that the closure can call it with the listener as its first argument. The
     * status bar is shown on the fragment's current activity before the dialog closes.
     */
    public static final void onClickImpl(CancelNickNameListener cancelNickNameListener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        LayoutUtil.setStatusBarVisibility(cancelNickNameListener.fragment.getActivity(), true);
        dialog.dismiss();
    }

    // Rethrows the original throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
