/*
 * Final step of the rotate-button click chain: when the throttle advice proceeds, run unpacks the
 * captured state and calls RotateScreenComponent.clickBody.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickDispatchClosure extends AroundClosure {
    public ClickDispatchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is component, view, join point, matching the array built in
        // throttledClickBody.
        RotateScreenComponent.clickBody((RotateScreenComponent) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
