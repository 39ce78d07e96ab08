/*
 * Routes the click on one share item's icon area through the UiHook around advice and then to that
 * item's own listener. onClick packs itself, the view and a join point into a
 * SharePopupDialog$2$AjcClosure1, whose run calls onClick_aroundBody0 when the advice proceeds.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SharePopupDialog$2 implements View.OnClickListener       {

	public final SharePopupDialog             dialog;

	public final ShareItem             shareItem;

	static {
		ajc$preClinit();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("SharePopupDialog.java", SharePopupDialog$2.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.share.SharePopupDialog$2",
						"android.view.View", "v", "", "void"),
				335);
	}

	public SharePopupDialog$2(SharePopupDialog dialog, ShareItem item) {
		this.dialog = dialog;
		this.shareItem = item;
	}

	public static final void onClick_aroundBody0(SharePopupDialog$2 clickListener, View v, JoinPoint joinPoint) {
		// Nothing is dismissed here; listeners built by SharePopupDialog.addItems call dismiss
		// themselves, and an item with a null listener does nothing after the advice.
		if (clickListener.shareItem.getListener() != null) {
			clickListener.shareItem.getListener().onClick(v);
		}

	}

	@Override
	public void onClick(View view) {

		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
			UiHook hook = UiHook.aspectOf();
			// This order must match the casts in the closure: listener, view, join point.
			Object[] args = { this, view, point };
			hook
					.aroundJoinClickPoint(
							(new SharePopupDialog$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Passes through whatever the advice throws, checked or not, without wrapping it.
			throw rethrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static JoinPoint.StaticPart ajc$tjp_0;

}
