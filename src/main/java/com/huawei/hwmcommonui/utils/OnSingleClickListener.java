/*
 * Click listener base that drops repeat clicks arriving within one second of the last accepted
 * click, after first passing each click through UiHook's around advice. onClick packs the
 * listener, the view and a join point into OnSingleClickListener$AjcClosure1 and hands it to
 * UiHook.aroundJoinClickPoint. Proceeding runs onClick_aroundBody0, which does the timing check
 * and then calls onSingleClick.
 */
package com.huawei.hwmcommonui.utils;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class OnSingleClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Time in milliseconds of the last click that reached onSingleClick; it starts at 0, so the
     * first click always passes.
     */
    public long lastClickTime;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OnSingleClickListener.java", OnSingleClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.utils.OnSingleClickListener",
                        "android.view.View", "view", "", "void"), 14);
    }

    public static final void onClick_aroundBody0(OnSingleClickListener listener, View v, JoinPoint point) {
        long time = System.currentTimeMillis();
        // Example: a click accepted at 5000 and a new one at 5600 give 600 < 1000, so the new
        // click is dropped and lastClickTime is not updated. If the clock reads at or before
        // lastClickTime, the click goes through.
        if (time > listener.lastClickTime && time - listener.lastClickTime < 1000) {
            return;
        }
        listener.onSingleClick(v);
        // The stamp uses the time read before the handler ran, so a slow handler does not lengthen
        // the window.
        listener.lastClickTime = time;
    }

    /**
     * View onClick
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Routes the click through UiHook, which decides whether the debounced handler runs
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, point};
            hook.aroundJoinClickPoint(new OnSingleClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public abstract void onSingleClick(View v);

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
