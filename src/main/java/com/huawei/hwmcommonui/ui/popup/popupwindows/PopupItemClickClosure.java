/*
 * Carries the listener, clicked view and join point in its state array so the UI hook can later
 * run PopupItemClickListener.onClickBody through run.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopupItemClickClosure extends AroundClosure {
    public PopupItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PopupItemClickListener.onClickBody((PopupItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
