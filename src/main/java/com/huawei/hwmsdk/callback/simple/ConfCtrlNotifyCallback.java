/*
 * Gives each conference-control event a body that ignores its arguments. The class is concrete, so
 * the compiler requires a body for each abstract method of the interface. It can be registered as
 * is, in which case events arrive and are dropped. A subclass overrides only the events it reacts
 * to, and needs no super call. The class keeps no fields, so no state is shared and no call order
 * matters.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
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
 * Empty implementation of every conference control event, so a subclass overrides only the events
 * it needs.
 */
public class ConfCtrlNotifyCallback implements IHwmConfCtrlNotifyCallback {
    /**
     * With no override, the admission outcome is dropped along with its result code and reason
     * text.
     */
    @Override
    public void onAllowWaitingAttendeeEnterNotify(SDKERR result, String reasonDesc) {
    }

    @Override
    public void onAnswerHelpNotify(AnswerHelpParam answerHelpParam) {
    }

    @Override
    public void onAnswerLocalRecordPermissionRequestNotify(AnswerParam answerParam) {
    }

    /**
     * The default ignores both the user id and the result. A subclass must override this to learn
     * how a share request was answered.
     */
    @Override
    public void onAnswerShareNotify(int userId, SDKERR result) {
    }

    @Override
    public void onAnswerStartCloudRecordRequestNotify(AnswerParam answerParam) {
    }

    /**
     * The new bandwidth is not stored, so nothing in this class can read it later.
     */
    @Override
    public void onAppDataMaxRecvBandWidthChange(int bandwidth) {
    }

    @Override
    public void onAppNotify(AppNotifyList appNotifyList) {
    }

    @Override
    public void onAskHelpNotify(AskHelpParam askHelpParam) {
    }

    @Override
    public void onAsynAddAttendeeNotify(SDKERR result, String reasonDesc) {
    }

    /**
     * The breakout-conference bodies from here on never touch their arguments, so a null list or
     * info object raises no exception in the default.
     */
    @Override
    public void onAttendeeListSupportBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList) {
    }

    @Override
    public void onAttendeesListBeforeBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList) {
    }

    @Override
    public void onBreakoutConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
    }

    @Override
    public void onBreakoutConfSettingNotify(BreakoutConfSetting breakoutConfSetting) {
    }

    @Override
    public void onChatMessageRefreshNotify(LatestChatMessageInfo latestChatMessageInfo) {
    }

    @Override
    public void onInviteShareNotify(boolean isShare) {
    }

    @Override
    public void onLocalRecordPermissionRequestNotify(RecordRequestParam recordRequestParam) {
    }

    @Override
    public void onMoveAttendeeInBreakoutConfNotify(MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo) {
    }

    @Override
    public void onOnlineAttendeeListInBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList) {
    }

    /**
     * Events without arguments only signal that something happened, and the default drops even
     * that.
     */
    @Override
    public void onReQueryChatMessageNotify() {
    }

    @Override
    public void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle) {
    }

    @Override
    public void onRecordWhenEndConfNotify(RecordNotifyWhenConfEndInfo recordNotifyWhenConfEndInfo) {
    }

    @Override
    public void onRecvRequestAnnotationNotify() {
    }

    @Override
    public void onScanJoinConfNotify(ScanJoinConfResultParam scanJoinConfResultParam) {
    }

    @Override
    public void onSpecifiedAttendeeLeaveNotify(int userId) {
    }

    @Override
    public void onStartCloudRecordRequestNotify(RecordRequestParam recordRequestParam) {
    }

    @Override
    public void onStopBreakoutConfNotify() {
    }

    @Override
    public void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf confInfoInBreakoutConf) {
    }

    /**
     * Subtitle record data given here is neither kept nor forwarded unless a subclass does so.
     */
    @Override
    public void onSubtitleRecordNotify(SubtitleRecordInfo subtitleRecordInfo) {
    }

    @Override
    public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {
    }

    /**
     * The interface passes no cause, so an override learns only that websocket authentication
     * failed.
     */
    @Override
    public void onWebsocketAuthFail() {
    }
}
