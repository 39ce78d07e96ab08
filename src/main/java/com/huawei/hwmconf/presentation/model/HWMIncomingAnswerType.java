/*
 * Lists how an incoming call is handled: normal prompt, auto decline or auto answer. Each mode has
 * an int code and a name, and valueOf(int) maps a code back to its constant.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "HWMIncomingAnswerType")
public enum  HWMIncomingAnswerType {
    /**
     * 来电处理方式：正常弹窗
     */
    HWM_IMCOMING_NORMAL(0, "HWM_IMCOMING_NORMAL"),

    /**
     * 来电处理方式：来电自动拒绝
     */
    HWM_IMCOMING_AUTO_DECLINE(1, "HWM_IMCOMING_AUTO_DECLINE"),

    /**
     * 来电处理方式：来电自动接听
     */
    HWM_INCOMING_AUTO_ANSWER(2, "HWM_INCOMING_AUTO_ANSWER");

    public int type;
    public String description;  //描述

    /**
     * HWMIncomingAnswerType
     *
     * @param type        通话接听选项
     * @param description 描述
     */
    HWMIncomingAnswerType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * 根据 type 获取 HWMIncomingAnswerType，未匹配时返回 HWM_IMCOMING_NORMAL
     *
     * @param type 通话接听选项
     * @return HWMIncomingAnswerType
     */
    public static HWMIncomingAnswerType valueOf(int type) {
        // An unknown code, such as 5, runs the whole loop and returns this starting value. A known
        // code such as 2 stops at HWM_INCOMING_AUTO_ANSWER.
        HWMIncomingAnswerType state = HWM_IMCOMING_NORMAL;
        // This int overload sits beside the enum's built-in valueOf(String) and never throws.
        for (HWMIncomingAnswerType value : HWMIncomingAnswerType.values()) {
            if (value.type == type) {
                state = value;
                break;
            }
        }
        return state;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
