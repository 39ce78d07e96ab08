package com.huawei.hwmconf.presentation.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AudienceSpeakerPresenter$4.onClick_aroundBody0 with the state packed by the hook, in its
 * parameter order.
 */
public class AudienceSpeakerPresenter$4$AjcClosure1 extends AroundClosure {
    public AudienceSpeakerPresenter$4$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudienceSpeakerPresenter$4.onClick_aroundBody0((AudienceSpeakerPresenter$4) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
