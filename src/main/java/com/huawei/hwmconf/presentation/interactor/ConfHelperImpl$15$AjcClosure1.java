/*
 * Around-closure that lets the click advice resume the listener's click body: run unpacks the
 * state captured in ConfHelperImpl$15.onClick and passes it to onClick_aroundBody0.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfHelperImpl$15$AjcClosure1 extends AroundClosure {
    public ConfHelperImpl$15$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        // The index is stored boxed in the state array, so Conversions.intValue turns it back into
        // an int.
        ConfHelperImpl$15.onClick_aroundBody0((ConfHelperImpl$15) closureState[0], (Dialog) closureState[1], (Button) closureState[2], Conversions.intValue(closureState[3]), (JoinPoint) closureState[4]);
        return null;
    }
}
