package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

/**
 * Clicks and visibility changes of the meeting toolbar (top bar, bottom buttons, the conference
 * detail panel and the bubble tips), handled by the meeting presenter.
 */
public interface ConfToolbarListener {
    void onClickAudienceJoin();

    void onClickBubbleTips();

    void onClickCamera();

    void onClickChat();

    void onClickConfDetail();

    void onClickConfSettingBtn();

    void onClickCopy(String number);

    void onClickEndCall();

    void onClickExit();

    void onClickHands();

    void onClickInvite();

    void onClickInviteBubbleTips();

    void onClickLeaveConf();

    void onClickLeaveOrEndConf();

    void onClickMeetingSecurity();

    void onClickMic();

    void onClickParticipant();

    void onClickQos();

    void onClickQrShare();

    void onClickShare();

    void onClickShareConfLink();

    void onClickShowOrHideChairmanPwd(boolean needShow);

    void onClickShowOrHideGuestPwd(boolean needShow);

    void onClickSpeaker();

    void onClickSwitchCamera();

    void onClickTransVideo();

    void onClickVideoToAudio();

    void onClickVoteBtn();

    void onDetailBarVisibilityChanged(boolean isShow);

    void onToolbarVisibilityChanged(boolean isShowing);

    void showMoreMenu(View anchor);
}
