/*
 * Handles clicks on the permission tip bubble. A click goes to UiHook's around handler with a join
 * point and a closure whose run calls onClick_aroundBody0. That method opens the conf-message
 * route, hides the owning layout's bubble and, when the resource context is an Activity, applies a
 * fade-in enter animation.
 */
package com.huawei.hwmchat.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BulletScreenLayoutConfMsgListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticParts();
    }

    /**
     * Kept so the handler can hide the owner's tip bubble after navigating.
     */
    public final BulletScreenLayout layout;

    // 创建点击事件的切面连接点
    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("BulletScreenLayout.java", BulletScreenLayoutConfMsgListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.widget.BulletScreenLayout$3",
                "android.view.View", "v", "", "void"), 421);
    }

    public BulletScreenLayoutConfMsgListener(BulletScreenLayout layout) {
        this.layout = layout;
    }

    // 点击事件交由 UiHook 切面处理
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, point};
            hook.aroundJoinClickPoint(new BulletScreenLayoutConfMsgListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClick_aroundBody0(BulletScreenLayoutConfMsgListener listener, View v, JoinPoint point) {
        // Navigation comes first; hiding the bubble afterwards clears it from the layout left
        // behind.
        Router.openUrl("cloudlink://hwmeeting/conf?action=confmsg");
        listener.layout.hideChatForbiddenBubble();
        Context context = Utils.getResContext();
        // The animation override needs an Activity, so it is skipped for any other context; 0 as
        // the exit animation means none.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        }
    }

    /**
     * Same checked-exception passthrough as in BulletScreenLayout.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
