/*
 * Holds a DataConfService, a boxed boolean and a JoinPoint in its state array; running it unboxes
 * the flag with Conversions.booleanValue, calls leaveDataConf_aroundBody4, and returns null.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LeaveDataConfAroundClosure extends AroundClosure {
    public LeaveDataConfAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataConfService.leaveDataConf_aroundBody4((DataConfService) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
