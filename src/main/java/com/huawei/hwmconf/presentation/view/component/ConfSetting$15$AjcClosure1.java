/*
 * Closure the click advice proceeds through for ConfSetting$15: it unpacks the listener, view and
 * join point from state, in that order, and calls onClick_aroundBody0.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSetting$15$AjcClosure1 extends AroundClosure {
    public ConfSetting$15$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored; only captured state is used.
        ConfSetting$15.onClick_aroundBody0((ConfSetting$15) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
