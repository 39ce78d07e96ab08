package com.huawei.hwmconf.presentation.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SelectableItemAdapter$1.onClick_aroundBody0 with the state packed by the hook, in its
 * parameter order.
 */
public class SelectableItemAdapter$1$AjcClosure1 extends AroundClosure {
    public SelectableItemAdapter$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SelectableItemAdapter$1.onClick_aroundBody0((SelectableItemAdapter$1) this.state[0],
            (View) this.state[1],
            (JoinPoint) this.state[2]);
        return null;
    }
}
