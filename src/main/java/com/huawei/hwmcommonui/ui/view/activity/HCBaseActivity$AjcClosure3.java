/*
 * Replays the activity, saved bundle and join point captured in onCreate into onCreateAroundBody
 * when UiHook's advice proceeds.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HCBaseActivity$AjcClosure3 extends AroundClosure {
    public HCBaseActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; the state order must match the array built in
        // onCreate.
        Object[] state = this.state;
        HCBaseActivity.onCreateAroundBody((HCBaseActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
