/*
 * Around-advice closure for the bubble click. run ignores its argument, casts the three state
 * slots (listener, view, join point), calls TipMenuClickListener.onClickBody and returns null.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipMenuClickListenerClosure extends AroundClosure {

          public TipMenuClickListenerClosure(Object[] args) {

                      super(args);

          }

          @Override
          public Object run(Object[] args) {

                      Object[] state = this.state;

                      TipMenuClickListener.onClickBody((TipMenuClickListener)state[0],(View)state[1],(JoinPoint) state[2]);



                      return null;

          }

}
