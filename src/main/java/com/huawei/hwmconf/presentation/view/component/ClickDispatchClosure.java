package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickDispatchClosure extends AroundClosure {
    public ClickDispatchClosure(Object[] state) {
        super(state);
    }

    /**
     * Ignores the argument array and uses the state captured at construction: component, view,
     * join point, in that order.
     */
    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        RotateScreenComponent.clickBody((RotateScreenComponent) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
