/*
 * Builds the list of people a user can privately chat with from the waiting room, and keeps it
 * current while the view is attached. Hosts and co-hosts get an all-staff entry followed by the
 * waiting attendees. A waiting-room participant gets the waiting-room managers instead. Candidates
 * are filtered by chat permission before they are passed to the base list presenter, and the page
 * closes when the user's role yields no candidates. onAttachView registers two SDK callbacks and
 * does a first build; onDetachView removes the same callbacks.
 */
package com.huawei.hwmchat.presenter;

import com.huawei.hwmchat.model.WaitingRoomChatModel;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

import java.util.ArrayList;
import java.util.List;

/**
 * 等候室私聊人员列表
 *
 */

public class WaitingRoomPrivateListPresenter extends BaseListPresenter {
    /**
     * Both callbacks rebuild the whole list. A chat permission change also refreshes the list.
     */
    public static final String TAG = "WaitingRoomPrivateListPresenter";

    /**
     * Held in a final field so that the instance registered in onAttachView is the same one
     * removed in onDetachView.
     */
    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onWaitingListChanged(AttendeeList callControlWaitingInfo) {
            HCLog.i(TAG, " onWaitingListChanged size: " + callControlWaitingInfo.getAttendeeSize());
            updateList();
        }

        @Override
        public void onConfHasHostChanged(boolean hasHost) {
            HCLog.i(TAG, " handleHasHostChanged hasHost: " + hasHost);
            updateList();
        }

        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            HCLog.i(TAG, " onChatPermissionChanged: " + chatPermission);
            updateList();
        }
    };

    public final ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList waitingRoomManagerList) {
            // Logs -1 when the notification carries a null list; updateList ignores this argument
            // and queries the lists again itself.
            String count = waitingRoomManagerList == null ? "-1" : waitingRoomManagerList.getManagerCount() + "";
            HCLog.i(TAG, " onWaitingRoomManagerListChanged: " + count);
            updateList();
        }
    };

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onAttachView() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        // The first build happens here so the list is filled before any change notification
        // arrives.
        updateList();
    }

    @Override
    public void onDetachView() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    public final void updateList() {
        HCLog.i(TAG, " updateWaitingList.");
        List<Object> dataList = new ArrayList<>();
        if (ConfRoleUtil.isHostOrCoHostSelf()) {
            // The all-staff entry goes first because dataList is still empty here. Since this
            // entry is always added, a host or co-host never reaches the page-closing branch
            // below.
            dataList.add(0, PrivateChatManager.INSTANCE.getWaitingRoomAllStaff());
            List<AttendeeInfo> waitingList = NativeSDK.getConfStateApi().getWaitingList();
            if (waitingList != null) {
                dataList.addAll(waitingList);
            }
        } else if (ConfRoleUtil.isWaitingRoleSelf()) {
            List<AttendeeInfo> waitingRoomManagerList = new WaitingRoomChatModel().getWaitingRoomManagerList();
            dataList.addAll(waitingRoomManagerList);
        }

        // Emptiness is checked before permission filtering. The page therefore closes only when
        // the role gives no candidates at all: the user is neither host nor co-host nor waiting,
        // or a waiting participant has no managers.
        if (dataList.isEmpty()) {
            closePage();
            return;
        }

        List<AttendeeInfo> audienceInfos = new ArrayList<>();
        for (Object item : dataList) {
            // The cast needs every entry, including the all-staff one, to be an AttendeeInfo; any
            // other type would throw ClassCastException.
            AttendeeInfo attendeeInfo = (AttendeeInfo) item;
            if (PrivateChatManager.INSTANCE.isValidityTargetInPermission(attendeeInfo)) {
                audienceInfos.add(attendeeInfo);
            }
        }
        this.processAudience(audienceInfos);
        // Only a waiting participant gets the hint text when filtering removed everyone. A host
        // whose entries are all filtered out just sees an empty list.
        if (audienceInfos.isEmpty() && ConfRoleUtil.isWaitingRoleSelf()) {
            this.setEmptyResultHint(Utils.getResContext().getString(R.string.hwmconf_dm_unable_host));
        }
    }
}
