/*
 * Closure that, when run, calls BreakoutListView.onClick_aroundBody0 with the view, the clicked
 * View and the join point held in its state array.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutListView$AjcClosure1 extends AroundClosure {
  public BreakoutListView$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BreakoutListView.onClick_aroundBody0((BreakoutListView)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
