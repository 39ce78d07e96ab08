/*
 * Handles clicks on the subtitle container by routing each one through the UiHook aspect before
 * the real work runs. The class initializer builds the join point's static part once. Each onClick
 * then creates a join point for this listener and view, and packs the listener, view and join
 * point into a SubtitlesComponent$3$AjcClosure1. It hands that closure to
 * UiHook.aroundJoinClickPoint. If the advice proceeds, the closure calls onClick_aroundBody0,
 * which logs and asks the owning SubtitlesComponent to open the subtitle record screen.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SubtitlesComponent$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint;
    public final SubtitlesComponent component;
    static {
        // The static part must exist before the first click, because onClick passes it to
        // Factory.makeJP.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SubtitlesComponent.java", SubtitlesComponent$3.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesComponent$3", "android.view.View", "v", "", "void"), 111);
    }

    public SubtitlesComponent$3(SubtitlesComponent component) {
        this.component = component;
    }

    /**
     * The join point argument is not used here; it travels through the closure only for the
     * advice.
     */
    public static final void onClick_aroundBody0(SubtitlesComponent$3 listener, View v, JoinPoint joinPoint) {
        HCLog.i(SubtitlesComponent.TAG, "SubtitlesComponent mRootView click, goRouteSubtitlesRecordActivity");
        listener.component.goRouteSubtitlesRecordActivity();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            UiHook uiHook = UiHook.aspectOf();
            uiHook.aroundJoinClickPoint(new SubtitlesComponent$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves onClick unchanged, because the
            // generic cast in rethrow is not checked at run time.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
