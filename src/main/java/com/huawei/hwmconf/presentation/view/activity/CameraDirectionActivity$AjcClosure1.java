package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs CameraDirectionActivity.onClick_aroundBody0 with the state packed by the hook, in its
 * parameter order.
 */
public class CameraDirectionActivity$AjcClosure1 extends AroundClosure {
    public CameraDirectionActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CameraDirectionActivity.onClick_aroundBody0((CameraDirectionActivity) this.state[0],
            (View) this.state[1],
            (JoinPoint) this.state[2]);
        return null;
    }
}
