/*
 * Carries a confirm click from the nickname dialog through UiHook's click handling and then
 * replays it into ConfirmNickNameListener.onClickImpl. The state array order (listener, dialog,
 * button, boxed index, join point) is set by ConfirmNickNameListener.onClick and must match the
 * positions read here.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfirmNickNameClosure extends AroundClosure {
    public ConfirmNickNameClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmNickNameListener.onClickImpl((ConfirmNickNameListener) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
