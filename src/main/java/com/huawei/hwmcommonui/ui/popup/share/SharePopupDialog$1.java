/*
 * Wraps an optional contacts click listener so that each click first passes through the UiHook
 * around advice, then runs the listener and dismisses the dialog. onClick packs itself, the view
 * and a join point into a SharePopupDialog$1$AjcClosure1, and that closure calls
 * onClick_aroundBody0 when the advice proceeds.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SharePopupDialog$1 implements View.OnClickListener {

	public final SharePopupDialog dialog;

	public final View.OnClickListener listener;

	static {
		// Fills ajc$tjp_0 before any click can happen; the field has no initializer, so this value
		// is kept.
		ajc$preClinit();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("SharePopupDialog.java", SharePopupDialog$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.share.SharePopupDialog$1",
						"android.view.View", "v", "", "void"),
				133);
	}

	public SharePopupDialog$1(SharePopupDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public static final void onClick_aroundBody0(SharePopupDialog$1 clickListener, View v, JoinPoint joinPoint) {
		// A null listener is allowed, and the dialog is dismissed either way.
		if (clickListener.listener != null) {
			clickListener.listener.onClick(v);
		}
		clickListener.dialog.dismiss();
	}

	@Override
	public void onClick(View view) {

		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
			UiHook hook = UiHook.aspectOf();
			// The order is fixed: the closure casts index 0 to this listener, 1 to the view and 2
			// to the join point.
			Object[] args = { this, view, point };
			hook
					.aroundJoinClickPoint(
							(new SharePopupDialog$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Rethrows any Throwable unchecked, so a checked exception from the advice leaves onClick
	 * unwrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static JoinPoint.StaticPart ajc$tjp_0;

}
