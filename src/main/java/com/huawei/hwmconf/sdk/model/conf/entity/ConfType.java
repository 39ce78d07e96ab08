/*
 * Conference view type with an int code; ConfInfo's converting factories choose WEBINAR or NORMAL
 * from the source's webinar flag.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * @brief 会议类型\n
 * 会议类型，视图模式\n
 */
@OpenSdkClass(name = "ConfType")
public enum ConfType {
    // 普通会议视图模式
    NORMAL(0),

    // 网络研讨会视图
    WEBINAR(1);

    ConfType(int type) {
        this.type = type;
    }

    /**
     * Unknown codes fall back to NORMAL rather than null, so valueOf(5) returns NORMAL.
     */
    public static ConfType valueOf(int type) {
        ConfType enumValue = NORMAL;
        ConfType[] enumArray = ConfType.values();
        for (ConfType confType : enumArray) {
            if (confType.getType() == type) {
                enumValue = confType;
                break;
            }
        }
        return enumValue;
    }

    public int getType() {
        return type;
    }

    public final int type;

}
