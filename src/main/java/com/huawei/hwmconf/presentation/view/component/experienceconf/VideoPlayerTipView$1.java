/*
 * Click listener for the tip's play button whose handling is routed through UiHook's AspectJ click
 * advice. onClick wraps the real body in a closure together with a join point, and the advice
 * decides whether to run it. The body only logs while screen sharing is on; otherwise it posts
 * VideoPlayerTipClickState, clears the show-tip flag and hides the tip.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import android.view.View;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.VideoPlayerTipClickState;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class VideoPlayerTipView$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final VideoPlayerTipView tipView;

    static {
        // Builds the static join-point part once per class, describing onClick for the advice,
        // before any click can happen.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("VideoPlayerTipView.java", VideoPlayerTipView$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerTipView$1", "android.view.View", "v", "", "void"), 52);
    }

    public VideoPlayerTipView$1(VideoPlayerTipView tipView) {
        this.tipView = tipView;
    }

    public static final void onClick_aroundBody0(VideoPlayerTipView$1 listener, View v, JoinPoint joinPoint) {
        // While sharing, the tip stays visible and no event is posted; the final log line runs in
        // both cases.
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            HCLog.i(VideoPlayerTipView.TAG, "click video player tip IsSharing");
        } else {
            EventBus.getDefault().post(new VideoPlayerTipClickState());
            // Clearing the flag stops onAttachedToWindow from showing the tip again when the view
            // is reattached.
            ConfUIState.getInstance().setShowVideoPlayerTip(false);
            listener.tipView.setVisibility(View.GONE);
        }
        HCLog.i(VideoPlayerTipView.TAG, "click video player tip");
    }

    @Override
    public void onClick(View v) {
        try {
            // UiHook's around advice receives the closure and decides whether and when
            // onClick_aroundBody0 runs.
            UiHook.aspectOf().aroundJoinClickPoint(new VideoPlayerTipView$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
