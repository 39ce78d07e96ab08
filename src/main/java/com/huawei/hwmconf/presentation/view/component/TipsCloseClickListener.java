/*
 * Click handler for the webinar tips area. onClick wraps the click in an AspectJ join point and
 * sends it through UiHook, which runs onClickBody via TipsCloseClickClosure. onClickBody records
 * in the shared ConfUIState that the user closed the tip, then hides the tips area. WebinarToolbar
 * checks that flag before it shows the tip again.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TipsCloseClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart;

    public final WebinarToolbar toolbar;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("WebinarToolbar.java", TipsCloseClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.WebinarToolbar$2",
                "android.view.View", "v", "", "void"), 295);
    }

    public TipsCloseClickListener(WebinarToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The flag is set before the area is hidden, so later setToolbarBtnTips or showConfToolbar
     * calls see it and leave the tip hidden.
     */
    public static final void onClickBody(TipsCloseClickListener listener, View v, JoinPoint point) {
        ConfUIState.getInstance().setUserCloseWebinarTip(true);
        listener.toolbar.mBtnTipsArea.setVisibility(View.GONE);
    }

    // The click is routed through the UiHook aspect, which runs onClickBody via the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The order must match the casts in TipsCloseClickClosure.run: listener, view, join
            // point.
            Object[] args = {this, v, point};
            hook.aroundJoinClickPoint(new TipsCloseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The generic cast rethrows any Throwable from the advice unwrapped, although onClick declares
     * no checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
