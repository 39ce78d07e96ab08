package com.huawei.hwmconf.presentation.dependency.inmeeting;

import com.huawei.hwmconf.presentation.view.component.ConfTitlebarPopwindow;

/**
 * Fills the pop-up under the meeting screen's title bar.
 */
public interface IConfTitleBarPopwindowHandle {
    void buildConfTitleBarPopwindow(ConfTitlebarPopwindow popwindow);
}
