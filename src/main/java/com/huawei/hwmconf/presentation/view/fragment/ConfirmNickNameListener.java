/*
 * Wraps the confirm button of the change-nickname dialog around a caller-supplied handler. onClick
 * builds a JoinPoint and a ConfirmNickNameClosure and passes them to UiHook's
 * aroundJoinClickPoint. onClickImpl runs when that closure is invoked: it restores the status bar
 * that showChangeNickNameDialog hides in landscape, then forwards the same dialog, button and
 * index to sureListener. This listener never dismisses the dialog itself, so closing it is left to
 * sureListener.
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

public class ConfirmNickNameListener implements ButtonParams.OnDialogButtonClick {
    public static JoinPoint.StaticPart onClickStaticPart;
    public final GuestFragment fragment;
    /**
     * This is the presenter's confirm handler passed into showChangeNickNameDialog; it receives
     * the click unchanged after the status bar is restored.
     */
    public final ButtonParams.OnDialogButtonClick sureListener;

    public ConfirmNickNameListener(GuestFragment guestFragment, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        this.fragment = guestFragment;
        this.sureListener = onDialogButtonClick;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("GuestFragment.java", ConfirmNickNameListener.class);
        // The static block runs this once, so onClickStaticPart exists before the first click
        // builds a JoinPoint from it.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.GuestFragment$2", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 622);
    }
    static {
        initStaticParts();
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, new Object[]{dialog, button, Conversions.intObject(index)});
            // The state array order here must match the indexes ConfirmNickNameClosure.run reads.
            // Throwables are rethrown unwrapped.
            UiHook.aspectOf().aroundJoinClickPoint(new ConfirmNickNameClosure(new Object[]{this, dialog, button, Conversions.intObject(index), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The status bar is made visible before delegating, so it reappears even if sureListener keeps
     * the dialog open, for example to reject the entered name.
     */
    public static final void onClickImpl(ConfirmNickNameListener confirmNickNameListener, Dialog dialog, Button button, int index, JoinPoint joinPoint) {
        LayoutUtil.setStatusBarVisibility(confirmNickNameListener.fragment.getActivity(), true);
        confirmNickNameListener.sureListener.onClick(dialog, button, index);
    }

    // Rethrows the original throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
