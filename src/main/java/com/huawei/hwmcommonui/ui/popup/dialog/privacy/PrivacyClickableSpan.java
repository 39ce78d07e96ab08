/*
 * Makes the privacy-policy text in RegisterPrivacyDialog's message clickable and leaves it without
 * an underline. A click builds an AspectJ join point and a closure that holds the span, the view
 * and that join point, then hands the closure to UiHook's around-click advice. When the closure
 * runs, handleClick opens a cloudlink Privacy page for the dialog's privacy URL through Router.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrivacyClickableSpan extends ClickableSpan{
    /**
     * Built once in the static block and shared by every instance, so it is already set before any
     * onClick uses it.
     */
    public static JoinPoint.StaticPart sClickJoinPoint;
    public final RegisterPrivacyDialog dialog;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("RegisterPrivacyDialog.java", PrivacyClickableSpan.class);
        sClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.dialog.privacy.PrivacyClickableSpan", "android.view.View", "view",
                        "", "void"), 88);
    }

    public PrivacyClickableSpan(RegisterPrivacyDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    public static final void handleClick(PrivacyClickableSpan span, View widget, JoinPoint joinPoint) {
        // Uri.encode percent-encodes the URL and the title so that a ? or & inside them cannot
        // split this query string. The URL is read from the dialog when the click happens.
        String router = "cloudlink://hwmeeting/launcher?page=Privacy&requestUrl=" + Uri.encode(span.dialog.mPrivacyUrl) +
        "&pageTitle=" + Uri.encode(Utils.getResContext().getString(R.string.hwmconf_privacy_page_privacy_title));
        Router.openUrl(router);
    }

    //点击事件交给UiHook切面处理
    @Override
    public void onClick(View widget) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sClickJoinPoint, this, this, widget);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, widget, joinPoint};
            hook.aroundJoinClickPoint(new PrivacyClickableSpanAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //不包装直接抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so even checked throwables leave
        // onClick unwrapped, and the erased cast never fails.
        throw (T) thrown;
    }
}
