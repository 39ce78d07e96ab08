/*
 * AspectJ around closure that calls updateBottomTipsLayout on the InMeetingActivity in state[0],
 * unboxing state[1] and state[2] as booleans, then returns null.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InMeetingActivity$AjcClosure7 extends AroundClosure {

	public InMeetingActivity$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		((InMeetingActivity) state[0]).updateBottomTipsLayout(Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]));
		return null;
	}
}
