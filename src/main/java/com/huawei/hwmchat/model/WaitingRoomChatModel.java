/*
 * Reads waiting-room data from the native SDK: a waiting attendee by user id, and the waiting-room
 * managers converted to AttendeeInfo. getWaitingRoomManager builds the converted manager list and
 * returns the entry whose UUID and device type match the given attendee. Each call queries the SDK
 * again; nothing is cached.
 */
package com.huawei.hwmchat.model;

import com.huawei.hwmchat.util.TransformUtil;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerInfo;

import java.util.ArrayList;
import java.util.List;

public class WaitingRoomChatModel {
    /**
     * Linear scan of the current waiting list. It returns the first match, or null if the list is
     * null or empty or no entry has this id.
     */
    public AttendeeInfo getWaitingRoomAttendeeByUserId(int userId) {
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getWaitingList();

        if (attendeeInfoList == null || attendeeInfoList.size() == 0) {
            return null;
        }

        for (AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (attendeeInfo.getUserId() == userId) {
                return attendeeInfo;
            }
        }

        return null;
    }

    /**
     * 获取会议候场管理员信息
     *
     * @return 会议候场管理员信息
     */
    public AttendeeInfo getWaitingRoomManager(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return null;
        }

        // This list is never null: getWaitingRoomManagerList returns an empty list when the SDK
        // gives none.
        List<AttendeeInfo> attendeeInfoList = getWaitingRoomManagerList();

        if (attendeeInfoList.size() == 0) {
            return null;
        }

        for (AttendeeInfo waitingRoomManager : attendeeInfoList) {
            if (waitingRoomManager == null) {
                continue;
            }
            // Both UUID and device type must match, so the same user on a different device type
            // does not count as a manager.
            if (waitingRoomManager.getUserUuid().equals(attendeeInfo.getUserUuid()) && waitingRoomManager.getClientDeviceType().equals(attendeeInfo.getClientDeviceType())) {
                return waitingRoomManager;
            }
        }
        return null;
    }

    public List<AttendeeInfo> getWaitingRoomManagerList() {
        List<AttendeeInfo> attendeeInfoList = new ArrayList<>();
        // A null or empty SDK list gives an empty result list, not null.
        List<WaitingRoomManagerInfo> waitingRoomManagerList = NativeSDK.getConfMgrApi().getWaitingRoomManagerList();

        if (waitingRoomManagerList == null || waitingRoomManagerList.size() == 0) {
            return attendeeInfoList;
        }

        for (WaitingRoomManagerInfo waitingRoomManagerInfo : waitingRoomManagerList) {
            // Each SDK manager record is converted one to one and kept in SDK order.
            attendeeInfoList.add(TransformUtil.transformAttendeeInfo(waitingRoomManagerInfo));
        }

        return attendeeInfoList;
    }
}
