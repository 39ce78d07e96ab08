/*
 * Drives one participant's side of a data conference (screen sharing, whiteboard and annotation)
 * over a native ConfInstance and reports every change through a DataConfCallback. Joining starts
 * in startJoinDataConf, which parses the parameters and then, on worker threads, initialises the
 * Conference SDK, picks a server (directly, or through a ping whose answer arrives in
 * pingMsgNotify), builds a NewConfMsg and a ConfInfo, creates the instance and joins it. Native
 * events arrive in confMsgNotify, are replayed on the main thread, and go first to the
 * screen-share and whiteboard handlers, then to the conference, connection and token handlers. The
 * public mutable fields are the state all these paths share: join flags, port status, current
 * token, sharing user, own whiteboard document and the receive flags. Leaving releases the
 * instance under DataConfLocker, later exits the SDK and clears that state.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import android.content.res.Resources;
import android.os.Process;
import android.text.TextUtils;

import com.huawei.hwmbiz.eventbus.ConfShareState;
import com.huawei.hwmbiz.eventbus.ReconnectDataConfState;
import com.huawei.hwmconf.sdk.CastShareManager;
import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.DisconnectNotifyType;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.PortConnectStatus;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.ScreenShareType;
import com.huawei.hwmconf.sdk.constant.DataConfConstant.ShareEvent;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ComponentStatusUpdateNotifyMsg;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataconfParams;
import com.huawei.hwmconf.sdk.model.dataconf.entity.MeetingCommonParam.UpdateParamMsgType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.NewConfMsg;
import com.huawei.hwmconf.sdk.model.dataconf.entity.UpdateParamNotifyMsg;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.EncodeVersionType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfExtendConfig;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.media.data.ConfExtendAsChannelMsg;
import com.huawei.media.data.ConfExtendAsParamMsg;
import com.huawei.media.data.ConfExtendAsSessionMsg;
import com.huawei.mediaaux.data.ConfExtendComLoadMsg;
import com.huawei.media.data.ConfExtendDsDocInfoMsg;
import com.huawei.mediaaux.data.ConfExtendMsg;
import com.huawei.media.data.ConfExtendParamMsg;
import com.huawei.media.data.ConfExtendTokenMsg;
import com.huawei.media.data.ConfExtendTrackLogMsg;
import com.huawei.media.data.ConfExtendUserInfoMsg;
import com.huawei.media.data.ConfInfo;
import com.huawei.media.data.ConfInstance;
import com.huawei.media.data.ConfMsg;
import com.huawei.media.data.Conference;
import com.huawei.mediaaux.data.IConferenceUI;
import com.huawei.media.data.PhoneConfigInfo;
import com.huawei.mediaaux.data.PingCallback;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IConferenceUI so the native instance, once newConf registers it with setConfUI(this),
 * pushes its messages to confMsgNotify. Implements PingCallback so requestBestServer can receive
 * the ping result in pingMsgNotify. Hook methods such as getComponentFlag, getASBgColor and
 * getDataConfRenderType are not final, so a subclass can change the values this class hands to the
 * native side.
 */
public class DataConfService implements IConferenceUI, PingCallback {
    public static final String TAG = DataConfService.class.getSimpleName();

    /**
     * Compared with nValue1 of a COMPT_MSG_AS_ON_SHARING_SESSION message; only this session kind
     * is checked for a stop of the remote share.
     */
    public static final int AS_SESSION_OWNER = 0x01;

    /**
     * Parameter name used both when sending a component switch through confUpdateParam and when
     * parsing incoming updates in parseUpdateParamMsg, so both directions depend on this one
     * string.
     */
    public static final String UC_COMPONENT_STATUS_UPDATE = "uc_component_status_update";

    /**
     * Receiver of every callback. Most notify helpers skip the call when it is null, and
     * handleShare and handleControl drop the whole message in that case.
     */
    public DataConfCallback confNotification;

    /**
     * Set by parseConfParam from the join parameters, falling back to ENCODE_VERSION_TYPE_30 when
     * none is given, and passed to asSetDataCapability right after confNew.
     */
    public int encodeVerType;

    /**
     * Copied from getMaxEncBitRate in parseConfParam; setDataCapability passes it for both bitrate
     * arguments.
     */
    public int maxBitRate;

    /**
     * Filled from confURLData in requestBestServer and consumed once by newConf when non-empty;
     * newConf then resets it to empty so a later join does not send it again.
     */
    public String mBindNumber = "";

    /**
     * True between a successful join result and confLeave or confRelease; startJoinDataConf reads
     * it to choose between a rejoin and a first join.
     */
    public boolean mIsInDataConf = false;

    /**
     * Set when a join request arrives while already in the data conference; on the next successful
     * join result it causes a ConfShareState post if this device was sharing, and is then cleared.
     */
    public boolean mIsRejoinDataConf = false;

    /**
     * Remembers whether this device was screen sharing when the connection dropped, captured in
     * handleConferenceLeave and startJoinDataConf, so sharing can be announced again after the
     * rejoin.
     */
    public boolean mIsSelfSharing = false;

    /**
     * Per-port state updated by disconnect and reconnect messages, where value 0 is the signal
     * port and 1 the media port; leaveDataConf reads both to choose the SDK exit delay.
     */
    public DataConfConstant.PortConnectStatus mSignalStatus = DataConfConstant.PortConnectStatus.PORT_CONNECT;

    public DataConfConstant.PortConnectStatus mMediaStatus = DataConfConstant.PortConnectStatus.PORT_CONNECT;

    /**
     * Last share type announced through notifyShareTypeChanged; handleDataConfDisconnect uses it
     * to decide which port losses are reported.
     */
    public ShareType mShareType = ShareType.SHARE_TYPE_SCREEN;

    /**
     * SCREEN or APP as reported by the sharing state message; on a key frame it chooses between
     * SHARE_TYPE_SCREEN and SHARE_TYPE_PROGRAM for the annotation state.
     */
    public ScreenShareType mScreenShareType = ScreenShareType.SCREEN;

    /**
     * Records which kind of disconnect was reported to the UI, screen (AS) or whiteboard (WB), so
     * handleDataConfConnect knows whether a reconnect notice is owed.
     */
    public DisconnectNotifyType mNotifyType = DisconnectNotifyType.TYPE_NULL;

    /**
     * Set by parseConfParam; a value of 5 makes joinInConference use the second join option, and
     * setDataCodecVersion sends it as parameter type 32.
     */
    public int mDataCodecVersion;

    /**
     * Call id from the join parameters, copied into ConfInfo by newConf.
     */
    public int mCallId;

    /**
     * Token messages are processed only for this user type, or for user id -3, which the token
     * handler logs as 0xFFFFFFFD.
     */
    public static final int DATA_USER = 0;

    /**
     * Only stores the callback; the native instance is created much later, in newConf.
     */
    public DataConfService(DataConfCallback confNotification) {
        HCLog.i(TAG, "set ConferenceDataNotification start");
        this.confNotification = confNotification;
    }

    /**
     * Guards the aux token path: an owner message returns early when already attached, and a
     * release message calls asDetach only when attached. resetAllMark clears it.
     */
    public boolean isAsAttached = false;
    /**
     * Join description built by joinInConference; newConf reads its URI data, loadComponent its
     * component flag and handRegAndInitAnno its annotation path. clearData clears and drops it.
     */
    public NewConfMsg newConfMsg = null;
    /**
     * Native instance, created in newConf and set to null by leaveDataConf and exitSdk; calls on
     * it are wrapped in try blocks so an exception during a native call is logged instead of
     * propagating.
     */
    public ConfInstance conf;

    /**
     * Data-conference user id, the conference user id plus 65536, set in newConf; token requests
     * cast it to int, and owner checks compare token and document user ids with it.
     */
    public long myUserID = 0;
    /**
     * User currently holding a share token, set by notifyShareMemberChanged (0 after a release)
     * and reset to 0 when that user leaves or goes offline.
     */
    public long bSharingUserId;

    /**
     * Becomes true once the UI accepts the first key frame; screen data is forwarded to the UI
     * only when this and isReceivingScreenStart are both true.
     */
    public boolean isRecvKeyFrame = false;

    /**
     * Set when the remote sharing state becomes view or start and cleared with the desktop marks;
     * it also decides whether codec info reaches the callback.
     */
    public boolean isReceivingScreenStart = false;

    /**
     * Makes annotation registration and resource setup run once per instance; newDataConf resets
     * it before creating each new instance.
     */
    public boolean annoAsInit = false;

    /**
     * True when the last sharing state carried action 512; a later key frame then also reports
     * annotation as started.
     */
    public boolean isAnnotStart = false;

    /**
     * Counts screen data messages so that only every hundredth is logged; reset together with the
     * desktop marks.
     */
    public long mFrameCount = 0;

    /**
     * True once the UI has agreed to receive the whiteboard; a draw notice with a page value of 0
     * or less clears it.
     */
    public boolean isRecvWBStart = false;

    /**
     * True while this device's own whiteboard document is shared, set in handleWbOnDocNew; leave,
     * terminate and token handlers report a whiteboard state change only while it is set.
     */
    public boolean isStartWhiteBoardShare = false;

    /**
     * Token type last granted to any user; whiteboard draw data is handled only while it is
     * WB_SHARE_TOKEN.
     */
    public int currentTokenType = DataConfConstant.TokenType.UNKNOWN_TOKEN;

    /**
     * Id of this device's own whiteboard document, 0 meaning none; new-page messages for other
     * documents are ignored and stopWhiteboardShare does nothing while it is 0.
     */
    public long mCurrentDocID = 0;

    /**
     * Set through setPageSize; newWBPage reorders them so the larger value becomes the page width.
     */
    public int pageWidth = 0;
    public int pageHeight = 0;
    /**
     * Volatile because confInitSDK and exitSdk run on different threads; set after initSDK and
     * cleared after exitSDK.
     */
    public volatile boolean isConfSdkInitialized = false;

    /**
     * Parsed join parameters kept from startJoinDataConf until the join runs; server selection
     * overwrites its sbc address with the single chosen host.
     */
    public DataconfParams confURLData;

    /**
     * Set when component 2 loads with result 0, which also fires onAsComponentLoaded; cleared by
     * resetAllMark.
     */
    public boolean isAsComponentLoaded = false;

    public boolean isWbComponentLoaded = false;

    /**
     * Stores the message in the field before newDataConf runs, because newConf and newDataConf
     * read it from there rather than from a parameter.
     */
    public final void confJoin(NewConfMsg newConfMsg) {
        this.newConfMsg = newConfMsg;
        newDataConf();
    }

    /**
     * Runs the leave on a worker thread, since doLeaveConf goes through DataConfLocker; the SDK
     * exit itself is then scheduled on the main thread by leaveDataConf.
     */
    public void leaveConf() {
        HCLog.i(TAG, "leaveOrEndConf begin.");
        Foundation.getThreadHandle().start(() -> doLeaveConf());
    }

    /**
     * Builds a ConfInfo from newConfMsg and the current conference state, creates the native
     * instance and calls confNew. Returns 0 on success and -1 when the join message or its URI
     * data is missing, a server list cannot be split, or confNew fails; in that last case it also
     * records the failure and starts a leave.
     */
    public final int newConf() {
        HCLog.i(TAG, "new conf msg:" + newConfMsg);
        if (null != newConfMsg && null != newConfMsg.getConfUriData()) {
            DataconfParams confJoinMsg = newConfMsg.getConfUriData();

            // A fresh instance is made for every join, and registering this service as its UI is
            // what routes native messages back to confMsgNotify.
            conf = new ConfInstance();
            conf.setConfUI(this);
            ConfInfo confInfo = new ConfInfo();
            // A conference id that is not numeric becomes 0 through the default argument.
            confInfo.setConfId(StringUtil.stringToInt(confJoinMsg.getConfId(), 0));
            confInfo.setConfKey(confJoinMsg.getCryptKey());
            confInfo.setConfOption(newConfMsg.getOption());
            confInfo.setHostKey(confJoinMsg.getHostKey());

            // the data conference user id is the conference user id offset by 65536
            long dataConfUserId = StringUtil.stringToInt(confJoinMsg.getUserId(), 0)
                + 65536;

            // For a conference user id of 100 this gives 65636; a non-numeric id falls back to 0
            // and gives 65536. The same value becomes myUserID, which token and whiteboard owner
            // checks compare against.
            confInfo.setUserId(dataConfUserId);
            setMyUserID(dataConfUserId);
            confInfo.setUserName(confJoinMsg.getUserName());

            // For a four-character bind number the XML string is 44 bytes and the buffer 45, the
            // extra byte holding the terminating zero. mBindNumber is emptied afterwards so it
            // goes out with this join only.
            if (!StringUtil.isEmpty(mBindNumber)) {
                String userInfo = "<UserInfo><BindNum>" + mBindNumber + "</BindNum></UserInfo>";
                final byte[] byteUtf = userInfo.getBytes(StandardCharsets.UTF_8);
                // the native side expects a zero terminated buffer
                byte[] strContentNull = new byte[byteUtf.length + 1];
                System.arraycopy(byteUtf, 0, strContentNull, 0, byteUtf.length);
                strContentNull[byteUtf.length] = 0;
                confInfo.setUserInfoLen(strContentNull.length);
                confInfo.setUserInfo(strContentNull);
                HCLog.i(TAG, "UserInfoLen: " + strContentNull.length);
                mBindNumber = "";
            }

            // splitString returning null ends the join with -1 and records it; otherwise only the
            // first entry is used, with any port cut off.
            String[] sbcServerIpList = StringUtil.splitString(confJoinMsg.getSbcServerAddress());
            if (sbcServerIpList == null) {
                HCLog.e(TAG, "sbcServerIpList is null.");
                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                    "sbcServerIpList is null");
                return -1;
            }

            // By this point requestBestServer or pingMsgNotify has already replaced the sbc
            // address with one host, so the first entry is the chosen server.
            String sbcServerIp = getAddressWithoutPort(sbcServerIpList[0]);
            String servIp = confJoinMsg.getServerIp();
            HCLog.i(TAG, "serverIp is: " + servIp);
            String[] serverIpList = StringUtil.splitString(servIp);
            if (serverIpList == null) {
                HCLog.e(TAG, "mcuServerIp is null.");
                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                    "mcuServerIp is null");
                return -1;
            }
            String mcuServerIp = serverIpList[0];

