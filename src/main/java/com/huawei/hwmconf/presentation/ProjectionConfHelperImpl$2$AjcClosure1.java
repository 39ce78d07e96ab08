/*
 * AspectJ around-closure that replays a captured dialog click into
 * ProjectionConfHelperImpl$2.performClick when the UiHook click advice proceeds.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProjectionConfHelperImpl$2$AjcClosure1 extends AroundClosure {

    public  ProjectionConfHelperImpl$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        // Slots match the array built in onClick: listener, dialog, button, boxed id, join point;
        // the id is unboxed back to int.
        ProjectionConfHelperImpl$2.performClick((ProjectionConfHelperImpl$2) objs[0], (Dialog) objs[1], (Button) objs[2], Conversions.intValue(objs[3]), (JoinPoint) objs[4]);
        return null;
    }

}
