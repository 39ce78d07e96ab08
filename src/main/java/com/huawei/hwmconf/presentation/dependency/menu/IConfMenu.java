package com.huawei.hwmconf.presentation.dependency.menu;

/**
 * One menu entry of the meeting screens (toolbar button, "more" item, participant or pop-up item).
 * The screens build their buttons and rows from these values and dispatch a click by getId().
 */
public interface IConfMenu {
    int getId();

    int getImage();

    int getTextRes();

    int getUnCheckedText();

    int getCheckedText();
}
