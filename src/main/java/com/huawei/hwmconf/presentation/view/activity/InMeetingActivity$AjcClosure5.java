/*
 * AspectJ around closure that calls setToolbarVisibility on the InMeetingActivity in state[0],
 * unboxing state[1] as an int and state[2] as a boolean.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InMeetingActivity$AjcClosure5 extends AroundClosure {

	public InMeetingActivity$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		((InMeetingActivity) state[0]).setToolbarVisibility(Conversions.intValue(state[1]), Conversions.booleanValue(state[2]));
		return null;
	}
}
