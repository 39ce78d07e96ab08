/*
 * Carries the back-click listener, the clicked View and the join point into the UiHook around
 * advice; run reads them back by index and calls onClick_aroundBody0, the real click body.
 */
package com.huawei.hwmchat.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivateChatSelectFragment$3$AjcClosure1 extends AroundClosure {
  public PrivateChatSelectFragment$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PrivateChatSelectFragment$3.onClick_aroundBody0((PrivateChatSelectFragment$3) state[0], (View) state[1],  ((JoinPoint) state[2]));
    return null;
  }
}
