/*
 * Wraps a saved row-click listener, view and join point so the UI hook can run the click body
 * later through AspectJ's around-advice closure mechanism.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivateChatSelectAdapter$1$AjcClosure1 extends AroundClosure {
  public PrivateChatSelectAdapter$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = new Object[] {this.state[0], this.state[1], this.state[2]};
    PrivateChatSelectAdapter$1.onClick_aroundBody0((PrivateChatSelectAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
