/*
 * AroundClosure that replays the dismiss click body of DynamicModelHelper$2 from its saved state,
 * cast in the order listener, view, join point; run ignores its arguments.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClosure extends AroundClosure {
    public DismissClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DynamicModelHelper$2.onClickBody((DynamicModelHelper$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
