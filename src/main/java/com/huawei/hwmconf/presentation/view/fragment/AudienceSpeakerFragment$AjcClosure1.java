package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AudienceSpeakerFragment.onClick_aroundBody0 with the state packed by the hook, in its
 * parameter order.
 */
public class AudienceSpeakerFragment$AjcClosure1 extends AroundClosure {
    public AudienceSpeakerFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudienceSpeakerFragment.onClick_aroundBody0((AudienceSpeakerFragment) this.state[0],
            (View) this.state[1],
            (JoinPoint) this.state[2]);
        return null;
    }
}
