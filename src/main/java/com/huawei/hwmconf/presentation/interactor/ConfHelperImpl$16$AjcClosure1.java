/*
 * Lets AspectJ around advice proceed into the wrapped click body through this closure's run
 * method.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs ConfHelperImpl$16.onClick_aroundBody0 with the state packed by the hook, in its parameter
 * order.
 */
public class ConfHelperImpl$16$AjcClosure1 extends AroundClosure {
    public ConfHelperImpl$16$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots must follow the packing order: outer instance, dialog, button, a boxed int unboxed
        // by Conversions.intValue, then the join point; args is ignored.
        ConfHelperImpl$16.onClick_aroundBody0((ConfHelperImpl$16) this.state[0],
            (Dialog) this.state[1],
            (Button) this.state[2],
            Conversions.intValue(this.state[3]),
            (JoinPoint) this.state[4]);
        return null;
    }
}
