package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

/**
 * Common part of the meeting screen: pages, toolbar, the "more" pop-up and its items.
 */
public interface CommonHelper {
    void addListener();

    void removeListener();

    void onPageScrollStateChanged(int state);

    void onPageSelected(int index);

    void showQos();

    void closeQos();

    void destroy();

    List<PopWindowItem> getMoreItemList();

    void showMeetingSecurityInfoView();

    void onConfigurationChanged();
}
