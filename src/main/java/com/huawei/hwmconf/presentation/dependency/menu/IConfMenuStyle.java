package com.huawei.hwmconf.presentation.dependency.menu;

import com.huawei.hwmconf.presentation.model.HWMConfMenuStyleType;

/**
 * A menu entry that asks for a row style in the "more" pop-up.
 */
public interface IConfMenuStyle {
    HWMConfMenuStyleType getConfMenuStyle();
}
