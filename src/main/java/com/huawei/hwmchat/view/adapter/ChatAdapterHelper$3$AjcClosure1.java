package com.huawei.hwmchat.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real body of the advised method with the state that the advised method packed, in
 * the same order.
 */
public class ChatAdapterHelper$3$AjcClosure1 extends AroundClosure {
    public ChatAdapterHelper$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChatAdapterHelper$3.onClick_aroundBody0((ChatAdapterHelper$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
