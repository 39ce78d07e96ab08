package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

/**
 * Screen-share part of the meeting screen: starting and stopping the local share.
 */
public interface ShareHelper {
    void addListener();

    void removeListener();

    void onClickShare();

    void askedToShareAux();

    void startShareScreen(Intent data);

    void checkFloatWindowPermission();

    void destroy();

    void checkPermissionForScreenShare();
}
