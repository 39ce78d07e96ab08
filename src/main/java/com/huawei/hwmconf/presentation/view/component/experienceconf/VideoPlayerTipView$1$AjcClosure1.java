/*
 * AspectJ around-closure that unpacks its state array as the listener, the clicked view and the
 * join point, then calls the listener's click body; it always returns null.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoPlayerTipView$1$AjcClosure1 extends AroundClosure {
    public VideoPlayerTipView$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        VideoPlayerTipView$1.onClick_aroundBody0((VideoPlayerTipView$1) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
