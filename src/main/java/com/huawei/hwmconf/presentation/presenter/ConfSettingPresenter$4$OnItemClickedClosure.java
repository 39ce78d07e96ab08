/*
 * Lets AspectJ around advice proceed into the wrapped item-click body through this closure's run
 * method.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs ConfSettingPresenter$4.onItemClickedBody with the state packed by the hook, in its parameter
 * order.
 */
public class ConfSettingPresenter$4$OnItemClickedClosure extends AroundClosure {
    public ConfSettingPresenter$4$OnItemClickedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the slots in packing order: outer instance, clicked item, a boxed int unboxed by
        // Conversions.intValue, then the join point; args is ignored and null returned.
        ConfSettingPresenter$4.onItemClickedBody((ConfSettingPresenter$4) this.state[0],
            (PopWindowItem) this.state[1],
            Conversions.intValue(this.state[2]),
            (JoinPoint) this.state[3]);
        return null;
    }
}
