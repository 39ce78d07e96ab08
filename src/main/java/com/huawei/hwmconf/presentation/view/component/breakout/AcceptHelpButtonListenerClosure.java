/*
 * Around-advice closure for the Accept button. run ignores its argument and unpacks the five-slot
 * state array given at construction, casting each slot and unboxing the index, then calls
 * AcceptHelpButtonListener.onClickBody and returns null.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AcceptHelpButtonListenerClosure extends AroundClosure {

          public AcceptHelpButtonListenerClosure(Object[] args) {

                      super(args);

          }

          @Override
          public Object run(Object[] args) {

                      Object[] state = this.state;

                      AcceptHelpButtonListener.onClickBody((AcceptHelpButtonListener)state[0],(Dialog)state[1],(Button)state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);



                      return null;

          }

}
