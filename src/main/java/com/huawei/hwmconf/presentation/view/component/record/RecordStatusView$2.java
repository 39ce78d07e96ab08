/*
 * Handles a click on the host's start-recording button. onClick does not act directly: it builds
 * an AspectJ join point for the click and passes the UiHook aspect a closure around it. The body
 * that closure runs asks the owning view's listener to start cloud recording.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecordStatusView$2 implements View.OnClickListener {
    /**
     * Static description of onClick, built once by ajc$preClinit when the class loads and shared
     * by every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final RecordStatusView statusView;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("RecordStatusView.java", RecordStatusView$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$2", "android.view.View", "v",
                "", "void"), 196);
    }

    public RecordStatusView$2(RecordStatusView view) {
        statusView = view;
    }

    // 开始云录制
    public static final void onClick_aroundBody0(RecordStatusView$2 clickListener, View view, JoinPoint point) {
        // The listener is read at click time, not when the button is bound, so a null listener
        // makes the click a no-op.
        if (clickListener.statusView.recordStatusListener != null) {
            clickListener.statusView.recordStatusListener.onStartCloudRecordClick();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            // The closure carries this, the view and the join point in the order its run method
            // casts them back.
            hook.aroundJoinClickPoint(new RecordStatusView$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the hook throws, checked or not, propagates unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
