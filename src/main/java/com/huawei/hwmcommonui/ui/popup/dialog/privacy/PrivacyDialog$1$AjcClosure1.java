package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the real body of the advised method with the state that the advised method packed, in
 * the same order.
 */
public class PrivacyDialog$1$AjcClosure1 extends AroundClosure {
    public PrivacyDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PrivacyDialog$1.onClick_aroundBody0((PrivacyDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
