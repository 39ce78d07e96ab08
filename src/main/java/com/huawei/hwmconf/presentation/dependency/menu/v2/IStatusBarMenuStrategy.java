package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

import java.util.List;

/**
 * Builds the record entries of the meeting status bar.
 */
public interface IStatusBarMenuStrategy {
    List<IConfMenu> buildRecordMenuItems();
}
