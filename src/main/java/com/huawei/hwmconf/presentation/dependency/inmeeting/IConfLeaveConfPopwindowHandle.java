package com.huawei.hwmconf.presentation.dependency.inmeeting;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

import java.util.List;

/**
 * Builds the entries of the leave-conference pop-up.
 */
public interface IConfLeaveConfPopwindowHandle {
    List<IConfMenu> buildLeaveConfPopwindow();
}
