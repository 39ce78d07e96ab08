package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmconf.presentation.view.InMeetingView;

/**
 * Where the meeting screen goes when a conference or call ends, or sharing starts.
 */
public interface IConfRouteDifferenceHandle {
    void goRouteAfterConfEndedOrLeaveConf(InMeetingView inConfView, int reason, String desc);

    void startScreenShareReturnMainView(InMeetingView inConfView);

    void goRouteAfterCallEnded(InMeetingView inMeetingView, int callMedium);

    void doBackToVideo();
}
