/*
 * A clickable span for the service-agreement link that passes each click through two nested UiHook
 * around advices. onClick hands a join point to aroundJoinClickPoint with AjcClosure3, and
 * proceeding there reaches onClick_aroundBody2. That method hands AjcClosure1 to
 * throttleClickAround, and proceeding there reaches onClick_aroundBody0, which opens the agreement
 * page. In this flow the page opens only if both advices proceed.
 */
package com.huawei.hwmconf.presentation.util;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 服务协议链接的点击区域
 */
public class PrivacyAndServiceHelper$1 extends ClickableSpan {
    /**
     * A static description of onClick's execution, shared by every instance and reused for each
     * join point that onClick builds.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs when the class loads, so ajc$tjp_0 is set before any onClick call reads it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PrivacyAndServiceHelper.java", PrivacyAndServiceHelper$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.util.PrivacyAndServiceHelper$1",
                "android.view.View", "widget", "", "void"), 58);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The draw state is not passed to the superclass, so the link colour comes from the
        // separate foreground span set by PrivacyAndServiceHelper.
        ds.setUnderlineText(false);
    }

    // 点击的实际处理：打开服务协议页面
    public static final void onClick_aroundBody0(PrivacyAndServiceHelper$1 span, View widget, JoinPoint joinPoint) {
        // Both the service URL and the localized title go through Uri.encode, so characters such
        // as & or = inside them cannot break the query string of the in-app route.
        Router.openUrl(
            "cloudlink://hwmeeting/launcher?page=Privacy&requestUrl="
                + Uri.encode(HWMBizSdk.getPrivacyApi().getServiceUrl(""))
                + "&pageTitle="
                + Uri.encode(
                    Utils.getResContext().getString(R.string.hwmconf_privacy_page_service_title)));
    }

    // 点击防抖切面
    public static final void onClick_aroundBody2(PrivacyAndServiceHelper$1 span, View widget, JoinPoint joinPoint) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] state = {span, widget, joinPoint};
            AroundClosure closure = new PrivacyAndServiceHelper$1$AjcClosure1(state);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingJoinPoint);
                // The closure is unlinked on both the normal path and the throwing path, so it
                // never stays linked after this call returns or fails.
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Throttle
    @Override
    public void onClick(View widget) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, widget);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, widget, joinPoint};
            AroundClosure closure = new PrivacyAndServiceHelper$1$AjcClosure3(state);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinClickPoint(proceedingJoinPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets a checked Throwable pass through without being declared. The
        // return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
