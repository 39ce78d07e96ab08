/*
 * Around-closure that resumes startConfInitData. The captured state must hold the ConfHelperImpl
 * in slot 0 and the Intent in slot 1.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfHelperImpl$AjcClosure5 extends AroundClosure {
    public ConfHelperImpl$AjcClosure5(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ((ConfHelperImpl) closureState[0]).startConfInitData((Intent) closureState[1]);
        // Returns null because the resumed call yields no value.
        return null;
    }
}
