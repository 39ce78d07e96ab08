/*
 * Around-closure for the PrivacyDialog$2 span. When the UiHook click advice runs it, it unpacks
 * the stored span, view and join point and calls onClick_aroundBody2.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyDialog$2$AjcClosure3 extends AroundClosure {  public PrivacyDialog$2$AjcClosure3(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PrivacyDialog$2.onClick_aroundBody2((PrivacyDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
