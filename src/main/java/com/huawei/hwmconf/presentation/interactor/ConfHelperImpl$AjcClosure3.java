/*
 * Around-closure that resumes returnConfInitData. Slot 0 of the captured state must hold the
 * ConfHelperImpl and slot 1 the Intent.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfHelperImpl$AjcClosure3 extends AroundClosure {
    public ConfHelperImpl$AjcClosure3(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ((ConfHelperImpl) closureState[0]).returnConfInitData((Intent) closureState[1]);
        // Returns null because the resumed call yields no value.
        return null;
    }
}
