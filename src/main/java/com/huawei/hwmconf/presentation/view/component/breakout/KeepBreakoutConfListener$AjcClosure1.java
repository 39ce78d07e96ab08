/*
 * Around-advice closure for the keep button. run unpacks listener, dialog, button, boxed index and
 * join point from its state and calls KeepBreakoutConfListener.onClickBody. The state order must
 * match the array built in onClick.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/* compiled from: BreakOutConfHelper.java */
public class KeepBreakoutConfListener$AjcClosure1 extends AroundClosure {
    public KeepBreakoutConfListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KeepBreakoutConfListener.onClickBody((KeepBreakoutConfListener) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
