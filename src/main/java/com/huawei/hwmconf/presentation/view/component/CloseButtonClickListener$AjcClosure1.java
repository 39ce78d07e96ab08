/*
 * Closure that carries a close-button click through the UI hook aspect. Its state holds the
 * listener, the clicked view and the join point at indexes 0, 1 and 2. run unpacks them to call
 * onClick_aroundBody0 and returns null.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseButtonClickListener$AjcClosure1 extends AroundClosure {
    public CloseButtonClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        JoinPoint joinPoint = (JoinPoint) closureState[2];
        CloseButtonClickListener.onClick_aroundBody0((CloseButtonClickListener) closureState[0], (View) closureState[1], joinPoint);
        return null;
    }
}
