package com.huawei.hwmchat.view.fragment;

import com.huawei.hwmchat.presenter.BaseListPresenter;
import com.huawei.hwmchat.presenter.WaitingRoomPrivateListPresenter;
import com.huawei.hwmchat.view.adapter.PrivateChatSelectAdapter;
import com.huawei.hwmchat.view.adapter.WaitingRoomSelectAdapter;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Waiting room list of the private chat picker: the people in the waiting room (for a host) or
 * its managers (for someone waiting), headed by "everyone in the waiting room".
 */
public class WaitingRoomChatSelectFragment extends BaseListFragment implements PrivateChatSelectAdapter.Listener {
    public PrivateChatSelectAdapter adapter;

    @Override
    public PrivateChatSelectAdapter getAdapter() {
        if (adapter == null) {
            adapter = new WaitingRoomSelectAdapter(this);
        }
        return adapter;
    }

    @Override
    public BaseListPresenter createPresent() {
        return new WaitingRoomPrivateListPresenter();
    }

    @Override
    public void onItemClicked(AttendeeInfo item) {
        handleItemClick(item);
    }

    @Override
    public void onSearchResult(boolean isEmptyList) {
        showSearchResultEmptyLayout(isEmptyList);
    }
}
