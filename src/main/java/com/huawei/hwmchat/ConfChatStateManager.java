/*
 * Forwards conference SDK notifications to ImChatManager so that chat state follows the meeting.
 * Three callback objects cover conference state, conference control and conference management
 * events. registerConfNotifyListener adds all three to the NativeSDK APIs, and none of the
 * handlers run until it has been called. Most handlers log and drop a null payload, then pass the
 * unwrapped list or value on. When the conference ends, the nickname saved for the waiting room is
 * cleared.
 */
package com.huawei.hwmchat;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.sdk.model.im.ConfChatContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

public class ConfChatStateManager {
    public static final String TAG = "ConfChatStateManager";

    /**
     * A single eager instance is created when the class loads. getInstance always returns this
     * same object.
     */
    public static final ConfChatStateManager INSTANCE = new ConfChatStateManager();

    /**
     * get instance
     *
     * @return ConfChatStateManager instance
     */
    public static ConfChatStateManager getInstance() {
        return INSTANCE;
    }

    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfNameChanged(SelfNameChangedInfo name) {
            // The name argument is not null-checked here, unlike the list payloads below.
            ImChatManager.getInstance().handleSelfNameChanged(name.getName());
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            HCLog.i(TAG, "onMeetingInfoChanged start.");
            ImChatManager.getInstance().handleConfDetailNotify(meetingInfo);
        }

        @Override
        public void onAttendeeListChanged(AttendeeList attendeeSet) {
            if (attendeeSet == null) {
                HCLog.e(TAG, "attendeeSet is null");
                return;
            }
            // Only the attendee info list is passed on; the wrapper object stops here.
            ImChatManager.getInstance().processAttendeeListUpdate(attendeeSet.getAttendeeInfos());
        }

        @Override
        public void onAudienceListChanged(AttendeeList audienceList) {
            if (audienceList == null) {
                HCLog.e(TAG, "audienceList is null");
                return;
            }
            ImChatManager.getInstance().processAudienceListUpdate(audienceList.getAttendeeInfos());
        }

        @Override
        public void onWaitingListChanged(AttendeeList waitingInfoList) {
            if (waitingInfoList == null) {
                HCLog.e(TAG, "waitingInfoList is null");
                return;
            }
            ImChatManager.getInstance().processWaitingListUpdate(waitingInfoList.getAttendeeInfos());
        }

        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatusType) {
            // Join status is acted on only when TupConfig.isNeedConfChat returns true. The other
            // handlers in this class do not check that setting.
            if (!TupConfig.isNeedConfChat()) {
                return;
            }
            // In the waiting room, only the self-name handling runs. Any other join status
            // re-reads the meeting info from the state API and feeds it through the same path as
            // onMeetingInfoChanged.
            if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
                HCLog.i(TAG, "onJoinStatusChanged: joinStatusType is JOIN_STATUS_WAITINGROOM");
                ImChatManager.getInstance().handleSelfNameInWaitingRoom();
            } else {
                ImChatManager.getInstance().handleConfDetailNotify(NativeSDK.getConfStateApi().getMeetingInfo());
            }
        }

        @Override
        public void onBreakoutConfStateChanged(BreakoutConfStatus breakoutConfStatus) {
            if (breakoutConfStatus == null) {
                HCLog.e(TAG, "breakoutConfStatus is null");
                return;
            }
            HCLog.i(TAG, "onBreakoutConfStateChanged + " + breakoutConfStatus.getValue());
            // Only BC_STATUS_NOT_START makes the chat leave the broadcast group. Every other
            // breakout status is only logged.
            if (breakoutConfStatus == BreakoutConfStatus.BC_STATUS_NOT_START) {
                ImChatManager.getInstance().handleLeaveBroadcastGroup();
            }
        }
    };

    public final ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf confInfoInBreakoutConf) {
            if (confInfoInBreakoutConf == null) {
                HCLog.e(TAG, "confInfoInBreakoutConf is null");
                return;
            }
            // The broadcast group id is derived from the breakout info and forwarded without any
            // further check on its value.
            String broadcastIMGroupID = ConfChatContext.getBroadcastId(confInfoInBreakoutConf);
            HCLog.i(TAG, " onSubConfListInBreakoutConfNotify, broadcastIMGroupID = " + broadcastIMGroupID);
            ImChatManager.getInstance().handleBroadcastGroupIdChanged(broadcastIMGroupID);
        }
    };

    public final ConfMgrNotifyCallback mgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList waitingRoomManager) {
            if (waitingRoomManager == null) {
                HCLog.e(TAG, "waitingRoomManager is null");
                return;
            }
            ImChatManager.getInstance().processWaitingMangerListUpdate(waitingRoomManager.getManagerInfos());
        }

        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String resultDesc, ConfEndInfo confEndInfo) {
            // Saves an empty nickname however the conference ended, since sdkerr and the other
            // arguments are ignored.
            CheckNickNameUtil.saveNicknameForWaitingRoom("");
        }
    };

    /**
     * Each call adds all three callbacks again; this class has no matching call that removes them.
     */
    public void registerConfNotifyListener() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mgrNotifyCallback);
    }
}
