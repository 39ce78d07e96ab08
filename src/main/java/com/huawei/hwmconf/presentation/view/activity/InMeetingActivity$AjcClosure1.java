/*
 * AspectJ around closure whose run takes the InMeetingActivity in state[0] and calls its initData,
 * returning null.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.aspectj.runtime.internal.AroundClosure;

public class InMeetingActivity$AjcClosure1 extends AroundClosure {

	public InMeetingActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		((InMeetingActivity) state[0]).initData();
		return null;
	}
}
