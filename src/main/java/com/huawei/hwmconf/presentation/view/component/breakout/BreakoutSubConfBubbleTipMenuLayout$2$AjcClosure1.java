/*
 * An AspectJ around-closure that stores the "later" listener's click arguments in its state array.
 * When the advice proceeds, it replays those arguments into
 * BreakoutSubConfBubbleTipMenuLayout$2.onClick_aroundBody0.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class BreakoutSubConfBubbleTipMenuLayout$2$AjcClosure1 extends AroundClosure {

    public BreakoutSubConfBubbleTipMenuLayout$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow the order onClick packs them: listener, dialog, button, boxed index and
        // join point. The handler is void, so null is returned.
        BreakoutSubConfBubbleTipMenuLayout$2.onClick_aroundBody0((BreakoutSubConfBubbleTipMenuLayout$2) state[0], (Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
