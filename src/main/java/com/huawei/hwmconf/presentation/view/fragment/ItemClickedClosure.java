/*
 * Carries a participant-row click through UiHook's click handling. It then calls
 * GuestFragment.onItemClickedImpl with the fragment, attendee, unboxed waiting-room flag and
 * JoinPoint, at the indexes set by GuestFragment.onItemClicked.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickedClosure extends AroundClosure {
    public ItemClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GuestFragment.onItemClickedImpl((GuestFragment) state[0], (AttendeeInfo) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
