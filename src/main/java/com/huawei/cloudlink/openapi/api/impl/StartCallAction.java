/*
 * Starts a one-to-one audio or video call when an action is performed. It refuses if a conference
 * or call is already active, then runs a network-type check and a SIP check before choosing how to
 * resolve the callee. The callee is resolved from a third-party account id, a number or an
 * account. Contact lookups fill in the bound number and a display name, which is stored as the
 * shared call record model in ConfUIConfig. startCallAction later reads that record's name, builds
 * the StartCallInfo on the main thread and starts the call, reporting the outcome to the stored
 * callback. On success the call screen is opened and the beauty and howling settings are applied.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CallBasicMemberInfo;
import com.huawei.hwmsdk.model.result.StartCallInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

@OpenSdkClass(name = "StartCallAction")
public class StartCallAction implements IAction {

    public static final String TAG = "StartCallAction";

    /**
     * Callee details. handleStartCall reads them, and handleStartCallByThirdAccountId reads the
     * third account id from here again rather than from a parameter.
     */
    public CallParam callParam;

    /**
     * Receives the failure, cancel or success outcome. Only the existing-conference check tests it
     * for null; every later path calls it directly, so it must be non-null once that check passes.
     */
    public HwmCancelableCallBack<Void> callback;

    public StartCallAction(CallParam callParam, HwmCancelableCallBack<Void> callback) {
        this.callParam = callParam;
        this.callback = callback;
    }

    @Override
    public void actionPerformed() {
        // A conference or a private call already in progress blocks a new call. It fails with
        // UISDK_ALREADY_EXIST_CONF_OR_CALL and stops before any check runs.
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            if (callback != null) {
                callback.onFailed(
                    SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL.getValue(),
                        "conf or call has existed:已存在会议或呼叫");
            }
            HCLog.i(TAG, "StartCallAction startCall failed since conf or call has existed");
            return;
        }

        // The foreground activity is handed to the network-type check, whose Boolean result is
        // then observed on the main thread.
        Activity currentActivity = HCActivityManager.getInstance().getCurrentActivity();
        PreMeetingCheck.getInstance().checkNetworkTypeV1(currentActivity).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Only an explicit true continues to the SIP check. A false or null result, or an
            // error from the check, is reported as a cancel rather than a failure.
            if (result != null && result) {
                checkSip();
            } else {
                HCLog.i(TAG, "start call canceled.");
                callback.onCancel();
            }
        }, e -> {
            HCLog.e(TAG, "start call failed: " + e.toString());
            callback.onCancel();
        });
    }

    /**
     * Runs only after the network check passes. Success ignores the Integer result and resolves
     * the callee; a failure forwards its code and description to the callback on the main thread.
     */
    public final void checkSip() {
        PreMeetingCheck.getInstance().checkSip(HWMBizSdk.getApplication(), new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                handleStartCall(callParam, callback);
            }

            @Override
            public void onFailed(int errorCode, String description) {
                HwmContext.getInstance().runOnMainThread(() -> callback.onFailed(errorCode, description));
            }
        });
    }

    // Third-party account id takes precedence, then number, then account.
    public final void handleStartCall(CallParam callParam, HwmCallback<Void> callback) {
        String number = callParam.getNumber();
        String calleeUuid = callParam.getCalleeUuid();
        String account = callParam.getAccount();
        String nickName = callParam.getNickName();
        boolean isVideo = callParam.isVideo();

        // The peer starts with the caller's name, number and third account id. The account and
        // third-account branches then replace the number with the contact's bound number.
        PeerInfo peerInfo = new PeerInfo();
        peerInfo.setPeerName(nickName);
        peerInfo.setPeerNumber(number);
        peerInfo.setPeerThirdAccountId(callParam.getThirdAccountId());

        // For example, a third account id "t1" with number "123" takes the third-account branch.
        // An empty id with number "123" takes the number branch. If both are empty the account
        // branch runs, and it fails at once when the account is empty too.
        if (!TextUtils.isEmpty(callParam.getThirdAccountId())) {
            handleStartCallByThirdAccountId(number, nickName, calleeUuid, peerInfo, isVideo);
        } else if (!TextUtils.isEmpty(number)) {
            handleStartCallByNum(number, nickName, calleeUuid, peerInfo, isVideo);
        } else {
            handleStartCallByAccount(account, nickName, peerInfo, isVideo);
        }
    }

    public final void handleStartCallByAccount(String account, String nickName, PeerInfo peerInfo, boolean isVideo) {
        // An empty account reports Contact_CONTACT_NotExisted without any lookup.
        if (!TextUtils.isEmpty(account)) {
            CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                .queryUserDetailByAccount(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    // A null lookup result ends the flow here: no call starts and the callback is
                    // not invoked.
                    if (userInfo == null) {
                        return;
                    }

                    String number = userInfo.getBindNum();
                    peerInfo.setPeerNumber(number);
                    // The display name is chosen in this order: the caller's nickname, then the
                    // contact's name, then the bound number itself. With no nickname, no contact
                    // name and bind number "8001", the record becomes ("8001", "8001").
                    if (TextUtils.isEmpty(nickName)) {
                        if (!TextUtils.isEmpty(userInfo.getName())) {
                            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(userInfo.getName(), number));
                        } else {
                            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(number, number));
                        }
                    } else {
                        ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(nickName, number));
                    }
                    startCallAction(peerInfo, isVideo);
                }, e -> {
                    HCLog.e(TAG, "handleStartCallByAccount throwable" + e.toString());
                    handleStartCallFailed();
                });
        } else {
            handleStartCallFailed();
        }
    }

    public final void handleStartCallByNum(String number, String nickName, String calleeUuid, PeerInfo peerInfo,
                                      boolean isVideo) {
        // With a nickname the call starts immediately, without a lookup. Otherwise the number is
        // looked up only to find a display name, and the peer number stays as given.
        if (!TextUtils.isEmpty(nickName)) {
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(nickName, number));
            startCallAction(peerInfo, isVideo);
        } else {
            CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                .queryUserDetailByNumber(number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    // Unlike the account branch, a null or nameless result still starts the call,
                    // using the number as the displayed name.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {
                        ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(number, number));
                    } else {
                        ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(userInfo.getName(), number));
                    }
                    startCallAction(peerInfo, isVideo);
                }, e -> {
                    HCLog.e(TAG, "handleStartCallByNum throwable" + e.toString());
                    handleStartCallFailed();
                });
        }
    }

    public final void handleStartCallByThirdAccountId(String number, String nickName, String calleeUuid, PeerInfo peerInfo,
                                                 boolean isVideo) {
        CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
            .queryUserDetailByThirdAccount(callParam.getThirdAccountId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userInfo -> {
                if (userInfo == null) {
                    return;
                }
                String bindNum = userInfo.getBindNum();
                peerInfo.setPeerNumber(bindNum);
                // Same name order as the account branch, but each record here also carries the
                // third account id.
                if (TextUtils.isEmpty(nickName)) {
                    if (!TextUtils.isEmpty(userInfo.getName())) {
                        ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(userInfo.getName(), bindNum,
                            callParam.getThirdAccountId()));
                    } else {
                        ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(bindNum, bindNum,
                            callParam.getThirdAccountId()));
                    }
                } else {
                    ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(nickName, bindNum,
                        callParam.getThirdAccountId()));
                }

                // When a callee uuid was supplied and the contact has no account, the uuid is
                // written into the looked-up user info object.
                if (StringUtil.isNotEmpty(calleeUuid)) {
                    if (StringUtil.isEmpty(userInfo.getAccount())) {
                        userInfo.setAccount(calleeUuid);
                    }
                }
                startCallAction(peerInfo, isVideo);
            }, e -> {
                HCLog.e(TAG, "handleStartCallByThirdAccountId throwable" + e.toString());
                handleStartCallFailed();
            });
    }

    /**
     * Every lookup error, and the empty-account case, maps to the same Contact_CONTACT_NotExisted
     * code and message, posted on the main thread.
     */
    public final void handleStartCallFailed() {
        HwmContext.getInstance().runOnMainThread(() ->
            callback.onFailed(com.huawei.hwmbiz.exception.Error.Contact_CONTACT_NotExisted.getCode(),
                com.huawei.hwmbiz.exception.Error.Contact_CONTACT_NotExisted.getMessage()));
    }

    /**
     * Must run only after a call record model has been set, because its name is read here as the
     * title for the call screen. The whole body runs on the main thread.
     */
    public final void startCallAction(PeerInfo peerInfo, boolean isVideo) {
        HwmContext.getInstance().runOnMainThread(() -> {
            String callRecordName = ConfUIConfig.getInstance().getCallRecordModel().getName();
            CallBasicMemberInfo callBasicMemberInfo = new CallBasicMemberInfo();
            // The callee name sent to the SDK is the peer name, which is the caller's nickname. A
            // looked-up display name reaches only the call screen, through callRecordName.
            callBasicMemberInfo.setName(peerInfo.getPeerName());
            callBasicMemberInfo.setNumber(peerInfo.getPeerNumber());
            StartCallInfo startCallInfo = new StartCallInfo();
            startCallInfo.setCallType(isVideo ? CallType.VIDEO : CallType.AUDIO);
            startCallInfo.setCalleeInfo(callBasicMemberInfo);
            // Camera and microphone start on only when the matching permission has already been
            // granted.
            startCallInfo.setIsCamOn(PermissionUtil.hasPermission("CAMERA_PERMISSION"));
            startCallInfo.setIsMicOn(PermissionUtil.hasPermission("AUDIO_PERMISSION"));

            // The peer is stored globally before the call starts, so the call UI can read it once
            // the call is running.
            ConfUIConfig.getInstance().setPeerInfo(peerInfo);
            PrivateNativeSDK.getPrivateCallApi().startCall(startCallInfo, new SdkCallback<StartCallResult>() {
                @Override
                public void onSuccess(StartCallResult result) {
                    // The caller is told of success before the ring, the call screen and the media
                    // settings are set up.
                    callback.onSuccess(null);
                    handleStartCallSuccess(isVideo, callRecordName);
                }

                @Override
                public void onFailed(SDKERR error) {
                    callback.onFailed(error.getValue(), error.getDescription());
                    // Failure clears the start-succeeded flag; handleStartCallSuccess sets it on
                    // success.
                    ConfUIConfig.getInstance().setStartCallSucceed(false);
                }
            });
        });
    }

    /**
     * Marks the call as started, plays the ring and opens the call screen titled with the record
     * name. It then applies the beauty and howling auto-mute settings asynchronously; their errors
     * are only logged and do not affect the call.
     */
    public static void handleStartCallSuccess(boolean isVideo, String name) {
        HCLog.i(TAG, " handleStartCallSuccess ");
        ConfUIConfig.getInstance().setStartCallSucceed(true);
        MediaUtil.getInstance().playResponseRing(0, "conf_ring.wav");
        ConfRouter.actionStartCall(isVideo, name);

        HWMBizSdk.getPrivateConfigApi().isOpenBeauty().subscribe(isOpen -> {
            NativeSDK.getDeviceMgrApi().enableBeauty(isOpen);
        }, throwable -> {
            HCLog.e(TAG, "handleStartCallSuccess isOpenBeauty error " + throwable);
        });

        HWMBizSdk.getPrivateConfigApi().isHowlAutoMute().subscribe(isOpen -> {
            NativeSDK.getDeviceMgrApi().enableHowlingDetection(isOpen);
        }, throwable -> {
            HCLog.e(TAG, "isHowlAutoMute error " + throwable);
        });
    }
}
