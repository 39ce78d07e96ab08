package com.huawei.hwmconf.presentation.model;

/**
 * Row style of a "more" pop-up item: a plain item, or one that leads to another page.
 */
public enum HWMConfMenuStyleType {
    HWM_CONF_MENU_ITEM_NORMAL,
    HWM_CONF_MENU_ITEM_ENTER
}
