/*
 * Click listener for the bubble tip itself, installed by initClick. onClick passes an AspectJ join
 * point and a closure to the UiHook around-advice; when the advice runs the closure, onClickBody
 * hides the tip bubble and then calls the layout's onClickMenu hook.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TipMenuClickListener implements View.OnClickListener {
    private final BreakoutBubbleTipMenuLayout layout;

    /**
     * Shared static join-point description, set once by the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        final Factory factory = new Factory("BreakoutBubbleTipMenuLayout.java", TipMenuClickListener.class);
        clickJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$3", "android.view.View", "v", "", "void"), 289);
    }

    public TipMenuClickListener(BreakoutBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    public static final void onClickBody(TipMenuClickListener tipMenuClickListener, View view, JoinPoint joinPoint) {
        // The bubble is hidden before onClickMenu runs, so an override that shows a new tip is not
        // undone.
        tipMenuClickListener.layout.showTips(false);
        tipMenuClickListener.layout.onClickMenu();
    }

    @Override
    public void onClick(View view) {
        try {
            TipMenuClickListener tipMenuClickListener = this;
            // With a single argument the view is passed directly, and the closure state has three
            // slots instead of five.
            JoinPoint joinClickPoint = Factory.makeJP(clickJoinPoint, tipMenuClickListener, tipMenuClickListener, view);
            UiHook.aspectOf().aroundJoinClickPoint(new TipMenuClickListenerClosure(new Object[]{tipMenuClickListener, view, joinClickPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The erased cast in rethrow lets any Throwable escape unchanged.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
