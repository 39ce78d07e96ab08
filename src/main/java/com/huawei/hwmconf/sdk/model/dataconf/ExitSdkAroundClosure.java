/*
 * Holds a DataConfService and a JoinPoint in its state array; running it calls exitSdk_aroundBody6
 * with those entries and returns null.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExitSdkAroundClosure extends AroundClosure {
    public ExitSdkAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataConfService.exitSdk_aroundBody6((DataConfService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
