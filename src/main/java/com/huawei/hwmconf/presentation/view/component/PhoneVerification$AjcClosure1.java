package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PhoneVerification.onClick_aroundBody0 with the state packed by the hook, in its parameter
 * order.
 */
public class PhoneVerification$AjcClosure1 extends AroundClosure {
    public PhoneVerification$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PhoneVerification.onClick_aroundBody0((PhoneVerification) this.state[0],
            (View) this.state[1],
            (JoinPoint) this.state[2]);
        return null;
    }
}
