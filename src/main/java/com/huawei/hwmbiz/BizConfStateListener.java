/*
 * Turns conference state callbacks into business-level notifications. Share state, attendee list,
 * host role and cloud record permission go to the business notification handler. Meeting detail
 * changes and waiting-room joins go to the handler returned by getClmNotifyHandler. The config and
 * its handlers are looked up on each call, and a missing one silently drops the event. For a
 * meeting info change, the conference link handle, when it is set, fills in the guest link before
 * the detail is sent on.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.MeetingInfo;

public class BizConfStateListener extends ConfStateNotifyCallback {

    @Override
    public void onSelfShareStateChanged(boolean isSharing) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onSelfShareStateChanged(isSharing);
    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {
        if (attendeeList == null) {
            return;
        }
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onAttendeeListChanged(attendeeList.getAttendeeInfos());
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return;
        }
        ConfInfo confInfo = ConfInfo.newInstance(meetingInfo);
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getConfLinkHandle() != null) {
            // The guest URI is written into the same ConfInfo that is sent next, so the link
            // handle must run first for onConfDetailNotify to carry the link. Without a link
            // handle, the URI stays as newInstance left it.
            confInfo.setConfGuestUri(HWMBizSdk.getBizSdkConfig().getConfLinkHandle().buildConfLink(confInfo));
        }
        if (HWMBizSdk.getBizSdkConfig() != null
                && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onConfDetailNotify(confInfo);
            // The handler gets two calls for one change: first the converted ConfInfo as the
            // detail, then the raw meeting info after ConfInfoUtil filtering.
            HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onMeetingInfoChanged(
                    ConfInfoUtil.performFilteringMeetingInfo(meetingInfo));
        }

    }

    @Override
    public void onSelfRoleChanged(ConfRole role) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        // The role is reduced to a flag: only ROLE_HOST gives true, so any other role, or null,
        // reports not chairman.
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().
                onIsSelfChairManChanged(role == ConfRole.ROLE_HOST);
    }

    @Override
    public void onSelfHasCloudRecordPermissionChanged(boolean hasPermission) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        // The permission becomes record type 1 when it is granted and 0 when it is not.
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onRecordTypeChanged(hasPermission ? 1 : 0);
    }

    @Override
    public void onJoinStatusChanged(JoinStatusType joinStatus) {
        // Only the waiting-room and audience-waiting states lead to a notice; other join states
        // are ignored. The callback carries no meeting info, so the current one is fetched from
        // NativeSDK's conference state API.
        boolean isNeedClmNotify = joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM
                || joinStatus == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING;
        if (isNeedClmNotify) {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo == null) {
                return;
            }
            if (HWMBizSdk.getBizSdkConfig() != null
                    && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onMeetingInfoChanged(
                        ConfInfoUtil.performFilteringMeetingInfo(meetingInfo));
            }
        }
    }
}
