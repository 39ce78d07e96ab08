/*
 * Routes a click on the SDK share view to the owning presenter's toolbar toggle. The click passes
 * through the UiHook click aspect. onClick builds an AspectJ join point from the static part
 * prepared when the class loads, then hands UiHook a closure holding this listener and that join
 * point. onClick_aroundBody0 holds the actual work.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.common.ShareView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudienceSpeakerPresenter$4 implements ShareView.OnClickListener {
    /**
     * Set once by the static initializer, before any instance exists, and shared by every
     * instance's onClick.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    /**
     * The presenter whose showOrHideToolbar runs on each click. reloadConfGLView installs a new
     * listener each time it runs.
     */
    public final AudienceSpeakerPresenter presenter;

    static {
        AudienceSpeakerPresenter$4.initJoinPoints();
    }

    public AudienceSpeakerPresenter$4(AudienceSpeakerPresenter presenter) {
        this.presenter = presenter;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AudienceSpeakerPresenter.java", AudienceSpeakerPresenter$4.class);
        clickJoinPoint  = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.presenter.AudienceSpeakerPresenter$4", "", "", "", "void"), 553);
    }

    @Override
    public void onClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this);
            UiHook.aspectOf().aroundJoinClickPoint(new AudienceSpeakerPresenter$4$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The click body that runs inside the UiHook advice. The join point argument goes unused here.
     */
    public static final void onClick_aroundBody0(AudienceSpeakerPresenter$4 listener, JoinPoint joinPoint) {
        listener.presenter.showOrHideToolbar();
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
