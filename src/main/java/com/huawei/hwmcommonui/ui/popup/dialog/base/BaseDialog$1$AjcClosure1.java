package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real body of the advised method with the state that the advised method packed, in
 * the same order.
 */
public class BaseDialog$1$AjcClosure1 extends AroundClosure {
    public BaseDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseDialog$1.onClick_aroundBody0((BaseDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
