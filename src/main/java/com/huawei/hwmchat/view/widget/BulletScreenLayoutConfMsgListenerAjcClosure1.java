/*
 * Closure for the tip-bubble click: run ignores its argument and calls
 * BulletScreenLayoutConfMsgListener.onClick_aroundBody0 with the listener, view and join point
 * stored at construction, in that order, then returns null.
 */
package com.huawei.hwmchat.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BulletScreenLayoutConfMsgListenerAjcClosure1 extends AroundClosure {
    public BulletScreenLayoutConfMsgListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BulletScreenLayoutConfMsgListener.onClick_aroundBody0((BulletScreenLayoutConfMsgListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
