/*
 * Runs cast sharing for a data conference, from a screen recording service or from wireless, HDMI
 * or Type-C video and audio capture. startCastShare only stores the config and intent and asks the
 * proxy to prepare. The real start comes later, when handleCastShareStateChanged gets TYPE_START:
 * under the write lock it sets the sharing flag, starts the proxy share and the capture, then
 * announces the start at once for screen casts or after a 3-second timer otherwise. Each stop path
 * goes through stopCastShareInternal, which tears down capture and the timer and reports a stop
 * reason. changeCastShareConfig pushes frame rate, size and audio changes to the proxy and the
 * capture side while sharing.
 */
package com.huawei.hwmconf.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Size;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.sdk.videocapture.VisionScreenRecorderService;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.enums.VideoCaptureType;
import com.huawei.hwmsdk.model.result.CastShareConfig;

import java.util.TimerTask;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CastShareManager {

    public static final String TAG = "CastShareManager";

    public static final String KEY_FOR_CAST_SHARE_INTENT = "KEY_FOR_CAST_SHARE_INTENT";

    public static final String KEY_FOR_CAST_SHARE_CONFIG = "KEY_FOR_CAST_SHARE_CONFIG";

    /**
     * Lazy holder: INSTANCE is built when getInstance first touches this class, and class
     * initialisation makes sure only one instance is created.
     */
    public static class SingletonHolder {
        public static final CastShareManager INSTANCE = new CastShareManager();
    }

    /**
     * Only the write lock is used, around the flag changes in startCastShareInternal and
     * stopCastShareInternal; isCastSharing reads the flag without it.
     */
    public final ReadWriteLock mCastLock = new ReentrantReadWriteLock();

    /**
     * Set to true only in startCastShareInternal and to false only in stopCastShareInternal; the
     * delayed start notification checks it again before it fires.
     */
    public boolean mIsCastSharing = false;

    //采集配置参数
    public CastShareConfig mCastShareConfig;

    /**
     * The caller's intent from startCastShare, passed on as an extra when the screen recorder
     * service is bound.
     */
    public Intent mCastShareIntent;

    /**
     * Taken from the binder in onServiceConnected and cleared on disconnect or unbind; while it is
     * null, size and audio changes for screen casts are not passed on.
     */
    public VisionScreenRecorderService mScreenRecorderService;

    /**
     * One-shot timer for the delayed start notice of non-screen casts; it is replaced on every
     * start and cancelled on stop.
     */
    public TimerUtil mNotifyTimer;

    /**
     * Result of bindService; unbindVisionScreenRecorderService does nothing unless this is true.
     */
    public boolean mIsVisionScreenRecorderServiceBound;

    /**
     * Set when a stop comes before the service has connected, so that onServiceConnected unbinds
     * right away instead of keeping the binding.
     */
    public boolean mIsWaitingServiceStop = false;

    /**
     * 私有化构造函数
     */
    private CastShareManager() {
        HCLog.i(TAG, " new CastShareManager " + this);
    }

    public static CastShareManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取当前视频采集类型 基于码流采集或者基于纹理采集
     *
     */
    public VideoCaptureType getVideoCaptureType() {
        // MCU server gives texture capture; any other server type gives encoded-stream capture.
        return RenderManager.getIns().getConfServerType() == ConfServerType.MCU
                ? VideoCaptureType.CAPTURE_TYPE_TEXTURE
                : VideoCaptureType.CAPTURE_TYPE_ENCODED_STREAM;
    }

    /**
     * 开始接口有界面回传，要做预采集
     *
     * @param castShareIntent 投屏Intent
     * @param shareConfig     配置
     */
    public void startCastShare(Intent castShareIntent, CastShareConfig shareConfig) {
        // A repeat call while sharing is ignored and does not replace the stored config or intent.
        if (isCastSharing()) {
            HCLog.w(TAG, " startCastScreen already sharing ");
            return;
        }

        if (shareConfig == null) {
            HCLog.w(TAG, " startCastScreen shareConfig is null ");
            return;
        }

        HCLog.i(TAG, "startCastShare: " + GsonUtil.toJson(shareConfig));

        // Stored before sharing starts; startCastShareInternal reads them later, when the
        // TYPE_START event arrives.
        mCastShareConfig = shareConfig;
        mCastShareIntent = castShareIntent;
        DataConferenceProxyFactory.getDataConferenceProxy().preparingForCastShare(shareConfig);
    }

    /**
     * 停止投屏
     */
    public void stopCastShare() {
        // TYPE_STOP also makes stopCastShareInternal call the proxy's stopCastShare, and it is
        // reported with the TOKEN_SNATCHED reason.
        stopCastShareInternal(DataConfConstant.ShareEvent.TYPE_STOP);
    }

    /**
     * 投屏状态通知
     *
     * @param shareEvent 状态
     */
    public void handleCastShareStateChanged(DataConfConstant.ShareEvent shareEvent) {
        // Starts only when not sharing, and any event other than TYPE_START stops only when
        // sharing, so repeated events do nothing.
        if (shareEvent == DataConfConstant.ShareEvent.TYPE_START) {
            if (!isCastSharing()) {
                startCastShareInternal();
            }
        } else {
            if (isCastSharing()) {
                stopCastShareInternal(shareEvent);
            }
        }
    }

    /**
     * 通知更改投屏采集配置
     *
     * @param shareConfig 采集配置
     */
    public void changeCastShareConfig(CastShareConfig shareConfig) {
        if (shareConfig == null) {
            HCLog.e(TAG, " changeCastShareConfig shareConfig is null ");
            return;
        }

        if (!isCastSharing()) {
            HCLog.w(TAG, " changeCastShareConfig not sharing ");
            return;
        }

        HCLog.i(TAG, " changeCastShareConfig shareConfig " + shareConfig);
        // The old values are read before the field is overwritten, so changes can be found. With
        // no old config, width, height and fps count as 0 and audio counts as shared.
        int curWidth = mCastShareConfig != null ? mCastShareConfig.getWidth() : 0;
        int curHeight = mCastShareConfig != null ? mCastShareConfig.getHeight() : 0;
        int curFrameRate = mCastShareConfig != null ? mCastShareConfig.getFrameRate() : 0;
        boolean shareAudio = mCastShareConfig == null || mCastShareConfig.getIsShareAudio();

        // The caller's object is stored as it is, and later config changes are compared against
        // it.
        mCastShareConfig = shareConfig;
        // For example, going from 15 to 30 calls changeFps(30); an unchanged rate makes no call.
        if (curFrameRate != mCastShareConfig.getFrameRate()) {
            DataConferenceProxyFactory.getDataConferenceProxy().changeFps(mCastShareConfig.getFrameRate());
        }

        changeResolution(mCastShareConfig, curWidth, curHeight);

        // An audio toggle is passed on only for screen casts, with a null size; for wireless and
        // wired casts the running audio capture is left as it is.
        if (shareAudio != mCastShareConfig.getIsShareAudio()
                && mCastShareConfig.getCastType() == CastType.CAST_TYPE_SCREEN) {
            if (mScreenRecorderService != null) {
                mScreenRecorderService.changeScreenCastShareConfig(null, mCastShareConfig.getIsShareAudio());
            }
        }
    }

    /**
     * Acts only when the width or the height differs, for example 1280x720 to 1920x1080. It
     * restarts capture for wireless and wired types, or sends the new Size to the screen service.
     * For every cast type the proxy is then told the new size.
     */
    public final void changeResolution(CastShareConfig shareConfig, int curWidth, int curHeight) {
        if (curWidth != shareConfig.getWidth() || curHeight != shareConfig.getHeight()) {
            if (shareConfig.getCastType() == CastType.CAST_TYPE_WIRELESS
                    || shareConfig.getCastType() == CastType.CAST_TYPE_WIRED_HDMI
                    || shareConfig.getCastType() == CastType.CAST_TYPE_WIRED_TYPEC) {
                restartVideoCapture(shareConfig.getWidth(), shareConfig.getHeight());
            } else if (shareConfig.getCastType() == CastType.CAST_TYPE_SCREEN) {
                if (mScreenRecorderService != null) {
                    mScreenRecorderService.changeScreenCastShareConfig(new Size(shareConfig.getWidth(),
                            shareConfig.getHeight()), null);
                }
            }
            DataConferenceProxyFactory.getDataConferenceProxy().changeResolution(shareConfig.getWidth(),
                    shareConfig.getHeight());
        }
    }

    public final void startCastShareInternal() {
        HCLog.i(TAG, " enter startCastShare mIsCastSharing: " + mIsCastSharing);
        // The lock is held across the proxy start, the capture start and the notice, so a
        // concurrent stopCastShareInternal waits until all of them are done.
        mCastLock.writeLock().lock();
        try {
            if (!mIsCastSharing) {
                // The flag is set before capture starts, so a stop triggered while capture is
                // starting sees sharing as active and tears it down.
                mIsCastSharing = true;
                DataConferenceProxyFactory.getDataConferenceProxy().startCastShare(mCastShareConfig);
                startCapture();

                // Screen casts announce the start at once; other types, and a null config,
                // announce it through the 3-second timer.
                if (mCastShareConfig != null && mCastShareConfig.getCastType() == CastType.CAST_TYPE_SCREEN) {
                    DataConfManager.getIns().notifyCastShareStarted(getCastShareType());
                } else {
                    startNotifyTimer();
                }
            }
        } finally {
            mCastLock.writeLock().unlock();
        }
    }

    public final void startCapture() {
        // With no config nothing is captured, although the sharing flag is already set.
        if (mCastShareConfig == null) {
            HCLog.e(TAG, " startCapture mCastShareConfig is null ");
            return;
        }

        HCLog.i(TAG, " startCapture mCastShareConfig : " + mCastShareConfig);
        // Cast types other than the four listed here start no capture.
        if (mCastShareConfig.getCastType() == CastType.CAST_TYPE_SCREEN) {
            startScreenProjectionService();
        } else if (mCastShareConfig.getCastType() == CastType.CAST_TYPE_WIRELESS
                || mCastShareConfig.getCastType() == CastType.CAST_TYPE_WIRED_HDMI
                || mCastShareConfig.getCastType() == CastType.CAST_TYPE_WIRED_TYPEC) {
            startVideoCapture();
            startAudioCapture();
        }
    }

    public final void startVideoCapture() {
        HCLog.i(TAG, " enter startVideoCapture ");
        if (mCastShareConfig == null) {
            HCLog.e(TAG, " startVideoCapture mCastShareConfig is null ");
            return;
        }

        // Without a cast share handle no capture starts and the failure path never runs.
        if (TupConfig.getCastShareHandle() != null) {
            TupConfig.getCastShareHandle().startVideoCapture(mCastShareConfig.getCastType(),
                    mCastShareConfig.getCastCameraId(),
                    mCastShareConfig.getWidth(),
                    mCastShareConfig.getHeight(),
                    new HwmCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                        }

                        @Override
                        public void onFailed(int error, String reason) {
                            // Any video capture failure ends the whole share as TYPE_STOP, which
                            // also stops the proxy share.
                            stopCastShareInternal(DataConfConstant.ShareEvent.TYPE_STOP);
                        }
                    });
        }
        HCLog.i(TAG, " leave startVideoCapture ");
    }

    /**
     * All three stops run whatever the cast type is; each one checks for its own service or
     * handle.
     */
    public final void stopCapture() {
        HCLog.i(TAG, " stopCapture mCastShareConfig : " + mCastShareConfig);
        stopScreenProjectionService();
        stopVideoCapture();
        stopAudioCapture();
    }

    /**
     * Only changeResolution calls this, for wireless and wired cast types.
     */
    public final void restartVideoCapture(int captureWidth, int captureHeight) {
        HCLog.i(TAG, " enter restartVideoCapture width : " + captureWidth + " , height : " + captureHeight);
        if (TupConfig.getCastShareHandle() != null) {
            TupConfig.getCastShareHandle().restartVideoCapture(captureWidth, captureHeight);
        }
    }

    public final void stopVideoCapture() {
        HCLog.i(TAG, " enter stopVideoCapture ");
        if (TupConfig.getCastShareHandle() != null) {
            TupConfig.getCastShareHandle().stopVideoCapture();
        }
    }

    public final void startAudioCapture() {
        HCLog.i(TAG, " enter startAudioCapture ");
        // Audio is captured only when the config asks for it; capture failures reported to the
        // callback are ignored.
        if (mCastShareConfig == null || !mCastShareConfig.getIsShareAudio()) {
            HCLog.i(TAG, " startAudioCapture not share audio ");
            return;
        }

        if (TupConfig.getCastShareHandle() != null) {
            TupConfig.getCastShareHandle()
                    .startAudioCapture(mCastShareConfig.getCastType(), new HwmCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                }

                @Override
                public void onFailed(int error, String reason) {
                }
            });
        }
        HCLog.i(TAG, " leave startAudioCapture ");
    }

    public final void stopAudioCapture() {
        HCLog.i(TAG, " enter stopAudioCapture ");
        if (TupConfig.getCastShareHandle() != null) {
            TupConfig.getCastShareHandle().stopAudioCapture();
        }
    }

    public CastType getCastShareType() {
        // Null when no config has been stored yet.
        return mCastShareConfig != null ? mCastShareConfig.getCastType() : null;
    }

    public final void stopCastShareInternal(DataConfConstant.ShareEvent shareEvent) {
        mCastLock.writeLock().lock();
        try {
            if (mIsCastSharing) {
                // Only TYPE_STOP tells the proxy to stop; for other events the proxy is not
                // called.
                if (shareEvent == DataConfConstant.ShareEvent.TYPE_STOP) {
                    DataConferenceProxyFactory.getDataConferenceProxy().stopCastShare();
                }
                // Capture is stopped before the flag is cleared, all while the write lock is held.
                stopCapture();
                mIsCastSharing = false;

                // NETWORK_ERROR is used only for TYPE_NETWORK_ERROR; every other event, TYPE_STOP
                // included, reports TOKEN_SNATCHED.
                SharingStopReason reason = shareEvent == DataConfConstant.ShareEvent.TYPE_NETWORK_ERROR
                        ? SharingStopReason.NETWORK_ERROR
                        : SharingStopReason.TOKEN_SNATCHED;
                // Cancels a start notice that is still pending, so a share stopped within 3
                // seconds is never announced as started.
                stopNotifyTimer();
                DataConfManager.getIns().notifyCastShareStopped(reason);
            }
        } finally {
            mCastLock.writeLock().unlock();
        }
    }

    public final void startNotifyTimer() {
        HCLog.i(TAG, " enter startNotifyTimer ");
        // Cancels any earlier timer first, so at most one notice is pending.
        stopNotifyTimer();
        mNotifyTimer = new TimerUtil("cast_share_notify_timer");
        mNotifyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the main thread and checks the flag again there, so a stop that comes in
                // the meantime suppresses the notice.
                HwmContext.getInstance().runOnMainThread(() -> {
                    if (mIsCastSharing) {
                        DataConfManager.getIns().notifyCastShareStarted(getCastShareType());
                    }
                });
            }
        }, 3000L);
    }

    public final void stopNotifyTimer() {
        HCLog.i(TAG, " enter stopNotifyTimer ");
        if (mNotifyTimer != null) {
            mNotifyTimer.purge();
            mNotifyTimer.cancel();
            mNotifyTimer = null;
        }
    }

    public boolean isCastSharing() {
        return mIsCastSharing;
    }

    public final void startScreenProjectionService() {
        HCLog.i(TAG, " startScreenCaptureService ");
        // Cleared so that a pending stop left from an earlier session does not unbind this new
        // binding.
        mIsWaitingServiceStop = false;
        Context context = Utils.getApp();
        Intent intent = new Intent(context, VisionScreenRecorderService.class);
        intent.putExtra(KEY_FOR_CAST_SHARE_INTENT, mCastShareIntent);
        // The config goes to the service as JSON, next to the caller's intent.
        intent.putExtra(KEY_FOR_CAST_SHARE_CONFIG, GsonUtil.toJson(mCastShareConfig));
        // BIND_AUTO_CREATE creates the service if it is not running; the return value decides
        // later whether an unbind is attempted.
        mIsVisionScreenRecorderServiceBound = context.bindService(intent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (iBinder != null) {
                VisionScreenRecorderService.VisionScreenRecorderBinder binder =
                        (VisionScreenRecorderService.VisionScreenRecorderBinder) iBinder;
                mScreenRecorderService = binder.getService();
                // A stop was asked for before the connection finished, so the stop is carried out
                // now.
                if (mIsWaitingServiceStop) {
                    unbindVisionScreenRecorderService();
                }
            } else {
                HCLog.e(TAG, " onServiceConnected IBinder is null ");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mScreenRecorderService = null;
        }
    };

    public final void stopScreenProjectionService() {
        HCLog.i(TAG, " stopScreenProjectionService ");
        Intent intent = new Intent(Utils.getApp(), VisionScreenRecorderService.class);

        // If connected, unbind now; otherwise mark the stop as pending and leave the unbind to
        // onServiceConnected.
        if (mScreenRecorderService != null) {
            unbindVisionScreenRecorderService();
        } else {
            mIsWaitingServiceStop = true;
            HCLog.i(TAG, " stopScreenProjectionService mService is null , waiting service stop ");
        }

        // stopService is called in both branches, even when the unbind is only pending.
        Utils.getApp().stopService(intent);
    }

    public final void unbindVisionScreenRecorderService() {
        // Exceptions from unbindService are logged, and the finally block clears the bound flag
        // and the service either way, so a second call does nothing.
        if (mIsVisionScreenRecorderServiceBound) {
            try {
                Utils.getApp().unbindService(mServiceConnection);
            } catch (Exception e) {
                HCLog.e(TAG, " unbindVisionScreenRecorderService error : " + e);
            } finally {
                mIsVisionScreenRecorderServiceBound = false;
                mScreenRecorderService = null;
            }
        }
    }

    /**
     * Returns a field-by-field copy, so changes the caller makes do not alter the stored config;
     * returns null when none is stored.
     */
    public CastShareConfig getCastShareConfig() {
        if (mCastShareConfig == null) {
            return null;
        }

        CastShareConfig castShareConfig = new CastShareConfig();
        castShareConfig.setCastType(mCastShareConfig.getCastType());
        castShareConfig.setCastCameraId(mCastShareConfig.getCastCameraId());
        castShareConfig.setWidth(mCastShareConfig.getWidth());
        castShareConfig.setHeight(mCastShareConfig.getHeight());
        castShareConfig.setFrameRate(mCastShareConfig.getFrameRate());
        castShareConfig.setIsShareAudio(mCastShareConfig.getIsShareAudio());
        castShareConfig.setCaptureType(mCastShareConfig.getCaptureType());
        castShareConfig.setCameraDeviceType(mCastShareConfig.getCameraDeviceType());
        return castShareConfig;
    }
}
