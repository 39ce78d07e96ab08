/*
 * Implements IUTHandle with an empty body in every method, so each call returns at once, reads
 * none of its arguments and keeps no state. Because nothing is dereferenced, callers may pass null
 * for any object argument without error, including the JSONObject, Api and NetworkCapabilities
 * values. The class is public and not final, so a subclass can override only the events it needs
 * and inherit no-ops for the rest. Parameter names here often differ from those in IUTHandle.
 * Overriding binds by position and type, so the interface's order is the one callers follow.
 */
package com.huawei.hwmfoundation.depency;

import android.net.NetworkCapabilities;

import com.huawei.hwmfoundation.hook.model.Api;

import org.json.JSONObject;

public class BaseUTHandle implements IUTHandle {

    @Override
    public void addUTAutoLoginResult(String loginType) {

    }

    @Override
    public void addUTBizApi(Api api, String bizApiVersion, String extra) {

    }

    @Override
    public void addUTMemoryInfo(String extra) {

    }

    @Override
    public void addUTCommonJoinConf(String extra, int exception, String category, String action) {

    }

    @Override
    public void addUTHttpRequest(String method, String extra) {

    }

    @Override
    public void addUTUiPageStatus(String action, String name, String cmd, JSONObject data) {

    }

    @Override
    public void addUTUiUserClick(String action, String name, JSONObject data) {

    }

    @Override
    public void addUTVoteState(String action, String name, String cmd) {

    }

    @Override
    public void addUTSetCameraOrient(int orientation, int width, boolean lowVersion) {

    }

    @Override
    public void addUTAudioRouterInfo(int audioRouterId, int lastAudioRouterId) {

    }

    @Override
    public void addUTSaveMeetingFile(String path, String fileType) {

    }

    /**
     * These parameter names match nothing in the interface, which names them originPrCode,
     * invitedTime, recordPassword and uiPageStatus. The long third argument is the one the
     * interface calls recordPassword.
     */
    @Override
    public void addUTTimeConsume(String type, String portrate, long startFullName, int accountType) {

    }

    @Override
    public void addUTConfShare(String category, String action, String cmd, String type, String networkCondition) {

    }

    @Override
    public void addUTIdeaShareConfCtrlResult(String optName, String operType, int optResult) {

    }

    @Override
    public void addUTCompositePicture(int isGalleryComposite) {

    }

    @Override
    public void addUTCancelConf(String type, int backupCameraId) {

    }

    @Override
    public void addUTGetErrorMessage(String method, int errorCode) {

    }

    @Override
    public void addUTEditConfInfo(String id, boolean isUpdateSubject, boolean isUpdateStartTime, boolean isUpdatePwd,
            boolean isUpdateHost, boolean isUpdateLocked, boolean isUpdateMute, boolean isUpdateCameraLock) {

    }

    @Override
    public void addUTFuncInterrupt(String category, String value, String fullName) {

    }

    @Override
    public void addUTInvalidUrl(String remoteUrl) {

    }

    @Override
    public void addUTUpgradeVerify(String act, String oper, String serviceNum, long label,
            String path, String infoType, String localPath, String opName, int operType,
            int optResult, int shareType, int networkCondition) {

    }

    @Override
    public void addUTJoinDataConf(String errorCode) {

    }

    @Override
    public void addUTIMLogin(String category, String action, String value) {

    }

    @Override
    public void addUTSetServerAddress(String action, int activeStatus, boolean resolution) {

    }

    @Override
    public void addUTDataConfState(String category, int action, int name, int cmd) {

    }

    @Override
    public void addUTSendMsg(String action, String label, String category, String type, String networkCondition,
            String value, String errorCode, String ignoreError) {

    }

    @Override
    public void addUTAudioStatus(String category, boolean value) {

    }

    @Override
    public void addUTChatMsgInfo(String action, String label, String category, String type, String networkCondition,
            String value) {

    }

