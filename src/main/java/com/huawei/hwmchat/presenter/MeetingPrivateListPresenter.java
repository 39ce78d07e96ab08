/*
 * Builds the list of people the local user may choose for a private chat. Attaching registers a
 * conference-state callback and builds the list; detaching removes the callback. updateList merges
 * attendees with the audience (only for a webinar host or co-host), puts the "everyone" entry
 * first, keeps the entries that PrivateChatManager allows under the current permission, then picks
 * the empty hint or closes the page and sends the result through BaseListPresenter.
 */
package com.huawei.hwmchat.presenter;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.ConfTypeUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 参会人私聊列表
 *
 */
public class MeetingPrivateListPresenter extends BaseListPresenter {

    public static final String TAG = MeetingPrivateListPresenter.class.getSimpleName();


    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onAttachView() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        updateList();
    }

    @Override
    public void onDetachView() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onAudienceListChanged(AttendeeList audienceList) {
            // Audience changes matter only when updateList would include the audience, that is,
            // for a webinar host or co-host.
            if (ConfTypeUtil.isWebinar() && ConfRoleUtil.isHostOrCoHostSelf()) {
                updateList();
            }
        }

        @Override
        public void onAttendeeListChanged(AttendeeList attendeeList) {
            updateList();
        }

        @Override
        public void onChatPermissionChanged(ChatPermission newChatPermission) {
            // A host or co-host returns here, so for them the list is not refreshed either.
            if (ConfRoleUtil.isHostOrCoHostSelf()) {
                return;
            } else {
                // A muted user gets a close request, but the target reset and the refresh still
                // run afterwards.
                if (PrivateChatManager.isSelfInMute()) {
                    //如果自己被禁言，那么关闭页面
                    closePage();
                }
                //重新设置私聊对象
                resetChatTarget();
            }
            // 刷新列表
            updateList();
        }

    };

    public final void updateList() {
        HCLog.i(TAG, " updateList.");
        List<AttendeeInfo> allList = new ArrayList<>();
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        if (attendeeList != null) {
            allList.addAll(attendeeList);
        }
        List<AttendeeInfo> audienceList = NativeSDK.getConfStateApi().getAudienceList();
        if (ConfTypeUtil.isWebinar() && ConfRoleUtil.isHostOrCoHostSelf() && audienceList != null) {
            allList.addAll(audienceList);
        }

        // 允许参会人聊的对象
        List<AttendeeInfo> validList = new ArrayList<>();
        // The "everyone" entry goes through the same permission filter and host count as real
        // attendees.
        allList.add(0, PrivateChatManager.INSTANCE.getEveryone());
        int hostCount = 0;
        for (AttendeeInfo attendeeInfo : allList) {
            if (PrivateChatManager.INSTANCE.isValidityTargetInPermission(attendeeInfo)) {
                validList.add(attendeeInfo);
            }
            if (ConfRoleUtil.isHostOrCoHost(attendeeInfo)) {
                hostCount++;
            }
        }
        boolean isNullNotHostResult = false;
        // 仅允许私聊且存在主持人但无可聊对象时，提示“主持人不可私聊”，否则提示“暂无搜索结果”
        if (PrivateChatManager.getCurrentChatPermission() == ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY
                && hostCount != 0 && validList.isEmpty()) {
            isNullNotHostResult = true;
        }

        if (validList.isEmpty() && !isNullNotHostResult) {
            // 如果列表为空
            closePage();
        }
        // The hint and list are still sent after closePage; BaseListPresenter drops them if the
        // view is already detached.
        setEmptyResultHint(Utils.getResContext()
                .getString(isNullNotHostResult ? R.string.hwmconf_dm_unable_host : R.string.hwmconf_no_search));
        processAudience(validList);
    }

    /**
     * A muted user has the target reset through PrivateChatManager. Otherwise a target that the
     * current permission no longer allows is replaced by the "none" target. A valid target is left
     * unchanged.
     */
    public final void resetChatTarget() {
        if (PrivateChatManager.isSelfInMute()) {
            PrivateChatManager.INSTANCE.resetChatTarget();
        } else if (!PrivateChatManager.INSTANCE.isValidityTargetInPermission(PrivateChatManager.INSTANCE.getPrivateChatTarget())) {
            PrivateChatManager.INSTANCE.setPrivateChatTarget(PrivateChatManager.INSTANCE.getNone());
        }
    }

}
