package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ConfToolbar$2.onClick_aroundBody2 with the state packed by the hook, in its parameter order.
 */
public class ConfToolbar$2$AjcClosure3 extends AroundClosure {
    public ConfToolbar$2$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ConfToolbar$2.onClick_aroundBody2((ConfToolbar$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
