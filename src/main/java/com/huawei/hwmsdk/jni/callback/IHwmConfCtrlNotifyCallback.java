/*
 * Declares the conference control events that the native layer reports. They cover breakout
 * conference attendee lists and settings, recording and local recording permission requests and
 * answers, help requests, sharing invitations and answers, subtitles, chat refresh, role switches
 * and authentication failure. Every method returns void, so a listener only receives data and
 * cannot reply through the call. Events with no arguments carry nothing but the fact that they
 * happened.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.RecordRequestParam;
import com.huawei.hwmsdk.model.param.ScanJoinConfResultParam;
import com.huawei.hwmsdk.model.result.AppNotifyList;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeesList;
import com.huawei.hwmsdk.model.result.BreakoutConfSetting;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;
import com.huawei.hwmsdk.model.result.SubtitleRecordInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;

/**
 * Listener of the conference control notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmConfCtrlNotifyCallback {
    /**
     * The result arrives as an SDKERR paired with a reason text, the same shape as
     * onAsynAddAttendeeNotify.
     */
    void onAllowWaitingAttendeeEnterNotify(SDKERR result, String reasonDesc);

    void onAnswerHelpNotify(AnswerHelpParam answerHelpParam);

    void onAnswerLocalRecordPermissionRequestNotify(AnswerParam answerParam);

    /**
     * Carries the user id of the attendee concerned together with an SDKERR result.
     */
    void onAnswerShareNotify(int userId, SDKERR result);

    void onAnswerStartCloudRecordRequestNotify(AnswerParam answerParam);

    void onAppDataMaxRecvBandWidthChange(int bandwidth);

    void onAppNotify(AppNotifyList appNotifyList);

    void onAskHelpNotify(AskHelpParam askHelpParam);

    void onAsynAddAttendeeNotify(SDKERR result, String reasonDesc);

    /**
     * Three breakout conference list events share the BreakoutConfAttendeesList type, so a
     * listener tells them apart only by which method is called.
     */
    void onAttendeeListSupportBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList);

    void onAttendeesListBeforeBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList);

    void onBreakoutConfConnectedNotify(ConfConnectedInfo confConnectedInfo);

    void onBreakoutConfSettingNotify(BreakoutConfSetting breakoutConfSetting);

    void onChatMessageRefreshNotify(LatestChatMessageInfo latestChatMessageInfo);

    void onInviteShareNotify(boolean isShare);

    /**
     * Request events (this one and onStartCloudRecordRequestNotify) take a RecordRequestParam,
     * while the matching answer events take an AnswerParam.
     */
    void onLocalRecordPermissionRequestNotify(RecordRequestParam recordRequestParam);

    void onMoveAttendeeInBreakoutConfNotify(MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo);

    void onOnlineAttendeeListInBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList);

    void onReQueryChatMessageNotify();

    void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle);

    void onRecordWhenEndConfNotify(RecordNotifyWhenConfEndInfo recordNotifyWhenConfEndInfo);

    void onRecvRequestAnnotationNotify();

    void onScanJoinConfNotify(ScanJoinConfResultParam scanJoinConfResultParam);

    void onSpecifiedAttendeeLeaveNotify(int userId);

    void onStartCloudRecordRequestNotify(RecordRequestParam recordRequestParam);

    void onStopBreakoutConfNotify();

    void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf confInfoInBreakoutConf);

    void onSubtitleRecordNotify(SubtitleRecordInfo subtitleRecordInfo);

    void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo);

    /**
     * IHwmConfMgrNotifyCallback declares the same signature, so a class implementing both
     * interfaces has one method serving both.
     */
    void onWebsocketAuthFail();
}
