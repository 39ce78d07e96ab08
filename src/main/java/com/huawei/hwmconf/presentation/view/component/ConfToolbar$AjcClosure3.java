/*
 * Carries a ConfToolbar and a View through around advice. run ignores its args, calls onClick with
 * the stored pair and returns null because onClick is void.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfToolbar$AjcClosure3 extends AroundClosure {
    public ConfToolbar$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((ConfToolbar) state[0]).onClick((View) state[1]);
        return null;
    }
}
