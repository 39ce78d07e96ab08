/*
 * Connects a native data-conference service to the SDK's screen, whiteboard and cast sharing
 * listeners. A lazily created singleton registers native conference callbacks when it is built and
 * copies annotation resources on a background thread. startJoinDataConf creates a DataConfService,
 * or the SmartRooms variant for that client type, and that service reports back through the
 * DataConfCallback methods here. Those callbacks track the share type and watching status
 * inherited from BaseDataConfManager and pass events on to listener lists. Asynchronous queries
 * park SdkCallbacks in mCallbackMap under a string key until a native notify answers them.
 * clearDataConf resets the per-conference state.
 */
package com.huawei.hwmsdk.common;

import android.content.Context;

import com.huawei.hwmconf.sdk.CastShareManager;
import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfCallback;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfService;
import com.huawei.hwmconf.sdk.model.dataconf.SmartRoomsDataConfService;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.model.dataconf.entity.PenWidthLevel;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.ZipUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.media.data.ConfExtendAsParamMsg;
import com.huawei.media.data.ConfGLView;
import com.huawei.media.data.ConfInstance;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * [数据共享处理类]
 */
public class DataConfManager extends BaseDataConfManager implements DataConfCallback {
    public static final String TAG = "DataConfManager";

    /**
     * Holds the singleton. getIns is synchronized, so at most one instance is created even when
     * several threads call it first.
     */
    public static volatile DataConfManager instance;
    /**
     * Written only through setDataConfJoined. The conference-paused handler clears it for audience
     * members.
     */
    public boolean mIsDataConfJoined;
    /**
     * Annotation state last chosen by a tool selection. clearAnnotation restores it after its
     * temporary clear states. The initial 3 matches the state that setToolTypePen applies.
     */
    public int mAnnotState;
    /**
     * Pen color and mPenWidthLevel are kept here and re-sent on every annotSetPen call, so a
     * change to one keeps the other.
     */
    public int mPenColor;
    public PenWidthLevel mPenWidthLevel;
    /**
     * User id of the remote attendee who is currently sharing, or 0 when nobody is. Together with
     * mShareUserName it lets handleAttendeelistUpdate detect a change of sharer.
     */
    public int mShareUserId;
    public String mShareUserName;
    public boolean mIsDisconnected;
    public AttendeeInfo mShareUser;
    /**
     * Last QoS snapshot built in onAsGetCodecInfo. isDataQosInfoValid decides whether it is still
     * fresh enough to reuse.
     */
    public DataQosInfo mDataQosInfo;
    /**
     * Maps a request key to the callbacks waiting for the native reply. The keys used are
     * "HWMCONF_API_GET_DATA_QOS" and "HWMCONF_API_GET_SHOW_ANNOTATOR_NAME". Each list is a
     * CopyOnWriteArrayList, so a dispatch loop can iterate while another thread adds or removes
     * entries.
     */
    public final Map<String, List<SdkCallback>> mCallbackMap = new ConcurrentHashMap<>();
    /**
     * initDataConfRes treats the extracted resource directory as complete only when it holds
     * exactly this many entries.
     */
    public static final int EXPECTED_FILE_LENGTH = 7;
    public static final long DATA_QOS_INFO_EXPIRATION_TIME = 3000; // 数据QOS有效时间, 单位:毫秒
    /**
     * Last receive-bandwidth cap reported by conference control. 0 means none is known, and the
     * conference-end handler resets it to 0.
     */
    public int maxReceiveBandWidth;

    /**
     * Active data-conference service, null outside a data conference. Most wrappers below do
     * nothing, return 0 or return SDKERR_UNKOWN while it is null.
     */
    public DataConfService mMultiConfService = null;

    public DataConfManager() {
        mIsDataConfJoined = false;
        mIsDisconnected = false;
        mAnnotState = 3;
        mPenColor = -213169153;
        mPenWidthLevel = PenWidthLevel.PEN_WIDTH_LEVEL_THREE;

        mShareUserId = 0;
        mShareUserName = "";
        mShareUser = null;
        mDataQosInfo = null;
        // Field initializers run before this body, so the anonymous callback fields are already
        // set when initialize registers them.
        initialize();
    }

    public static synchronized DataConfManager getIns() {
        if (instance == null) {
            instance = new DataConfManager();
        }
        return instance;
    }

