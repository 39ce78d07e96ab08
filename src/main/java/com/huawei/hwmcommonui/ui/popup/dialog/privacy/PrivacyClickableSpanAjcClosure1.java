/*
 * Carries the span, view and join point captured in PrivacyClickableSpan.onClick. When the
 * around-click advice runs it, run unpacks them in that order and calls handleClick.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//切面回调时执行真正的点击处理
public class PrivacyClickableSpanAjcClosure1 extends AroundClosure {
    public PrivacyClickableSpanAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PrivacyClickableSpan.handleClick((PrivacyClickableSpan)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
