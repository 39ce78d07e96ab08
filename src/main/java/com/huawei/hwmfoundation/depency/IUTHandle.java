/*
 * Declares one method per UT event, each taking that event's fields, plus a few calls with no
 * arguments such as setUploadSwitch, configUTPublicParam and privacyStatementSigned. The interface
 * holds no logic, and BaseUTHandle implements every method with an empty body. Implementers must
 * keep each method's parameter order, because BaseUTHandle reuses names from this interface at
 * different positions.
 */
package com.huawei.hwmfoundation.depency;

import android.net.NetworkCapabilities;

import com.huawei.hwmfoundation.hook.model.Api;

import org.json.JSONObject;

public interface IUTHandle {

    /**
     * Implicitly public static final; its value is the same text as its name.
     */
    String CHANNEL_ID = "CHANNEL_ID";

    void addUTAudioStatus(String openStatus, boolean isSdk);

    /**
     * Unlike addUTActionCounter, this method takes a third fixed String before the varargs. A call
     * with exactly three Strings binds the third to privacyAgreementId and leaves value as an
     * empty array.
     */
    void finishUTActionCounter(String key, String type, String privacyAgreementId, String... value);

    /**
     * With exactly two Strings, value is an empty array, and each extra String becomes one
     * element, in order.
     */
    void addUTActionCounter(String key, String type, String... value);

    void privacyStatementSigned();

    void setUploadSwitch();

    void configUTPublicParam();

    /**
     * The third argument is a plain String; nothing in this interface ties it to the CHANNEL_ID
     * constant.
     */
    void addUTBizApi(Api api, String version, String channelId);

    void addUTBizApiWithStatus(int responseCode, String url);

    void addUTLauncher(String token);

    void addUTHttpRequest(String method, String url);

    /**
     * There are two addUTCrash overloads: this one takes no arguments and the next takes two
     * Strings.
     */
    void addUTCrash();

    void addUTCrash(String crash, String callStack);

    void addUTGetErrorMessage(String token, int result);

    /**
     * The argument order is int, String, String, then five ints. Swapping two of the int arguments
     * still compiles, so positions must be checked by hand.
     */
    void addUTNetworkDetect(int networkDetectType, String domainName, String serverUrl, int port, int elapsedTime,
        int maxTimes, int repeatTimes, int jitterVal);

    void addUTNetworkStatus(String interfaceTo, NetworkCapabilities networkCapabilities);

    void addUTSmartRoomsActivation(String conferenceId, String idUUID);

    void addUTDevicePerformanceLevel();

    void addUTSecondaryDisplayResolution(String secondCameraInfo);

    void addUTQueryRtmMessageFailed(String sessionName, String enterCnum, String userGroup);

    void addUTQueryHistoryMsg(String action, String label, String category, String type,
        String subcategory, String value, String ignoreError);

    /**
     * The sixth argument is a Throwable, the seventh a long and the last a String.
     */
    void addUTSubmitFeedback(int opCode, boolean isWait, String isLoginSuccess, boolean isDebugMode, String hasNetwork,
        Throwable logServerType, long uploadSize, String txTrasnId);

    void addUTSubmitReportResult(String oldVuid, String vuid, String isEnabled);

    void addUTOpenApi(Api api);

    /**
     * The JSONObject is passed by reference, so an implementation that keeps it will see any later
     * changes the caller makes.
     */
    void addUTUiPageStatus(String pageInfo, String showRecentImg, String languageList, JSONObject timeZoneMap);

    void addUTUiUserClick(String action, String name, JSONObject data);

    void addUTCommonJoinConf(String confId, int noTurn, String rcPos, String userInfo);

    void addUTInvalidUrl(String url);

    void addUTPairCode(String token, JSONObject input);

    void addUTAudioRouterInfo(int bNeedFilter, int bClearvoice);

    void addUTVoteState(String innerStatus, String openStatus, String feedbackNum);

    void addUTMemoryInfo(String memoryInfo);

    void addUTUpdateExternalInviteeList(int inviteeNum);

    void addUTInviteHardTerminal(String innerId, int isOnline, String termType);

