/*
 * Adapts an AspectJ around-closure to onCreate: run ignores its argument, unpacks activity, Bundle
 * and JoinPoint from the stored state array in that order, calls aroundOnCreate and returns null.
 */
package com.huawei.hwmclink.webview.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GalaxyHybridActivity$AjcClosure3 extends AroundClosure { public GalaxyHybridActivity$AjcClosure3(Object[] args) { super(args); }
  @Override public Object run(Object[] args) { Object[] state = this.state;GalaxyHybridActivity.aroundOnCreate((GalaxyHybridActivity) state[0],(Bundle) state[1],(JoinPoint) state[2]);return null; }
}
