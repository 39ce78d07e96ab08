/*
 * Handles a click on the host's pause/resume button. Each click becomes an AspectJ join point, and
 * the UiHook aspect is handed a closure around it. The body that closure runs chooses pause or
 * resume from the recording state captured when RecordStatusView bound the button, then calls the
 * view's listener.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.enums.CloudRecordState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Pause/resume handler for the host control area. cloudRecordState is the state when the
 * button was bound.
 */
public class RecordStatusView$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final RecordStatusView statusView;
    public final CloudRecordState cloudRecordState;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("RecordStatusView.java", RecordStatusView$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$3", "android.view.View", "v",
                "", "void"), 222);
    }

    public RecordStatusView$3(RecordStatusView view, CloudRecordState state) {
        statusView = view;
        cloudRecordState = state;
    }

    // 录制中则暂停，已暂停则恢复
    public static final void onClick_aroundBody0(RecordStatusView$3 clickListener, View view, JoinPoint point) {
        if (clickListener.statusView.recordStatusListener != null) {
            // The choice uses the captured state, not a fresh SDK read, so it matches the icon
            // drawn at the same refresh. A button bound while CLOUD_RECORD_RUNNING pauses, one
            // bound while CLOUD_RECORD_SUSPEND resumes, and any other state does nothing.
            CloudRecordState state = clickListener.cloudRecordState;
            if (state == CloudRecordState.CLOUD_RECORD_RUNNING) {
                clickListener.statusView.recordStatusListener.onPauseCloudRecordClick();
            } else if (state == CloudRecordState.CLOUD_RECORD_SUSPEND) {
                clickListener.statusView.recordStatusListener.onResumeCloudRecordClick();
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // makeJP records this as both the executing object and the target, with the clicked
            // view as the only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            hook.aroundJoinClickPoint(new RecordStatusView$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The generic cast is erased, so this throws the original object and never returns; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
