/*
 * Handles a click in the listen-mode bottom sheet by passing it through the UiHook around advice
 * before the real work runs. onItemClicked packs its arguments into a closure, and the advice then
 * calls onItemClickedAroundBody0. That method asks the SDK whether the user is a confirmed
 * interpreter, sets the original-voice mode on the presenter and records a usage event. The static
 * join-point part is built once in the static initializer and reused for every click.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.InterpreterInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LanguageChannelPresenter$2 implements PopupWindowItemCallBack {
	public final LanguageChannelPresenter presenter;

	/**
	 * Built once by preClinit, and must exist before onItemClicked makes a join point from it.
	 */
	public static JoinPoint.StaticPart onItemClickedJoinPoint;

	static {
		preClinit();
	}

	public LanguageChannelPresenter$2(LanguageChannelPresenter presenter) {
		this.presenter = presenter;
	}

	// The click is routed through the UiHook around advice, which then runs onItemClickedAroundBody0
	@Override
	public void onItemClicked(PopWindowItem clickedItem, int position) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onItemClickedJoinPoint, this, this, clickedItem, Conversions.intObject(position));
			UiHook hook = UiHook.aspectOf();
			// The order must match the indexes read in the closure's run method: this, item, boxed
			// position, join point.
			Object[] closureState = new Object[]{this, clickedItem, Conversions.intObject(position), joinPoint};
			hook.aroundJoinClickPoint((new LanguageChannelPresenter$2$AjcClosure1(closureState)).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static void preClinit() {
		Factory factory = new Factory("LanguageChannelPresenter.java", LanguageChannelPresenter$2.class);
		onItemClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmconf.presentation.presenter.LanguageChannelPresenter$2", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "clickedItem:position", "", "void"), 153);
	}

	public static final void onItemClickedAroundBody0(LanguageChannelPresenter$2 callback, PopWindowItem clickedItem, int position, JoinPoint joinPoint) {
		InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
		// Only an interpreter who has also confirmed counts, and a null info from the SDK means
		// not an interpreter.
		boolean isInterpreter = interpreterInfo != null && interpreterInfo.getIsInterpreter()
				&& interpreterInfo.getHasConfirm();

		HCLog.i(LanguageChannelPresenter.TAG, "is interpreter set language ? " + isInterpreter + " item name: " + clickedItem.getItemName());
		// Uses the item's label rather than its position, because the sheet has fewer items on MCU
		// conferences.
		callback.presenter.setLanguageChannel(clickedItem, isInterpreter);
		LanguageChannelPresenter.addUTListenMode(clickedItem);
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
