package com.huawei.hwmcommonui.ui.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real body of the advised method with the state that the advised method packed, in
 * the same order.
 */
public class HCBaseFragment$AjcClosure1 extends AroundClosure {
    public HCBaseFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HCBaseFragment.onClick_aroundBody0((HCBaseFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
