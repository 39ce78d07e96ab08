package com.huawei.hwmchat.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the layout's real click body. The state order must match the args array built in onClick:
 * layout, view, join point.
 */
public class BulletScreenLayoutAjcClosure1 extends AroundClosure {
    public BulletScreenLayoutAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BulletScreenLayout.onClick_aroundBody0((BulletScreenLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
