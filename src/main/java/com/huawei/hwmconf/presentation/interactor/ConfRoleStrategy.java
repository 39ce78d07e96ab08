/*
 * Declares the role-dependent hooks that conference events are routed through: roll call, own
 * speaking state, audience admission, webinar pause, audience layout, broadcast and server
 * multi-picture changes, plus view setup, restore and video switching. Most methods receive the
 * InMeetingView as an argument rather than having it set once.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

/**
 * Meeting-screen behaviour that differs by the own role.
 */
public interface ConfRoleStrategy {
    void handleRollCallChanged(InMeetingView inMeetingView);

    void handleSelfSpeakStateChanged(InMeetingView inMeetingView, boolean selfSpeaking);

    void handleAllowAudienceJoinStateChanged(InMeetingView inMeetingView, boolean isAllowJoin);

    void handleWebinarStateChanged(InMeetingView inMeetingView, boolean isPaused);

    void handleLayoutTypeChanged(InMeetingView inMeetingView, AudienceLayoutType layoutType);

    void startData(InMeetingView inMeetingView);

    void stopData(InMeetingView inMeetingView);

    void handleBroadcastChanged(InMeetingView inMeetingView);

    /**
     * Paired with resetServerMultiPicState below, which takes no view and clears whatever
     * multi-picture state an implementation keeps.
     */
    void handleServerMultiPicChanged(ServerMultiPicState serverMultiPicState, InMeetingView inMeetingView);

    void resetServerMultiPicState();

    boolean isNeedSwitchToGalleryLayout();

    void handleFreeConfMode(InMeetingView inMeetingView);

    void processOnlineAttendee(InMeetingView inMeetingView, AttendeeList attendeeAllSet);

    void updateBeforeConfAudienceSize(InMeetingView inMeetingView, ShowAudienceSizeInfo showAudienceSizeInfo);

    void initView(InMeetingView inMeetingView, boolean isShareJoin);

    void restoreView(InMeetingView inMeetingView);

    void switchVideoView(InMeetingView inMeetingView);

    /**
     * Unlike most methods here it takes no view; the window kind comes from Constants.ViewType.
     */
    void createVideoFloatWindow(Constants.ViewType viewType);
}
