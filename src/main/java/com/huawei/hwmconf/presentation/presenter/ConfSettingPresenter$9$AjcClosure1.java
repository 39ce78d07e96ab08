/*
 * Closure that the UiHook around-advice invokes to run the real click body of
 * ConfSettingPresenter$9. It unpacks the argument array stored at construction and forwards it to
 * onItemClicked_aroundBody0.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSettingPresenter$9$AjcClosure1 extends AroundClosure {
    public ConfSettingPresenter$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // Reads the state captured by the constructor and ignores the args passed to run. Slot 0
        // is the callback, 1 the item, 2 the boxed position (unboxed by Conversions.intValue) and
        // 3 the join point.
        Object[] state = this.state;
        ConfSettingPresenter$9.onItemClicked_aroundBody0((ConfSettingPresenter$9) state[0], (PopWindowItem) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
