/*
 * Adapts a stored argument array back into a typed call, so UiHook's around advice can resume the
 * checked-change body by calling run.
 */
package com.huawei.hwmcommonui.utils;

import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnCompoundButtonCheckChangeListener$AjcClosure1 extends AroundClosure {
   public OnCompoundButtonCheckChangeListener$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Slot order must match the array built in
      // OnCompoundButtonCheckChangeListener.onCheckedChanged: listener, button, boxed checked
      // flag, then join point.
      Object[] state = this.state;
      OnCompoundButtonCheckChangeListener.onCheckedChanged_aroundBody0((OnCompoundButtonCheckChangeListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
      return null;
   }
}
