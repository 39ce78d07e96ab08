/*
 * Handles a click on a PopWindowItem row. onClick builds a join point from the static part, wraps
 * the listener, the view and that join point in a PopupItemClickClosure, and passes it to
 * UiHook.aroundJoinClickPoint, which can run onClickBody through the closure. onClickBody
 * dismisses the owning window when dismissOnItemClick is set, then reports the item and its index
 * to the window's item callback.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PopupItemClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart;
    /**
     * Fixed for each row when BasePopupWindow.setChildView creates the listener.
     */
    public final BasePopupWindow outer;
    public final PopWindowItem tempItem;
    public final int index;

    static {
        // Builds the shared static part once at class load, before any click can use it.
        initStaticParts();
    }

    public PopupItemClickListener(BasePopupWindow window, PopWindowItem item, int position) {
        this.outer = window;
        this.tempItem = item;
        this.index = position;
    }

    public static final void onClickBody(PopupItemClickListener listener, View view, JoinPoint point) {
        if (listener.outer.dismissOnItemClick) {
            listener.outer.dismiss();
        }

        if (listener.outer.popupWindowItemCallBack != null) {
            listener.outer.popupWindowItemCallBack.onItemClicked(listener.tempItem, listener.index);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = new Object[]{this, view, point};
            // routes the click through the UI hook aspect before running onClickBody
            hook.aroundJoinClickPoint((new PopupItemClickClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the hook throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public static void initStaticParts() {
        Factory factory = new Factory("BasePopupWindow.java", PopupItemClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.popupwindows.BasePopupWindow$2", "android.view.View", "v", "", "void"), 277);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
