/*
 * Carries the arguments of a ConfToolbar.showOrHideToolbar call through around advice. run ignores
 * its own args and reads the stored state as toolbar, two booleans and an int array, in that
 * order. It unboxes the booleans and returns null for the void call.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfToolbar$AjcClosure1 extends AroundClosure {
    public ConfToolbar$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((ConfToolbar) state[0]).showOrHideToolbar(Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (int[]) state[3]);
        return null;
    }
}
