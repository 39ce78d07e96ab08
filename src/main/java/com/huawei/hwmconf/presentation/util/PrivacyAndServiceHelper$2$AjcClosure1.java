/*
 * Holds the span, the clicked view and the join point as closure state, so that when the
 * throttling advice proceeds, run calls onClick_aroundBody0 and the privacy-policy page opens.
 */
package com.huawei.hwmconf.presentation.util;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyAndServiceHelper$2$AjcClosure1 extends AroundClosure {
    public PrivacyAndServiceHelper$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        PrivacyAndServiceHelper$2.onClick_aroundBody0(
            (PrivacyAndServiceHelper$2) this.state[0],
            (View) this.state[1],
            (JoinPoint) this.state[2]);
        return null;
    }
}
