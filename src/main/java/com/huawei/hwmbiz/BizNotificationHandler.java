package com.huawei.hwmbiz;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.OperateExternalInviteeInfo;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;

import java.util.List;

/**
 * The host implements this interface to receive business notifications. Listeners call it only
 * after finding it set in the config. onRecordTypeChanged and onAIConfRecordStateChanged each
 * receive 1 or 0 from boolean sources. onAttendeeListChanged receives the attendee list's infos
 * only when the list is non-null. onConfListChanged receives an empty list instead of null.
 */
@OpenSdkClass(name = "BizNotificationHandler")
public interface BizNotificationHandler {

    /**
     * 云会议列表数据变化
     *
     * @param confList 云会议列表数据
     */
    void onConfListChanged(List<ConfBaseInfo> confList);

    /**
     * 会议来电通知
     *
     * @param incomingInfo 入会信息
     */
    void onConfIncomingNotify(ConfIncomingInfo incomingInfo);

    /**
     * 处理邀请与会者入会请求
     *
     * @param inviteeInfo 邀请与会者信息
     */
    void onOperateExternalAttendeeNotify(OperateExternalInviteeInfo inviteeInfo);

    /**
     * 共享状态变化
     *
     * @param isSharing 是否共享
     */
    void onSelfShareStateChanged(boolean isSharing);

    /**
     * 获取到vmr信息回调
     *
     * @param shareVmrInfo 共享数据
     */
    void onShareVmrInfoNotify(ShareVmrInfo shareVmrInfo);

    /**
     * 与会者列表变化回调
     *
     * @param attendeeList 与会者列表数据
     */
    void onAttendeeListChanged(List<AttendeeInfo> attendeeList);

    /**
     * 是否是主持人回调
     *
     * @param isChairMan 是否是主持人
     */
    void onIsSelfChairManChanged(boolean isChairMan);

    /**
     * 云录制类型回调
     *
     * @param recordType 云录制类型
     */
    void onRecordTypeChanged(int recordType);

    /**
     * AI会议录制状态回调
     *
     * @param aiconfDeviceState 录制状态
     */
    void onAIConfRecordStateChanged(int aiconfDeviceState);

    /**
     * 云录制权限变化回调
     *
     * @param hasCloudRecordPer 是否有云录制权限
     */
    void onRecordPermissionChanged(boolean hasCloudRecordPer);

    /**
     * 设置是否支持短信会议回调
     *
     * @param isSupportSmsConf 是否支持短信会议
     */
    void onBookConfSmsPermissionChanged(boolean isSupportSmsConf);

    /**
     * pair码通知回调
     *
     * @param pairCode pair码
     */
    void onPairCodeChangedNotify(String pairCode);
}
