/*
 * Holds the saved arguments of a popup click so the UiHook around advice can run
 * ConfSettingPresenter$8's handler later through run.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSettingPresenter$8$OnItemClickedClosure extends AroundClosure {
    public ConfSettingPresenter$8$OnItemClickedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] adviceState) {
        // Slots are read as callback, item, boxed position and join point, and the position is
        // unboxed to int before the call.
        ConfSettingPresenter$8.onItemClicked_aroundBody0((ConfSettingPresenter$8) this.state[0], (PopWindowItem) this.state[1], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
