/*
 * Closure for a gray-area click passed through the UI hook aspect. State indexes 0, 1 and 2 hold
 * the listener, the view and the join point, and run calls onClick_aroundBody0 with them and
 * returns null.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GrayAreaClickListener$AjcClosure1 extends AroundClosure {
    public GrayAreaClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        JoinPoint joinPoint = (JoinPoint) closureState[2];
        GrayAreaClickListener.onClick_aroundBody0((GrayAreaClickListener) closureState[0], (View) closureState[1], joinPoint);
        return null;
    }
}
