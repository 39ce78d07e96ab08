/*
 * Closure that holds one click's arguments and, when run, passes them to
 * BreakoutListView$7.onClick_aroundBody0.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BreakoutListView$7$AjcClosure1 extends AroundClosure {
  public BreakoutListView$7$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slots are read in the order BreakoutListView$7.onClick stored them: listener, dialog,
    // button, boxed index, join point.
    Object[] state = this.state;
    BreakoutListView$7.onClick_aroundBody0((BreakoutListView$7)state[0],(Dialog)state[1],(Button)state[2],Conversions.intValue(state[3]),(JoinPoint)state[4]);
    return null;
  }
}
