/*
 * AspectJ around-closure for ChatAdapterHelper$4. When the click aspect proceeds, run unpacks the
 * listener, view and join point, which must sit at indices 0, 1 and 2 as onClick stored them, and
 * runs the real click body.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatAdapterHelper$4$AjcClosure1 extends AroundClosure {
    public ChatAdapterHelper$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChatAdapterHelper$4.onClick_aroundBody0((ChatAdapterHelper$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
