/*
 * Calls onDestroyBody with the activity and join point captured in onDestroy when UiHook's
 * aroundJoinPageClosePoint advice proceeds.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HCBaseActivity$AjcClosure5 extends AroundClosure {
    public HCBaseActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used.
        Object[] state = this.state;
        HCBaseActivity.onDestroyBody((HCBaseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
