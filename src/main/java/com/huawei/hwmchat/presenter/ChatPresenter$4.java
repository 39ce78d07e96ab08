/*
 * Handles the single copy entry of a chat message's long-press popup. A click copies the bound
 * item's content to the clipboard and hides the popup. onItemClick does not run that body itself:
 * it builds a join point, packs itself and the click arguments into the closure, and passes the
 * closure to the UiHook around advice, which decides when the body runs. The static initializer
 * builds the shared join point metadata once, before any click.
 */
package com.huawei.hwmchat.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChatPresenter$4 implements AdapterView.OnItemClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChatPresenter.java", ChatPresenter$4.class);
        // The static part describes onItemClick once for all clicks; each click then builds its
        // own join point from it with the click's arguments.
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClick", "com.huawei.hwmchat.presenter.ChatPresenter$4", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 250);
    }

    /**
     * Reached only through the closure. getContent is turned into a String before copying, and the
     * popup is hidden only while the presenter still holds a view.
     */
    public static final void onItemClickBody(ChatPresenter$4 listener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        ClipboardUtil.doCopy(listener.chatItemModel.getContent().toString(), Utils.getApp());
        if (listener.chatPresenter.mChatView != null) {
            listener.chatPresenter.mChatView.hidePopupWindow();
        }
    }

    public final ChatItemModel chatItemModel;
    public final ChatPresenter chatPresenter;

    public ChatPresenter$4(ChatPresenter chatPresenter, ChatItemModel chatItemModel) {
        this.chatPresenter = chatPresenter;
        this.chatItemModel = chatItemModel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            JoinPoint joinPointByAj = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
            UiHook uiHook = UiHook.aspectOf();
            // The state array order must match the indices read in the closure's run; the flag
            // value is passed to AspectJ as it stands.
            ProceedingJoinPoint proceedingJoinPointByAj = new ChatPresenter$4$AjcClosure1(new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), joinPointByAj}).linkClosureAndJoinPoint(69648);
            uiHook.aroundJoinClickPoint(proceedingJoinPointByAj);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the advice unchanged, checked ones included, although
     * onItemClick declares none; the RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
