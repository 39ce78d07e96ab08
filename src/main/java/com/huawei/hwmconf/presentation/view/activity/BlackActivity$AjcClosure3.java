/*
 * Around advice closure for BlackActivity.onCreate: run takes the activity, saved state bundle and
 * join point from its state array and calls onCreate_aroundBody2.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackActivity$AjcClosure3 extends AroundClosure {
	public BlackActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BlackActivity.onCreate_aroundBody2((BlackActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
