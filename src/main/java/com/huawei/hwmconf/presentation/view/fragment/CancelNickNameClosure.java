/*
 * Carries a cancel click from the nickname dialog through UiHook's click handling and then replays
 * it into CancelNickNameListener.onClickImpl. CancelNickNameListener.onClick fills the state array
 * in a fixed order (listener, dialog, button, boxed index, join point), and run reads it back by
 * those same positions.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CancelNickNameClosure extends AroundClosure {
    public CancelNickNameClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The index is stored boxed as an Object, so Conversions.intValue turns it back into the
        // int that onClickImpl expects.
        CancelNickNameListener.onClickImpl((CancelNickNameListener) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
