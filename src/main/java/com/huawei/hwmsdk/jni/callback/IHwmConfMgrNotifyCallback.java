/*
 * Declares conference management events: incoming conferences and their errors, connection, end,
 * rejoin, conference list changes, waiting room information, temporary user data, and logout or
 * authentication failures. Failure events pass an SDKERR with a description, and some also add a
 * detail object.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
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
 * Listener of the conference management notifications (see the bridge in
 * com.huawei.hwmsdk.callback).
 */
public interface IHwmConfMgrNotifyCallback {
    void onAnonyJoinConfLogoutNotify(SDKERR result, String desc);

    void onConfConnectedNotify(ConfConnectedInfo confConnect);

    /**
     * The end event delivers the result, its description and a ConfEndInfo together in one call.
     */
    void onConfEndedNotify(SDKERR result, String desc, ConfEndInfo confEnd);

    void onConfIncomingErrorNotify(SDKERR result, String desc);

    void onConfIncomingNotify(ConfIncomingInfo incomingInfo);

    void onConfListInfoChanged(ConfListInfo confList);

    void onJoinBreakoutConfFailedNotify(SDKERR result, String desc, JoinConfFailedInfo info);

    void onNoStreamLeaveConfNotify();

    /**
     * The start and the success of a rejoin both report a LeaveConfMode, named result here.
     */
    void onReJoinConfSuccessNotify(LeaveConfMode result);

    void onStartReJoinConfNotify(LeaveConfMode result);

    void onTmpUserInfoNotify(TmpUserInfo info);

    void onWaitingRoomDynamicInfoNotify(WaitingRoomDynamicInfo info);

    void onWaitingRoomInfoNotify(WaitingRoomInfo info);

    void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList info);

    /**
     * Has the same signature as IHwmConfCtrlNotifyCallback.onWebsocketAuthFail.
     */
    void onWebsocketAuthFail();
}
