/*
 * Holds the incoming call view, the clicked view and the join point as state. UiHook's around
 * advice calls run, which ignores its args parameter and passes the stored state to
 * P2PConfIncoming.handleClick.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class P2PConfIncomingOnClickClosure extends AroundClosure {

    public P2PConfIncomingOnClickClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        P2PConfIncoming.handleClick((P2PConfIncoming) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
