package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real body of the advised method with the state that the advised method packed, in
 * the same order.
 */
public class HCBaseActivity$AjcClosure1 extends AroundClosure {
    public HCBaseActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HCBaseActivity.onCreate_aroundBody0((HCBaseActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
