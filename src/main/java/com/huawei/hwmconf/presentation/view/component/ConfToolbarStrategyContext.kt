/*
 * Holds the currently chosen ConfToolbarStrategy and forwards each toolbar call to it, so
 * switching layouts only needs setConfToolbarStrategy. Until a strategy is set, or after it is set
 * to null, every call does nothing. setVisibility and bringToFront act only when the strategy
 * object is also a View.
 */
package com.huawei.hwmconf.presentation.view.component

import android.view.View
import com.huawei.hwmsdk.model.result.MeetingInfo

/**
 * Describe: 自动布局方案和视图布局方案分别创建两套工具栏，实际会议中只需要显示其中一套（布局切换toolbar也切换）
 * 由{@link ConfToolbarStrategy}控制工具栏显示和隐藏
 */
class ConfToolbarStrategyContext {
    private var confToolbarStrategy: ConfToolbarStrategy? = null

    /**
     * 可见规则(继承view)
     */
    fun setVisibility(visibleRule: Int) {
        // visibleRule is applied as a View visibility value such as View.GONE. A strategy that is
        // not a View is left untouched.
        confToolbarStrategy?.apply {
            if (this is View) {
                this.visibility = visibleRule
            }
        }
    }

    /**
     * 方法规则，bring view dynamic to front
     *
     */
    fun bringToFront() {
        confToolbarStrategy?.apply {
            if (this is View) {
                this.bringToFront()
            }
        }
    }

    /**
     * 根据自动布局方案和视图方案设置真实使用的toolbar策略
     *
     * @param confToolbarStrategy 工具栏类型
     */
    fun setConfToolbarStrategy(confToolbarStrategy: ConfToolbarStrategy?) {
        // Only the reference changes here; the previous toolbar's visibility stays as it was.
        this.confToolbarStrategy = confToolbarStrategy
    }

    /**
     * 更新摄像头按钮
     *
     * @param isCamOff 自己摄像头是否开启
     */
    fun updateCameraBtn(isCamOff: Boolean) {
        confToolbarStrategy?.updateCameraBtn(isCamOff)
    }

    /**
     * 更新麦克风按钮
     *
     * @param isMicOff 自己麦克风是否开启
     */
    fun updateMicBtn(isMicOff: Boolean) {
        confToolbarStrategy?.updateMicBtn(isMicOff)
    }

    /**
     * 展示会议工具栏(根据当前使用的是哪种toolbar，调用响应的展示工具栏方法)
     *
     * @param toolbarShowingPeriod 展示时长
     */
    fun showToolbar(vararg toolbarShowingPeriod: Int) {
        // The spread operator passes the period array through unchanged, including an empty one
        // when called with no arguments.
        confToolbarStrategy?.showToolbar(*toolbarShowingPeriod)
    }

    /**
     * 隐藏会议工具栏(根据当前使用的是哪种toolbar，调用响应的隐藏工具栏方法)
     *
     * @param hideForce 是否强制隐藏
     */
    fun hideToolbar(hideForce: Boolean) {
        confToolbarStrategy?.hideToolbar(hideForce)
    }

    /**
     * 弹出/隐藏工具栏(根据当前使用的是哪种toolbar，调用响应的弹出/隐藏工具栏方法)
     *
     */
    fun showOrHideToolbar() {
        confToolbarStrategy?.showOrHideToolbar()
    }

    /**
     * 更新会议信息（会议号、会议室名称）
     *
     * @param meetingInfo 会议信息
     */
    fun updateConfInfo(meetingInfo: MeetingInfo?) {
        confToolbarStrategy?.updateConfInfo(meetingInfo)
    }
}
