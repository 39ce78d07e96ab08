/*
 * Carries a GuestFragment view click through UiHook's click handling. It then calls
 * GuestFragment.onClickImpl with the fragment, view and JoinPoint that GuestFragment.onClick
 * stored at indexes 0 to 2.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GuestFragment.onClickImpl((GuestFragment) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
