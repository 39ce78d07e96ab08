package com.huawei.hwmfoundation.hook.uihook;

/**
 * Told of page opens and closes, view clicks and receiver registrations.
 */
public interface UiHookListener {
    void onPageStart(String pageName);

    void onPageClose(String pageName);

    void onViewClick(String pageName, String viewName);

    void onStatusViewClick(String pageName, String viewName, String status);

    void onReceiverRegister(String pageName, String receiverName);

    void onReceiverUnregister(String pageName, String receiverName);
}
