package com.huawei.hwmchat.view;

/**
 * The private chat target picker with its meeting and waiting room tabs.
 */
public interface PrivateChatSelectView {
    void setNavigationBackgroundColor(int color);

    void showWaitingListTab();

    void showMeetingListTab();

    void showMeetingAndWaitingListTab();

    void showToast(String toast, int duration, int gravity);

    void closePage();
}
