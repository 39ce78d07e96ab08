package com.huawei.hwmcommonui.ui.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real body of the advised method with the state that the advised method packed, in
 * the same order.
 */
public class HCBaseFragment$AjcClosure3 extends AroundClosure {
    public HCBaseFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HCBaseFragment.onBackClick_aroundBody2((HCBaseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
