/*
 * AroundClosure that replays the cancel-download click body of DynamicModelHelper$1 from its saved
 * state, cast in the order listener, view, join point; run ignores its arguments.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelDownloadClosure extends AroundClosure {
    public CancelDownloadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DynamicModelHelper$1.onClickBody((DynamicModelHelper$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
