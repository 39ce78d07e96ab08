/*
 * Lets AspectJ around advice proceed into the ConfSetting$12 checked-change body, which run calls
 * with the stored state.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs ConfSetting$12.onCheckedChanged_aroundBody0 with the state packed by the hook, in its
 * parameter order.
 */
public class ConfSetting$12$AjcClosure1 extends AroundClosure {
    public ConfSetting$12$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args and uses only the state given at construction; state[2] holds the
        // boxed checked flag, which Conversions.booleanValue unboxes.
        ConfSetting$12.onCheckedChanged_aroundBody0((ConfSetting$12) this.state[0],
            (CompoundButton) this.state[1],
            Conversions.booleanValue(this.state[2]),
            (JoinPoint) this.state[3]);
        return null;
    }
}
