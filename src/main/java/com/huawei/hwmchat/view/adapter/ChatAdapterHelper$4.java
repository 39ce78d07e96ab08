/*
 * Routes clicks on a message's fail-tip icon through the UiHook aspect. onClick wraps this
 * listener, the view and a join point in a ChatAdapterHelper$4$AjcClosure1 for
 * aroundJoinClickPoint. The closure then runs onClick_aroundBody0, which takes the ChatItemModel
 * that loadContent tagged on the icon under hwmconf_chat_objKey and passes it to the helper
 * listener's onFailTipClick.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatAdapterHelper$4 implements View.OnClickListener {
    /**
     * Static join point descriptor for onClick, created by the static initializer when the class
     * loads.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final ChatAdapterHelper helper;

    public ChatAdapterHelper$4(ChatAdapterHelper helper) {
        this.helper = helper;
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChatAdapterHelper.java", ChatAdapterHelper$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.adapter.ChatAdapterHelper$4", "android.view.View", "v", "", "void"), 330);
    }

    /**
     * Ignores the click when the tag is missing or not a ChatItemModel, or when the helper's
     * listener is null.
     */
    public static final void onClick_aroundBody0(ChatAdapterHelper$4 listener, View v, JoinPoint joinPoint) {
        Object tag = v.getTag(R.id.hwmconf_chat_objKey);
        if (tag instanceof ChatItemModel) {
            ChatItemModel msg = (ChatItemModel) tag;
            if (listener.helper.mChatAdapterListener != null) {
                listener.helper.mChatAdapterListener.onFailTipClick(v, msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            UiHook.aspectOf().aroundJoinClickPoint(new ChatAdapterHelper$4$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unchecked generic cast that lets a checked Throwable from the aspect leave onClick
     * unchanged, although onClick declares no exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
