/*
 * Around-closure for the PrivacyDialog$3 span. When the UiHook throttle advice runs it, it unpacks
 * the span, view and join point and calls onClick_aroundBody0, which opens the privacy-change
 * page.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyDialog$3$AjcClosure1 extends AroundClosure {  public PrivacyDialog$3$AjcClosure1(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PrivacyDialog$3.onClick_aroundBody0((PrivacyDialog$3) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
