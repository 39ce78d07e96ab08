/*
 * Replays a toolbar click: run takes the toolbar, view and join point that
 * RemoteControlConfToolbar.onClick stored in that order, calls onClick_aroundBody0 and returns
 * null, because onClick is void.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoteControlConfToolbar$AjcClosure1 extends AroundClosure {
  public RemoteControlConfToolbar$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RemoteControlConfToolbar.onClick_aroundBody0((RemoteControlConfToolbar) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
