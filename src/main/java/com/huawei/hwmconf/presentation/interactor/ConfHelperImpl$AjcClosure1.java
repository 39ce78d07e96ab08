/*
 * Around-closure whose run calls goRouterTransferChairParticipant on the ConfHelperImpl held in
 * slot 0 of its captured state, then returns null.
 */
package com.huawei.hwmconf.presentation.interactor;

import org.aspectj.runtime.internal.AroundClosure;

public class ConfHelperImpl$AjcClosure1 extends AroundClosure {
    public ConfHelperImpl$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ((ConfHelperImpl) closureState[0]).goRouterTransferChairParticipant();
        return null;
    }
}
