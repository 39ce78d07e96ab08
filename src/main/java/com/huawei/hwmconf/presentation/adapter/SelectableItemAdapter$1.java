/*
 * Click listener attached to each row of SelectableItemAdapter. onClick wraps the click in a join
 * point and hands it to UiHook's around-click advice as a closure that holds this listener, the
 * view and the join point; the row's own work is in onClick_aroundBody0. The static part that
 * describes onClick is built once, when the class loads.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectableItemAdapter$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final SelectableItemAdapter adapter;
    public final SelectableItemAdapter.SelectableItemViewHolder holder;

    public SelectableItemAdapter$1(SelectableItemAdapter adapter, SelectableItemAdapter.SelectableItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectableItemAdapter.java", SelectableItemAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter$1", "android.view.View", "v", "", "void"), 45);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook uiHook = UiHook.aspectOf();
            uiHook.aroundJoinClickPoint(new SelectableItemAdapter$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the advice are rethrown unchanged through rethrow, which relies on
            // generic erasure to skip a throws clause.
            throw rethrow(thrown);
        }
    }

    public static final void onClick_aroundBody0(SelectableItemAdapter$1 listener, View view, JoinPoint joinPoint) {
        // The adapter's listener and the holder's position are both read at click time, so
        // setListener applies to rows already created and a moved row reports its current
        // position; with no listener a click does nothing.
        if (listener.adapter.listener != null) {
            listener.adapter.listener.onItemSelected(listener.holder.getBindingAdapterPosition());
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
