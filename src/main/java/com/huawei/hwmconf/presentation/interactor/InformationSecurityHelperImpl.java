/*
 * Decides whether the in-meeting screen must block screenshots and applies that decision to the
 * view. The conference-wide flag is read from the SDK at construction and kept current by the
 * conference state callback. Share start, sharing stopped, EventBus data-share events, page
 * changes and resume each trigger a recomputation. addListener registers all the callbacks and
 * EventBus, and removeListener undoes this. destroy drops the view, so any later update stops at
 * the null check.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.view.InMeetingBaseView;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationSecurityHelperImpl implements InformationSecurityHelper {
    public static final String TAG = "InformationSecurity";

    /**
     * Mirrors the SDK's conference-wide screenshot ban; when true, the decision is always to block
     * screenshots.
     */
    public boolean isConfForbiddenScreenShots;
    public InMeetingView mInMeetingView;

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfForbiddenScreenShotsChanged(boolean forbiddenScreenShots) {
            HCLog.i(TAG, " onConfForbiddenScreenShotsChanged forbidScreenShots: " + forbiddenScreenShots);
            // The flag is stored before the forced update, so the recomputation sees the new
            // value.
            isConfForbiddenScreenShots = forbiddenScreenShots;
            forceUpdateForbiddenScreenShotsStatus();
        }
    };

    public final PrivateDataConfNotifyCallback mPrivateDataConfNotifyCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onScreenShareStarted() {
            HCLog.i(TAG, " onScreenShareStarted ");
            forceUpdateForbiddenScreenShotsStatus();
        }
    };

    public final ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {
        @Override
        public void onSharingStoppedNotify(SharingStopReason reason) {
            HCLog.i(TAG, " onSharingStoppedNotify reason: " + reason);
            forceUpdateForbiddenScreenShotsStatus();
        }
    };

    public InformationSecurityHelperImpl(InMeetingView mInMeetingView) {
        this.mInMeetingView = mInMeetingView;
        this.isConfForbiddenScreenShots = NativeSDK.getConfStateApi().getConfForbiddenScreenShots();
        HCLog.i(TAG,  " new InformationSecurityHelperImpl: " + this + " isConfForbiddenScreenShots: "
                + isConfForbiddenScreenShots);
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener ");
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);
        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(mPrivateDataConfNotifyCallback);
        // EventBus refuses a second registration of the same subscriber, so the check lets
        // addListener be called more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener ");
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(mConfShareNotifyCallback);
        DataConfSDK.getPrivateDataConfApi().removePrivateDataConfNotifyCallback(mPrivateDataConfNotifyCallback);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageSelected(int position) {
        HCLog.i(TAG, " onPageSelected arg0: " + position);
        // Page changes use the non-forced path, which does nothing while the conference-wide ban
        // is on.
        updateForbiddenScreenShotsStatus();
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " onResume ");
        // On resume the update is forced, so the view's state is set again even when the
        // conference ban is on.
        forceUpdateForbiddenScreenShotsStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        HCLog.i(TAG, " subscribeDataShareState dataShareState: " + dataShareState);
        if (dataShareState.getState() == DataShareState.State.RECV) {
            // On receiving a data share, a data view is assumed present, whatever fragment is
            // currently shown.
            updateForbiddenScreenShotsStatus(true, false);
        } else if (dataShareState.getState() == DataShareState.State.STOP) {
            updateForbiddenScreenShotsStatus();
        }
    }

    @Override
    public void destroy() {
        mInMeetingView = null;
    }

    /**
     * The checks run in a fixed order, and the first match decides. A conference ban returns true.
     * Sharing our own screen returns false. Not receiving a share returns false. A conference
     * without watermark support returns false. Otherwise the result is hasDataView. Example: no
     * ban, not sharing, status RECV, watermark supported, DataFragment shown gives true.
     */
    public final boolean isNeedDisableScreenShots(boolean hasDataView) {
        if (isConfForbiddenScreenShots) {
            return true;
        }

        if (ScreenShareManager.getInstance().isScreenSharing()) {
            return false;
        }

        // 非观看共享不需要禁止截屏
        if (NativeSDK.getConfShareApi().getWatchingShareStatus() != ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            return false;
        }

        // 共享不支持水印
        if (!NativeSDK.getConfStateApi().getConfSupportWatermark()) {
            return false;
        }
        // 当前有数据视图时才需要禁止截屏
        return hasDataView;
    }

    public final void updateForbiddenScreenShotsStatus() {
        updateForbiddenScreenShotsStatus(hasDataView(), false);
    }

    public final void forceUpdateForbiddenScreenShotsStatus() {
        updateForbiddenScreenShotsStatus(hasDataView(), true);
    }

    /**
     * Only DataFragment and AudienceSpeakerFragment count as data views; after destroy the view is
     * null and the result is false.
     */
    public final boolean hasDataView() {
        boolean hasDataView = false;

        if (mInMeetingView != null) {
            BaseFragment fragment = mInMeetingView.getCurrentFragment();
            if (fragment instanceof DataFragment || fragment instanceof AudienceSpeakerFragment) {
                hasDataView = true;
            }
        }

        return hasDataView;
    }

    public final void updateForbiddenScreenShotsStatus(boolean hasDataView, boolean isForceToUpdate) {
        // With the ban on, the decision would be true anyway, so only forced calls reapply it to
        // the view.
        if (isConfForbiddenScreenShots && !isForceToUpdate) {
            HCLog.i(TAG, " updateForbiddenScreenShotsStatus conf is forbid screenshots and not force update ");
            return;
        }

        // 如果[第三方程序]禁止了截屏功能则不要更改状态
        if (!isConfForbiddenScreenShots && ConfUI.getScreenShareNotificationHandle().isThirdPartyControlScreenshot()) {
            HCLog.i(TAG, " updateForbiddenScreenShotsStatus conf is not forbid" +
                " screenshots and third party control screen shot ");
            return;
        }

        final boolean isNeedDisableScreenShot = isNeedDisableScreenShots(hasDataView);
        HCLog.i(TAG, " updateForbiddenScreenShotsStatus isConfForbiddenScreenShots: " + isConfForbiddenScreenShots
                + " isNeedDisableScreenShots: " + isNeedDisableScreenShot);
        // The field is read once into a local, so the null check and the call below use the same
        // reference.
        InMeetingBaseView baseView = mInMeetingView;

        if (baseView == null) {
            HCLog.e(TAG, " updateForbiddenScreenShotsStatus mInMeetingView is null ");
            return;
        }

        if (isNeedDisableScreenShot) {
            baseView.preventScreenShot();
        } else {
            baseView.enableScreenShot();
        }
    }
}
