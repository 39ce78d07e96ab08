/*
 * Runs a ConfSetting$19 listener's forwarding body when the switch-click advice proceeds, working
 * from the state array the closure was built with.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSetting$19$AjcClosure1 extends AroundClosure {
    public ConfSetting$19$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes match the array built in ConfSetting$19.onCheckedChanged; state[2] is unboxed
        // back to a boolean.
        ConfSetting$19.onCheckedChanged_aroundBody0((ConfSetting$19) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
