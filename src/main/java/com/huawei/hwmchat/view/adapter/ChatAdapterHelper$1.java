/*
 * Routes each click on a message body through the UiHook aspect before the real handler runs.
 * onClick packs this listener, the clicked view and a join point into a
 * ChatAdapterHelper$1$AjcClosure1 and hands it to aroundJoinClickPoint. When the closure runs, it
 * calls onClick_aroundBody0. That method reads the ChatItemModel tagged on the view under
 * hwmconf_chat_itemKey and passes it to the helper's listener through onLongClick.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatAdapterHelper$1 implements View.OnClickListener {
    /**
     * Static join point descriptor for onClick, built once by the static initializer so it exists
     * before any click creates a join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ChatAdapterHelper helper;

    public ChatAdapterHelper$1(ChatAdapterHelper helper) {
        this.helper = helper;
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChatAdapterHelper.java", ChatAdapterHelper$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.adapter.ChatAdapterHelper$1", "android.view.View", "v", "", "void"), 124);
    }

    /**
     * Does nothing when the view carries no ChatItemModel under the item key or when the helper
     * has no listener set.
     */
    public static final void onClick_aroundBody0(ChatAdapterHelper$1 listener, View v, JoinPoint joinPoint) {
        Object tag = v.getTag(R.id.hwmconf_chat_itemKey);
        if (tag instanceof ChatItemModel) {
            ChatItemModel msg = (ChatItemModel) tag;
            if (listener.helper.mChatAdapterListener != null) {
                listener.helper.mChatAdapterListener.onLongClick(v, msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            UiHook.aspectOf().aroundJoinClickPoint(new ChatAdapterHelper$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets the Throwable from the aspect leave onClick, which declares no checked exceptions, by
     * an unchecked generic cast; the caller receives the original exception unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
