/*
 * Enumerates virtual background choices with int type codes and descriptions. The thousands from
 * 1000 to 7000 line up with VirtualBackgroundItem.getType, which multiplies old codes 1 to 7 by
 * 1000. The codes 5500 and 6500 have no old single-digit form.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * description: virtual background type
 */
public enum VirtualBackgroundType {
    BACKGROUND_NULL(0, "取消背景处理"),
    BACKGROUND_VIRTUAL(1000, "背景虚化"),
    BACKGROUND_OFFICE(2000, "办公场景背景替换"),
    BACKGROUND_EDUCATION(3000, "教育场景背景替换"),
    BACKGROUND_NATURE(4000, "自然场景背景替换"),
    BACKGROUND_TECHNOLOGY(5000, "科技场景背景替换"),
    BACKGROUND_HOME(5500, "家庭场景背景替换"),
    BACKGROUND_USER_CUSTOMIZE(6000, "用户自定义场景背景替换"),
    BACKGROUND_UISDK_CUSTOMIZE(6500, "UISDK自定义场景背景替换"),
    BACKGROUND_ADD_ITEM(7000, "按钮添加项，非背景替换场景");

    public int type;
    public String description;

    VirtualBackgroundType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
