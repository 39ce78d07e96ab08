/*
 * A clickable text span that opens the privacy statement page through the app router. A click
 * passes through two UiHook advices in turn. onClick builds a join point and hands the rest to
 * aroundJoinClickPoint in a closure. When that advice proceeds, onClick_aroundBody2 wraps the next
 * step in another closure for throttleClickAround. onClick_aroundBody0 holds the click's actual
 * effect. The URL is read from the owning dialog's privacyUrl at click time, not at construction.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PrivacyDialog$1 extends ClickableSpan {
    /**
     * Static description of the onClick execution, filled once by ajc$preClinit during class
     * initialization and passed to Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final PrivacyDialog dialog;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PrivacyDialog.java", PrivacyDialog$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.dialog.privacy.PrivacyDialog$1",
                "android.view.View", "view", "", "void"), 108);
    }

    public PrivacyDialog$1(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding without calling super drops both the default underline and the link colour,
        // so the blue comes from the ForegroundColorSpan the dialog sets on the same range.
        ds.setUnderlineText(false);
    }

    // 打开隐私声明页面
    public static final void onClick_aroundBody0(PrivacyDialog$1 span, View widget, JoinPoint point) {
        // The privacy URL is percent-encoded so its own ?, = and & stay inside the requestUrl
        // value instead of splitting the launcher query; for example x?a=1&b=2 becomes
        // x%3Fa%3D1%26b%3D2.
        String realUrl = "cloudlink://hwmeeting/launcher?page=Privacy&requestUrl=" + Uri.encode(span.dialog.privacyUrl);
        String pageTitle = Uri.encode(Utils.getResContext().getString(
            R.string.hwmconf_privacy_page_privacy_title));
        Router.openUrl(realUrl + "&pageTitle=" + pageTitle);
    }

    // 经防重复点击切面执行点击逻辑
    public static final void onClick_aroundBody2(PrivacyDialog$1 span, View widget, JoinPoint point) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] args = {span, widget, point};
            AroundClosure closure = new PrivacyDialog$1$AjcClosure1(args);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingPoint);
                // The closure is unlinked on both the normal and the throwing path, so it is not
                // left linked after this call.
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            // Passes any Throwable from the advice through unchanged, without wrapping it or
            // declaring it.
            throw rethrow(thrown);
        }
    }

    // 经点击切面处理后再进入防重复点击切面
    @Override
    @Throttle
    public void onClick(View widget) {
        try {
            // A fresh join point per click records this span as both this and target, with the
            // clicked view as the argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, widget);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, widget, point};
            AroundClosure closure = new PrivacyDialog$1$AjcClosure3(args);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinClickPoint(proceedingPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to the inferred T lets any Throwable, checked or not, leave methods with
     * no throws clause. The RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
