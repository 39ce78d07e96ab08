package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.call.entity.HWMP2PConfRecordInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

/**
 * 数据模型回调监听器
 *
 */
@OpenSdkClass(name = "CLMNotifyHandler")
public interface CLMNotifyHandler {

    /**
     * 通话结束
     *
     * @param callInfo 呼叫信息，存储呼叫相关的基本信息数据
     */
    void onCallEnded(CallInfo callInfo);

    /**
     * 会议信息变化通知
     *
     * @param meetingInfo 会议信息
     */
    void onMeetingInfoChanged(MeetingInfo meetingInfo);

    /**
     * 会议详情变更通知
     *
     * @param confDetail 会议信息
     */
    @Deprecated
    void onConfDetailNotify(ConfInfo confDetail);

    /**
     * 会议结束
     *
     * @param reason 会议结束枚举值
     */
    @Deprecated
    void onConfEnded(ConfEndedReason reason);

    /**
     * 会议结束
     *
     * @param errCode 错误码
     * @param reason  原因
     */
    void onConfEnded(int errCode, String reason);

    /**
     * 离开会议
     *
     * @param errCode 错误码
     */
    @Deprecated
    void onLeaveConf(int errCode);

    /**
     * P2P点对点会议记录回调
     *
     * @param confRecord 会议记录信息
     */
    void onP2PConfRecord(HWMP2PConfRecordInfo confRecord);

    /**
     * 网络质量通知回调
     *
     * @param poorNetWorkQualityInfo 网络质量信息
     */
    void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkQualityInfo);
}
