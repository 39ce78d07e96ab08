/*
 * Around advice closure for BlackActivity.onDestroy: run takes the activity and join point from
 * its state array and calls onDestroy_aroundBody4.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackActivity$AjcClosure5 extends AroundClosure {
	public BlackActivity$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BlackActivity.onDestroy_aroundBody4((BlackActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
