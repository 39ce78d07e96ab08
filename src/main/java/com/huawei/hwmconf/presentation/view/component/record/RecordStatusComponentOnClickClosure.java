/*
 * AspectJ around-closure that holds the component, the clicked view and the join point. When
 * UiHook's advice calls run, it carries out the real click body, onClick_aroundBody0.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordStatusComponentOnClickClosure extends AroundClosure {
    public RecordStatusComponentOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RecordStatusComponent.onClick_aroundBody0((RecordStatusComponent) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
