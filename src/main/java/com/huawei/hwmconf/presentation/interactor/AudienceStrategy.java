package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

/**
 * The meeting screen of a webinar's audience. The audience has no gallery: it watches the one
 * speaker page (which also shows shared data), or the audience waiting room while the webinar is
 * paused or the audience may not join. Changes of the broadcast, roll call or layout only renew
 * that page's video subscription.
 */
public class AudienceStrategy implements ConfRoleStrategy {
    public static final String TAG = "AudienceStrategy";

    @Override
    public void handleRollCallChanged(InMeetingView inMeetingView) {
        restartWatch(inMeetingView);
    }

    @Override
    public void handleSelfSpeakStateChanged(InMeetingView inMeetingView, boolean selfSpeaking) {
        HCLog.i(TAG, " handleSelfSpeakStateChanged " + selfSpeaking);
        if (inMeetingView != null) {
            // Without the floor the microphone stays off and its button disabled.
            if (!selfSpeaking) {
                NativeSDK.getDeviceMgrApi().muteMicrophone(true);
            }
            inMeetingView.setMicBtnEnable(selfSpeaking);
            inMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
        }
    }

    @Override
    public void handleAllowAudienceJoinStateChanged(InMeetingView inMeetingView, boolean isAllowJoin) {
        HCLog.i(TAG, " handleAllowAudienceJoinStateChanged isAllow: " + isAllowJoin);
        switchVideoView(inMeetingView);
    }

    @Override
    public void handleWebinarStateChanged(InMeetingView inMeetingView, boolean isPaused) {
        HCLog.i(TAG, " handleWebinarStateChanged isPaused: " + isPaused);
        switchVideoView(inMeetingView);
    }

    @Override
    public void handleLayoutTypeChanged(InMeetingView inMeetingView, AudienceLayoutType layoutType) {
        HCLog.i(TAG, " handleLayoutTypeChanged " + layoutType);
        restartWatch(inMeetingView);
    }

    @Override
    public void startData(InMeetingView inMeetingView) {
        // The speaker page shows the shared data itself.
        if (inMeetingView != null) {
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void stopData(InMeetingView inMeetingView) {
        if (inMeetingView != null) {
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void handleBroadcastChanged(InMeetingView inMeetingView) {
        restartWatch(inMeetingView);
    }

    @Override
    public void handleServerMultiPicChanged(ServerMultiPicState serverMultiPicState, InMeetingView inMeetingView) {
        restartWatch(inMeetingView);
    }

    @Override
    public void resetServerMultiPicState() {
        // The audience keeps no multi-picture state.
    }

    /**
     * The gallery layout chosen by the host for the audience.
     */
    @Override
    public boolean isNeedSwitchToGalleryLayout() {
        return NativeSDK.getConfStateApi().getConfAudienceVideoLayout() == AudienceLayoutType.AUDIENCE_GALLERY;
    }

    @Override
    public void handleFreeConfMode(InMeetingView inMeetingView) {
        restartWatch(inMeetingView);
    }

    @Override
    public void processOnlineAttendee(InMeetingView inMeetingView, AttendeeList attendeeAllSet) {
        if (attendeeAllSet == null) {
            return;
        }
        int attendeeCount = attendeeAllSet.getAttendeeInfos() == null ? 0 : attendeeAllSet.getAttendeeInfos().size();
        ConfMsgHandler.getInstance().noticeDataChange(400009, attendeeCount);
    }

    @Override
    public void updateBeforeConfAudienceSize(InMeetingView inMeetingView, ShowAudienceSizeInfo showAudienceSizeInfo) {
        HCLog.i(TAG, " updateBeforeConfAudienceSize audience do nothing ");
    }

    @Override
    public void initView(InMeetingView inMeetingView, boolean isShareJoin) {
        HCLog.i(TAG, " initView isWatch: " + isShareJoin);
        switchVideoView(inMeetingView);
    }

    @Override
    public void restoreView(InMeetingView inMeetingView) {
        if (inMeetingView != null && inMeetingView.getCurrentFragment() != null) {
            inMeetingView.getCurrentFragment().restoreView();
        }
    }

    /**
     * The waiting room while the webinar is paused or the audience may not join, the speaker page
     * otherwise.
     */
    @Override
    public void switchVideoView(InMeetingView inMeetingView) {
        if (inMeetingView == null) {
            HCLog.e(TAG, " switchVideoView inMeetingView is null ");
            return;
        }
        boolean isWaiting = NativeSDK.getConfStateApi().getConfIsPaused()
                || !NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        HCLog.i(TAG, " switchVideoView isWaiting: " + isWaiting);
        if (isWaiting) {
            inMeetingView.switchOnlyWebinarAudienceWaitingRoom();
        } else {
            inMeetingView.switchOnlyLargeVideo();
        }
    }

    @Override
    public void createVideoFloatWindow(Constants.ViewType viewType) {
        HCLog.i(TAG, " createVideoFloatWindow viewType: " + viewType);
        FloatWindowsManager.getInstance().createVideoFloatWindow(Utils.getApp(), true, true, viewType);
    }

    private void restartWatch(InMeetingView inMeetingView) {
        if (inMeetingView == null) {
            return;
        }
        BaseFragment fragment = inMeetingView.getCurrentFragment();
        if (fragment != null) {
            fragment.startMultiStreamScanRequest();
        }
    }
}
