/*
 * AspectJ closure that runs the contact click body of SharePopupDialog$1 when the UiHook around
 * advice proceeds.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePopupDialog$1$AjcClosure1 extends AroundClosure {
	public SharePopupDialog$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The run argument is ignored; the values come from the state array in the order
		// SharePopupDialog$1.onClick packed them.
		Object[] state = this.state;
		SharePopupDialog$1.onClick_aroundBody0((SharePopupDialog$1) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
