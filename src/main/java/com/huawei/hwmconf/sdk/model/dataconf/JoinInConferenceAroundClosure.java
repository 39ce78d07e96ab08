/*
 * Holds a DataConfService, DataconfParams and JoinPoint in its state array, in that order; running
 * it passes them to joinInConference_aroundBody2 and returns null.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.hwmconf.sdk.model.dataconf.entity.DataconfParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JoinInConferenceAroundClosure extends AroundClosure {
    public JoinInConferenceAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataConfService.joinInConference_aroundBody2((DataConfService) state[0], (DataconfParams) state[1], (JoinPoint) state[2]);
        return null;
    }
}
