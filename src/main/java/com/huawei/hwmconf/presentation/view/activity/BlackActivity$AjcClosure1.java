package com.huawei.hwmconf.presentation.view.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs BlackActivity.onCreate_aroundBody0 with the state packed by the hook, in its parameter
 * order.
 */
public class BlackActivity$AjcClosure1 extends AroundClosure {
    public BlackActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BlackActivity.onCreate_aroundBody0((BlackActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
