/*
 * Lets the outer click advice proceed: run unpacks the stored ConfIncoming, clicked view and join
 * point, passes them to ConfIncoming.onClick_aroundBody2, and returns null.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfIncoming$AjcClosure3 extends AroundClosure {
    public ConfIncoming$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ConfIncoming.onClick_aroundBody2((ConfIncoming) closureState[0], (View) closureState[1],
                (JoinPoint) closureState[2]);
        return null;
    }
}
