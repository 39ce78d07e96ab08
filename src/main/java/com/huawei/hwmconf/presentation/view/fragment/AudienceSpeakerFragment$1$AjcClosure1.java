package com.huawei.hwmconf.presentation.view.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AudienceSpeakerFragment$1.onClick_aroundBody0 with the state packed by the hook, in its
 * parameter order.
 */
public class AudienceSpeakerFragment$1$AjcClosure1 extends AroundClosure {
    public AudienceSpeakerFragment$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudienceSpeakerFragment$1.onClick_aroundBody0((AudienceSpeakerFragment$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
