/*
 * Closure for ConfSetting$16's switch advice: it takes the listener, button, boxed state and join
 * point from state and calls onCheckedChanged_aroundBody0 with them.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfSetting$16$AjcClosure1 extends AroundClosure {
    public ConfSetting$16$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // booleanValue unboxes the Boolean stored at index 2; run's own args are not used.
        ConfSetting$16.onCheckedChanged_aroundBody0((ConfSetting$16) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
