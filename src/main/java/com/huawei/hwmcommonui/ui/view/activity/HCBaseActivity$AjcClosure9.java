/*
 * Calls onBackClickBody, which finishes the activity, with the state captured in onBackClick when
 * UiHook's click advice proceeds.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HCBaseActivity$AjcClosure9 extends AroundClosure {
    public HCBaseActivity$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used.
        Object[] state = this.state;
        HCBaseActivity.onBackClickBody((HCBaseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
