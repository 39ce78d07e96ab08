/*
 * Around closure that, when run, takes the InMeetingPresenter and Intent from its saved state and
 * calls initViews with them, returning null.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;

import org.aspectj.runtime.internal.AroundClosure;

public class InMeetingPresenter$AjcClosure1 extends AroundClosure {
    public InMeetingPresenter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ((InMeetingPresenter) closureState[0]).initViews((Intent) closureState[1]);
        return null;
    }
}
