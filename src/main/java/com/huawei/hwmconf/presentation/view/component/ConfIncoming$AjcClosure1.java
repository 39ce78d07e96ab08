package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ConfIncoming.onClick_aroundBody0 with the state packed by the hook, in its parameter order.
 */
public class ConfIncoming$AjcClosure1 extends AroundClosure {
    public ConfIncoming$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ConfIncoming.onClick_aroundBody0((ConfIncoming) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
