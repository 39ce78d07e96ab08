/*
 * Holds the fragment, the clicked attendee and its join point in the closure state, so that when
 * the click hook proceeds, run calls the real item-click body with them and returns null.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudienceFragment$AjcClosure1 extends AroundClosure {
    public AudienceFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AudienceFragment.onItemClicked_aroundBody0((AudienceFragment)state[0], (AttendeeInfo)state[1], (JoinPoint)state[2]);
        return null;
    }
}