            confInfo.setSvrIp(sbcServerIp);
            confInfo.setSvrinterIp(mcuServerIp);
            HCLog.i(TAG, "sbcServerIp is: " + sbcServerIp + " mcuServerIp: " + mcuServerIp);

            confInfo.setConfTitle(confJoinMsg.getConfName());
            confInfo.setSiteId(confJoinMsg.getSiteId());
            confInfo.setSiteUrl(confJoinMsg.getSiteUrl());

            confInfo.setUserUri(confJoinMsg.getUserUri());

            confInfo.setM(confJoinMsg.getM());
            confInfo.setT(confJoinMsg.getT());

            HCLog.i(TAG, "newConf set call id: " + mCallId);
            confInfo.setCallId(mCallId);

            // Without meeting info the code assumes an MCU video conference. Cooperate detection
            // is switched on only for MCU video conferences, and confType below is 0 for MCU and 1
            // for any other server type.
            ConfServerType confServerType = ConfServerType.MCU;
            boolean isVideoConf = true;
            ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                confServerType = meetingInfo.getConfServerType();
                isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            }
            boolean isMcu = confServerType == ConfServerType.MCU;
            boolean isDetect = isMcu && isVideoConf;
            confInfo.setCooperateDetect(isDetect ? 1 : 0);

            // These values come from overridable hooks; the base class returns the constants
            // defined near the end of the class.
            confInfo.setIdeahubRenderMethod(getDataConfRenderType());

            confInfo.setIdeahubSurfaceViewHandle(getDataRenderIndex());

            confInfo.setIdeahubEncodeDataMethod(getEncodeDataType());

            confInfo.setIdeahubAnnotationMethod(getAnnotationType());

            confInfo.setScreenShareMethodMethod(getScreenShareMethod());
            confInfo.setPncType(RenderManager.getIns().getPncType().getValue());
            confInfo.setConfType(isMcu ? 0 : 1);

            confInfo.setServerUdpPortConvergent(confJoinMsg.getServerUdpPortConvergent());
            confInfo.setServerTcpPortConvergent(confJoinMsg.getServerTcpPortConvergent());
            confInfo.setServerUdpPort(confJoinMsg.getServerUdpPort());
            confInfo.setServerTcpPort(confJoinMsg.getServerTcpPort());

            confInfo.setMmrTcpConfigInfo(confJoinMsg.getMmrTcpConfigInfo());

            // The annotator name is shown unless the private data conf API reports it as disabled.
            boolean isDisplay = !DataConfSDK.getPrivateDataConfApi().isDisableShowAnnotatorName();
            confInfo.setDisplayAnnotName(isDisplay ? 1 : 0);

            HCLog.i(TAG, "newConf renderType: " + confInfo.getIdeahubRenderMethod()
                + " dataRenderIndex: " + confInfo.getIdeahubSurfaceViewHandle()
                + " encodeDataMethod: " + confInfo.getIdeahubEncodeDataMethod()
                + " annotationType: " + confInfo.getIdeahubAnnotationMethod()
                + " screenShareMethod: " + getScreenShareMethod()
                + " pncType:" + confInfo.getPncType()
                + " confType:" + confInfo.getConfType()
                + " DisplayAnnotName:" + confInfo.getDisplayAnnotName());
            // setDataCapability runs whether or not confNew succeeded, since it only needs conf to
            // be non-null. On failure the join is recorded as failed and a leave is started on a
            // worker thread before returning -1.
            boolean isSuc = confNew(confInfo);
            setDataCapability();
            if (!isSuc) {
                joinConfFail();
                leaveConf();
                HCLog.i(TAG, "confNew false, releaseConf.");
                return -1;
            }

            // Only a successful confNew clears the component, share and attach marks left from an
            // earlier session.
            resetAllMark();
        } else {
            HCLog.i(TAG, "newConf false, null == newConfMsg or null == newConfMsg.getConfUriData()");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "newConfMsg or ConfUriData is null");
            return -1;
        }

        return 0;
    }

    /**
     * Reads the transport mode chosen by the private network API and applies it to the instance;
     * newDataConf calls it after a join result of 0 or 402.
     */
    public final void updateMediaTransMode() {

        int iMediaTransType = PrivateNativeSDK.getPrivateNetworkApi().getMediaTransMode();
        if (getConfInstance() != null) {
            HCLog.i(TAG, "updateMediaTransMode: " + iMediaTransType);
            getConfInstance().confOperateSwitchChannel(iMediaTransType);
        }
    }

    /**
     * Resets the per-session state once the SDK has exited. Both ports are marked disconnected, so
     * until a join result sets them connected again, a delayed leave waits the full 10000 ms in
     * leaveDataConf.
     */
    public final void clearData() {

        setCurrentTokenType(DataConfConstant.TokenType.UNKNOWN_TOKEN);

        resetAllMark();

        if (null != newConfMsg) {
            newConfMsg.clear();
            newConfMsg = null;
        }

        mShareType = ShareType.SHARE_TYPE_SCREEN;
        mNotifyType = DisconnectNotifyType.TYPE_NULL;
        mSignalStatus = PortConnectStatus.PORT_DISCONNECT;
        mMediaStatus = PortConnectStatus.PORT_DISCONNECT;
    }

    /**
     * Clears the component-loaded flags, the whiteboard and desktop marks and the aux attach flag;
     * setAsComponentLoaded(false) does not fire the loaded callback. Called after confNew succeeds
     * and from clearData.
     */
    public final void resetAllMark() {

        setAsComponentLoaded(false);
        setWbComponentLoaded(false);
        this.resetDataMark();
        isAsAttached = false;
    }

    /**
     * Returns screen receiving to its idle state, so the next share must deliver a sharing state
     * and a new key frame before data is forwarded again.
     */
    public final void resetDesktopMark() {
        HCLog.i(TAG, "enter resetDesktopMark");

        isReceivingScreenStart = false;
        isRecvKeyFrame = false;
        isAnnotStart = false;

        mFrameCount = 0;
        mScreenShareType = ScreenShareType.SCREEN;
    }

    /**
     * Forgets the own whiteboard document locally without deleting it on the native side; deletion
     * happens only in stopWhiteboardShare and handleWbOnDocNew.
     */
    public final void resetWhiteBoardMark() {
        HCLog.i(TAG, "enter resetWhiteBoardMark");
        isRecvWBStart = false;

        mCurrentDocID = 0;

        setStartWhiteBoardShare(false);
    }

    /**
     * Used where a different share takes over, such as the aux token grant, and from resetAllMark;
     * it clears whiteboard state before desktop state.
     */
    public final void resetDataMark() {
        HCLog.i(TAG, "enter resetDataMark");

        resetWhiteBoardMark();
        this.resetDesktopMark();
    }

    /**
     * Called from native code; every message is posted to the main thread, so all handlers below
     * run there in arrival order of the posts.
     */
    @Override
    public void confMsgNotify(
            final ConfMsg msg, final ConfExtendMsg extendMsg) {

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleConfMsg(msg,extendMsg);
            }
        });
    }

    /**
     * Screen-share and whiteboard messages are consumed first and anything they do not claim goes
     * to the control handlers. With a null callback handleShare returns false and handleControl
     * then drops the message as well.
     */
    public final void handleConfMsg(final ConfMsg msg, final ConfExtendMsg extendMsg) {

        if (null == msg) {
            HCLog.i(TAG, "msg is null.");
            return;
        }

        boolean isDispose = handleShare(msg, extendMsg);
        if (isDispose) {
            return;
        }

        handleControl(msg, extendMsg);
    }

    /**
     * Returns true only when one of the two share handlers recognised the message type; the
     * whiteboard handler is tried only if the screen handler did not claim it.
     */
    public final boolean handleShare(final ConfMsg msg, final ConfExtendMsg extendMsg) {

        if (null == confNotification) {
            HCLog.i(TAG, "confNotification is null, return");
            return false;
        }

        boolean isHandled = false;

        isHandled = handleScreenShare(msg,extendMsg);
        if (isHandled) {
            return isHandled;
        }

        isHandled = handleWbShareMsg(msg,extendMsg);
        return isHandled;

    }

    /**
     * Returns true for the five whiteboard message types listed, including the page-info reply
     * that is only logged, so none of them reach handleControl.
     */
    public boolean handleWbShareMsg(final ConfMsg msg, final ConfExtendMsg extendMsg) {

        switch (msg.getMsgType()) {
            // COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY
            case ConfMsg.COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY: {
                handleWbOnDrawDataNotify(msg);
                break;
            }

            // COMPT_MSG_WB_ON_PAGE_NEW
            case ConfMsg.COMPT_MSG_WB_ON_PAGE_NEW: {
                HCLog.i(TAG,
                    "COMPT_MSG_WB_ON_PAGE_NEW docId: " + msg.getnValue1() + " pageId: " + msg.getnValue2()
                        + " myUserID: " + getMyUserID());
                // A new page is made current and given a white background (0XFFFFFFFF) only when
                // it belongs to this device's own document; the trailing 1 is the isSyn argument.
                if (mCurrentDocID == msg.getnValue1()) {
                    setWBCurrentPage(msg.getnValue1(),(int)msg.getnValue2(),1);
                    setWBPageBgColor(msg.getnValue1(),(int)msg.getnValue2(),0XFFFFFFFF,1);
                }
                break;
            }

            // COMPT_MSG_WB_ON_CURRENT_PAGE_IND
            case ConfMsg.COMPT_MSG_WB_ON_CURRENT_PAGE_IND: {
                HCLog.i(TAG,
                    "COMPT_MSG_WB_ON_CURRENT_PAGE_IND DocId: " + msg.getnValue1() + " pageId: " + msg.getnValue2());
                // A document id of 0 is ignored; otherwise the announced page is followed and its
                // page info requested.
                if (0 != msg.getnValue1()) {
                    setWBCurrentPage(msg.getnValue1(),(int)msg.getnValue2());
                    getPageInfo(msg.getnValue1(),(int)msg.getnValue2());
                }
                break;
            }

            // COMPT_MSG_WB_ON_DOC_NEW
            case ConfMsg.COMPT_MSG_WB_ON_DOC_NEW: {
                handleWbOnDocNew( msg , extendMsg);
                break;
            }
            // COMPT_MSG_WB_ANDROID_GETPAGEINFO
            case ConfMsg.COMPT_MSG_WB_ANDROID_GETPAGEINFO:{
                HCLog.i(TAG , "COMPT_MSG_WB_ANDROID_GETPAGEINFO width: " + msg.getnValue1() + " height: " + msg.getnValue2());
                break;
            }

            default:
                return false;
        }
        return true;
    }

    /**
     * Reacts only to documents created by this user: deletes the previous own document, makes the
     * new one current, adds its first page sized from setPageSize, tells other clients about the
     * switch with component 512, and marks the whiteboard share as started.
     */
    public final void handleWbOnDocNew(final ConfMsg msg, final ConfExtendMsg extendMsg) {

        long docID = msg.getnValue1();
        HCLog.i(TAG , "COMPT_MSG_WB_ON_DOC_NEW docID: " + docID);

        if (!(extendMsg instanceof ConfExtendDsDocInfoMsg)) {
            HCLog.e(TAG, "COMPT_MSG_WB_ON_DOC_NEW: confExtendMsg is not a instance of ConfExtendDsDocInfoMsg");

            return;
        }

        ConfExtendDsDocInfoMsg confExtendDsDocInfoMsg = (ConfExtendDsDocInfoMsg) extendMsg;
        long remoteUserID = confExtendDsDocInfoMsg.getUserId();
        long sDocID = confExtendDsDocInfoMsg.getDocId();

        HCLog.i(TAG , "COMPT_MSG_WB_ON_DOC_NEW : userId: " + remoteUserID + " myUserID: " + getMyUserID() + " docId = " + sDocID);

        // Documents of other users are ignored here; those shares are followed through the token
        // and draw-data handlers.
        if (remoteUserID != getMyUserID()) {
            return;
        }

        // Deleting first keeps at most one own document alive; mCurrentDocID is replaced
        // afterwards even if the delete threw.
        if (mCurrentDocID != 0) {
            try {
                conf.wbDelDoc(mCurrentDocID);
            }catch (Exception ex){
                HCLog.w(TAG , " " +"handleWbOnDocNew" + " conf may be set to null in another thread : " + ex);
            }

        }
        mCurrentDocID = sDocID;
        setWBCurrentDoc(sDocID,1);
        newWBPage(sDocID);

        // The user id is sent as the sender and the document id as the index element of the status
        // XML built in notifyWebClientSwitchTab.
        notifyWebClientSwitchTab(512, remoteUserID, sDocID);

        setStartWhiteBoardShare(true);
    }

    /**
     * A page value of 0 or less means the remote whiteboard share ended, so receiving and
     * whiteboard annotation are reported stopped. Otherwise data is accepted only under the
     * whiteboard token: the first accepted notice asks the UI to start receiving, and every
     * accepted notice reports changed data.
     */
    public final void handleWbOnDrawDataNotify(final ConfMsg msg) {

        HCLog.i(TAG,
            "COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY " + msg.toString() + " isRecvWBStart: " + isRecvWBStart
                + " currentTokenType: " + getCurrentTokenType());
        if ((int) msg.getnValue2() <= 0) {
            HCLog.i(TAG, "stop wb doc share");
            isRecvWBStart = false;
            notifyStopWhiteBoard();
            notifyAnnotStateChange(ShareType.SHARE_TYPE_WHITEBOARD, 0L);
            return;
        }

        // 2: whiteboard share token
        if (getCurrentTokenType() != DataConfConstant.TokenType.WB_SHARE_TOKEN) {
            HCLog.w(TAG, "currentTokenType not WB_SHARE_TOKEN");
            return;
        }

        // onStartReceivingWhiteBoard may return false; the flag then stays false, the start is
        // tried again on the next notice, and data-changed is still reported.
        if (!isRecvWBStart) {
            isRecvWBStart = confNotification.onStartReceivingWhiteBoard();
            if (isRecvWBStart) {
                notifyAnnotStateChange(ShareType.SHARE_TYPE_WHITEBOARD, 1);
            }
        }

        if (null != confNotification) {
            confNotification.onWhiteBoardDataChanged();
        }
    }

    /**
     * Returns true for the four screen-share message types so handleShare stops there; any other
     * type returns false and is passed to the whiteboard handler.
     */
    public final boolean handleScreenShare(
        final ConfMsg msg, final ConfExtendMsg extendMsg) {

        switch (msg.getMsgType()) {
            // COMPT_MSG_AS_ON_SCREEN_KEYFRAME
            case ConfMsg.COMPT_MSG_AS_ON_SCREEN_KEYFRAME: {
                handleScreenKeyFrame();
                break;
            }

            // COMPT_MSG_AS_ON_SCREEN_DATA
            case ConfMsg.COMPT_MSG_AS_ON_SCREEN_DATA: {
                handleScreenData();
                break;
            }


            // COMPT_MSG_AS_ON_SHARING_STATE
            case ConfMsg.COMPT_MSG_AS_ON_SHARING_STATE: {
                // action stays 0 when the extension is not a channel message, which
                // handleShareState treats as annotation off.
                long action = 0;
                if (extendMsg instanceof ConfExtendAsChannelMsg) {
                    ConfExtendAsChannelMsg confExtendAsChannelMsg = (ConfExtendAsChannelMsg) extendMsg;
                    action = confExtendAsChannelMsg.getAction();
                }
                HCLog.i(TAG , "COMPT_MSG_AS_ON_SHARING_STATE: "+msg.toString() + " action: " + action);
                handleShareState(msg.getnValue1(), (int) msg.getnValue2(), action);
                break;
            }

            // COMPT_MSG_AS_ON_SHARING_SESSION
            case ConfMsg.COMPT_MSG_AS_ON_SHARING_SESSION: {

                HCLog.i(TAG , "COMPT_MSG_AS_ON_SHARING_SESSION: "+msg.toString());

                // A session owner message whose extension carries user id 0 means no user owns the
                // session any more, so screen receiving is stopped.
                if (AS_SESSION_OWNER == msg.getnValue1()) {
                    if(extendMsg != null && 0 == ((ConfExtendAsSessionMsg)extendMsg).getUserid()) {
                        notifyStopShareDesktop();
                    }
                }
                break;
            }

            default:
                return false;
        }
        return true;
    }

    /**
     * Only the first accepted key frame matters: once the UI agrees to show the screen, whiteboard
     * marks are cleared and, if annotation is on, its state is reported for a screen or program
     * share. A refused key frame leaves the flag false so the next key frame tries again.
     */
    public final void handleScreenKeyFrame() {

        if (!isRecvKeyFrame) {
            isRecvKeyFrame = notifyRecvKeyFrameSuccess(isAnnotStart);
            HCLog.i(TAG , "recv COMPT_MSG_AS_ON_SCREEN_KEYFRAME isRecvKeyFrame: " + isRecvKeyFrame);
            if (isRecvKeyFrame) {
                resetWhiteBoardMark();
                if (isAnnotStart) {
                    notifyAnnotStateChange(ScreenShareType.SCREEN == mScreenShareType
                            ? ShareType.SHARE_TYPE_SCREEN : ShareType.SHARE_TYPE_PROGRAM,
                            1);
                    getAnnotationBg();
                }
            }
        }
    }

    /**
     * While this device is itself screen sharing, data messages only refresh the annotation
     * drawing view; otherwise they are forwarded once a sharing state and a key frame have both
     * arrived. The count is tested before it is incremented, so frames 0, 100, 200 and so on are
     * logged.
     */
    public void handleScreenData() {
        boolean isShareDesktop = ScreenShareManager.getInstance().isScreenSharing();
        boolean isCasting = CastShareManager.getInstance().isCastSharing();
        if (mFrameCount % 100 == 0) {
            HCLog.i(TAG , "recv COMPT_MSG_AS_ON_SCREEN_DATA isShareDesktopStart: " + isReceivingScreenStart
                    + " isRecvKeyFrame: " + isRecvKeyFrame + " mFrameCount: " + mFrameCount
                    + " isScreenSharing: " + isShareDesktop + " isCastSharing: " + isCasting);
        }
        mFrameCount++;

        if (isShareDesktop) {
            if (null != confNotification) {
                confNotification.updateAnnotationDrawingView();
            }
        } else if (isReceivingScreenStart && isRecvKeyFrame) {
            notifyDesktopDataRecv();
        }
    }

    /**
     * Returns the UI's answer to starting screen reception, or false without a callback;
     * handleScreenKeyFrame stores the result as isRecvKeyFrame.
     */
    public boolean notifyRecvKeyFrameSuccess(boolean isStartAnnot) {
        if (null != confNotification) {
            return confNotification.onStartReceivingScreen();
        }
        return false;
    }

    public final void notifyDesktopDataRecv() {
        if (null != confNotification) {
            confNotification.onScreenDataChanged();
        }
    }

    /**
     * Returns the native result, or false when conf or confInfo is null or the call throws; the
     * null case is also recorded as an interrupted join.
     */
    public final boolean confNew(final ConfInfo confInfo) {
        if (null != conf && null != confInfo) {

            HCLog.i(TAG, "call confNew Thread: " + Process.myTid());
            try{
                boolean nRet = conf.confNew(confInfo);
                HCLog.i(TAG, "confNew  nRet is: " + nRet);
                return nRet;
            }catch (Exception ex){
                HCLog.w(TAG , " " +"confNew" + " conf may be set to null in another thread : " + ex);
            }

        } else {
            HCLog.e(TAG, "confNew conf or confInfo is null ");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "confNew conf or confInfo is null");
        }
        return false;
    }

    /**
     * Returns the native join code, or -1 when there is no instance or the call throws;
     * newDataConf treats 0 and 402 as accepted.
     */
    public final int confJoin() {
        if (null != conf) {
            HCLog.i(TAG, "call confJoin Thread: " + Process.myTid());
            try {
                int nRet = conf.confJoin();
                HCLog.i(TAG, "confJoin nRet is: " + nRet);
                return nRet;
            } catch (Exception ex) {
                HCLog.w(TAG, " " + "confJoin" + " conf may be set to null in another thread : " + ex);
            }
        } else {
            HCLog.e(TAG, "confJoin conf is null ");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "confJoin conf is null");
        }
        return -1;
    }

    /**
     * Clears mIsInDataConf even when the native release throws, but returns early without touching
     * it when there is no instance.
     */
    public final void confRelease() {
        HCLog.i(TAG, "call confRelease Thread: " + Process.myTid());
        if (null == conf) {
            HCLog.e(TAG, "confRelease conf is null ");
            return;
        }
        try {
            conf.confRelease();
        } catch (Exception ex) {
            HCLog.w(TAG, " " + "confRelease" + " conf may be set to null in another thread : " + ex);
        }
        HCLog.i(TAG, "call confRelease end ");
        mIsInDataConf = false;
    }

    /**
     * Same shape as confRelease but calls confLeave; the in-conference flag is cleared whether or
     * not the native call threw.
     */
    public final void confLeave() {
        HCLog.i(TAG, "call confLeave Thread: " + Process.myTid());
        if (null == conf) {
            HCLog.e(TAG, "confLeave conf is null ");
            return;
        }
        try {
            conf.confLeave();
        } catch (Exception ex) {
            HCLog.w(TAG, " " + "confLeave" + " conf may be set to null in another thread : " + ex);
        }
        mIsInDataConf = false;
        HCLog.i(TAG, "call confLeave end ");
    }

    /**
     * A document is made current by making its page 0 current with the given sync flag; returns
     * true only for a native result of 0.
     */
    public final boolean setWBCurrentDoc(long docId, int isSyn) {
        if (null == conf) {
            HCLog.e(TAG, "setWBCurrentDoc conf is null ");
            return false;
        }
        HCLog.i(TAG, "setWBCurrentDoc" + " docId: " + docId + " isSyn: " + isSyn);

        try{
            int nRet = conf.wbSetCurrentPage(docId,0,isSyn);

            HCLog.i(TAG, "nRet is: " + nRet);

            return nRet == 0;

        }catch (Exception ex){
            HCLog.w(TAG , " " +"setWBCurrentDoc" + " conf may be set to null in another thread : " + ex);
        }
        return false;
    }

    /**
     * Uses the two-argument native overload without a sync flag; handleWbShareMsg calls it to
     * follow the current page another client announces.
     */
    public final boolean setWBCurrentPage(int docId, int pageId) {
        if (null == conf) {
            HCLog.e(TAG, "setWBCurrentPage conf is null ");
            return false;
        }
        HCLog.i(TAG, "setWBCurrentPage" + " docId: " + docId + " pageId: " + pageId);
        try{
            int nRet = conf.wbSetCurrentPage(docId,pageId);

            HCLog.i(TAG, "nRet is: " + nRet);

            return nRet == 0;

        }catch (Exception ex){
            HCLog.w(TAG , " " +"setWBCurrentPage" + " conf may be set to null in another thread : " + ex);
        }
        return false;
    }

    /**
     * Variant with a sync flag; handleWbShareMsg passes 1 when a page is added to this device's
     * own document.
     */
    public final boolean setWBCurrentPage(long docId, int pageId, int isSyn) {
        if (null == conf) {
            HCLog.e(TAG, "setWBCurrentPage conf is null ");
            return false;
        }
        HCLog.i(TAG, "setWBCurrentPage" + " docId: " + docId + " pageId: " + pageId +" isSyn: " + isSyn);
        try{
            int iResult = conf.wbSetCurrentPage(docId,pageId,isSyn);
            return iResult == 0;
        }catch (Exception ex){
            HCLog.w(TAG , " " +"setWBCurrentPage" + " conf may be set to null in another thread : " + ex);
        }
        return false;
    }

    /**
     * Sets one page's background colour; returns true only for a native result of 0, false without
     * an instance or on an exception.
     */
    public final boolean setWBPageBgColor(long docId, int pageId, int color,int isSyn) {
        if (null == conf) {
            HCLog.e(TAG, "setWBPageBgColor conf is null ");
            return false;
        }
        HCLog.i(TAG, "setWBPageBgColor" + " docId: " + docId + " pageId: " + pageId + " isSyn: " + isSyn);
        try{
            int iResult = conf.wbSetPageBgcolor(docId,pageId,color,isSyn);
            return iResult == 0;
        }catch (Exception ex){
            HCLog.w(TAG , " " +"setWBPageBgColor" + " conf may be set to null in another thread : " + ex);
        }
        return false;
    }

    /**
     * Called with getASBgColor each time a remote screen share enters the view or start state.
     */
    public final void setASBgColor(int color) {
        if (null == conf) {
            HCLog.e(TAG, "setWBPageBgColor conf is null ");
            return;
        }
        HCLog.i(TAG, "enter " + "setASBgColor" + " color: " + color);
        try{
            conf.asSetBgColor(color);
        }catch (Exception ex){
            HCLog.w(TAG , " " +"setASBgColor" + " conf may be set to null in another thread : " + ex);
        }

    }

    /**
     * Only requests the page info; the reply arrives as COMPT_MSG_WB_ANDROID_GETPAGEINFO, which
     * handleWbShareMsg just logs. True means the request was accepted.
     */
    public final boolean getPageInfo(long docId, int pageId) {
        if (null == conf) {
            HCLog.e(TAG, "getPageInfo conf is null ");
            return false;
        }
        HCLog.i(TAG, "getPageInfo" + " docId: " + docId + " pageId: " + pageId);
        try{
            int iResult = conf.wbGetPageInfo(docId,pageId);

            return iResult == 0;

        }catch (Exception ex){
            HCLog.w(TAG , " " +"getPageInfo" + " conf may be set to null in another thread : " + ex);
        }
        return false;
    }

    /**
     * Operation type 1 requests and 0 releases a token; the grant itself arrives later as a token
     * message handled in handleWbShareTokenMsg.
     */
    public boolean requestWhiteBoardToken() {
        HCLog.i(TAG, "enter requestWhiteBoardToken ");
        return operateConfToken((int) getMyUserID(), 1, DataConfConstant.TokenType.WB_SHARE_TOKEN);
    }

    public boolean releaseWhiteBoardToken() {
        HCLog.i(TAG, "enter releaseWhiteBoardToken ");
        return operateConfToken((int) getMyUserID(), 0, DataConfConstant.TokenType.WB_SHARE_TOKEN);
    }

    /**
     * Does nothing in this class; handleWbShareTokenMsg calls it after another user gets the
     * whiteboard token, and a subclass can override it.
     */
    public void obtainWhiteBoardTokenOther() {
    }

    /**
     * The grant arrives later as a DATA_SHARE_TOKEN message handled in handleScreenShareToken.
     */
    public boolean requestScreenShareToken() {
        HCLog.i(TAG, "enter requestScreenShareToken ");
        return operateConfToken((int) getMyUserID(), 1, DataConfConstant.TokenType.DATA_SHARE_TOKEN);
    }

    public boolean releaseScreenShareToken() {
        HCLog.i(TAG, "enter releaseScreenShareToken ");
        return operateConfToken((int) getMyUserID(), 0, DataConfConstant.TokenType.DATA_SHARE_TOKEN);
    }

    /**
     * Asks the native side for a new document; its id comes back in COMPT_MSG_WB_ON_DOC_NEW, where
     * handleWbOnDocNew adopts it.
     */
    public final void newWBDoc() {
        if (null == conf) {
            HCLog.w(TAG, "newWBDoc conf is null ");
            return;
        }
        HCLog.i(TAG, "enter " + "newWBDoc ");
        try{
            conf.wbNewDoc();
        }catch (Exception ex){
            HCLog.w(TAG , " " +"newWBDoc" + " conf may be set to null in another thread : " + ex);
        }

    }

    /**
     * Deletes the given document on the native side only; mCurrentDocID is left as it is.
     */
    public final void delWBDoc(long nDocID) {
        if (null == conf) {
            HCLog.w(TAG, "delWBDoc conf is null ");
            return;
        }
        HCLog.i(TAG, "enter " + "delWBDoc" + " nDocID: " + nDocID);
        try{
            conf.wbDelDoc(nDocID);
        }catch (Exception ex){
            HCLog.w(TAG , " " +"delWBDoc" + " conf may be set to null in another thread : " + ex);
        }
    }

    /**
     * Width is the larger and height the smaller of the stored sizes, so the page is always
     * landscape: 720 by 1280 becomes 1280 wide and 720 high. Without a setPageSize call both are
     * 0.
     */
    public final void newWBPage(long nDocID) {
        if (null == conf) {
            HCLog.w(TAG, "newWBPage conf is null ");
            return;
        }
        int width = Math.max(pageWidth , pageHeight);
        int height = Math.min(pageWidth , pageHeight);
        HCLog.i(TAG, "newWBPage nDocID: " + nDocID + " width: " + width + " height: " + height);
        try{
            conf.wbNewPage(nDocID, width, height);
        }catch (Exception ex){
            HCLog.w(TAG , " " +"newWBPage" + " conf may be set to null in another thread : " + ex);
        }
    }

    /**
     * Only stores the sizes; they take effect at the next newWBPage.
     */
    public void setPageSize(int defaultWidth, int defaultHeight) {
        this.pageHeight = defaultHeight;
        this.pageWidth = defaultWidth;
    }

    /**
     * Releases the whiteboard token and deletes the own document; mCurrentDocID itself is cleared
     * only later, when the release message for this user runs resetWhiteBoardMark.
     */
    public void stopWhiteboardShare() {
        HCLog.i(TAG, " enter stopWhiteboardShare ");

        if (null != conf && mCurrentDocID != 0) {
            HCLog.i(TAG, "stopWhiteboardShare mCurrentDocID: " + mCurrentDocID);
            releaseWhiteBoardToken();
            delWBDoc(mCurrentDocID);

        } else {
            HCLog.w(TAG, "stopWhiteboardShare conf == null or mCurrentDocID == 0 ");
        }
    }

    /**
     * Applies a sharing state for screen or app shares only; any other type is ignored. State null
     * ends receiving and annotation, while view or start begins receiving, sets the background
     * colour and takes the annotation flag from action 512.
     */
    public final void handleShareState(int type, int state, long action) {
        if (ScreenShareType.SCREEN.getValue() == type || ScreenShareType.APP.getValue() == type) {
            HCLog.i(TAG,
                "enter handleShareState type: " + type + " (0: desktop 1: app) "
                    + " state: " + state);

            mScreenShareType = ScreenShareType.SCREEN.getValue() == type ? ScreenShareType.SCREEN
                : ScreenShareType.APP;
            ShareType shareType = ScreenShareType.SCREEN.getValue() == type ?
                ShareType.SHARE_TYPE_SCREEN : ShareType.SHARE_TYPE_PROGRAM;
            // 0: AS_STATE_NULL, 1: AS_STATE_VIEW, 2: AS_STATE_START
            if ( DataConfConstant.AsState.AS_STATE_NULL == state) {
                HCLog.i(TAG, "desktop share status is AS_STATE_NULL");
                resetDesktopMark();
                notifyStopShareDesktop();
                notifyAnnotStateChange(shareType, 0);
            } else if (DataConfConstant.AsState.AS_STATE_VIEW == state || DataConfConstant.AsState.AS_STATE_START == state) {
                HCLog.i(TAG, "desktop share status is AS_STATE_VIEW or AS_STATE_START");
                isReceivingScreenStart = true;
                setASBgColor(getASBgColor());
                // Annotation is reported as started here only if a key frame was already accepted;
                // otherwise handleScreenKeyFrame reports it when the first key frame arrives.
                isAnnotStart = action == 512L;
                if (isAnnotStart) {
                    if (isRecvKeyFrame) {
                        notifyAnnotStateChange(shareType, 1);
                        getAnnotationBg();
                    }
                } else {
                    // With annotation off, the stop is reported only while this device is not
                    // sharing its own screen.
                    if (!ScreenShareManager.getInstance().isScreenSharing()) {
                        notifyAnnotStateChange(shareType, 0);
                    }
                }
            }
        }
    }

    /**
     * Handles parameter updates from other clients: only component-status XML is parsed, and when
     * component and status are both non-zero the announced share type switches, 512 or 1024
     * meaning whiteboard and any other value screen.
     */
    public final void handleMsgUpdate(ConfExtendMsg extendMsg) {
        if (null == extendMsg) {
            HCLog.i(TAG, " handleMsgUpdate extendMsg is null.");
            return;
        }
        if (!(extendMsg instanceof ConfExtendParamMsg)) {
            HCLog.i(TAG, " handleMsgUpdate extendMsg is not instanceof ConfExtendParamMsg.");
            return;
        }
        ConfExtendParamMsg confExtendMsg = (ConfExtendParamMsg) extendMsg;
        UpdateParamNotifyMsg updateMsg = parseUpdateParamMsg(confExtendMsg.getParamName(),
            confExtendMsg.getParamData());
        if (null == updateMsg) {
            return;
        }

        if (UpdateParamMsgType.UC_COMPONENT_STATUS_UPDATE == updateMsg.getMsgType()) {
            if (updateMsg instanceof ComponentStatusUpdateNotifyMsg) {
                ComponentStatusUpdateNotifyMsg statusUpdateMsg = (ComponentStatusUpdateNotifyMsg) updateMsg;
                int component = statusUpdateMsg.getComponet();
                int status = statusUpdateMsg.getStatus();
                HCLog.i(TAG, "component status change. component: " + component + ","
                    + "status: " + status);
                if (0 == status || 0 == component) {
                    HCLog.i(TAG, "no deal!");
                } else {
                    notifyShareTypeChanged(getShareType(component));
                }
            } else {
                HCLog.i(TAG, "msg is not instanceof ComponentStatusUpdateNotifyMsg");
            }
        }
    }

    /**
     * Runs both routers in turn; each returns after the first type it matches, and the two check
     * disjoint message types.
     */
    public final void handleControl(final ConfMsg msg, final ConfExtendMsg extendMsg) {
        if (null == confNotification) {
            HCLog.i(TAG, "confNotification is null, return");
            return;
        }

        handleShareState(msg, extendMsg);

        handleShareStateOthers(msg, extendMsg);
    }

    /**
     * Despite its name this routes conference-level messages: parameter replies, component loads,
     * join results, component status, disconnect, reconnect and track logs. Types not listed fall
     * through unchanged to handleShareStateOthers.
     */
    public final void handleShareState(ConfMsg msg, ConfExtendMsg extendMsg) {

        // data conference parameter notify
        if(msg.getMsgType() == ConfMsg.COMPT_MSG_AS_ON_XML_GET_PARAM) {
            handleDataConfGetParams(extendMsg);
            return;
        }
        // CONF_MSG_ON_COMPONENT_LOAD
        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_COMPONENT_LOAD) {

            handleComponentLoad(msg,extendMsg);
            return;
        }
        // CONF_MSG_ON_CONFERENCE_JOIN
        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_CONFERENCE_JOIN) {
            handleConferenceJoin(msg);
            return;
        }
        // CONF_MSG_ON_COM_STATUS_UPDATE
        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_COM_STATUS_UPDATE) {

            HCLog.i(TAG , " CONF_MSG_ON_COM_STATUS_UPDATE " + msg.getnValue1());

            notifyShareTypeChanged(getShareType(msg.getnValue1()));
            return;
        }
        // CONF_MSG_ON_DISCONNECT
        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_DISCONNECT) {
            handleDataConfDisconnect(msg);
            return;
        }
        // CONF_MSG_ON_RECONNECT
        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_RECONNECT) {
            handleDataConfConnect(msg);
            return;
        }
        // media track log
        if(msg.getMsgType() == ConfMsg.COMPT_TRACK_LOG_MSG) {
            handleTrackLog(extendMsg);
            return;
        }
    }

    /**
     * Codec info (AS_PROP_CODEC_INFO) is passed on only while a remote screen is being received;
     * otherwise the callback gets null. Any other property goes to the generic parameter callback.
     */
    public final void handleDataConfGetParams(ConfExtendMsg extendMsg) {
        if(!(extendMsg instanceof ConfExtendAsParamMsg)) {
            return;
        }

        ConfExtendAsParamMsg confExtendMsg = (ConfExtendAsParamMsg)extendMsg;

        // 35: codec info
        if(confExtendMsg.getUlPorpType() == DataConfConstant.AS_PROP_CODEC_INFO) {
            ConfExtendAsParamMsg confExtendAsParamMsg  = confExtendMsg;

            if(!isReceivingScreenStart) {
                confExtendAsParamMsg = null;
            }
            confNotification.onAsGetCodecInfo(confExtendAsParamMsg);
        } else {
            confNotification.onDataConfGetParamNotify(confExtendMsg);
        }
    }

    /**
     * Only requests codec info; the answer comes back as COMPT_MSG_AS_ON_XML_GET_PARAM and is
     * handled in handleDataConfGetParams.
     */
    public void getDataConfCodeInfo() {

            try {
                if (null != conf) {
                    conf.asGetCodecInfo(DataConfConstant.AS_PROP_CODEC_INFO);
                }
            } catch (Exception ex) {
                HCLog.w(TAG , " " +"getDataConfCodeInfo" + " conf may be set to null in another thread : " + ex);
            }
    }

    /**
     * Any component other than the two whiteboard values, including unknown ones, maps to screen
     * share.
     */
    public final ShareType getShareType(int component) {

        // 512 and 1024 are the whiteboard components
        if(component == 512 ||component == 1024) {
            return ShareType.SHARE_TYPE_WHITEBOARD;
        }

        return ShareType.SHARE_TYPE_SCREEN;
    }


    /**
     * Forwards a media track record to the private utils API; the message bytes are decoded with
     * the platform default charset.
     */
    public final void handleTrackLog(ConfExtendMsg extendMsg) {

        if(extendMsg instanceof ConfExtendTrackLogMsg) {

            ConfExtendTrackLogMsg  confExtendMsg = (ConfExtendTrackLogMsg)extendMsg;
            PrivateNativeSDK.getPrivateUtilsApi().addConfMediaTrack(confExtendMsg.getTrackID(),
                    new String(confExtendMsg.getMsgInfo()));

            HCLog.d(TAG , "handleTrackLog TrackID " + confExtendMsg.getTrackID());
        }
    }

    /**
     * Handles conference end, own leave, user presence, parameter updates and token messages; the
     * first-frame and capability messages are only logged.
     */
    public final void handleShareStateOthers(ConfMsg msg, ConfExtendMsg extendMsg) {

        // CONF_MSG_ON_CONFERENCE_TERMINATE
        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_CONFERENCE_TERMINATE) {
            handleConferenceTerminate();
            return;
        }
        // CONF_MSG_ON_CONFERENCE_LEAVE
        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_CONFERENCE_LEAVE) {
            handleConferenceLeave(msg);
            return;
        }
        // CONF_MSG_USER_ON_OFFLINE_IND
        if(msg.getMsgType() == ConfMsg.CONF_MSG_USER_ON_OFFLINE_IND) {
            handleUserOffline(msg);
            return;
        }

        // CONF_MSG_USER_ON_LEAVE_IND
        if(msg.getMsgType() == ConfMsg.CONF_MSG_USER_ON_LEAVE_IND) {
            handleUserLeave(msg, extendMsg);
            return;
        }

        // CONF_MSG_USER_ON_ENTER_IND
        if(msg.getMsgType() == ConfMsg.CONF_MSG_USER_ON_ENTER_IND) {
            handleUserEnter(msg, extendMsg);
            return;
        }

        // parameter update
        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_MESSAGE_UPADATE) {
            handleMsgUpdate(extendMsg);
            return;
        }

        // token message
        if(msg.getMsgType() == ConfMsg.COMPT_TOKEN_MSG) {
            handleTokenMsg(extendMsg);
            return;
        }

        if(msg.getMsgType() == ConfMsg.COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME) {
            HCLog.i(TAG , "COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME");
            return;
        }

        if(msg.getMsgType() == ConfMsg.CONF_MSG_ON_CONF_DATA_CAPINFO_IND) {

            HCLog.i(TAG , "recv CONF_MSG_ON_CONF_DATA_CAPINFO_IND " + msg.toString());
            return;
        }
    }

    /**
     * Only logs the joining user; joins change no state here.
     */
    public final void handleUserEnter(ConfMsg msg, ConfExtendMsg extendMsg) {

        if(extendMsg instanceof ConfExtendUserInfoMsg) {
            ConfExtendUserInfoMsg confExtendUserInfoMsg = (ConfExtendUserInfoMsg)extendMsg;
            HCLog.i(TAG , "CONF_MSG_USER_ON_ENTER_IND userid : " + confExtendUserInfoMsg.getUserid());
        }
    }

    /**
     * If the leaving user is the one sharing, screen receiving stops and the sharing user is reset
     * to 0.
     */
    public final void handleUserLeave(ConfMsg msg, ConfExtendMsg extendMsg) {

        if(extendMsg instanceof ConfExtendUserInfoMsg) {
            ConfExtendUserInfoMsg confExtendUserInfoMsg = (ConfExtendUserInfoMsg)extendMsg;
            HCLog.i(TAG , "CONF_MSG_USER_ON_LEAVE_IND userId: " + confExtendUserInfoMsg.getUserid());
            if(getbSharingUserId() == confExtendUserInfoMsg.getUserid()) {
                notifyStopShareDesktop();
                setbSharingUserId(0);
            }
        }
    }

    /**
     * Same check as handleUserLeave, but the user id comes from nValue1 instead of an extension
     * message.
     */
    public final void handleUserOffline(ConfMsg msg) {

        HCLog.i(TAG , "CONF_MSG_USER_ON_OFFLINE_IND userId: " + msg.getnValue1());
        if (getbSharingUserId() == msg.getnValue1()) {
            notifyStopShareDesktop();
            setbSharingUserId(0);
        }
    }

    /**
     * Tells the UI to stop showing the remote screen; it does not touch the desktop marks, which
     * callers reset themselves when needed.
     */
    public final void notifyStopShareDesktop() {

            HCLog.i(TAG , " notifyStopShareDesktop ");
            if(null != confNotification) {
                confNotification.onStopReceivingScreen();
            }
    }

    /**
     * Marks the data conference as not joined, reports the screen share stopped and the whiteboard
     * share too if it was running, then reports leave reason 4.
     */
    public final void handleConferenceTerminate() {
        HCLog.i(TAG, "CONF_MSG_ON_CONFERENCE_TERMINATE");
        DataConfManager.getIns().setDataConfJoined(false);
        notifyScreenShareStateChange(ShareEvent.TYPE_STOP);

        if (isStartWhiteBoardShare()) {
            notifyWhiteBoardShareStateChange(ShareEvent.TYPE_STOP);
        }

        if(null != confNotification) {
            confNotification.onConfLeave(4);
        }
    }

    /**
     * Values 304 and 305 count as network errors: share state becomes a network error and a rejoin
     * starts. 301 reports an ejection. Every other value reports a stop, and all of them except
     * 300 also report leave reason 3.
     */
    public final void handleConferenceLeave(ConfMsg msg) {

        HCLog.i(TAG, "CONF_MSG_ON_CONFERENCE_LEAVE: " + msg.getnValue1());
        // Captured before any reset, so the rejoin and the next join result can tell whether this
        // device was sharing.
        mIsSelfSharing = ScreenShareManager.getInstance().isScreenSharing();
        DataConfManager.getIns().setDataConfJoined(false);

        boolean isNetworkError = (msg.getnValue1() == 304)
            || (msg.getnValue1() == 305);

        if (isNetworkError) {
            ShareEvent shareEvent = ShareEvent.TYPE_NETWORK_ERROR;
            notifyScreenShareStateChange(shareEvent);

            if (isStartWhiteBoardShare()) {
                notifyWhiteBoardShareStateChange(shareEvent);
            }

            // The rejoin runs on a worker thread while the UI is told about the timeout and the
            // reconnect straight away, and the disconnected flag is cleared.
            Foundation.getThreadHandle().start(() -> rejoinConf());
            confNotification.onReconnectTimeout();
            notifyReconnect();
            DataConfManager.getIns().setDisconnected(false);
        } else if(msg.getnValue1() == 301) {
            ShareEvent shareEvent = ShareEvent.TYPE_USER_EJECTED;
            notifyScreenShareStateChange(shareEvent);
            if (isStartWhiteBoardShare()) {
                notifyWhiteBoardShareStateChange(shareEvent);
            }
        } else {
            ShareEvent shareEvent = ShareEvent.TYPE_STOP;
            notifyScreenShareStateChange(shareEvent);
            if (isStartWhiteBoardShare()) {
                notifyWhiteBoardShareStateChange(shareEvent);
            }

            if (msg.getnValue1() != 300) {
                confNotification.onConfLeave(3);
            }
        }
    }

    /**
     * Result 0 is a successful join; 102 and 131 lead to a rejoin while the conference is still
     * active; any other value fails the join and leaves.
     */
    public final void handleConferenceJoin(ConfMsg msg) {
        HCLog.i(TAG, "CONF_MSG_ON_CONFERENCE_JOIN");
        // Records the join result for statistics; the conference id is empty when no join message
        // is held, and the state flag is 0 on success and 1 otherwise.
        ConfShareUtHelper.addUTDataConfState(
            newConfMsg != null && newConfMsg.getConfUriData() != null
                ? newConfMsg.getConfUriData().getConfId()
                : "",
            DataConfConstant.DataConfStateType.HWM_JOIN_DATA_CONF.getTypeCode(),
            msg.getnValue1() == 0 ? 0
                : 1,
            msg.getnValue1());

        if(msg.getnValue1() == 0) {
            HCLog.i(TAG, "JOIN_CONF_RESULT_SUCCEED loadComponent");
            // After a rejoin that interrupted this device's own share, a ConfShareState event lets
            // the sharing side resume.
            if (mIsRejoinDataConf && mIsSelfSharing) {
                EventBus.getDefault().post(new ConfShareState());
            }
            mIsRejoinDataConf = false;

            DataConfManager.getIns().setDataConfJoined(true);
            DataConfManager.getIns().setDisconnected(false);
            mSignalStatus = PortConnectStatus.PORT_CONNECT;
            mMediaStatus = PortConnectStatus.PORT_CONNECT;

            // Token state from the previous session is dropped before the components are loaded
            // and other clients are told which components are loaded.
            setCurrentTokenType(DataConfConstant.TokenType.UNKNOWN_TOKEN);

            loadComponent();

            notifyWebClientLoadComponents(515);

            mIsInDataConf = true;
            if (null != confNotification) {
                confNotification.onConfJoin();
            }
            HCLog.i(TAG, "confOperateUpdateRecvMaxBandwidth bandwidth is " + DataConfManager.getIns().getMaxReceiveBandWidth());
            // A value of 0 skips the update; otherwise the configured limit is applied to the new
            // instance.
            if (0 != DataConfManager.getIns().getMaxReceiveBandWidth() && conf != null) {
                try {
                    conf.confOperateUpdateRecvMaxBandwidth(DataConfManager.getIns().getMaxReceiveBandWidth());
                }catch (Exception ex){
                    HCLog.w(TAG , " " +"handleConferenceJoin" + " conf may be set to null in another thread : " + ex);
                }
            }
        }else if ( msg.getnValue1() != 102
                && msg.getnValue1() != 131){
            joinConfFail();
            leaveConf();
        } else {
            // network failures are retried by rejoining while still in the conference
            if(!NativeSDK.getConfMgrApi().isInConf()) {
                HCLog.w(TAG , "receive message TC_IMCC_RESULT_NETWORK_ERROR after meeting, just return");
                return;
            }
            Foundation.getThreadHandle().start(() -> rejoinConf());
        }
        HCLog.i(TAG, "JOIN_CONF_RESULT: " + msg.getnValue1());
    }

    /**
     * nValue2 carries the component and nValue1 the load result. Annotation setup is attempted for
     * components 2, 512 and 1024, and the loaded flags are set only for a result of 0.
     */
    public final void handleComponentLoad(ConfMsg msg, ConfExtendMsg extendMsg) {
        HCLog.i(TAG, "CONF_MSG_ON_COMPONENT_LOAD value1: " + msg.getnValue1() + " value2: " + msg.getnValue2());
        handRegAndInitAnno((int) msg.getnValue2());
        if(msg.getnValue2() == 2L) {
            if(msg.getnValue1() == 0) {
                setAsComponentLoaded(true);
            }

            ConfExtendComLoadMsg confExtendComLoadMsg = (ConfExtendComLoadMsg) extendMsg;

            if(confExtendComLoadMsg != null  && confExtendComLoadMsg.getType() == 2) {
                HCLog.i(TAG , "CONF_MSG_ON_COMPONENT_LOAD type is CONF_AS_TYPE_SCREENSHARE_EX ");
            }

        } else if(msg.getnValue2() == 512L || msg.getnValue2() == 1024L) {

            if(msg.getnValue1() == 0) {
                setWbComponentLoaded(true);
            }
        } else {
            HCLog.i(TAG , " " + "handleComponentLoad" + " do nothing ");
        }
    }

    /**
     * Dispatches token grants and releases by token type. Messages are dropped unless they are for
     * a data user or carry user id -3.
     */
    public final void handleTokenMsg(ConfExtendMsg extendMsg) {

        if(extendMsg == null) {
            HCLog.i(TAG , " handleTokenMsg extendMsg is null.");
            return;
        }
        if(!(extendMsg instanceof ConfExtendTokenMsg)) {
            HCLog.i(TAG , " handleTokenMsg extendMsg not instanceof ConfExtendTokenMsg ");
            return;
        }

        ConfExtendTokenMsg confExtendTokenMsg = (ConfExtendTokenMsg)extendMsg;
        int msgType = confExtendTokenMsg.getUcMsgType();
        int tokenType = confExtendTokenMsg.getUcTokenType();
        int userId = confExtendTokenMsg.getUlUserID();
        int userType = confExtendTokenMsg.getUserType();
        int result = confExtendTokenMsg.getUcResult();
        HCLog.i(TAG , "COMPT_TOKEN_MSG userType: " + userType);

        if (DATA_USER != userType && -3 != userId) {
            HCLog.w(TAG, "not DATA_USER and userId is not 0xFFFFFFFD ");
            return;
        }

        HCLog.i(TAG , "COMPT_TOKEN_MSG tokenType: " + tokenType + " (0: aux 1: Desktop 2: WhiteBoard) msgType : "
                + msgType + " (2: owner 3: release)" + "  ucResult : " + result);
        HCLog.i(TAG , "COMPT_TOKEN_MSG userId: " + userId + " myUserId: " + getMyUserID() + " sharingUserId: " + getbSharingUserId());
        HCLog.i(TAG , "COMPT_TOKEN_MSG currentTokenType: " + getCurrentTokenType());

        if(tokenType == DataConfConstant.TokenType.AUX_SHARE_TOKEN) {
            handleAuxTokenMsg(msgType, userId, result);
        } else if(tokenType == DataConfConstant.TokenType.WB_SHARE_TOKEN) {
            handleWbShareTokenMsg(msgType, userId, result);
        } else if(tokenType == DataConfConstant.TokenType.DATA_SHARE_TOKEN) {
            handleScreenShareToken(msgType, userId, result);
        }else {
            HCLog.i(TAG , " handleTokenMsg un support token type: " + tokenType);
        }
    }

    /**
     * When the aux token is granted, running screen and whiteboard shares are stopped and the
     * token recorded; unless already attached, the video renderer is initialised and the marks and
     * sharing user reset. On release it detaches with argument 4 only when attached. Other message
     * types report a request error when the result is non-zero.
     */
    public final void handleAuxTokenMsg(int msgType, int userId, int result) {

        HCLog.i(TAG , "COMPT_TOKEN_MSG AUX_SHARE_TOKEN");

        // 2: owner, 3: release
        if(msgType == DataConfConstant.TokenOperMsg.TOKEN_OWNER_IND_MSG) {

            if (ScreenShareManager.getInstance().isScreenSharing()) {
                notifyScreenShareStateChange(ShareEvent.TYPE_STOP);
            }

            if (isStartWhiteBoardShare()) {
                notifyWhiteBoardShareStateChange(ShareEvent.TYPE_STOP);
            }

            setCurrentTokenType(DataConfConstant.TokenType.AUX_SHARE_TOKEN);

            if (isAsAttached) {
                HCLog.d(TAG,"is already Attached");
                return;
            }

            RenderManager.getIns().initVideoRender(Utils.getApp());
            resetDataMark();
            notifyShareMemberChanged(0L, 0);
        }else if(msgType == DataConfConstant.TokenOperMsg.TOKEN_RELEASE_IND_MSG) {
            if (!isAsAttached) {
                HCLog.d(TAG,"is already detached");
                return;
            }
            HCLog.i(TAG, "stop bfcp, asDetach");
            try{
                conf.asDetach(4L);
            }catch (Exception ex){
                HCLog.w(TAG , " " +"handleAuxTokenMsg" + " conf may be set to null in another thread : " + ex);
            }
            isAsAttached = false;
        }else {
            HCLog.i(TAG, " handleAuxTokenMsg do nothing msgType: " + msgType + " ucResult:" + result);
            if(result != 0) {
                confNotification.onRequestTokenErrorNotify();
            }
        }
    }

    /**
     * On a grant the screen share is stopped and the token recorded; for this user a new
     * whiteboard document is created, for another user the share type switches to whiteboard and
     * any own whiteboard share ends. On a release the own share is stopped, whiteboard marks reset
     * and receiving stops.
     */
    public final void handleWbShareTokenMsg(int msgType, int userId, int result) {

        HCLog.i(TAG , "COMPT_TOKEN_MSG WB_SHARE_TOKEN");

        if(msgType == DataConfConstant.TokenOperMsg.TOKEN_OWNER_IND_MSG) {

            if (ScreenShareManager.getInstance().isScreenSharing()) {
                notifyScreenShareStateChange(ShareEvent.TYPE_STOP);
            }

            setCurrentTokenType(DataConfConstant.TokenType.WB_SHARE_TOKEN);
            if (userId == getMyUserID()) {
                obtainWhiteBoardTokenSelf();
            }else {
                notifyShareTypeChanged(ShareType.SHARE_TYPE_WHITEBOARD);
                if (isStartWhiteBoardShare()) {
                    setStartWhiteBoardShare(false);
                    notifyWhiteBoardShareStateChange(ShareEvent.TYPE_NULL);
                }

                obtainWhiteBoardTokenOther();
            }

            notifyShareMemberChanged(userId, 1);

        } else if(msgType == DataConfConstant.TokenOperMsg.TOKEN_RELEASE_IND_MSG) {

            if (userId == getMyUserID()) {
                loseWhiteBoardTokenSelf();
                notifyWhiteBoardShareStateChange(ShareEvent.TYPE_NULL);
            }

            // The token is cleared only if the releasing user is the recorded sharing user and the
            // whiteboard token is still current, so a release arriving after another token was
            // granted leaves that token in place.
            if(userId == getbSharingUserId() && getCurrentTokenType() == DataConfConstant.TokenType.WB_SHARE_TOKEN) {
                setCurrentTokenType(DataConfConstant.TokenType.UNKNOWN_TOKEN);
            }

            resetWhiteBoardMark();
            notifyStopWhiteBoard();
            notifyAnnotStateChange(ShareType.SHARE_TYPE_WHITEBOARD, 0);

            notifyShareMemberChanged(userId, 0);
        } else {
            HCLog.i(TAG, " handleWbShareTokenMsg do nothing msgType: " + msgType + " ucResult:" + result);
            if (result != 0) {
                confNotification.onRequestTokenErrorNotify();
            }
        }
    }

    /**
     * The new document's id arrives later in handleWbOnDocNew, which then starts the own
     * whiteboard share.
     */
    public void obtainWhiteBoardTokenSelf() {
        newWBDoc();
    }

    /**
     * Releases the token and deletes the own document through stopWhiteboardShare.
     */
    public void loseWhiteBoardTokenSelf() {
        stopWhiteboardShare();
    }

    /**
     * The type is stored even without a callback, because handleDataConfDisconnect reads it.
     */
    public final void notifyShareTypeChanged(ShareType shareType) {

        mShareType = shareType;
        if(null != confNotification) {
            confNotification.onShareTypeChanged(shareType);
        }
    }

    /**
     * An own grant reports the share as started; another user's grant switches to the screen type
     * and reports TYPE_NULL. A release resets receiving, stops the remote screen and clears the
     * sharing user.
     */
    public final void handleScreenShareToken(int msgType, int userId, int result) {

        HCLog.i(TAG, "COMPT_TOKEN_MSG DATA_SHARE_TOKEN");
        if(msgType == DataConfConstant.TokenOperMsg.TOKEN_OWNER_IND_MSG) {
            setCurrentTokenType(DataConfConstant.TokenType.DATA_SHARE_TOKEN);
            if (userId == getMyUserID()) {
                notifyScreenShareStateChange(ShareEvent.TYPE_START);
            } else {
                notifyShareTypeChanged(ShareType.SHARE_TYPE_SCREEN);
                notifyScreenShareStateChange(ShareEvent.TYPE_NULL);
            }

            notifyShareMemberChanged(userId, 1);
        }else if (msgType == DataConfConstant.TokenOperMsg.TOKEN_RELEASE_IND_MSG) {
            if(userId == getMyUserID()) {
                notifyScreenShareStateChange(ShareEvent.TYPE_NULL);
            }

            resetDesktopMark();
            notifyStopShareDesktop();

            notifyShareMemberChanged(userId , 0);
        }else {
            HCLog.i(TAG , " handleScreenShareToken do nothing msgType: " + msgType + " ucResult:" + result);
            if(result != 0) {
                confNotification.onRequestTokenErrorNotify();
            }
        }
    }

    /**
     * Only components 2, 512 and 1024 use annotation, and only the first of them per instance
     * triggers registration. annoAsInit is set before conf is checked, so without an instance
     * later calls also skip setup until newDataConf resets the flag.
     */
    public void handRegAndInitAnno(int componentType) {

        HCLog.i(TAG, "handRegAndInitAnno the value is: " + componentType);

        if (2 != componentType && 512 != componentType && 1024 != componentType) {
            return;
        }

        if (annoAsInit) {
            return;
        } else {
            annoAsInit = true;
        }

        if (null != conf) {
            try {
                HCLog.i(TAG, "hand Reg And Init AnnoRes: " + newConfMsg.getAnnoPath());
                conf.annotRegCustomerType(componentType);
                int annotInitResult = conf.annotInitResource(newConfMsg.getAnnoPath(), componentType);
                HCLog.i(TAG, "annotInitResult is: " + annotInitResult);
            } catch (Exception ex) {
                HCLog.w(TAG, " " + "handRegAndInitAnno" + " conf may be set to null in another thread : " + ex);
            }
        }
    }

    /**
     * Loads the components named by the join message's flag, which joinInConference set from
     * getComponentFlag; returns true only for a native result of 0.
     */
    public final boolean loadComponent() {
        boolean ret = false;
        if( null == conf || null == newConfMsg) {
            HCLog.e(TAG, " " + "loadComponent" + " conf is null or newConfMsg is null ");
            return ret;
        }
        try {
            int nRet = conf.confLoadComponent(newConfMsg.getComponentFlag());
            HCLog.i(TAG, "load component component: " + newConfMsg.getComponentFlag() + " result: " + nRet);
            ret = (nRet == 0);
        } catch (Exception ex) {
            HCLog.w(TAG, " " + "loadComponent" + " conf may be set to null in another thread : " + ex);
        }
        return ret;
    }

    /**
     * Returns true only for a native result of 0, false without an instance or on an exception.
     */
    public final boolean operateConfToken(int userId, int operType,int tokenType) {
        if(null == conf) {
            HCLog.e(TAG , "operateConfToken: conf is null");
            return false;
        }
        HCLog.i(TAG , "operateConfToken: nSrcID = " + userId + " ucOperType: " + operType + " ucTokenType: " + tokenType);
        try {
            int nRet = 0;
            nRet = conf.confOperateToken(userId, operType, tokenType);

            return nRet == 0;

        }catch (Exception ex) {
            HCLog.w(TAG , " " +"operateConfToken" + " conf may be set to null in another thread : " + ex);
        }
        return false;
    }

    /**
     * nValue1 0 marks the signal port down and 1 the media port. For screen or program sharing
     * either port down reports a disconnect; for whiteboard only the signal port counts. Any other
     * share type resets mNotifyType.
     */
    public final void handleDataConfDisconnect(ConfMsg msg) {
        HCLog.i(TAG, "CONF_MSG_ON_DISCONNECT, status = " + msg.getnValue1());

        ConfShareUtHelper.addUTDataConfState(
            newConfMsg != null && newConfMsg.getConfUriData() != null
                ? newConfMsg.getConfUriData().getConfId()
                : "",
            DataConfConstant.DataConfStateType.HWM_DATA_CONF_DISCONNECT.getTypeCode(),
            1, msg.getnValue1());
        DataConfManager.getIns().setDisconnected(true);
        // 0: signal port, 1: media port
        if (0 == msg.getnValue1()) {
            mSignalStatus = PortConnectStatus.PORT_DISCONNECT;
        } else if (1 == msg.getnValue1()) {
            mMediaStatus = PortConnectStatus.PORT_DISCONNECT;
        } else {
            HCLog.i(TAG, "handleDataConfDisconnect, Status error, value = " + msg.getnValue1());
        }

        HCLog.i(TAG,
            "handleDataConfDisconnect, mSignalStatus = " + mSignalStatus +
                ", mMediaStatus = " + mMediaStatus + ", mShareType = " + mShareType);
        // For example, losing only the media port during a whiteboard share updates mMediaStatus
        // but reports nothing and leaves mNotifyType unchanged.
        if (mShareType == ShareType.SHARE_TYPE_PROGRAM || mShareType == ShareType.SHARE_TYPE_SCREEN) {
            if (mSignalStatus == PortConnectStatus.PORT_DISCONNECT
                    || mMediaStatus == PortConnectStatus.PORT_DISCONNECT) {
                notifyDisconnect();
                mNotifyType = DisconnectNotifyType.TYPE_AS;
            }
        } else if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            if (mSignalStatus == PortConnectStatus.PORT_DISCONNECT) {
                notifyDisconnect();
                mNotifyType = DisconnectNotifyType.TYPE_WB;
            }
        } else {
            mNotifyType = DisconnectNotifyType.TYPE_NULL;
            HCLog.i(TAG, "handleDataConfDisconnect, mNotifyType error, the type has not defined!");
        }
    }

    /**
     * A reconnect notice goes out when both ports are up and a disconnect had been reported, or
     * when only the signal port is up and the reported disconnect was a whiteboard one.
     * mNotifyType keeps its value here; clearData resets it.
     */
    public final void handleDataConfConnect(ConfMsg msg) {
        HCLog.i(TAG, "CONF_MSG_ON_RECONNECT, status = " + msg.getnValue1());

        ConfShareUtHelper.addUTDataConfState(
            newConfMsg != null && newConfMsg.getConfUriData() != null
                ? newConfMsg.getConfUriData().getConfId()
                : "",
            DataConfConstant.DataConfStateType.HWM_DATA_CONF_RECONNECT.getTypeCode(),
            0, msg.getnValue1());
        if (0 == msg.getnValue1()) {
            mSignalStatus = PortConnectStatus.PORT_CONNECT;
        } else if (1 == msg.getnValue1()) {
            mMediaStatus = PortConnectStatus.PORT_CONNECT;
        } else {
            HCLog.i(TAG, "handleDataConfConnect, Status error, value = " + msg.getnValue1());
        }

        HCLog.i(TAG, "CONF_MSG_ON_RECONNECT, mSignalStatus = " + mSignalStatus +
            ", mMediaStatus = " + mMediaStatus + ", mNotifyType = " + mNotifyType);
        if (mSignalStatus == PortConnectStatus.PORT_CONNECT && mMediaStatus == PortConnectStatus.PORT_CONNECT) {
            DataConfManager.getIns().setDisconnected(false);
            if (mNotifyType != DisconnectNotifyType.TYPE_NULL) {
                notifyReconnect();
            }
        } else if (mSignalStatus == PortConnectStatus.PORT_CONNECT
                && mMediaStatus == PortConnectStatus.PORT_DISCONNECT) {
            if (mNotifyType == DisconnectNotifyType.TYPE_WB) {
                DataConfManager.getIns().setDisconnected(false);
                notifyReconnect();
            }
        } else {
            HCLog.i(TAG, "CONF_MSG_ON_RECONNECT, do nothing !");
        }
    }

    /**
     * Type 1 is a status report and is ignored; type 2 carries the best server, stored without its
     * port; any other type joins with the address left as it was. The join then runs on a worker
     * thread.
     */
    @Override
    public void pingMsgNotify(int recordID, String bestServer, int nType, int nValue1, int nValue2,
                              int nValue3) {
        HCLog.i(TAG, " pingMsgNotify recordId: " + recordID + " bestServerAddress: " + bestServer + " nType: " + nType);
        // 1: status report only, 2: best server result
        if (1 == nType) {
            return;
        }

        if (2 == nType) {
            confURLData.setSbcServerAddress(getAddressWithoutPort(bestServer));
        }
        Foundation.getThreadHandle().start(new Runnable() {
            @Override
            public void run() {
                joinInConference(confURLData);
            }
        });
    }

    /**
     * Sends a component status XML built from a root element holding component, index, sender,
     * status 1 and src 2. handleWbOnDocNew passes the document id as moduleType, so it ends up in
     * the index element.
     */
    public final void notifyWebClientSwitchTab(final int component , long InitUserID , long moduleType) {

        if(null == conf) {
            HCLog.e(TAG , "notifyWebClientSwitchTab: conf is null");
            return;
        }

        HCLog.i(TAG, "notifyWebClientSwitchTab component: " + component);
        StringBuilder strStatusUpdate = new StringBuilder();
        strStatusUpdate.append("<root>").append("<component>").append(component).append("</component>");
        strStatusUpdate.append("<index>").append(moduleType).append("</index>").append("<sender>").append(InitUserID).append("</sender>");
        strStatusUpdate.append("<status>").append(1).append("</status>").append("<src>")
                .append(2).append("</src>").append("</root>");
        try {
                conf.confUpdateParam(UC_COMPONENT_STATUS_UPDATE, strStatusUpdate.toString().getBytes(StandardCharsets.UTF_8));
        }catch (Exception ex) {
            HCLog.w(TAG , " " +"notifyWebClientSwitchTab" + " conf may be set to null in another thread : " + ex);
        }
    }

    /**
     * Wraps the value in nested LoadedCom elements and sends it as Param_UpdateLoadedCom;
     * handleConferenceJoin passes 515.
     */
    public final void notifyWebClientLoadComponents(int loadedComponents){

        if(null == conf) {
            HCLog.e(TAG , "notifyWebClientLoadComponents: conf is null");
            return;
        }

        HCLog.i(TAG, "notifyWebClientLoadComponents: components = " + loadedComponents);
        StringBuilder sbLoadedCom = new StringBuilder();
        sbLoadedCom.append("<LoadedCom><LoadedCom>").append(loadedComponents).append("</LoadedCom></LoadedCom>");

        try {
            conf.confUpdateParam("Param_UpdateLoadedCom", sbLoadedCom.toString().getBytes(StandardCharsets.UTF_8));
        }catch (Exception ex){
            HCLog.w(TAG , " " +"notifyWebClientLoadComponents" + " conf may be set to null in another thread : " + ex);
        }

    }

    /**
     * Returns null for an empty name, for any name other than the component status one, or for a
     * null buffer. The XML is decoded with the platform default charset, while outgoing updates
     * are encoded as UTF-8.
     */
    public final UpdateParamNotifyMsg parseUpdateParamMsg(String paramName, byte[] dataBuffer) {

        if (TextUtils.isEmpty(paramName)) {
            return null;
        }

        UpdateParamNotifyMsg msg = null;
        if (UC_COMPONENT_STATUS_UPDATE.equals(paramName) && null != dataBuffer) {
            String componentStatusXml = new String(dataBuffer, Charset.defaultCharset());
            int component = StringUtil.findIntElement(componentStatusXml, "<component>",
                "</component>", 0);
            int statue = StringUtil.findIntElement(componentStatusXml, "<status>",
                "</status>", 0);
            msg = new ComponentStatusUpdateNotifyMsg(component, statue);
            msg.setMsgType(UpdateParamMsgType.UC_COMPONENT_STATUS_UPDATE);
        }
        return msg;
    }

    public final void notifyStopWhiteBoard() {

        if(null == confNotification) {
            HCLog.w(TAG, "notifyStopWhiteBoard confNotification is null");
            return;
        }
        HCLog.i(TAG, "enter notifyStopWhiteBoard ");
        confNotification.onStopReceivingWhiteBoard();
    }

    /**
     * Callers pass 1 when annotation starts and 0 when it stops.
     */
    public void notifyAnnotStateChange(ShareType shareType, long action) {
        if (null == confNotification) {
            HCLog.w(TAG, "notifyAnnotStateChange confNotification is null");
            return;
        }
        HCLog.i(TAG, "enter notifyAnnotStateChange sharedType: " + shareType + " action: " + action);
        confNotification.onAnnotStateChange(shareType, action);
    }

    public void notifyScreenShareStateChange(ShareEvent state) {
        if (null == confNotification) {
            HCLog.w(TAG, "confNotification is null");
            return;
        }
        HCLog.i(TAG, "enter " + "notifyScreenShareStateChange" + " state: " + state);
        confNotification.onScreenShareStateChange(state);
    }

    public void notifyWhiteBoardShareStateChange(ShareEvent state) {

        if (null == confNotification) {
            HCLog.w(TAG, " notifyWhiteBoardShareStateChange confNotification is null");
            return;
        }
        HCLog.i(TAG, "enter notifyWhiteBoardShareStateChange state: " + state);
        confNotification.onWhiteBoardShareStateChange(state);
    }

    /**
     * Passes the bytes and the length to the native side as given; nothing is sent without an
     * instance.
     */
    public void sendWhiteboardContent(byte[] data,int nLen) {

        HCLog.d(TAG, " sendWhiteboardContent length: " + nLen);
        try{
            if(null != conf) {
                conf.whiteBoardContentNotify(nLen, data);
            }
        }catch (Exception ex){
            HCLog.w(TAG , " " +"sendWhiteboardContent" + " conf may be set to null in another thread : " + ex);
        }

    }

    /**
     * Action 0 clears the sharing user to 0 and any other value records userId; handleUserLeave
     * and handleUserOffline compare against this value.
     */
    public final void notifyShareMemberChanged(long userId ,int action) {

        HCLog.i(TAG, "notifyShareMemberChanged userId: " + userId + " status: " + action);

        if (0 == action) {
            setbSharingUserId(0);
        } else {
            setbSharingUserId(userId);
        }
    }

    public final void notifyReconnect() {
        if (null == confNotification) {
            HCLog.w(TAG, "notifyReconnect confNotification is null");
            return;
        }
        confNotification.onReconnect();
    }

    public final void notifyDisconnect() {
        if (null == confNotification) {
            HCLog.w(TAG, "notifyDisconnect confNotification is null");
            return;
        }
        confNotification.onDisconnect();
    }

    /**
     * Needs conf, the corporate config and the extended conference config; if any is missing it
     * only logs and returns. For MCU conferences the bandwidth detection switch comes from the
     * corporate config instead of the extended config.
     */
    public final void setDataCapability() {
        if (null == conf) {
            HCLog.e(TAG, "setDataCapability conf is null ");
            return;
        }
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (null == corpConfigInfo) {
            HCLog.e(TAG, " setDataCapability corpconfigInfo is null");
            return;
        }
        ConfExtendConfig confExtendConfig = PrivateNativeSDK.getPrivateConfCtrlApi().getConfExtendConfig();
        if (null == confExtendConfig) {
            HCLog.e(TAG, "setDataCapability confExtendConfig is null");
            return;
        }
        boolean isEnableDetectMaxBWE = confExtendConfig.getEnableDetectMaxBWE();
        int maxBitrateValue = confExtendConfig.getMaxBitrateValue();
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null && meetingInfo.getConfServerType() == ConfServerType.MCU) {
            isEnableDetectMaxBWE = corpConfigInfo.getEnableDetectMaxBWE();
            maxBitrateValue = confExtendConfig.getMaxBitrateValue();
        }
        HCLog.i(TAG, "setDataCapability maxBitRate: " + maxBitRate + " encodeVerType: " + encodeVerType
            + " isEnableDetectMaxBWE: " + isEnableDetectMaxBWE + " maxBitrateValue: " + maxBitrateValue);
        try {
            conf.asSetDataCapability(33L, encodeVerType, maxBitRate, maxBitRate, isEnableDetectMaxBWE,
                maxBitrateValue, maxBitrateValue);
        } catch (Exception ex) {
            HCLog.w(TAG, " " + "setDataCapability" + " conf may be set to null in another thread : " + ex);
        }
    }

    /**
     * Returns the native result, or -1 without an instance or on an exception; 1 and 0 are fixed
     * values for the second and third native arguments.
     */
    public int annotSetPen(int ciid, int color, int width) {
        HCLog.i(TAG,  "enter annotSetPen ciid: " + ciid + " color: " + color + " width: " + width);
        if(null == conf) {
            HCLog.w(TAG, "annotSetPen conf is null");
            return -1;
        }
        try{
            return conf.annotSetPen(ciid, 1, 0, color, width);
        }catch (Exception ex){
            HCLog.w(TAG , " " +"annotSetPen" + " conf may be set to null in another thread : " + ex);
        }
        return -1;
    }

    public int getDataRenderIndex(){
        return 0;
    }

    /**
     * Placed in every NewConfMsg by joinInConference and later passed to confLoadComponent.
     */
    public int getComponentFlag(){
        return 514;
    }

    public int getEncodeDataType(){
        return 0;
    }

    public int getAnnotationType(){
        return 0;
    }

    /**
     * Passed to setASBgColor whenever a remote screen share enters the view or start state.
     */
    public int getASBgColor(){
        return 0xFF;
    }

    public int getScreenShareMethod(){
        return 0;
    }

    /**
     * Called after annotation is reported as started; does nothing in this class.
     */
    public void getAnnotationBg() {
        HCLog.d(TAG , " " +"getAnnotationBg" + " to nothing ");
    }

    /**
     * Sends the codec version read in parseConfParam as parameter type 32 through confSetParam.
     */
    public void setDataCodecVersion() {
        HCLog.i(TAG, "enter setDataCodecVersion version: " + mDataCodecVersion);
        confSetParam(32L, mDataCodecVersion);
    }

    /**
     * -1 covers a missing instance and an exception, so it cannot be told apart from a native
     * result of -1.
     */
    public int confSetParam(long nParamType, long nValue1) {
        if(null == conf) {
            HCLog.w(TAG, "confSetParam conf is null");
            return -1;
        }
        HCLog.i(TAG,  " enter confSetParam type: " + nParamType + " value: " + nValue1);
        try{
            int nRet = conf.asSetParam(nParamType,nValue1);
            HCLog.i(TAG,  " leave confSetParam result: " + nRet);
            return nRet;
        }catch (Exception ex){
            HCLog.w(TAG , " " +"confSetParam" + " conf may be set to null in another thread : " + ex);
        }
        return -1;
    }

    /**
     * Queries through asGetCodecInfo with the given type and returns its result, or -1 without an
     * instance or on an exception.
     */
    public int confGetParam(long nParamType) {
        if(null == conf) {
            HCLog.w(TAG, "confGetParam conf is null");
            return -1;
        }
        HCLog.i(TAG,  " enter confGetParam type: " + nParamType);
        try {
            final int nRet = conf.asGetCodecInfo(nParamType);
            HCLog.i(TAG,  " leave confGetParam result: " + nRet);
            return nRet;
        } catch (Exception ex) {
            HCLog.w(TAG , " " +"confGetParam" + " conf may be set to null in another thread : " + ex);
        }
        return -1;
    }

    /**
     * Logs but still returns null when there is no instance, so callers such as
     * updateMediaTransMode must check the result.
     */
    public ConfInstance getConfInstance() {
        if (null == conf) {
            HCLog.e(TAG, "getConfInstance conf is null");
        }
        return conf;
    }

    public long getMyUserID() {
        return myUserID;
    }

    public void setMyUserID(long myUserID) {
        this.myUserID = myUserID;
    }

    public boolean isStartWhiteBoardShare() {
        return isStartWhiteBoardShare;
    }

    public void setStartWhiteBoardShare(boolean isStartWhiteBoardShare) {
        this.isStartWhiteBoardShare = isStartWhiteBoardShare;
    }

    public final long getbSharingUserId() {
        return bSharingUserId;
    }

    public final void setbSharingUserId(long bSharingUserId) {
        HCLog.i(TAG, "setbSharingUserId sharingUserId: " + bSharingUserId);
        this.bSharingUserId = bSharingUserId;
    }

    public final int getCurrentTokenType() {
        return currentTokenType;
    }

    public final void setCurrentTokenType(int currentTokenType) {
        HCLog.i(TAG, "setCurrentTokenType tokenType: " + currentTokenType);
        this.currentTokenType = currentTokenType;
    }

    /**
     * Entry point for joining; parses the parameters and requires a user URI. When already in the
     * data conference it rejoins: it remembers whether this device was sharing, posts
     * ReconnectDataConfState, stops the active share or just stops receiving, and rejoins on a
     * worker thread. Otherwise it joins on a worker thread.
     */
    public void startJoinDataConf(JoinShareConfParamInfo joinShareConfParamInfo){
        HCLog.i(TAG,  "enter start join dataconf ");
        if(joinShareConfParamInfo == null) {
            HCLog.e(TAG, "startJoinDataConf error context is null or joinShareConfParamInfo is empty ");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "startJoinDataConf error context is null or joinShareConfParamInfo is empty ");
            return;
        }

        DataconfParams dataconfParams = parseConfParam(joinShareConfParamInfo);
        HCLog.e(TAG, "startJoinDataConf dataconfParams is : " + dataconfParams.toString());

        if (StringUtil.isEmpty(dataconfParams.getUserUri())) {
            HCLog.e(TAG, "user_uri is null.");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "user_uri is null.");
            return;
        }
        confURLData = dataconfParams;


        HCLog.i(TAG, "mIsInDataConf when receive notify:" + mIsInDataConf);
        if (mIsInDataConf) {
            mIsRejoinDataConf = true;
            // A true value saved earlier by handleConferenceLeave is kept; only a false value is
            // refreshed from the screen share manager.
            if (!mIsSelfSharing) {
                mIsSelfSharing = ScreenShareManager.getInstance().isScreenSharing();
            }
            EventBus.getDefault().post(new ReconnectDataConfState(mIsSelfSharing));
            HCLog.i(TAG, "mIsShare:" + mIsSelfSharing);
            if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                NativeSDK.getConfShareApi().stopShare();
            } else {
                notifyStopShareDesktop();
            }
            Foundation.getThreadHandle().start(() -> rejoinConf());
        } else {
            Foundation.getThreadHandle().start(() -> doJoinConf());
        }
    }

    /**
     * Besides converting the parameters, stores the encoder version, maximum bitrate, codec
     * version and call id on this service, where newConf, setDataCapability and joinInConference
     * read them later.
     */
    public final DataconfParams parseConfParam(JoinShareConfParamInfo joinShareConfParamInfo) {
        DataconfParams dataconfParams = DataconfParams.transform(joinShareConfParamInfo);

        if(joinShareConfParamInfo.getEncodeVerType() != null) {
            encodeVerType = joinShareConfParamInfo.getEncodeVerType().getValue();
        }else {
            HCLog.e(TAG , " getEncodeVerType is null ");
            encodeVerType = EncodeVersionType.ENCODE_VERSION_TYPE_30.getValue();
        }
        maxBitRate = joinShareConfParamInfo.getMaxEncBitRate();

        HCLog.i(TAG,  " parseConfParam encodeVerType: " + joinShareConfParamInfo.getEncodeVerType());
        HCLog.i(TAG,  " parseConfParam maxBitRate: " + joinShareConfParamInfo.getMaxEncBitRate());
        HCLog.i(TAG,  " parseConfParam DataCodecVersion: " + joinShareConfParamInfo.getDataCodecVer());
        mDataCodecVersion = joinShareConfParamInfo.getDataCodecVer();
        mCallId = joinShareConfParamInfo.getCallId();
        return dataconfParams;
    }


    public final void doJoinConf() {

        HCLog.w(TAG, "doJoinConf start.");
        joinDataConf();
    }


    /**
     * Refuses to join while an instance exists, so leaveDataConf must have nulled conf first, as
     * rejoinConf does. Otherwise SDK initialisation and server selection run inside
     * DataConfLocker.synchronouslyExecute.
     */
    public final void joinDataConf() {
        HCLog.w(TAG, "joinDataConf start.");

        if (null != conf) {
            HCLog.e(TAG, "doJoinConf conf is not null, no need to join conf again!! ");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_ALREADY_EXIST.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_ALREADY_EXIST.getErrorDesc());
            return;
        }
        else {
            DataConfLocker.synchronouslyExecute(new DataConfLocker.DataConfLockRunnable() {
                @Override
                public void run() {
                    confInitSDK();
                    requestBestServer(confURLData.getSbcServerAddress());
                }

                @Override
                public String getTaskName() {
                    return "joinDataConf";
                }
            });
        }
    }

    /**
     * Releases the current instance without scheduling an SDK exit, then joins again; confInitSDK
     * returns early because the SDK is still initialised.
     */
    public final void rejoinConf() {
        HCLog.i(TAG, " enter rejoinConf ");
        leaveDataConf(false);
        joinDataConf();
    }

    public boolean isAsComponentLoaded() {
        return isAsComponentLoaded;
    }

    /**
     * The loaded callback fires only for a true value.
     */
    public final void setAsComponentLoaded(boolean isAsComponentLoaded) {
        this.isAsComponentLoaded = isAsComponentLoaded;
        if (null != confNotification && isAsComponentLoaded) {
            confNotification.onAsComponentLoaded();
        }
    }

    public boolean isWbComponentLoaded() {
        return isWbComponentLoaded;
    }

    public final void setWbComponentLoaded(boolean isWbComponentLoaded) {
        this.isWbComponentLoaded = isWbComponentLoaded;
    }

    /**
     * Initialises the Conference SDK once, the flag making repeated calls return early. exitSDK is
     * called first, then log paths, log size and levels, DPI and device type are set before
     * initSDK, and the local IP is set afterwards. The screen density is used for both DPI values,
     * despite the variable name.
     */
    @TimeConsume(limit = 100)
    public final void confInitSDK() {
        HCLog.i(TAG, "isConfSdkInitialized:" + isConfSdkInitialized);
        if(isConfSdkInitialized) {
            return;
        }
        Conference.getInstance().exitSDK();

        String fullPath = ConfConfig.getDataConfLogPath();
        HCLog.i(TAG, "confInitSDK start. path: " + fullPath);
        int height = Resources.getSystem().getDisplayMetrics().densityDpi;
        Conference.getInstance().setPath(fullPath, fullPath);
        Conference.getInstance().setLogMaxFileSize(50 * 1024);
        Conference.getInstance().setDpi(height, height);
        Conference.getInstance().setLogLevel(2, 2, 2);
        Conference.getInstance().initSDK(false, getDeviceType());
        String ip = NetworkUtils.getIpAddress(Utils.getApp());
        Conference.getInstance().SetLocalIp(ip);
        isConfSdkInitialized = true;
        HCLog.i(TAG, "confInitSDK end");
    }

    public int getDeviceType() {
        // 4: pad, 3: phone
        return LayoutUtil.isTablet(Utils.getApp()) ? 4 : 3;
    }

    public int getDataConfRenderType() {
        return DataConfRenderType.RENDER_TYPE_DATA_CONF.getValue();
    }

    /**
     * With one server its port is removed and the join continues on this thread; with several, all
     * are pinged with 10000 as the last argument and the join continues in pingMsgNotify. A null
     * split result is recorded and ends the attempt.
     */
    public final void requestBestServer(String sbcServerIp) {
        HCLog.i(TAG, "requestBestServer enter. sbcServers: " + sbcServerIp);

        String[] sbcServerIpList = StringUtil.splitString(sbcServerIp);
        if (sbcServerIpList == null) {
            HCLog.i(TAG, "mcuServerIp is null, the server has error");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "mcuServerIp is null, the server has error");
            return;
        }

        int serverIpCount = sbcServerIpList.length;
        // Copied here so newConf can send the bind number with the next ConfInfo.
        mBindNumber = confURLData.getBindNumber();

        if (serverIpCount == 1) {
            HCLog.i(TAG, "the serverIp is only one, no Need Ping");
            String serverIp = sbcServerIpList[0];
            serverIp = getAddressWithoutPort(serverIp);
            confURLData.setSbcServerAddress(serverIp);
            joinInConference(confURLData);
        } else {
            HCLog.i(TAG, "the serverIp is not only one serverIpCount: " + serverIpCount);
            Conference.getInstance().setPingCallback(this);
            // the best server is reported back through pingMsgNotify
            int nRet = Conference.getInstance().pingIpList(sbcServerIpList, serverIpCount,
                0, 10000);
            HCLog.i(TAG, "requestBestServer pingIpList nRet = " + nRet);
        }
    }

    /**
     * Cuts at the first colon: server:8443 becomes server, a value without a colon is returned
     * unchanged, and null or empty gives an empty string.
     */
    public final String getAddressWithoutPort(String address){
        if(TextUtils.isEmpty(address)) {
            return "";
        }
        if(address.contains(":")) {
            address = address.substring(0, address.indexOf(":"));
        }
        return address;
    }

    /**
     * Builds the NewConfMsg for this join: component flag, log and temp directory, annotation
     * resource path, join option (the second value when the codec version is 5), screen density,
     * device type 4 or 3, and levels 4 and 2. It goes on to confJoin only if conference id,
     * server, crypt key and site id are all non-empty.
     */
    @TimeConsume(limit = 100)
    public final void joinInConference(final DataconfParams dataUrl) {

        HCLog.i(TAG, "joinInConference enter.");

        if (null == dataUrl) {
            HCLog.i(TAG, "the dataUrl is null.");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "dataUrl is null");
            return;
        }

        NewConfMsg confMsg = new NewConfMsg(dataUrl);
        confMsg.setComponentFlag(getComponentFlag());
        String fullPath = ConfConfig.getDataConfLogPath();
        confMsg.setConfLogPath(fullPath);
        confMsg.setConfTempDir(fullPath);
        confMsg.setAnnoPath(ConfConfig.getAnnotateResourcePath(Utils.getApp()));
        int option = 8389637;

        if (mDataCodecVersion == 5) {
            HCLog.i(TAG, "joinInConference load CONF_OPTION_SCREENSHARE_EX ");
            option = 8389765;
        }
        confMsg.setOption(option);

        int height = Resources.getSystem().getDisplayMetrics().densityDpi;
        HCLog.i(TAG, "metric densityDpi:" + height);
        confMsg.setxDpi(height);
        confMsg.setyDpi(height);

        if (LayoutUtil.isTablet(Utils.getApp())) {
            confMsg.setDeviceType(4);
        } else {
            confMsg.setDeviceType(3);
        }
        confMsg.setnHmeLevel(4);
        confMsg.setnSdkLevel(2);

        if (!TextUtils.isEmpty(dataUrl.getConfId()) && !TextUtils.isEmpty(dataUrl.getServerIp())
                && !TextUtils.isEmpty(dataUrl.getCryptKey()) && !TextUtils.isEmpty(dataUrl.getSiteId())) {
            confJoin(confMsg);
            HCLog.i(TAG, "joinInConference leave.");
        } else {
            HCLog.i(TAG, "confid, serverip,cryptkey or siteid is null.");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "confid, serverip,cryptkey or siteid is null");
        }
    }

    /**
     * Only records the failed join for statistics; callers start the leave themselves.
     */
    public final void joinConfFail() {
        HCLog.i(TAG, "join datameeting fail.");
        ConfShareUtHelper.addJoinDataConfFailedTrack();
    }

    /**
     * Creates the instance through newConf, hands it the phone configuration and joins. Join codes
     * 0 and 402 apply the media transport mode; any other code records a failure and starts a
     * leave on a worker thread.
     */
    public final void newDataConf() {
        HCLog.i(TAG, "newDataConf enter.");
        annoAsInit = false;
        int ret = newConf();
        if (ret != 0) {
            HCLog.i(TAG, "newDataConf newConf false.");
            return;
        }
        if (null == newConfMsg) {
            HCLog.i(TAG, "newDataConf newConfMsg == null.");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                "newConfMsg is null");
            return;
        }
        PhoneConfigInfo phoneConfigInfo = new PhoneConfigInfo();
        phoneConfigInfo.setConfId(newConfMsg.getConfUriData().getConfId());
        phoneConfigInfo.setConfNum(newConfMsg.getConfUriData().getConfId());
        phoneConfigInfo.setSessFlag("3");
        phoneConfigInfo.setServerUrl(newConfMsg.getConfUriData().getSiteUrl());
        phoneConfigInfo.setAttendeeNum("20");
        // The host password joins the conference id and the host key as strings, so id 123 and key
        // 45 give 12345.
        phoneConfigInfo.setHostPwd(newConfMsg.getConfUriData().getConfId() + newConfMsg.getConfUriData().getHostKey());
        try {
            if (conf != null) {
                conf.setPhoneConfigParam(phoneConfigInfo);
            }
        } catch (Exception ex) {
            HCLog.w(TAG, " " + "newDataConf" + " conf may be set to null in another thread : " + ex);
        }
        int iResult = confJoin();
        HCLog.i(TAG, "confJoin: " + iResult);
        if (iResult == 0 || 402 == iResult) {
            updateMediaTransMode();
        }else{
            HCLog.i(TAG, "release conf.");
            joinConfFail();
            leaveConf();
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_JOIN_FAILED
                    .getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_JOIN_FAILED
                    .getErrorDesc());
        }
    }

    /**
     * Releases and drops the instance inside DataConfLocker. With isNeedDelayExit the SDK exit is
     * scheduled on the main thread: at once when both ports are connected, otherwise after 10000
     * ms. rejoinConf passes false so the SDK stays initialised for the next join.
     */
    @TimeConsume(limit = 500)
    public final void leaveDataConf(final boolean isNeedDelayExit) {
        DataConfLocker.synchronouslyExecute(new DataConfLocker.DataConfLockRunnable() {
            @Override
            public void run() {
                confRelease();
                conf = null;

                if (isNeedDelayExit) {
                    // exit the SDK at once while both ports are connected, otherwise later
                    long delay = (mSignalStatus == PortConnectStatus.PORT_CONNECT
                        && mMediaStatus == PortConnectStatus.PORT_CONNECT) ?  0 : 10000;
                    HCLog.i(TAG, " handleExitDataConfDelay Signal: " + mSignalStatus + " media: " + mMediaStatus +
                        " delay : " + delay);
                    HwmContext.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            exitSdk();
                        }
                    }, delay);
                }
            }

            @Override
            public String getTaskName() {
                return "leaveDataConf";
            }
        });
    }

    /**
     * Final teardown: releases any instance still present, removes the ping callback, exits the
     * SDK if it was initialised and clears all session data. When leaveDataConf has already nulled
     * conf, the release step only logs.
     */
    @TimeConsume(limit = 1000)
    public final void exitSdk() {


        confRelease();
        conf = null;

        Conference.getInstance().setPingCallback(null);

        if (isConfSdkInitialized) {
            HCLog.i(TAG, "enter " + "exitSDK ");
            Conference.getInstance().exitSDK();
            isConfSdkInitialized = false;
            HCLog.i(TAG, "leave " + "exitSDK ");
        }

        clearData();
    }


    /**
     * Uses the delayed SDK exit, unlike rejoinConf, which keeps the SDK running.
     */
    public final void doLeaveConf() {
        HCLog.w(TAG, "doLeaveConf start.");
        leaveDataConf(true);
    }

    /**
     * Shares confSetParam, so annotation parameters also go through asSetParam.
     */
    public int annotSetParam(long nParamType, long nValue1) {
        return confSetParam(nParamType,nValue1);
    }

    // Bodies that the around closures of the woven data conference methods run.
    static void confInitSDK_aroundBody0(DataConfService service, org.aspectj.lang.JoinPoint joinPoint) {
        // Each of these static bodies calls the instance method of the same name on the given
        // service with the same arguments.
        service.confInitSDK();
    }

    static void joinInConference_aroundBody2(DataConfService service, DataconfParams params,
            org.aspectj.lang.JoinPoint joinPoint) {
        service.joinInConference(params);
    }

    static void leaveDataConf_aroundBody4(DataConfService service, boolean isNeedDelayExit,
            org.aspectj.lang.JoinPoint joinPoint) {
        // The isNeedDelayExit flag is passed through unchanged, so the delayed SDK exit behaves as
        // in a direct call.
        service.leaveDataConf(isNeedDelayExit);
    }

    static void exitSdk_aroundBody6(DataConfService service, org.aspectj.lang.JoinPoint joinPoint) {
        service.exitSdk();
    }
}
