/*
 * Adapter over the conference management notifications. Each method body is empty and the class
 * keeps no fields, so an event is silently dropped unless a subclass overrides its method.
 * Overrides need not call super, and no call order matters.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.TmpUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

/**
 * Empty implementation of every conference management event, so a subclass overrides only the
 * events it needs.
 */
public class ConfMgrNotifyCallback implements IHwmConfMgrNotifyCallback {
    /**
     * Has the same parameter shape as PrivateConfMgrNotifyCallback.onAnonyJoinConfLogoutNotify, so
     * a class that extends both adapters can forward one to the other.
     */
    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR result, String desc) {
    }

    @Override
    public void onConfConnectedNotify(ConfConnectedInfo confConnect) {
    }

    @Override
    public void onConfEndedNotify(SDKERR result, String desc, ConfEndInfo confEnd) {
    }

    @Override
    public void onConfIncomingErrorNotify(SDKERR result, String desc) {
    }

    @Override
    public void onConfIncomingNotify(ConfIncomingInfo incomingInfo) {
    }

    @Override
    public void onConfListInfoChanged(ConfListInfo confList) {
    }

    @Override
    public void onJoinBreakoutConfFailedNotify(SDKERR result, String desc, JoinConfFailedInfo info) {
    }

    /**
     * One of two events here with no parameters, the other being onWebsocketAuthFail, so an
     * override learns only that it fired.
     */
    @Override
    public void onNoStreamLeaveConfNotify() {
    }

    /**
     * Takes the same LeaveConfMode type as onStartReJoinConfNotify, so overrides of the two can
     * share one handler for that value.
     */
    @Override
    public void onReJoinConfSuccessNotify(LeaveConfMode result) {
    }

    @Override
    public void onStartReJoinConfNotify(LeaveConfMode result) {
    }

    @Override
    public void onTmpUserInfoNotify(TmpUserInfo info) {
    }

    @Override
    public void onWaitingRoomDynamicInfoNotify(WaitingRoomDynamicInfo info) {
    }

    @Override
    public void onWaitingRoomInfoNotify(WaitingRoomInfo info) {
    }

    @Override
    public void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList info) {
    }

    @Override
    public void onWebsocketAuthFail() {
    }
}
