/*
 * Holds the share-watching state of a data conference and passes state changes to two listener
 * lists. notifyShareViewStatus clears or refreshes the shared view for the new status. Only when
 * the status actually changes does it call notifyWatchingShareStatusChanged. That method gives
 * public listeners the status, and private listeners the status plus the current share type.
 * Whiteboard start, stop and image events go only to private listeners. The public fields
 * mShareType, mWatchShareStatus and mIsCanDoAnnotation are read by these methods and are
 * assignable from outside.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateDataConfNotifyCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseDataConfManager {
    public static final String TAG = "BaseDataConfManager";
    /**
     * Final, so a STOP status clears this view's content but never replaces the ShareView object.
     */
    public final ShareView mShareView = new ShareView();

    /**
     * Starts at STOP, so a first STOP notification refreshes nothing and produces no listener
     * callback.
     */
    public ShareWatchingStatus mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
    public ShareType mShareType = ShareType.SHARE_TYPE_SCREEN;
    /**
     * Within this class it is only ever set, to false, on STOP.
     */
    public boolean mIsCanDoAnnotation = false;

    /**
     * Copy-on-write lists let the notify loops iterate without locking while the synchronized add
     * and remove methods change them. Each loop sees the list as it was when the loop began.
     */
    public final CopyOnWriteArrayList<IHwmConfShareNotifyCallback> mConfShareListenerList
            = new CopyOnWriteArrayList<>();

    public final CopyOnWriteArrayList<IHwmPrivateDataConfNotifyCallback> mPrivateDataConfListenerList
            = new CopyOnWriteArrayList<>();

    public synchronized void addListener(IHwmConfShareNotifyCallback listener) {
        // Null and duplicate listeners are ignored. The contains check and the add run under one
        // lock, so two threads cannot both add the same listener.
        if (listener == null || mConfShareListenerList.contains(listener)) {
            return;
        }
        mConfShareListenerList.add(listener);
    }
    public synchronized void removeListener(IHwmConfShareNotifyCallback listener) {
        mConfShareListenerList.remove(listener);
    }

    public synchronized void addPrivateListener(IHwmPrivateDataConfNotifyCallback listener) {
        if (listener == null || mPrivateDataConfListenerList.contains(listener)) {
            return;
        }
        mPrivateDataConfListenerList.add(listener);
    }

    public synchronized void removePrivateListener(IHwmPrivateDataConfNotifyCallback listener) {
        mPrivateDataConfListenerList.remove(listener);
    }

    public void notifyWatchingShareStatusChanged(ShareWatchingStatus status) {
        for (IHwmConfShareNotifyCallback listener : mConfShareListenerList) {
            // Each call is isolated: a RuntimeException is logged and the loop moves on, so one
            // throwing listener does not stop the rest from being told.
            try {
                listener.onWatchingShareStatusChanged(status);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }

        // mShareType is read once, so every private listener in this pass gets the same type even
        // if the field changes meanwhile.
        ShareType shareType = mShareType;
        for (IHwmPrivateDataConfNotifyCallback listener : mPrivateDataConfListenerList) {
            try {
                listener.onWatchingShareStatusChanged(shareType, status);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyShareViewStatus(ShareWatchingStatus status) {
        if (status == ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
            mIsCanDoAnnotation = false;
            mShareView.clearView();
        } else if (status == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            // 根据共享类型刷新当前共享视图
            if (mShareView.getCurrentView() instanceof com.huawei.media.data.ConfGLView) {
                com.huawei.media.data.ConfGLView sdkView =
                        (com.huawei.media.data.ConfGLView) mShareView.getCurrentView();
                sdkView.setViewType(getComponentType());
                sdkView.update();
            } else if (mShareView.getCurrentView() instanceof com.huawei.mediaaux.data.ConfGLView) {
                com.huawei.mediaaux.data.ConfGLView sdkView =
                    (com.huawei.mediaaux.data.ConfGLView) mShareView.getCurrentView();
                sdkView.setViewType(getComponentType());
                sdkView.update();
            }
        }

        // The comparison comes after the view handling, so a repeated status still refreshes the
        // view but does not repeat listener callbacks.
        if (mWatchShareStatus != status) {
            mWatchShareStatus = status;
            notifyWatchingShareStatusChanged(mWatchShareStatus);
        }
    }

    public int getComponentType() {
        // Program and screen sharing map to 2 and any other share type to 512; the value is passed
        // to setViewType.
        if ((mShareType == ShareType.SHARE_TYPE_PROGRAM) || (mShareType == ShareType.SHARE_TYPE_SCREEN)) {
            return 2;
        } else {
            return 512;
        }
    }

    public ShareView getShareView() {
        return mShareView;
    }

    public ShareWatchingStatus getWatchShareStatus() {
        return mWatchShareStatus;
    }

    public ShareType getWatchingShareType() {
        return mShareType;
    }

    public boolean isReceivingScreenShare(ShareType type) {
        // Depends only on the argument, not on mShareType; program sharing also counts as screen
        // sharing.
        return type == ShareType.SHARE_TYPE_PROGRAM || type == ShareType.SHARE_TYPE_SCREEN;
    }

    public void notifyWhiteboardShareStopped(SharingStopReason stopReason) {
        HCLog.i(TAG, " notifyWhiteboardShareStopped " + stopReason);
        for (IHwmPrivateDataConfNotifyCallback listener : mPrivateDataConfListenerList) {
            try {
                listener.onWhiteboardShareStopped(stopReason);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyWhiteboardRecv(byte[] data, int imageLen) {
        for (IHwmPrivateDataConfNotifyCallback listener : mPrivateDataConfListenerList) {
            try {
                listener.onWhiteboardRecvNotify(data, imageLen);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyWhiteboardShareStarted() {
        HCLog.i(TAG, " notifyWhiteboardShareStarted ");
        // The start is recorded as a screen-share success track before any listener runs.
        ConfShareUtHelper.addStartShareScreenSuccessTrack();
        for (IHwmPrivateDataConfNotifyCallback listener : mPrivateDataConfListenerList) {
            try {
                listener.onWhiteboardShareStarted();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public boolean canDoAnnotation() {
        return mIsCanDoAnnotation;
    }
}