    /**
     * Marked deprecated, so callers get a compiler warning; the JSONObject overload below has no
     * such mark.
     */
    @Deprecated
    void addUTCommonBookConf(String interfaceTo, String requestType);

    void addUTCommonBookConf(JSONObject bookJson);

    void addUTAutoLoginResult(String token);

    void addUTIMLogin(String loginType, String country, String uuid);

    void addUTDataConfState(String filterStatus, int joinMuteStatus, int joinVideoStatus, int isMirror);

    void addUTChatMsgInfo(String textMode, String msgType, String msgSize, String sizeDA,
        String backgroundFilterScene, String slimmingStatus);

    void addUTSetServerAddress(String envId, int regionId, boolean isResolveDomain);

    void addUTSetCameraOrient(int displayOrientation, int width, boolean isSoftwareCapture);

    void addUTConfShare(String compositeLayout, String code, String joinTime, String encryptState, String sign);

    void addUTEditConfInfo(String filterStatus, boolean mirrorStatus, boolean isSuccess, boolean isSpk,
        boolean isFirstInit, boolean backGroundUrlId, boolean isBackGroundOnline, boolean shareServiceType);

    void addUTCommonUIStartCall(String homePageUrl, boolean isApplicationForeground, boolean isSetBadgeNumber,
        boolean isRenderContact, String appScheme);

    void addUTSSOLoginContinueSignPrivacy(boolean hasLogin);

    void addUTSSOLoginSignPrivacy(boolean value);

    void addUTSsoVerificationResult(String ssoHost, String ssoName, int parallax);

    void addUTFuncInterrupt(String moduleInterrupt, String errorReason, String trackPtInfo);

    void addUTSendMsg(String eventName, String mediaType, String originPrCode, String prType, String prStatus,
        String msgUUID, String conversionTime, String operator);

    void addUTMeetingSpaceDownloadInfo(String resolution, String cloudVertex, String protocol, String result);

    void addUTIdeaHubActivation(String id, String idUUID);

    void addUTCompositePicture(int unit);

    void addUTWeChatBindPhone(String num, int portrate);

    /**
     * Twelve arguments: three Strings, a long, four Strings, then four ints. This is the same
     * shape BaseUTHandle overrides.
     */
    void addUTUpgradeVerify(String kerningMode, String irq, String txQueue, long rxQueue, String ltRegion,
        String smsList, String oldAppVersion, String appVersion, int funEnable, int enableGlobalEdition,
        int toneMapPolicy, int mediaFormat);

    void addUTUploadPrivacySign(boolean action, String category, String type, String privacyAgreementId);

    void addUTMeetingSpaceWhiteboardList(int spaceNum, int curPage, boolean result);

    void addUTCancelConf(String recordPassword, int uiPageStatus);

    void addUTLeaveConf(int errorCode, boolean errorMsg);

    void addUTRemoveAttendees(String recordPassword, String invitedTime);

    /**
     * The types run String, String, long, int, so the third argument must be a long.
     */
    void addUTTimeConsume(String originPrCode, String invitedTime, long recordPassword, int uiPageStatus);

    void addUTDualScreenInfo(boolean originPrCode, boolean invitedTime, boolean isEnableWhileBoardMeetCall);

    void addUTJoinDataConf(String errorCode);

    void addUTBroadcastMultiPic(boolean changeScene);

    void addUTOpenMeetingFile(String uuid, String portalType);

    void addUTIdeaShareConfCtrlResult(String meetingState, String fID, int isOnline);

    void addUTSaveMeetingFile(String filePath, String meetingState);

    /**
     * The order of types is int, int, String, String, boolean, boolean, int, int.
     */
    void addUTChooseVirtualModelFile(int result, int resourceType, String filePath, String duration,
        boolean isEnabled, boolean isSupportCbp, int attendeesSize, int imageSpace);

    void addUTMultiWindowModeUsed();

    /**
     * Seven arguments: a String, four ints, a long and a closing String.
     */
    void addUTThreadPoolAlarm(String date, int ip, int localPort, int networkType, int allowNtp, long soLinger,
        String performanceEntry);
}
