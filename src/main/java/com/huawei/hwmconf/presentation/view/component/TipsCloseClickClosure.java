/*
 * AroundClosure that, when UiHook's around advice proceeds, unpacks the stored listener, clicked
 * view and join point and passes them to TipsCloseClickListener.onClickBody.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipsCloseClickClosure extends AroundClosure {
    public TipsCloseClickClosure(Object[] inArgs) {
        super(inArgs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TipsCloseClickListener.onClickBody((TipsCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
