/*
 * Provides the meeting-attendee version of the selection list. It gives BaseListFragment a lazily
 * created PrivateChatSelectAdapter and a MeetingPrivateListPresenter, and it receives the
 * adapter's callbacks itself. An item click passes through the UiHook aspect as a closure, and the
 * closure in turn runs handleItemClick. Search results switch the empty-result views on or off.
 */
package com.huawei.hwmchat.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmchat.presenter.BaseListPresenter;
import com.huawei.hwmchat.presenter.MeetingPrivateListPresenter;
import com.huawei.hwmchat.view.adapter.PrivateChatSelectAdapter;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MeetingChatSelectFragment extends BaseListFragment implements PrivateChatSelectAdapter.Listener {
    /**
     * A static description of onItemClicked's execution, built once when the class initialises and
     * reused for every click's join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public PrivateChatSelectAdapter adapter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MeetingChatSelectFragment.java", MeetingChatSelectFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmchat.view.fragment.MeetingChatSelectFragment",
                        "com.huawei.hwmsdk.model.result.AttendeeInfo", "item", "", "void"), 49);
    }

    @Override
    public PrivateChatSelectAdapter getAdapter() {
        // Created on first use and then kept, so every getAdapter call in the base class gets the
        // same adapter, with this fragment as its listener.
        if (adapter == null) {
            adapter = new PrivateChatSelectAdapter(this);
        }
        return adapter;
    }

    @Override
    public BaseListPresenter createPresent() {
        return new MeetingPrivateListPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The real click body; it runs only when the closure is invoked by the hook.
     */
    public static final void onItemClicked_aroundBody0(MeetingChatSelectFragment fragment, AttendeeInfo item,
            JoinPoint joinPoint) {
        fragment.handleItemClick(item);
    }

    // Click handling is routed through the UiHook aspect.
    @Override
    public void onItemClicked(AttendeeInfo item) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, item);
            UiHook hook = UiHook.aspectOf();
            // The order must match the indexes the closure reads: 0 is the fragment, 1 the item
            // and 2 the join point.
            Object[] args = {this, item, joinPoint};
            hook.aroundJoinClickPoint(new MeetingChatSelectFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onSearchResult(boolean isEmptyList) {
        showSearchResultEmptyLayout(isEmptyList);
    }

    /**
     * The unchecked generic cast rethrows the original Throwable unchanged, checked ones included,
     * without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
