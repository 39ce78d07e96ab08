/*
 * Holds the click callback's arguments as closure state so the UiHook around advice can later run
 * the real click handling; run unpacks them in order (callback, item, boxed position, join point)
 * and returns null.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LanguageChannelPresenter$2$AjcClosure1 extends AroundClosure {
	public LanguageChannelPresenter$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LanguageChannelPresenter$2.onItemClickedAroundBody0((LanguageChannelPresenter$2)state[0], (PopWindowItem)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
		return null;
	}
}