    /**
     * 拷贝标注这个资源文件
     *
     * @param context 上下文
     */
    public final void initDataConfRes(Context context) {
        // Example: if the directory exists with 7 entries, the method returns at once. With 5
        // entries, or when listFiles returns null, the directory is deleted and AnnoRes.zip is
        // extracted again. A missing directory goes straight to extraction. An IOException is only
        // logged and never thrown.
        String annotateResourcePath = ConfConfig.getAnnotateResourcePath(context);
        HCLog.i(TAG, " initDataConfRes: " + annotateResourcePath);
        File file = new File(annotateResourcePath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null || EXPECTED_FILE_LENGTH != files.length) {
                HCLog.i(TAG, " initDataConfRes delete files ");
                FileUtil.deleteFiles(file);
            } else {
                HCLog.i(TAG, " initDataConfRes file is exists ");
                return;
            }
        }
        try (InputStream inputStream = context.getAssets().open("AnnoRes.zip")) {
            HCLog.i(TAG, " initDataConfRes unZip file ");
            ZipUtil.unZipFile(inputStream, annotateResourcePath);
        } catch (IOException e) {
            HCLog.e(TAG, " close...Exception->e");
        }
        HCLog.i(TAG, " initDataConfRes end ");
    }

    public void initialize() {
        HCLog.i(TAG, " initialize " + this);
        setDataConfCallback();
        // Runs the asset copy on the foundation thread handle instead of the constructor's thread.
        Foundation.getThreadHandle().start(() -> initDataConfRes(Utils.getApp()));
    }

    /**
     * A null callback is ignored. The list is created on first use and stored again afterwards.
     * The method is synchronized, so two first registrations for one key cannot each build a list
     * and lose one of them.
     */
    public final synchronized void putCallback(String callback, SdkCallback sdkCallback) {
        if (sdkCallback == null) {
            return;
        }
        List<SdkCallback> callbackList = mCallbackMap.get(callback);
        if (callbackList == null) {
            callbackList = new CopyOnWriteArrayList<>();
        }
        callbackList.add(sdkCallback);
        mCallbackMap.put(callback, callbackList);
    }

    /**
     * Drops every callback under the key at once, so a reply is delivered to each waiter a single
     * time.
     */
    public final synchronized void removeCallbacks(String callback) {
        mCallbackMap.remove(callback);
    }

    /**
     * 注册会议通知回调
     */
    public void setDataConfCallback() {
        // Runs once per instance. The private conference-manager callback is handled apart from
        // these: startJoinDataConf adds it and clearDataConf removes it.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
    }


    /**
     * 媒体传输模式变化时切换数据通道
     */
    public final PrivateConfMgrNotifyCallback mPrivateConfMgrNotifyCallback = new PrivateConfMgrNotifyCallback() {
        @Override
        public void onMediaTransModeNotify(int mediaTransMode) {
            // Posts to the main thread and checks the conference instance there, since it may have
            // been cleared before the runnable runs. A handle of 0 is treated as not yet usable.
            HwmContext.getInstance().runOnMainThread(() -> {
                HCLog.i(TAG, "onMediaTransModeNotify mediaTransMode:" + mediaTransMode);
                if (getConfInstance() == null || getConfInstance().getConfHandle() == 0) {
                    HCLog.e(TAG, "onMediaTransModeNotify getConfInstance is null or confHandle is 0 ");
                    return;
                }
                getConfInstance().confOperateSwitchChannel(mediaTransMode);
            });
        }
    };

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {

        @Override
        public void onAttendeeListChanged(AttendeeList attendeeList) {
            handleAttendeelistUpdate(attendeeList);
        }

        // Only audience members leave the data conference when it pauses. Resuming does not rejoin
        // here.
        @Override
        public void onConfIsPausedChanged(boolean isPaused) {
            boolean isAudience = false;
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
                isAudience = true;
            }
            HCLog.i(TAG, " onConfIsPausedChanged isPaused: " + isPaused + " isAudience: " + isAudience);
            if (isAudience && isPaused) {
                setDataConfJoined(false);
                leaveDataConference();
            }
        }
    };

    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR reason, String reasonDescribe, ConfEndInfo confEndInfo) {
            maxReceiveBandWidth = 0;
        }
    };

    public final ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAppDataMaxRecvBandWidthChange(int bandwidth) {
            HCLog.i(TAG, "onAppDataMaxRecvBandWidthChange bandwidth is " +  bandwidth);
            // The value is stored even when no conference instance exists, so
            // getMaxReceiveBandWidth still reports it. A value of 0 is never pushed to the
            // instance.
            maxReceiveBandWidth = bandwidth;
            if (getConfInstance() == null || 0 == maxReceiveBandWidth) {
                return;
            }

            getConfInstance().confOperateUpdateRecvMaxBandwidth(maxReceiveBandWidth);
        }
    };

    public final ConfDeviceNotifyCallback mConfDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onGetDataConfQosInfoNotify() {
            // Fetches QoS through getDataQos. On success it reports mDataQosInfo, not the copy
            // passed in, through responseToDataConfQosInfoNotify. A failure is ignored.
            getDataQos(new SdkCallback<DataQosInfo>() {
                @Override
                public void onSuccess(DataQosInfo dataQosInfo) {
                    responseToDataConfQosInfoNotify();
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                }
            });
        }
    };

    /**
     * 离开数据会议
     *
     */
    public void leaveDataConference() {
        if (mMultiConfService != null) {
            HCLog.i(TAG, "leave DataConfService, multiConfService is not null.");
            mMultiConfService.leaveConf();
        }
        // clearDataConf runs even when no service exists, so the local share state is reset in
        // every case.
        clearDataConf();
    }

    public boolean isAsComponentLoaded() {
        if (mMultiConfService != null) {
            return mMultiConfService.isAsComponentLoaded();
        }
        return false;
    }

    @Override
    public void onAsComponentLoaded() {
        // A loaded sharing component is reported to the listeners as a successful share
        // connection.
        for (IHwmConfShareNotifyCallback c : mConfShareListenerList) {
            try {
                c.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_SUCCESS);
            } catch (RuntimeException e1) {
                HCLog.e(TAG, e1.toString());
            }
        }
    }

    /**
     * 数据会议code接收处理
     * 数据，白板码的接收处理
     */
    @Override
    public void onScreenDataChanged() {
        // Whiteboard frames are handled by onWhiteBoardDataChanged, so this path only signals RECV
        // for screen-type shares.
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            HCLog.i(TAG, "onDesktopDataRecv enter. shareType is not IID_COMPONENT_AS. shareType : " + mShareType);
            return;
        }
        if (mMultiConfService == null) {
            HCLog.i(TAG, "onScreenDataChanged enter. mMultiConfService is null!");
            return;
        }
        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
    }


    @Override
    public void onAnnotStateChange(ShareType sharedType, long annotState) {
        // Ignores an annotation event whose share category, screen or not, differs from the
        // current one, for example a whiteboard event while a screen is being watched.
        if (isReceivingScreenShare(mShareType) != isReceivingScreenShare(sharedType)) {
            HCLog.w(TAG,
                    "onAnnotStateChange. sharedType : " + sharedType + " current shareType: " + mShareType);
            return;
        }

        HCLog.i(TAG, "onAnnotStateChange action: " + annotState + " sharedType: " + sharedType);
        // Only annotState 1 allows annotation. Any other value stops annotation before the
        // listeners are told.
        mIsCanDoAnnotation = annotState == 1;
        if (!mIsCanDoAnnotation) {
            stopAnnotation();
        }
        for (IHwmPrivateDataConfNotifyCallback c : mPrivateDataConfListenerList) {
            try {
                c.onAnnotationAvailableChanged(sharedType, mIsCanDoAnnotation);
            } catch (RuntimeException e1) {
                HCLog.e(TAG, e1.toString());
            }
        }
    }

    @Override
    public boolean onStartReceivingScreen() {
        HCLog.i(TAG, "onStartShareDesktop enter shareType : " + mShareType);
        // Returns false so the caller knows the start was not accepted for a non-screen share
        // type.
        if (!isReceivingScreenShare(mShareType)) {
            return false;
        }
        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
        return true;
    }

    @Override
    public boolean onStartReceivingScreen(boolean isCanDoAnnotation) {
        HCLog.i(TAG,
                "onStartShareDesktop enter shareType : " + mShareType + " canDoAnnotation: " + isCanDoAnnotation);
        if (!isReceivingScreenShare(mShareType)) {
            return false;
        }
        mIsCanDoAnnotation = isCanDoAnnotation;
        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
        return true;
    }

    /**
     * 停止接收屏幕共享
     */
    @Override
    public void onStopReceivingScreen() {
        HCLog.i(TAG, "onStopShareDesktop enter shareType : " + mShareType + " sharedStatus: " + mWatchShareStatus);
        if (!isReceivingScreenShare(mShareType)) {
            return;
        }
        // Skips a second STOP when the watching status is already STOP.
        if (mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
        }
    }

    /**
     * 白板数据接收
     * 白板码的接受处理
     */
    @Override
    public boolean onStartReceivingWhiteBoard() {
        HCLog.i(TAG, "onStartRecvWhiteBoard enter shareType : " + mShareType);
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
            return true;
        }
        return false;
    }

    /**
     * 白板数据停止接收
     *
     */
    @Override
    public void onStopReceivingWhiteBoard() {
        HCLog.i(TAG, "onStopWhiteBoard enter shareType : " + mShareType + " sharedStatus: " + mWatchShareStatus);
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            if (mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            }
        }
    }

    @Override
    public void onWhiteBoardDataChanged() {
        HCLog.i(TAG, "onWhiteBoardChange enter. shareType : " + mShareType);
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
        }
    }


    @Override
    public void onShareTypeChanged(ShareType sharedShareType) {
        HCLog.i(TAG, "onShareTypeChanged enter, the shareType: " + sharedShareType);
        // mShareType is updated first. Screen, program and whiteboard types wait for their own
        // start callbacks. Any other type forces STOP at once, so a view left over from the
        // previous share is closed.
        mShareType = sharedShareType;
        if (sharedShareType == ShareType.SHARE_TYPE_SCREEN || sharedShareType == ShareType.SHARE_TYPE_PROGRAM
                || sharedShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            return;
        }
        mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
        HCLog.i(TAG, "sharedStatus is: " + mWatchShareStatus + "; shareType is: " + mShareType);
        notifyShareViewStatus(mWatchShareStatus);
    }

    @Override
    public void onConfLeave(int reason) {
        // Only leave reason 3 during active frame reception becomes an ERROR status. Other
        // reasons, or a non-RECV status, change nothing.
        if (reason == 3 && mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_ERROR;
            notifyWatchingShareStatusChanged(mWatchShareStatus);
        }
    }

    /**
     * Stale or missing QoS is not reported. Loss, delay and jitter are narrowed to int before
     * being passed to conference control.
     */
    public final void responseToDataConfQosInfoNotify() {
        if (!isDataQosInfoValid(mDataQosInfo)) {
            return;
        }
        int packetLost = (int) mDataQosInfo.getPacketLoss();
        int rtt = (int) mDataQosInfo.getDelay();
        int jitter = (int) mDataQosInfo.getJitter();
        NativeSDK.getConfCtrlApi().setShareQosInfo(packetLost, rtt, jitter);
    }

    /**
     * Example: with transformTime 1000, now 3500 gives 2500, which is at most 3000 and so valid,
     * while now 4001 gives 3001, which is invalid. A transformTime equal to or later than now is
     * also invalid.
     */
    public boolean isDataQosInfoValid(DataQosInfo info) {
        return info != null && System.currentTimeMillis() > info.getTransformTime() &&
                System.currentTimeMillis() - info.getTransformTime() <= DATA_QOS_INFO_EXPIRATION_TIME;
    }

    /**
     * 清除数据分享状态
     */
    public final void clearDataConf() {
        HCLog.i(TAG, "clear Data Conf enter.");
        // Dropping the service makes the wrappers below inert until the next join. Pen color,
        // width and mShareType are not reset, so they carry over to the next conference.
        mMultiConfService = null;
        mWatchShareStatus = ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP;
        mIsCanDoAnnotation = false;
        mShareUserId = 0;
        mShareUserName = "";
        mShareUser = null;
        mDataQosInfo = null;
        PrivateNativeSDK.getPrivateConfMgrApi().removePrivateConfMgrNotifyCallback(mPrivateConfMgrNotifyCallback);
    }

    public SDKERR annotSetPen(int mixer, int color, int penWidth) {
        if (mMultiConfService != null) {
            // Turns the native int result into SDKERR.
            return SDKERR.enumOf(mMultiConfService.annotSetPen(mixer, color, penWidth));
        } else {
            return SDKERR.SDKERR_UNKOWN;
        }
    }

    public SDKERR annotSetParam(long confParam, long value) {
        if (mMultiConfService != null) {
            return SDKERR.enumOf(mMultiConfService.annotSetParam(confParam, value));
        } else {
            return SDKERR.SDKERR_UNKOWN;
        }
    }

    public long getUserId() {
        if (mMultiConfService != null) {
            return mMultiConfService.getMyUserID();
        }
        return 0;
    }

    public void requestScreenShareToken() {
        if (mMultiConfService != null) {
            mMultiConfService.requestScreenShareToken();
        }
    }

    public void releaseScreenShareToken() {
        if (mMultiConfService != null) {
            mMultiConfService.releaseScreenShareToken();
        }
    }

    /**
     * This is the release path that onWhiteBoardShareStateChange uses when a whiteboard share is
     * stopped.
     */
    public final void releaseWhiteBoardToken() {
        if (mMultiConfService != null) {
            mMultiConfService.releaseWhiteBoardToken();
        }
    }

    public void startWhiteboardShare() {
        if (mMultiConfService != null) {
            // Starting a whiteboard share only requests the token. The start is reported later,
            // through onWhiteBoardShareStateChange with TYPE_START.
            mMultiConfService.requestWhiteBoardToken();
        }
    }

    public void stopWhiteboardShare() {
        if (mMultiConfService != null) {
            mMultiConfService.stopWhiteboardShare();
        }
        // 立即通知停止SDK外界
        notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
    }

    public boolean isAnnotationAvailable() {
        return canDoAnnotation();
    }

    public void setDataCodecVersion() {
        if (mMultiConfService != null) {
            mMultiConfService.setDataCodecVersion();
        }
    }

    /**
     * The callback is registered before the freshness check. A fresh snapshot is answered at once
     * through dispatchDataQosInfo. Otherwise a native query is sent and the answer arrives in
     * onAsGetCodecInfo. Several callers waiting at the same time are all answered by one reply.
     */
    public synchronized void getDataQos(SdkCallback<DataQosInfo> callback) {
        if (callback == null) {
            HCLog.w(TAG, " getDataQos callback is null ");
            return;
        }
        if (mMultiConfService == null) {
            HCLog.e(TAG, " getDataQos mMultiConfService is null ");
            callback.onFailed(SDKERR.SDKERR_UNKOWN);
            return;
        }
        putCallback("HWMCONF_API_GET_DATA_QOS", callback);
        if (isDataQosInfoValid(mDataQosInfo)) {
            dispatchDataQosInfo();
            return;
        }
        // The reply arrives asynchronously through onAsGetCodecInfo.
        mMultiConfService.getDataConfCodeInfo();
    }

    public final void dispatchDataQosInfo() {
        List<SdkCallback> callbackList = mCallbackMap.get("HWMCONF_API_GET_DATA_QOS");
        if (callbackList == null) {
            return;
        }
        for (SdkCallback callback : callbackList) {
            // Each waiter gets its own copy of the snapshot, or null if none exists.
            callback.onSuccess(mDataQosInfo == null ? null : DataQosInfo.copy(mDataQosInfo));
        }
        removeCallbacks("HWMCONF_API_GET_DATA_QOS");
    }

    @Override
    public void onScreenShareStateChange(DataConfConstant.ShareEvent shareEvent) {
        ScreenShareManager.getInstance().handleScreenShareStateChanged(shareEvent);
    }

    @Override
    public void onCastShareStateChange(DataConfConstant.ShareEvent shareEvent) {
        CastShareManager.getInstance().handleCastShareStateChanged(shareEvent);
    }

    @Override
    public void onWhiteBoardShareStateChange(DataConfConstant.ShareEvent shareEvent) {
        // STOP releases the whiteboard token before the listeners are told. A network error is
        // reported with its own reason. Any other unmatched event counts as token snatched.
        if (shareEvent == DataConfConstant.ShareEvent.TYPE_STOP) {
            releaseWhiteBoardToken();
            notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
        } else if (shareEvent == DataConfConstant.ShareEvent.TYPE_START) {
            notifyWhiteboardShareStarted();
        } else if (shareEvent == DataConfConstant.ShareEvent.TYPE_NETWORK_ERROR) {
            notifyWhiteboardShareStopped(SharingStopReason.NETWORK_ERROR);
        } else {
            notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
        }
    }

    @Override
    public void onWhiteboardRecvNotify(byte[] buf, int buflen) {
        notifyWhiteboardRecv(buf, buflen);
    }

    public ConfInstance getConfInstance() {
        if (mMultiConfService != null) {
            return mMultiConfService.getConfInstance();
        }
        HCLog.e(TAG, "getConfInstance is null");
        return null;
    }

    /**
     * 开始加入数据会议
     *
     */
    public void startJoinDataConf(JoinShareConfParamInfo joinShareConfParam) {
        HCLog.i(TAG, " startJoinDataConf ");
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_join_data_conf");
        if (mMultiConfService == null) {
            // Reuses an existing service, so a repeated join does not replace it.
            mMultiConfService = newDataConfService();
        }
        // The private callback is added on each join and removed in clearDataConf.
        PrivateNativeSDK.getPrivateConfMgrApi().addPrivateConfMgrNotifyCallback(mPrivateConfMgrNotifyCallback);
        mMultiConfService.startJoinDataConf(joinShareConfParam);
    }

    public final DataConfService newDataConfService() {
        // The SmartRooms client type gets its own service subclass. Every other client type gets
        // the base DataConfService.
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
            return new SmartRoomsDataConfService(this);
        } else {
            return new DataConfService(this);
        }
    }

    /**
     * True while a remote share is starting or being received.
     */
    public boolean isOtherSharing() {
        return mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_START
                || mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV;
    }

    public AttendeeInfo getShareUser() {
        // Never returns null. An empty AttendeeInfo stands in when nobody is sharing.
        return mShareUser != null ? mShareUser : new AttendeeInfo();
    }

    public SDKERR setToolType(AnnotationToolType toolType) {
        HCLog.i(TAG, " setToolType annotationToolType: " + toolType);
        if (toolType == AnnotationToolType.ANNO_TOOL_TYPE_PEN) {
            return setToolTypePen();
        } else if (toolType == AnnotationToolType.ANNO_TOOL_TYPE_ERASER) {
            return setToolTypeEraser();
        }
        // Tool types other than pen and eraser are not supported.
        return SDKERR.SDKERR_UNKOWN;
    }

    public SDKERR startAnnotation() {
        HCLog.i(TAG, " startAnnotation ");
        // While the local screen is being shared, annotation goes through ScreenShareManager.
        // Otherwise property 27 is set to 1 on the service.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().asBeginAnnot();
            return SDKERR.SDKERR_SUCCESS;
        } else {
            return annotSetParam(27L, 1L);
        }
    }

    public SDKERR stopAnnotation() {
        HCLog.i(TAG, " stopAnnotation ");
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().asEndAnnot();
            // Ending annotation on a local screen share also clears the share view. Otherwise the
            // GL view's mode is set to 0, and a non-GL view yields SDKERR_UNKOWN.
            mShareView.clearView();
            return SDKERR.SDKERR_SUCCESS;
        } else {
            if (mShareView.getCurrentView() instanceof ConfGLView) {
                ConfGLView view = (ConfGLView) mShareView.getCurrentView();
                view.setMode(0);
                return SDKERR.SDKERR_SUCCESS;
            }
            return SDKERR.SDKERR_UNKOWN;
        }
    }

    /**
     * Each clear type sets its own temporary annotation state, then mAnnotState is restored so the
     * user's current tool keeps working. Example: with the eraser in state 11, CLEAR_MYSELF sets
     * 8, clears this user's strokes, then sets 11 again.
     */
    public SDKERR clearAnnotation(ClearAnnoType clearAnnoType) {
        HCLog.i(TAG, " enter clearAnnotation :" + clearAnnoType);
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView view = (ConfGLView) mShareView.getCurrentView();
            if (clearAnnoType == ClearAnnoType.CLEAR_ALL) {
                view.setAnnotState(7);
                view.clearAllAnnot();
            } else if (clearAnnoType == ClearAnnoType.CLEAR_MYSELF) {
                view.setAnnotState(8);
                view.clearAllAnnot((int) getUserId());
            } else if (clearAnnoType == ClearAnnoType.CLEAR_OTHER) {
                view.setAnnotState(13);
                view.clearAllAnnot((int) getUserId());
            }
            view.setAnnotState(mAnnotState);
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    public SDKERR setShowAnnotatorName(int show) {
        // Property 55 is the same property that getShowAnnotatorName reads and that
        // onDataConfGetParamNotify matches.
        return annotSetParam(55L, show);
    }

    public void getShowAnnotatorName(SdkCallback<Integer> callback) {
        if (callback == null) {
            HCLog.w(TAG, " askShowAnnotatorName callback is null.");
            return;
        }
        if (mMultiConfService == null) {
            HCLog.e(TAG, " askShowAnnotatorName mMultiConfService is null ");
            callback.onFailed(SDKERR.SDKERR_UNKOWN);
            return;
        }
        // The callback is registered before the native request, so a reply that comes back quickly
        // still finds it.
        putCallback("HWMCONF_API_GET_SHOW_ANNOTATOR_NAME", callback);
        long ret = mMultiConfService.confGetParam(55L);
        // A nonzero return means the request was not sent. The callback is failed only if it is
        // still pending, so it is never answered twice when a notify has already dispatched it.
        if (ret != 0) {
            List<SdkCallback> pending = mCallbackMap.get("HWMCONF_API_GET_SHOW_ANNOTATOR_NAME");
            if (pending != null && pending.remove(callback)) {
                callback.onFailed(SDKERR.SDKERR_UNKOWN);
            }
        }
    }

    /**
     * Puts the GL view into pen mode and remembers state 3. The pen is then pushed with mixer 2
     * during a local screen share, or with the current component type otherwise.
     */
    public final SDKERR setToolTypePen() {
        HCLog.i(TAG, " setToolTypePen ");
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView view = (ConfGLView) mShareView.getCurrentView();
            view.setMode(3);
            view.setAnnotState(3);
            mAnnotState = 3;
            view.setAnnotType(12, 1, 0);
            if (ScreenShareManager.getInstance().isScreenSharing()) {
                annotSetPen(2, mPenColor, mPenWidthLevel.getLevel());
            } else {
                annotSetPen(getComponentType(), mPenColor, mPenWidthLevel.getLevel());
            }
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    public final SDKERR setToolTypeEraser() {
        HCLog.i(TAG, " setToolTypeEraser ");
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            // mAnnotState is updated even when no GL view exists, so a later clearAnnotation
            // restores the eraser state.
            mAnnotState = 12;
        } else {
            mAnnotState = 11;
        }
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView view = (ConfGLView) mShareView.getCurrentView();
            // The view gets the local user id, cast to int, so the eraser is tied to this user.
            view.setUserId((int) getUserId());
            view.setAnnotState(mAnnotState);
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    public SDKERR setToolColor(int value) {
        // The color is stored before it is pushed, so setToolTypePen later reuses it even if this
        // push fails.
        mPenColor = value;
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            return annotSetPen(2, mPenColor, mPenWidthLevel.getLevel());
        } else {
            return annotSetPen(getComponentType(), mPenColor, mPenWidthLevel.getLevel());
        }
    }

    public SDKERR setToolWidth(PenWidthLevel value) {
        // Stored first for the same reason as the color.
        mPenWidthLevel = value;
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            return annotSetPen(2, mPenColor, mPenWidthLevel.getLevel());
        } else {
            return annotSetPen(getComponentType(), mPenColor, mPenWidthLevel.getLevel());
        }
    }

    public boolean isDataConfJoined() {
        return mIsDataConfJoined;
    }

    /**
     * 数据会议加入处理
     */
    @Override
    public void onConfJoin() {
        HCLog.i(TAG, " onConfJoin ");
        // The attendee list is pulled from conference state, so the current sharer is known as
        // soon as the data conference joins.
        handleAttendeelistUpdate(getAttendeeList());
    }

    // 根据与会者列表更新共享者信息
    public final void handleAttendeelistUpdate(AttendeeList attendeeList) {
        // Takes the first non-self attendee marked as sharing, skipping null entries.
        AttendeeInfo shareAttende = null;
        if (attendeeList != null && attendeeList.getAttendeeInfos() != null
                && !attendeeList.getAttendeeInfos().isEmpty()) {
            for (AttendeeInfo attendeeInfo : attendeeList.getAttendeeInfos()) {
                if (attendeeInfo == null) {
                    continue;
                }
                if (attendeeInfo.getIsSharing() && !attendeeInfo.getIsSelf()) {
                    shareAttende = attendeeInfo;
                    break;
                }
            }
        }
        int shareUserId = shareAttende == null ? 0 : shareAttende.getUserId();
        String userName = shareAttende == null ? "" : NameUtil.getName(shareAttende);
        // Listeners hear only about a real change. Example: a list update with the same sharer
        // sends nothing. When the sharer stops, the id becomes 0 and the name "", and listeners
        // get an empty AttendeeInfo.
        if (shareUserId != mShareUserId || !mShareUserName.equals(userName)) {
            mShareUserId = shareUserId;
            mShareUserName = userName;
            mShareUser = shareAttende;
            HCLog.i(TAG, " onShareUserChanged"
                    + " userId: " + shareUserId
                    + " mShareUserName: " + SecurityUtils.maskName(mShareUserName)
                    + " hasRequestAnnotationCapability: " + (mShareUser != null
                            && mShareUser.getHasRequestAnnotationCapability()));
            for (IHwmConfShareNotifyCallback c : mConfShareListenerList) {
                try {
                    c.onSharingUserInfoChanged(mShareUser == null ? new AttendeeInfo() : mShareUser);
                } catch (RuntimeException e1) {
                    HCLog.e(TAG, e1.toString());
                }
            }
        }
    }

    public void setDataConfJoined(boolean dataConfJoined) {
        mIsDataConfJoined = dataConfJoined;
    }

    /**
     * A null native list becomes an empty list of size 0, so callers never see null attendee
     * infos.
     */
    public final AttendeeList getAttendeeList() {
        List<AttendeeInfo> attendeeInfos = NativeSDK.getConfStateApi().getAttendeeList();
        AttendeeList attendeeList = new AttendeeList();
        attendeeList.setAttendeeSize(attendeeInfos == null ? 0 : attendeeInfos.size());
        attendeeList.setAttendeeInfos(attendeeInfos != null ? attendeeInfos : new ArrayList<>());
        return attendeeList;
    }

    @Override
    public void onReconnect() {
        for (IHwmConfShareNotifyCallback c : mConfShareListenerList) {
            try {
                c.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_SUCCESS);
            } catch (RuntimeException e1) {
                HCLog.e(TAG, e1.toString());
            }
        }
    }

    @Override
    public void onDisconnect() {
        for (IHwmConfShareNotifyCallback c : mConfShareListenerList) {
            try {
                c.onShareConnectStatusChanged(ShareConnectStatus.SHARE_CONNECTED_FAILED);
            } catch (RuntimeException e1) {
                HCLog.e(TAG, e1.toString());
            }
        }
    }

    @Override
    public void onReconnectTimeout() {
        // After a reconnect timeout the watching view is closed through the stop path that matches
        // the current share type, then private listeners are told.
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            onStopReceivingWhiteBoard();//通知UI刷新界面下线
            HCLog.i(TAG, "onReconnectTimeout shareType : ConfDefines.IID_COMPONENT_WB!");
        } else {
            onStopReceivingScreen();//通知UI刷新界面下线
            HCLog.i(TAG, "onReconnectTimeout shareType : ConfDefines.IID_COMPONENT_AS!");
        }

        for (IHwmPrivateDataConfNotifyCallback c : mPrivateDataConfListenerList) {
            try {
                c.onReconnectTimeout();
            } catch (RuntimeException e1) {
                HCLog.e(TAG, e1.toString());
            }
        }
    }

    @Override
    public void onRequestTokenErrorNotify() {
        HCLog.i(TAG, " onRequestTokenErrorNotify ");
        // Unlike the other loops, this one skips null listeners and does not catch listener
        // exceptions.
        for (IHwmPrivateDataConfNotifyCallback c : mPrivateDataConfListenerList) {
            if (c != null) {
                c.onRequestTokenErrorNotify();
            }
        }
    }

    @Override
    public void onDataConfGetParamNotify(ConfExtendAsParamMsg asParamMsg) {
        // Only replies for property 55 are handled. The param is narrowed to int and passed to the
        // waiting callbacks.
        if (asParamMsg == null || asParamMsg.getUlPorpType() != 55L) {
            return;
        }
        HCLog.i(TAG, "onDataConfGetParamNotify UlPorpType: AS_PROP_CONF_DISPLAY_ANNOT_NAME, UlParam1:"
                + asParamMsg.getUlParam1());
        handleConfDisplayAnnotName((int) asParamMsg.getUlParam1());
    }

    public final void handleConfDisplayAnnotName(int showAnnName) {
        // Answers every pending getShowAnnotatorName caller with the same value, then clears the
        // key.
        List<SdkCallback> callbackList = mCallbackMap.get("HWMCONF_API_GET_SHOW_ANNOTATOR_NAME");
        if (callbackList == null) {
            return;
        }
        for (SdkCallback callback : callbackList) {
            callback.onSuccess(showAnnName);
        }
        removeCallbacks("HWMCONF_API_GET_SHOW_ANNOTATOR_NAME");
    }

    @Override
    public synchronized void onAsGetCodecInfo(ConfExtendAsParamMsg asParamMsg) {
        mDataQosInfo = DataQosInfo.transform(asParamMsg);
        dispatchDataQosInfo();
    }

    @Override
    public void updateAnnotationDrawingView() {
        // Switches the GL view to view type 2 before redrawing it.
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView view = (ConfGLView) mShareView.getCurrentView();
            view.setViewType(2);
            view.update();
        }
    }

    public boolean isDisconnected() {
        return mIsDisconnected;
    }

    public void setDisconnected(boolean isDisconnected) {
        mIsDisconnected = isDisconnected;
    }

    public boolean isWhiteBoardSharing() {
        return mMultiConfService != null && mMultiConfService.isStartWhiteBoardShare();
    }

    public void sendWhiteboardContent(byte[] buf, int buflen) {
        if (mMultiConfService != null) {
            mMultiConfService.sendWhiteboardContent(buf, buflen);
        }
    }

    public int getMaxReceiveBandWidth() {
        return this.maxReceiveBandWidth;
    }

    public void notifyStartScreenShare() {
        HCLog.i(TAG, " notifyStartScreenShare ");
        // 需要增加个Ut点，标记分享成功
        ConfShareUtHelper.addStartShareScreenSuccessTrack();
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onScreenShareStarted();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyStopScreenShare(SharingStopReason reason) {
        HCLog.i(TAG, " notifyStopScreenShare " + reason);
        for (IHwmConfShareNotifyCallback callback : mConfShareListenerList) {
            try {
                callback.onSharingStoppedNotify(reason);
            } catch (RuntimeException e1) {
                HCLog.e(TAG, e1.toString());
            }
        }
    }

    public void notifyCastShareStarted(CastType castType) {
        HCLog.i(TAG, " notifyCastShareStarted castType: " + castType);
        // 需要增加个Ut点，标记分享成功
        ConfShareUtHelper.addStartShareScreenSuccessTrack();
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onCastShareStarted(castType);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    public void notifyCastShareStopped(SharingStopReason reason) {
        HCLog.i(TAG, " notifyCastShareStopped " + reason);
        for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
            try {
                callback.onCastShareStopped(reason);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }
}
