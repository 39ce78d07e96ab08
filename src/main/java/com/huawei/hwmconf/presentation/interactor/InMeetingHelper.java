/*
 * Single access point through which in-meeting code reaches each helper: conference, call, data
 * conference, sharing, device, common, chat, waiting room, recording, information security and
 * projection.
 */
package com.huawei.hwmconf.presentation.interactor;

public interface InMeetingHelper {
    ConfHelper getConfHelper();

    CallHelper getCallHelper();

    DataConfHelper getDataConfHelper();

    ShareHelper getShareHelper();

    DeviceHelper getDeviceHelper();

    CommonHelper getCommonHelper();

    ChatHelper getChatHelper();

    WaitingRoomHelper getWaitingRoomHelper();

    ConfRecordHelper getConfRecordHelper();

    InformationSecurityHelper getInformationSecurityHelper();

    ProjectionConfHelper getProjectionConfHelper();
}
