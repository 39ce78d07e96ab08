/*
 * Holds the P2PConf view, the clicked view and the join point as state. When UiHook's advice calls
 * run, it ignores its args parameter and forwards the stored state to P2PConf.handleClick.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class P2PConfOnClickClosure extends AroundClosure {

    public P2PConfOnClickClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        P2PConf.handleClick((P2PConf) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
