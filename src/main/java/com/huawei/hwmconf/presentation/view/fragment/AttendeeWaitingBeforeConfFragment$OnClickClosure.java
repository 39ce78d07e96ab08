/*
 * Carries the fragment, the clicked view and the join point in its state array, and when the
 * UiHook around advice runs it, passes them by index to
 * AttendeeWaitingBeforeConfFragment.handleOnClick and returns null.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttendeeWaitingBeforeConfFragment$OnClickClosure extends AroundClosure {
    public AttendeeWaitingBeforeConfFragment$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AttendeeWaitingBeforeConfFragment.handleOnClick((AttendeeWaitingBeforeConfFragment) state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
