/*
 * Calls onClickBody with the activity, clicked view and join point captured in onClick when
 * UiHook's click advice proceeds.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HCBaseActivity$AjcClosure7 extends AroundClosure {
    public HCBaseActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; the state order must match the array built in
        // onClick.
        Object[] state = this.state;
        HCBaseActivity.onClickBody((HCBaseActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
