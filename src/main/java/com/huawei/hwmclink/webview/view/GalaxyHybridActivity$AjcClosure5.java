/*
 * Around-closure whose run ignores its argument, unpacks the activity and JoinPoint from stored
 * state in that order, calls onDestroyBody and returns null.
 */
package com.huawei.hwmclink.webview.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalaxyHybridActivity$AjcClosure5 extends AroundClosure { public GalaxyHybridActivity$AjcClosure5(Object[] args) { super(args); }
  @Override public Object run(Object[] args) { Object[] state = this.state;GalaxyHybridActivity.onDestroyBody((GalaxyHybridActivity) state[0],(JoinPoint) state[1]);return null; }
}
