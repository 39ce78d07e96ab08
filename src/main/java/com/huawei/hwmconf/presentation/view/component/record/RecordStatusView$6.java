/*
 * Handles a click anywhere on the local-recording container, which only a host or co-host sees.
 * onClick wraps the click in an AspectJ join point and passes a closure around it to the UiHook
 * aspect. The body that closure runs tells the view's listener to grant local recording
 * permission.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecordStatusView$6 implements View.OnClickListener {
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
        ajc$tjp_0 = (factory = new Factory("RecordStatusView.java", RecordStatusView$6.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$6", "android.view.View", "v",
                "", "void"), 303);
    }

    public RecordStatusView$6(RecordStatusView view) {
        statusView = view;
    }

    // 授予本地录制权限
    public static final void onClick_aroundBody0(RecordStatusView$6 clickListener, View view, JoinPoint point) {
        // The listener is read at click time, so a null listener makes the click a no-op.
        if (clickListener.statusView.recordStatusListener != null) {
            clickListener.statusView.recordStatusListener.onGrantLocalRecordClick();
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
            hook.aroundJoinClickPoint(new RecordStatusView$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the hook throws, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
