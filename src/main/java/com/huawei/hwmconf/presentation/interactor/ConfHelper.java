/*
 * Declares the conference operations the meeting screen calls: setup from the launching Intent for
 * each entry path (start, join, anonymous join, incoming, return), accept or reject, leave or end,
 * own mute and raised hand, float-window switching, and listener registration paired by
 * addListener and removeListener.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

/**
 * Conference part of the meeting screen: starting, joining, accepting, leaving and ending a
 * conference, and the own mute and hand state.
 */
public interface ConfHelper {
    /**
     * isCamOn is a boxed Boolean, so callers can pass null; the overload below takes no camera
     * value at all.
     */
    void acceptConf(boolean isVideoConf, Boolean isCamOn);

    void acceptConf(boolean isVideoConf);

    void addListener();

    void anonymousJoinConfInitData(Intent intent);

    void destroy();

    void exit();

    void showFloatWindow();

    void floatWindowReturnConf();

    void handleConfEnded(SDKERR result, ConfEndInfo confEndInfo);

    void handleRaiseHandsUp(int userId, boolean isSelfHandUp);

    void incomingConfInitData(Intent intent);

    void joinConfInitData(Intent intent);

    void leaveConf();

    void leaveOrEndConf(LeaveConfMode mode);

    void leaveOrEndConf();

    void muteSelf(boolean isMute);

    void onBackPressed();

    void onClickAudienceJoin();

    void onClickCloudLive();

    void onClickSubtitlesMenu();

    void rejectConf();

    void removeListener();

    void returnConfInitData(Intent intent);

    void startConfInitData(Intent intent);
}