    @Override
    public void addUTCommonBookConf(String interfaceTo, String requestType) {

    }

    @Override
    public void addUTCommonUIStartCall(String category, boolean value, boolean subcategory, boolean action, String scenario) {

    }

    @Override
    public void addUTMultiWindowModeUsed() {

    }

    @Override
    public void addUTChooseVirtualModelFile(int action, int label, String category, String type,
            boolean ignoreError, boolean name, int cmd, int optName) {

    }

    @Override
    public void addUTCrash() {

    }

    @Override
    public void addUTCommonBookConf(JSONObject jsonObject) {

    }

    @Override
    public void addUTSsoVerificationResult(String action, String category, int label) {

    }

    @Override
    public void addUTQueryHistoryMsg(String action, String label, String category, String type,
            String subcategory, String value, String ignoreError) {

    }

    @Override
    public void addUTLauncher(String action) {

    }

    @Override
    public void finishUTActionCounter(String action, String label, String category, String... extras) {

    }

    @Override
    public void addUTThreadPoolAlarm(String type, int policy, int category, int action, int label, long threadPollHashCode, String conferenceShareReceiverHashCode) {

    }

    @Override
    public void addUTSubmitFeedback(int action, boolean label, String category, boolean contact, String isOpenLog,
            Throwable rePort, long logInfoSize, String interfaceTo) {

    }

    @Override
    public void addUTMeetingSpaceWhiteboardList(int action, int label, boolean category) {

    }

    @Override
    public void addUTDevicePerformanceLevel() {

    }

    @Override
    public void setUploadSwitch() {

    }

    @Override
    public void addUTQueryRtmMessageFailed(String action, String label, String category) {

    }

    @Override
    public void addUTIdeaHubActivation(String action, String label) {

    }

    @Override
    public void addUTLeaveConf(int action, boolean isEnableWhileBoardMeetCall) {

    }

    @Override
    public void addUTMeetingSpaceDownloadInfo(String action, String label, String type, String category) {

    }

    @Override
    public void addUTActionCounter(String action, String label, String... extras) {

    }

    @Override
    public void addUTOpenApi(Api api) {

    }

    @Override
    public void addUTOpenMeetingFile(String action, String label) {

    }

    @Override
    public void addUTUpdateExternalInviteeList(int action) {

    }

    @Override
    public void addUTSmartRoomsActivation(String action, String label) {

    }

    @Override
    public void addUTSubmitReportResult(String action, String label, String category) {

    }

    @Override
    public void addUTSecondaryDisplayResolution(String action) {

    }

    @Override
    public void addUTUploadPrivacySign(boolean action, String category, String type, String privacyAgreementId) {

    }

    @Override
    public void addUTNetworkDetect(int action, String type, String category, int subcategory, int portrate, int label, int protocolType, int isBestPath) {

    }

    @Override
    public void addUTCrash(String crashType, String crashName) {

    }

    @Override
    public void addUTBizApiWithStatus(int status, String httpStatusLabel) {

    }

    @Override
    public void addUTPairCode(String action, JSONObject data) {

    }

    @Override
    public void addUTInviteHardTerminal(String action, int label, String category) {

    }

    @Override
    public void addUTSSOLoginContinueSignPrivacy(boolean defaultResult) {

    }

    @Override
    public void addUTSSOLoginSignPrivacy(boolean value) {

    }

    @Override
    public void configUTPublicParam() {

    }

    @Override
    public void addUTNetworkStatus(String interfaceTo, NetworkCapabilities networkCapabilities) {

    }

    @Override
    public void addUTRemoveAttendees(String count, String label) {

    }

    @Override
    public void addUTDualScreenInfo(boolean value, boolean type, boolean name) {

    }

    @Override
    public void addUTBroadcastMultiPic(boolean value) {

    }

    @Override
    public void addUTWeChatBindPhone(String num, int portrate) {

    }

    @Override
    public void privacyStatementSigned() {

    }
}
