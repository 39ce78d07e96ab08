/*
 * Runs a phone screen share in a conference as a process-wide singleton. The share starts in two
 * phases. startShareScreen(Intent, SdkCallback) stores the callback, measures the capture size and
 * asks the data-conference proxy to prepare a cast share. The no-argument startShareScreen, which
 * handleScreenShareStateChanged calls on TYPE_START, then starts the app share, binds
 * ScreenRecorderService and reports success. The stop paths undo these steps. Sharing and
 * annotation flags change only under the write lock of mImageLock. The flag waitingStop settles a
 * stop request that arrives before the asynchronous service binding has finished.
 */
package com.huawei.hwmconf.sdk;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.ShareEvent;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.media.data.ConfInstance;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ScreenShareManager {
    /**
     * Capture is halved only when half the shorter side is at least this many pixels. For example,
     * a 1080x2340 screen at density 3.0 gives 540 >= 540, so the capture size is 540x1170.
     */
    public static final int MIN_CAPTURE_RESOTION = 540;
    public static final String TAG = "ScreenShareManager";

    public static final String BROADCAST_LONGPRESS_BACK_KEY = "android.intent.action.LONGPRESS_BACK_KEY";

    /**
     * Holds the non-null Intent given to startShareScreen(Intent, SdkCallback); it is stored
     * before the capture size is measured.
     */
    public Intent mScreenInfoData;

    /**
     * Every start, stop and annotation method takes this write lock, so their state changes never
     * interleave; getImageLock exposes it to other code.
     */
    public final ReadWriteLock mImageLock = new ReentrantReadWriteLock();

    public static final int VIRTUAL_DISPLAY_FLAGS = 8;

    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    public static volatile ScreenShareManager mInstance;

    /**
     * Capture size written by adjustDisplayMetrics; it may be half the real screen size. The
     * density field beside it is never halved.
     */
    public int mWidthPixels;
    public int mHeightPixels;
    public int mScreenDensity;

    public boolean mIsScreenSharing = false;

    /**
     * Buffer geometry is copied from the capture size once per startShareScreen(Intent,
     * SdkCallback), with 4 bytes per pixel.
     */
    public int mCurrentBufferWidth;
    public int mCurrentBufferHeight;
    public int mCurrentBufferBytesPixel;

    public WindowManager localWindowManager;

    public boolean mIsScreenAnnotating = false;

    public CastShareConfig mCastShareConfig;

    /**
     * Stored by startShareScreen(Intent, SdkCallback) and never cleared, so each later no-argument
     * startShareScreen without an exception reports success to it again.
     */
    public SdkCallback<Void> mStartShareCallBack = null;

    /**
     * Set when a release comes before the service has connected; onServiceConnected then unbinds
     * instead of starting projection.
     */
    public boolean waitingStop = false;

    // 标识是否接入了外部手机屏幕采集的共享
    public boolean hasInjectScreenShareHandle = false;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; until then
     * setInAudioShare and initShareAudio do nothing.
     */
    public ScreenRecorderService mService;

    public static ScreenShareManager getInstance() {
        if (null == mInstance) {
            synchronized (ScreenShareManager.class) {
                if (null == mInstance) {
                    mInstance = new ScreenShareManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads the real display metrics and chooses the capture size. If no WindowManager can be
     * obtained, it returns early and keeps the previous values.
     */
    public void adjustDisplayMetrics() {
        final DisplayMetrics metrics = new DisplayMetrics();
        if (localWindowManager == null) {
            localWindowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        }
        if (localWindowManager == null) {
            HCLog.e(TAG, "localWindowManager is null");
            return;
        }

        if (LayoutUtil.isTablet(Utils.getApp()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Display display = localWindowManager.getDefaultDisplay();
            Display.Mode displayMode = display.getMode();
            display.getRealMetrics(metrics);
            // In magic window or PC freeform mode, width takes the larger physical dimension and
            // height the smaller, so the size is landscape whatever the current rotation.
            if (LayoutUtil.isUseMagicWindow(Utils.getApp()) || LayoutUtil.isUsePcfreeform(Utils.getApp())) {
                metrics.widthPixels = Math.max(displayMode.getPhysicalWidth(), displayMode.getPhysicalHeight());
                metrics.heightPixels = Math.min(displayMode.getPhysicalWidth(), displayMode.getPhysicalHeight());
            } else {
                localWindowManager.getDefaultDisplay().getRealMetrics(metrics);
            }
        } else {
            localWindowManager.getDefaultDisplay().getRealMetrics(metrics);
        }


        mScreenDensity = metrics.densityDpi;
        // The capture is halved when the screen is large and dense, or otherwise when the memory
        // class is at most 128 MB. For example, 720x1280 at density 2.0 gives 360 < 540; with
        // memoryClass 128 the capture is 360x640, and with 256 it is the full 720x1280. Integer
        // division drops a trailing odd pixel.
        if ((Math.min(metrics.widthPixels, metrics.heightPixels) / 2 >= MIN_CAPTURE_RESOTION)
                && (metrics.density >= 2.0f)) {
            mWidthPixels = metrics.widthPixels / 2;
            mHeightPixels = metrics.heightPixels / 2;
        } else {
            ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            if ((null != am) && (128 >= am.getMemoryClass())) {
                mWidthPixels = metrics.widthPixels / 2;
                mHeightPixels = metrics.heightPixels / 2;
                HCLog.i(TAG, "memoryClass=" + am.getMemoryClass());
            } else {
                mWidthPixels = metrics.widthPixels;
                mHeightPixels = metrics.heightPixels;
            }
        }
    }

    /**
     * Re-measures the display, which also updates mWidthPixels and mHeightPixels, and reports any
     * size difference, not only a swap. For example, a 540x1170 buffer against a new 1170x540
     * returns true.
     */
    public boolean screenRotated(int nWidth, int nHeight) {
        adjustDisplayMetrics();
        if (nWidth != mWidthPixels || nHeight != mHeightPixels) {
            return true;
        }
        return false;
    }

    public boolean isScreenSharing() {
        return mIsScreenSharing;
    }

    public boolean isScreenAnnotating() {
        return mIsScreenAnnotating;
    }

    public void startShareScreen(Intent data, SdkCallback<Void> callback) {
        // A null Intent fails at once with SDKERR_UNKOWN and stores nothing, so the earlier
        // callback and config are kept.
        if (data == null) {
            if (callback != null) {
                callback.onFailed(SDKERR.SDKERR_UNKOWN);
            }
            return;
        }
        this.mStartShareCallBack = callback;
        this.mScreenInfoData = data;
        adjustDisplayMetrics();
        mCurrentBufferWidth = mWidthPixels;
        mCurrentBufferBytesPixel = 4; // 默认支持RGBA
        mCurrentBufferHeight = mHeightPixels;
        HCLog.i(TAG, " mCurrentBufferWidth: " + mCurrentBufferWidth
                + " mCurrentBufferHeight: " + mCurrentBufferHeight);
        CastShareConfig config = new CastShareConfig();
        // The config asks for 8 frames per second at the capture size; mCastShareConfig keeps it
        // for later use.
        config.setFrameRate(8);
        config.setWidth(mWidthPixels);
        config.setHeight(mHeightPixels);
        config.setCastType(CastType.CAST_TYPE_SCREEN);
        mCastShareConfig = config;
        DataConferenceProxyFactory.getDataConferenceProxy().preparingForCastShare(config);
    }

    /**
     * If not yet sharing, it sets the flag before starting the app share, binding the service and
     * notifying DataConfManager. A RuntimeException is logged and tracked, the callback is
     * skipped, and the flag stays true because it was set first.
     */
    public void startShareScreen() {
        HCLog.i(TAG, " enter startShareScreen mIsScreenSharing: " + mIsScreenSharing);
        mImageLock.writeLock().lock();
        try {
            if (!mIsScreenSharing) {
                mIsScreenSharing = true;
                startDataConfAsShareLocked();
                startProjectionLocked();
                DataConfManager.getIns().notifyStartScreenShare();
            }
            if (mStartShareCallBack != null) {
                mStartShareCallBack.onSuccess(null);
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " startShareScreen error " + e.toString());
            ConfShareUtHelper.addStartShareScreenFailedTrack(DataConfConstant.ConfShareErrorCode.START_MEDIA_PROJECTION_FAILED.getErrorCode());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    public final void startProjectionLocked() {
        // Clearing the cached WindowManager makes the next adjustDisplayMetrics fetch a fresh one.
        localWindowManager = null;

        startProjectionLockedService();
    }

    /**
     * Binding is asynchronous and projection starts in onServiceConnected. waitingStop is reset so
     * that an old stop request cannot cancel this new bind.
     */
    public final void startProjectionLockedService() {
        HCLog.i(TAG, "startProjectionLockedService");
        waitingStop = false;
        Context context = Utils.getApp();
        Intent bindIntent = new Intent(context, ScreenRecorderService.class);
        context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * With a connected service it stops projection and unbinds at once; otherwise it sets
     * waitingStop so the pending connection unbinds when it arrives. stopService is called in both
     * cases.
     */
    public final void releaseProjectionLockedService() {
        HCLog.i(TAG, "releaseProjectionLockedService");
        Intent startIntent = new Intent(Utils.getApp(), ScreenRecorderService.class);
        if (mService != null) {
            mService.stopProjection();
            Utils.getApp().unbindService(connection);
        } else {
            waitingStop = true;
            HCLog.i(TAG, "releaseProjectionLockedService mService is null");
        }
        Utils.getApp().stopService(startIntent);
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                // The cast to ScreenRecorderService.MyBinder requires the service to run in the
                // same process.
                ScreenRecorderService.MyBinder binder = (ScreenRecorderService.MyBinder) service;
                mService = binder.getService();
                if (waitingStop) {
                    Utils.getApp().unbindService(connection);
                } else {
                    mService.startProjection();
                }
            } else {
                HCLog.e(TAG, "bind ScreenRecorderService return null binder");
            }
        }
    };

    public final void startDataConfAsShareLocked() {
        HCLog.i(TAG, " enter startDataConfAsShareLocked");
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        // Without a ConfInstance the app share is skipped silently, but the caller still goes on
        // to start projection.
        if (null == conf) {
            HCLog.i(TAG, " startDataConfAsShareLocked conf is null ");
            return;
        }

        // The codec version is set before the parameters and asStart.
        DataConfManager.getIns().setDataCodecVersion();

        conf.asSetParam(9L, 6L);
        conf.asSetParam(40L, 8L);
        conf.asStart();
    }

    /**
     * This is the path the long-press-back receiver uses. It releases projection before stopping
     * the cast share, always gives TOKEN_SNATCHED as the reason, and returns SDKERR_SUCCESS even
     * when nothing was being shared; SDKERR_UNKOWN comes back only on a RuntimeException.
     */
    public SDKERR stopShareScreen() {
        HCLog.i(TAG, " enter stopShareScreen mIsScreenSharing: " + mIsScreenSharing);
        SDKERR ret = SDKERR.SDKERR_UNKOWN;
        mImageLock.writeLock().lock();
        try {
            if (mIsScreenSharing) {
                releaseProjectionLocked();

                releaseScreenShareLocked();
                mIsScreenSharing = false;
                DataConfManager.getIns().notifyStopScreenShare(SharingStopReason.TOKEN_SNATCHED);
            }
            ret = SDKERR.SDKERR_SUCCESS;
        } catch (RuntimeException e) {
            HCLog.e(TAG, " stopShareScreen error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
        return ret;
    }

    public void releaseProjectionLocked() {
        localWindowManager = null;

        releaseProjectionLockedService();
    }

    /**
     * Forwarded only while the service is bound; before that the value is dropped, not queued.
     */
    public void setInAudioShare(boolean isAudioShare) {
        if (mService != null) {
            mService.setInAudioShare(isAudioShare);
        }
    }

    public void initShareAudio() {
        if (mService != null) {
            mService.initShareAudio();
        }
    }

    // 告知SDK结束屏幕及应用共享 notifyStop true notify, false not notify
    public void stopShareScreen(ShareEvent state, boolean notifyStop) {
        // Local projection is always released, but only TYPE_STOP also stops the cast share
        // through the proxy. A stop notification goes out when notifyStop is true or an external
        // capture handle is injected. TYPE_NETWORK_ERROR maps to NETWORK_ERROR and every other
        // event maps to TOKEN_SNATCHED.
        HCLog.i(TAG, " enter stopShareScreen mIsScreenSharing: " + mIsScreenSharing + " state: " + state);
        mImageLock.writeLock().lock();
        try {
            if (mIsScreenSharing) {
                releaseProjectionLocked();

                if (state == ShareEvent.TYPE_STOP) {
                    releaseScreenShareLocked();
                }

                mIsScreenSharing = false;

                if (notifyStop || hasInjectScreenShareHandle) {
                    SharingStopReason shareEvent = state == ShareEvent.TYPE_NETWORK_ERROR ?
                            SharingStopReason.NETWORK_ERROR : SharingStopReason.TOKEN_SNATCHED;
                    DataConfManager.getIns().notifyStopScreenShare(shareEvent);
                }
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " stopShareScreen error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    public final void releaseScreenShareLocked() {
        DataConferenceProxyFactory.getDataConferenceProxy().stopCastShare();
    }

    /**
     * The annotating flag changes only when the proxy returns SDKERR_SUCCESS; any other result or
     * an exception leaves it as it was.
     */
    public void asBeginAnnot() {
        HCLog.i(TAG, " enter asBeginAnnotation ");
        mImageLock.writeLock().lock();
        try {
            SDKERR err = DataConferenceProxyFactory.getDataConferenceProxy().asBeginAnnot();
            HCLog.i(TAG, " asBeginAnnotation result: " + err);
            if (err == SDKERR.SDKERR_SUCCESS) {
                mIsScreenAnnotating = true;
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " asBeginAnnotation error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    /**
     * This mirrors asBeginAnnot: the flag is cleared only on SDKERR_SUCCESS.
     */
    public void asEndAnnot() {
        HCLog.i(TAG, " enter asEndAnnotation ");
        mImageLock.writeLock().lock();
        try {
            SDKERR err = DataConferenceProxyFactory.getDataConferenceProxy().asEndAnnot();
            HCLog.i(TAG, " asEndAnnot result: " + err);
            if (err == SDKERR.SDKERR_SUCCESS) {
                mIsScreenAnnotating = false;
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " asEndAnnotation error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    public void handleScreenShareStateChanged(ShareEvent state) {
        // TYPE_START begins a share only when none is running. TYPE_USER_EJECTED stops without
        // notifying unless an external capture handle is injected. Every other event, TYPE_STOP
        // included, stops with notification.
        switch (state) {
            case TYPE_START:
                if (!isScreenSharing()) {
                    startShareScreen();
                }
                break;
            case TYPE_USER_EJECTED:
                if (isScreenSharing()) {
                    stopShareScreen(state, false);
                }
                break;
            default:
                if (isScreenSharing()) {
                    stopShareScreen(state, true);
                }
                break;
        }
    }

    // 设置外部屏幕采集接入的共享状态
    public void setHasInjectScreenShareHandle(boolean hasInjectScreenShareHandle) {
        this.hasInjectScreenShareHandle = hasInjectScreenShareHandle;
    }

    /**
     * When it receives the long-press back action, it ends a running share through the no-argument
     * stopShareScreen.
     */
    public static class LongPressBackBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null && intent == null) {
                return;
            }
            boolean isLongPressBack = BROADCAST_LONGPRESS_BACK_KEY.equals(intent.getAction());
            if (isLongPressBack) {
                HCLog.i(TAG, " Receive " + BROADCAST_LONGPRESS_BACK_KEY);
                ScreenShareManager.getInstance().stopShareScreen();
            }
        }
    }

    public ReadWriteLock getImageLock() {
        return mImageLock;
    }
}
