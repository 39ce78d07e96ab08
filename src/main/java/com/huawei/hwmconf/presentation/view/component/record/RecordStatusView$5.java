/*
 * Handles a click on the attendee's request-recording button, which is bound only while cloud
 * recording is stopped. onClick wraps the click in an AspectJ join point and passes a closure
 * around it to the UiHook aspect. The body that closure runs asks the view's listener to request
 * recording.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecordStatusView$5 implements View.OnClickListener {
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
        ajc$tjp_0 = (factory = new Factory("RecordStatusView.java", RecordStatusView$5.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$5", "android.view.View", "v",
                "", "void"), 259);
    }

    public RecordStatusView$5(RecordStatusView view) {
        statusView = view;
    }

    // 请求云录制
    public static final void onClick_aroundBody0(RecordStatusView$5 clickListener, View view, JoinPoint point) {
        // The listener is read at click time, so a null listener makes the click a no-op.
        if (clickListener.statusView.recordStatusListener != null) {
            clickListener.statusView.recordStatusListener.onRequestCloudRecordClick();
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
            hook.aroundJoinClickPoint(new RecordStatusView$5$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the hook throws, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
