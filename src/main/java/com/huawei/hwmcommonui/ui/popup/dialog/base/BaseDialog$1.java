/*
 * Click listener attached to each BaseDialog button. onClick wraps the click in an AspectJ join
 * point and passes a closure holding this listener, the view and the join point to UiHook's
 * around-click advice. onClick_aroundBody0 holds the click handling itself.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.view.View;
import android.widget.Button;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseDialog$1 implements View.OnClickListener {

    /**
     * Join-point descriptor for onClick, built once by ajc$preClinit when the class loads and
     * reused for every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public final Button button;

    public final BaseDialog baseDialog;

    public final ButtonParams.OnDialogButtonClick listener;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BaseDialog.java", BaseDialog$1.class);
        ajc$tjp_0 = factory
                .makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog$1", "android.view.View", "v", "",
                        "void"), 228);
    }

    public BaseDialog$1(BaseDialog baseDialog, ButtonParams.OnDialogButtonClick onDialogButtonClick, Button button) {
        this.baseDialog = baseDialog;
        this.listener = onDialogButtonClick;
        this.button = button;
    }

    /**
     * With a callback set, the dialog is not dismissed here, so the callback has to close it.
     * Without one, a click just dismisses. The position passed is the button's index in
     * baseDialog.buttons: 0 for the first added button, 1 for the second.
     */
    public static final void onClick_aroundBody0(BaseDialog$1 clickListener, View v, JoinPoint joinPoint) {
        if (clickListener.listener != null) {
            BaseDialog baseDialog = clickListener.baseDialog;
            clickListener.listener.onClick(baseDialog, clickListener.button,
                    clickListener.baseDialog.buttons.indexOf(clickListener.button));
        } else {
            clickListener.baseDialog.dismiss();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook.aspectOf().aroundJoinClickPoint(new BaseDialog$1$AjcClosure1(new Object[]{this, view, joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable from the advice leave onClick without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
