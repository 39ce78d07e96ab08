package com.huawei.hwmconf.presentation.interactor;

/**
 * Information-security part of the meeting screen: screenshot protection while data is shown.
 */
public interface InformationSecurityHelper {
    void addListener();

    void removeListener();

    void onPageSelected(int position);

    void onResume();

    void destroy();
}
