package com.huawei.hwmconf.presentation.view.component

import com.huawei.hwmsdk.model.result.MeetingInfo

/**
 * Describe: 自动布局方案会议工具栏的抽象策略类
 */
interface ConfToolbarStrategy {

    /**
     * 更新摄像头按钮
     * @param isCamOff 自己摄像头是否开启
     */
    fun updateCameraBtn(isCamOff: Boolean)

    /**
     * 更新麦克风按钮
     * @param isMicOff 自己麦克风是否开启
     */
    fun updateMicBtn(isMicOff: Boolean)

    /**
     * 展示工具栏
     */
    fun showToolbar(vararg toolbarShowingPeriod: Int)

    /**
     * 隐藏工具栏
     *
     * @param hideForce 是否强制隐藏
     */
    fun hideToolbar(hideForce: Boolean)

    /**
     * 弹出/隐藏工具栏
     */
    fun showOrHideToolbar()

    /**
     * 更新会议信息（会议号、会议室名称）
     * @param meetingInfo 会议信息
     */
   fun updateConfInfo(meetingInfo: MeetingInfo?)
}
