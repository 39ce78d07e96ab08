/*
 * Handles clicks on the back view in PrivateChatSelectFragment's title bar. onClick builds an
 * AspectJ join point and passes UiHook a closure that holds this listener, the view and the join
 * point. The real body, onClick_aroundBody0, runs through that closure. It tells the fragment's
 * FragmentListener that back was pressed, and it does nothing when no listener is set.
 */
package com.huawei.hwmchat.view.fragment;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrivateChatSelectFragment$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Read at click time, so a listener set later through setChatFragmentClickListener is still
     * reached.
     */
    public final PrivateChatSelectFragment fragment;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PrivateChatSelectFragment.java", PrivateChatSelectFragment$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.fragment.PrivateChatSelectFragment$3",
                        "android.view.View", "v", "", "void"), 102);
    }

    public PrivateChatSelectFragment$3(PrivateChatSelectFragment fragment) {
        this.fragment = fragment;
    }

    public static final void onClick_aroundBody0(PrivateChatSelectFragment$3 listener, View view, JoinPoint joinPoint) {
        if (listener.fragment.fragmentListener != null) {
            listener.fragment.fragmentListener.onSelectBackClicked();
        }
    }

    // Click handling is routed through the UiHook aspect.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The order must match the indexes the closure reads: listener, view, join point.
            Object[] args = {this, view, joinPoint};
            hook.aroundJoinClickPoint(new PrivateChatSelectFragment$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the hook or the body throws is rethrown as is, checked exceptions included.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
