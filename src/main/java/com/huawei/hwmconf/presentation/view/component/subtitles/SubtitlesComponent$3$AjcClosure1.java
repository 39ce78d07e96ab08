/*
 * AspectJ around-closure that lets the UiHook click advice proceed into the click handling of
 * SubtitlesComponent$3.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitlesComponent$3$AjcClosure1 extends AroundClosure {
    public SubtitlesComponent$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The stored state is read instead of the run argument, and its order must match the array
        // built in SubtitlesComponent$3.onClick: listener, view, join point.
        Object[] state = this.state;
        SubtitlesComponent$3.onClick_aroundBody0((SubtitlesComponent$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
