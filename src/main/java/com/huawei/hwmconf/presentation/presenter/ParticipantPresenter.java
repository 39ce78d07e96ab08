/*
 * Drives the in-meeting participant screen and also turns a two-party call into a meeting. The
 * constructor registers conference-state, conference-manager and EventBus listeners, and onDestroy
 * removes them. In between, SDK notifications update speakers, roll-call and broadcast tips, and
 * show or hide the share and add-attendee buttons based on role, the personal-user flag and
 * share-invite support. The static transfer chain runs addAttendeesPageInCall, checkPstnAccess,
 * transToConf, fillPeerInfoFromUsgData and doTransToConf. createChatFromConf posts an EventBus
 * request and matches the reply by its sequence number.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.ParticipantView;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.ralrerel.hcmobileframework.eventbus.SnoRequestEvent;
import com.ralrerel.hcmobileframework.eventbus.SnoResponseEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter tied to one ParticipantView; its SDK and EventBus registrations live from construction
 * until onDestroy.
 */
public class ParticipantPresenter extends InMeetingBasePresenter {

    public static final String TAG = "ParticipantPresenter";

    /**
     * Set to null in onDestroy, which is why most handlers check it before touching the view.
     */
    public ParticipantView mParticipantView;
    /**
     * Starts false and is overwritten only by subscriberEnterpriseTypeState; it hides the
     * add-attendees button for personal accounts unless share-invite is supported.
     */
    public boolean isPersonalUser;

    /**
     * Every registration made here has a matching removal in onDestroy, so each instance must be
     * destroyed to stop receiving SDK callbacks and events.
     */
    public ParticipantPresenter(ParticipantView participantView) {
        super(participantView);
        mParticipantView = participantView;
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        // Registering delivers any already-posted sticky CorpTypeState at once, so isPersonalUser
        // can be set before initDataWithIntent runs.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns false and shows a three-second toast only when the list holds a PSTN number and the
     * corporate config does not enable PSTN. A null config counts as PSTN disabled, so a list with
     * a phone number and no config yields false.
     */
    public static boolean checkPstnAccess(List<AttendeeBaseInfo> attendeeList) {
        CorpConfigParam corpConfigNty = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean pstnSwitchFromConfig = false;

        if (corpConfigNty != null) {
            pstnSwitchFromConfig = corpConfigNty.getEnablePstn();
        }

        if (ConfInfoUtil.containPstnNumber(attendeeList) && !pstnSwitchFromConfig) {
            ToastBuilder.getInstance()
                    .setContextReference(Utils.getApp())
                    .setText(Utils.getResContext().getString(R.string.hwmconf_corp_pstn_warn))
                    .setDuration(3000)
                    .showToast();
            return false;
        }
        return true;
    }

    /**
     * 从会议创建聊天窗
     *
     * @param attendeesList 与会人列表
     * @param callback      判断是否创建会话
     */
    public static void createChatFromConf(List<HwmAttendeeInfo> attendeesList, final HwmCallback callback) {
        HCLog.i(TAG, "createChatFromConf start");
        try {
            // A null or empty list fails at once, before any subscriber is registered or request
            // posted.
            if (attendeesList == null || attendeesList.isEmpty()) {
                callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), "list is empty:列表为空");
            } else {
                HCLog.i(TAG, "createChatFromConf attendeesList size=" + attendeesList.size());
                // The sequence number pairs this request with its SnoResponseEvent, since other
                // responses may share the same bus.
                int sno = Sno.buildSno();
                Object subscriber = createChatSubscriber(sno, callback);
                // The listener is registered before the request is posted, so a reply delivered
                // during the post is not missed.
                EventBus.getDefault().register(subscriber);
                JSONArray contactList = new JSONArray();
                for (HwmAttendeeInfo attendee : attendeesList) {
                    String uuid = attendee.getAcountId();
                    HCLog.i(TAG, "createChatFromConf attendee uuid="
                            + StringUtil.formatString(uuid));
                    JSONObject item = new JSONObject();
                    item.put("name", attendee.getName());
                    item.put("account", uuid);
                    contactList.put(item);
                }

                // Payload shape is {"contactList":[{"name":...,"account":...}, ...]}, with one
                // entry per attendee in list order.
                JSONObject result = new JSONObject().put("contactList", contactList);
                EventBus.getDefault().post(
                        new SnoRequestEvent("createChatFromConf", sno, result));
            }
        } catch (JSONException e) {
            callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), "JSONException:Json异常");
            HCLog.e(TAG, "[createChatFromConf]: " + e.toString());
        }
    }

    /**
     * Builds a throwaway listener whose annotated method EventBus finds by reflection; it ignores
     * replies carrying another sequence number and unregisters itself after the first matching
     * one, whether parsing succeeds or fails.
     */
    public static Object createChatSubscriber(int sno, final HwmCallback callback) {
        return new Object() {
            @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
            public void subscriberSnoEvent(SnoResponseEvent snoResponseEvent) {
                if (sno != snoResponseEvent.getSno()) {
                    return;
                }
                HCLog.i(TAG, "createChatFromConf get result success");
                try {
                    JSONObject json = new JSONObject(snoResponseEvent.getData().toString());
                    // A reply without "resultData" still counts as success and hands the callback
                    // an empty string.
                    String result = "";
                    if (json.has("resultData")) {
                        result = json.getString("resultData");
                        callback.onSuccess(result);
                    } else {
                        callback.onSuccess(result);
                    }
                } catch (JSONException e) {
                    callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), "JSONException:Json异常");
                }
                // Unregistering here keeps a finished request from reacting to later replies and
                // lets the listener be released.
                EventBus.getDefault().unregister(this);
            }
        };
    }

    /**
     * 电话入会中添加与会人
     *
     * @param activity         activity
     * @param transformCallback transformCallback
     */
    public static void addAttendeesPageInCall(Activity activity, final SdkCallback transformCallback) {
        // Opens the attendee picker during a call. A cancelled picker, a null selection or a PSTN
        // rejection clears InMeetingPresenter.isDoingTransToConf so another transfer can be
        // started.
        ConfRouter.goRouteAddAttendeesPageInCall(activity,
                new HwmCallback<List<AttendeeModel>>() {
                    @Override
                    public void onSuccess(List<AttendeeModel> attendeeModelList) {
                        if (attendeeModelList != null
                                && ParticipantPresenter.checkPstnAccess(AttendeeModel.transformWithAlias(attendeeModelList))) {
                            transToConf(attendeeModelList, transformCallback);
                        } else {
                            InMeetingPresenter.isDoingTransToConf = false;
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        InMeetingPresenter.isDoingTransToConf = false;
                    }
                });
    }

    /**
     * 呼转会议
     *
     * @param attendeeModelList attendeeModelList
     * @param transformCallback transformCallback
     */
    public static void transToConf(List<AttendeeModel> attendeeModelList, final SdkCallback transformCallback) {
        // The final attendee order is self (inserted at index 0 in doTransToConf), then the picked
        // attendees, then the call peer appended after the directory lookup.
        List<AttendeeBaseInfo> attendeeBaseInfoList = new ArrayList<>();
        attendeeBaseInfoList.addAll(AttendeeModel.transformWithAlias(attendeeModelList));
        final AttendeeBaseInfo peerInfo = new AttendeeBaseInfo();
        // When the call API has no peer info, the peer keeps an empty number and name, and the
        // lookup below runs with that empty number.
        if (PrivateNativeSDK.getPrivateCallApi().getPeerInfo() != null) {
            peerInfo.setNumber(PrivateNativeSDK.getPrivateCallApi().getPeerInfo().getNumber());
            peerInfo.setName(PrivateNativeSDK.getPrivateCallApi().getPeerInfo().getName());
        }
        ConfUI.getInstance();
        // The peer is looked up by number, enriched, and then own profile data is fetched. Both
        // stages resume on the main thread, and an error at either stage clears the transfer flag
        // and reports UISDK_COMMON_ERROR.
        ConfUI.getInMeetingDifferenceHandle()
                .queryUserDetailByNumber(peerInfo.getNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(corporateContactInfoModel -> {
                    fillPeerInfoFromUsgData(peerInfo, corporateContactInfoModel);
                    attendeeBaseInfoList.add(peerInfo);
                    return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myInfoModel -> doTransToConf(transformCallback, attendeeBaseInfoList, myInfoModel),
                        throwable -> {
                            HCLog.i(TAG, " actionCreateConf getMyInfo error ");
                            InMeetingPresenter.isDoingTransToConf = false;
                            if (transformCallback != null) {
                                transformCallback.onFailed(SDKERR.UISDK_COMMON_ERROR);
                            }
                        });
    }

    /**
     * Copies directory data onto the peer. Account, email and name are overwritten only when
     * non-empty, so the call-supplied name survives a blank directory name. A null model leaves
     * the peer exactly as the call provided it.
     */
    public static void fillPeerInfoFromUsgData(AttendeeBaseInfo peerInfo,
                                               CorporateContactInfoModel corporateContactInfoModel) {
        if (corporateContactInfoModel != null) {
            HCLog.i(TAG, "transToConf number: "
                    + StringUtil.formatString(corporateContactInfoModel.getBindNum()));
            if (!TextUtils.isEmpty(corporateContactInfoModel.getAccount())) {
                peerInfo.setAccountId(corporateContactInfoModel.getAccount());
            }
            if (!TextUtils.isEmpty(corporateContactInfoModel.getEmail())) {
                peerInfo.setEmail(corporateContactInfoModel.getEmail());
            }
            peerInfo.setIsMute(false);
            if (!TextUtils.isEmpty(corporateContactInfoModel.getName())) {
                peerInfo.setName(corporateContactInfoModel.getName());
            }
            peerInfo.setRole(ConfRole.ROLE_ATTENDEE);
            // A missing mobile becomes an empty string rather than null.
            peerInfo.setSms(corporateContactInfoModel.getMobile() == null ? "" : corporateContactInfoModel.getMobile());
            peerInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        }
    }

    /**
     * Builds the create-meeting request from the current call state and hands it to
     * callTransferToConf, which reports back asynchronously through resultCallback.
     */
    public static void doTransToConf(SdkCallback transformCallback, List<AttendeeBaseInfo> attendeeBaseInfoList,
                                     MyInfoModel myInfoModel) {
        AttendeeBaseInfo mine = new AttendeeBaseInfo();
        mine.setAccountId(myInfoModel.getAccount());
        mine.setEmail(myInfoModel.getEmail());
        // Muted is the inverse of the current microphone state, so a live mic joins unmuted.
        mine.setIsMute(!NativeSDK.getDeviceMgrApi().getMicState());
        mine.setName(myInfoModel.getName());
        mine.setNumber(myInfoModel.getBindNum());
        // The user starting the transfer becomes host, while the peer was set to attendee.
        mine.setRole(ConfRole.ROLE_HOST);
        mine.setSms(myInfoModel.getMobile() == null ? "" : myInfoModel.getMobile());
        mine.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);

        // 入会列表中有自己
        attendeeBaseInfoList.add(0, mine);
        CreateConfParam confParam = new CreateConfParam();
        ConfCommonParam commonParam = new ConfCommonParam();
        commonParam.setIsGuestJoinConfWithoutPwd(false);
        commonParam.setAttendees(attendeeBaseInfoList);

        // 设置入会摄像头、麦克风、扬声器状态
        ConfDeviceConfig deviceConfig = new ConfDeviceConfig();
        // The camera starts on only for a video call whose camera is currently on; an audio call
        // always starts with the camera off.
        deviceConfig.setIsCamOn(PrivateNativeSDK.getPrivateCallApi().isVideoCall()
                && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON ? true : false);
        deviceConfig.setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        deviceConfig.setIsSpkOn(NativeSDK.getDeviceMgrApi().getSpeakState());
        confParam.setDevice(deviceConfig);

        // Any language code beginning with "zh" (such as zh-CN or zh-TW) gets the Chinese prompt,
        // and all others get US English.
        if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
            commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        commonParam.setConfMediaType(PrivateNativeSDK.getPrivateCallApi().isVideoCall()
                ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO);
        // Recording is allowed only when the corporate config grants permission; a null config
        // disables it, and auto-record is off either way.
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean hasRecordPerm = false;
        if (corpConfigParam != null) {
            hasRecordPerm = corpConfigParam.getHasRecordPerm();
        }
        commonParam.setRecordMode((hasRecordPerm)
                ? ConfRecordMode.CONF_RECORD_RECORD : ConfRecordMode.CONF_RECORD_DISABLE);
        commonParam.setIsAutoRecord(false);
        // Counts everyone in the final list: two picked attendees plus the peer plus self gives 4.
        commonParam.setNumOfAttendee(attendeeBaseInfoList.size());
        // The default subject template is filled with the user's own name.
        commonParam.setSubject(String.format(Utils.getResContext()
                .getString(R.string.hwmconf_default_subject), myInfoModel.getName()));
        confParam.setConfCommonParam(commonParam);
        SdkCallback<CreateConfResult> resultCallback = new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult result) {
                // The success path does not clear isDoingTransToConf; only the failure paths in
                // this chain reset it.
                HCLog.i(TAG, "transToConf onSuccess");
                ToastBuilder.getInstance()
                        .setContextReference(Utils.getApp())
                        .setText(Utils.getResContext().getString(R.string.hwmconf_call_to_meeting))
                        .setDuration(1)
                        .showToast();
                if (transformCallback != null) {
                    transformCallback.onSuccess(0);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "transToConf onFailed retCode" + retCode);
                InMeetingPresenter.isDoingTransToConf = false;
                if (transformCallback != null) {
                    transformCallback.onFailed(retCode);
                }
            }
        };
        // The result arrives later through resultCallback; this call itself returns immediately.
        PrivateNativeSDK.getPrivateCallApi().callTransferToConf(confParam, resultCallback);
    }

    /**
     * Reached from confMgrNotifyCallback once a meeting created by call transfer connects,
     * revealing the speaker area that initDataWithIntent hid during the call.
     */
    public final void handleCallTransToConf() {
        if (null != mParticipantView) {
            mParticipantView.setSpeakerAreaVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the SDK error's mapped message and falls back to the generic transfer-failed text when
     * the mapping is blank.
     */
    public final void handleCallTransToConfResult(SDKERR sdkerr) {
        HCLog.i(TAG, " handleCallTransToConfResult ");
        if (null != mParticipantView) {
            String message = ErrorMessageFactory.create(sdkerr);
            if (StringUtil.isBlank(message)) {
                message = Utils.getResContext().getString(R.string.hwmconf_error_trans_to_conf_fail);
            }
            mParticipantView.showAlertDialog(message, null);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Closes the screen when neither a call nor a meeting is active, such as when the session
     * ended while the screen was in the background. Base resume still runs afterwards.
     */
    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall() && !NativeSDK.getConfMgrApi().isInConf()) {
            if (null != mParticipantView) {
                mParticipantView.finishUi();
            }
        }
        super.onResume();
    }

    /**
     * Unregisters everything the constructor registered and drops the view reference, so late
     * callbacks that check the view become no-ops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrNotifyCallback);
        mParticipantView = null;
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        if (null != mParticipantView) {
            mParticipantView.leaveParticipantActivity(false);
        }
    }

    /**
     * 点击分享按钮
     */
    public void onClickShareBtn() {
        shareConf();
    }

    /**
     * 添加参加人
     */
    public void onClickAddAttendeesBtn() {
        // Three paths: with share-invite support, a share popup whose action invites attendees;
        // during a call, the call-to-meeting transfer; otherwise, the normal add-attendees page.
        boolean showInviteShare = ConfUI.isSupportShareInvite();
        if (showInviteShare) {
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            boolean isAllowHostInvite = ConfRoleUtil.isHostOrCoHostSelf();
            mParticipantView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_ADDRESS_INVITE, isAllowHostInvite,
                    view -> handleInviteAttendee(isPersonalUser));
            HCLog.i(TAG, "isSupportShareInvite true");
        } else {
            if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                // Success is ignored here because the meeting-connected notification updates the
                // screen. A failure shows an alert through handleCallTransToConfResult.
                addAttendeesPageInCall(mParticipantView.getParticipantActivity(), new SdkCallback() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        handleCallTransToConfResult(sdkerr);
                    }
                });
            } else {
                ParticipantAddHelper.goRouteAddAttendeesPage(mParticipantView.getParticipantActivity());
            }
        }
    }

    @Override
    public boolean isNeedHandleConfForbiddenScreenShots() {
        return true;
    }

    /**
     * 初始化数据
     */
    public void initDataWithIntent() {
        if (null != mParticipantView) {
            if (NativeSDK.getConfMgrApi().isInConf()) {
                //入会时获取当前会议所有的发言人
                handleSpeakersListNotify(NativeSDK.getConfStateApi().getSpeakerList());
                handleSelfRoleChanged(NativeSDK.getConfStateApi().getSelfRole());
            } else {
                if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                    mParticipantView.setShareBtnVisibility(ConfUI.isSupportShareInvite() ? View.GONE : View.VISIBLE);
                }
                mParticipantView.setAddAttendeesBtnVisibility(isPersonalUser && !ConfUI.isSupportShareInvite() ? View.GONE : View.VISIBLE);
                mParticipantView.setSpeakerAreaVisibility(View.GONE);
            }
        }
    }

    /**
     * Registered in the constructor and removed in onDestroy.
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onConfModeTypeChanged(ConfModeType confModeType) {
            HCLog.i(TAG, "onConfModeTypeChanged " + confModeType);
            // On a mode change, the current roll-call or broadcast details are read fresh from the
            // state API; other modes change nothing here.
            if (confModeType == ConfModeType.MODE_TYPE_ROLLCALL) {
                handleOnConfRollCallInfoChanged(NativeSDK.getConfStateApi().getConfRollCallInfo());
            } else if (confModeType == ConfModeType.MODE_TYPE_BROADCAST) {
                handleOnConfBroadcastInfoChanged(NativeSDK.getConfStateApi().getConfBroadcastInfo());
            }
        }

        public void handleOnConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
            if (null != broadcastInfo) {
                // The display name is resolved from the broadcast user's ID before the tip is
                // shown.
                String broadcastNumberName = NameUtil.getName(broadcastInfo.getBroadcastedUserId());
                handleBroadcastChangeNotify(broadcastInfo.getBroadcastedUserId(), broadcastNumberName,
                        broadcastInfo.getWatchUserId());
            } else {
                HCLog.i(TAG, "handleOnConfBroadcastInfoChanged broadcastInfo null");
            }
        }

        public void handleOnConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
            if (null != rollCallInfo) {
                String rollCalledNumberName = NameUtil.getName(rollCallInfo.getRollCalledUserId());
                handleRollCallChangeNotify(rollCallInfo.getRollCalledUserId(), rollCalledNumberName,
                        rollCallInfo.getWatchUserId());
            } else {
                HCLog.i(TAG, "handleOnConfRollCallInfoChanged rollCallInfo null");
            }
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakerList) {
            if (null != speakerList) {
                handleSpeakersListNotify(speakerList.getSpeakers());
            }
        }
    };

    public ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // Only meetings created by call transfer react; ordinary meeting connections are
            // ignored here.
            if (ConfUIConfig.getInstance().isCallTransToConf()) {
                handleCallTransToConf();
            }
        }
    };

    /**
     * 广播提示
     *
     * @param broadcastUserId 广播者ID
     * @param broadcastName   广播者名字
     * @param watchUserId     观看者ID
     */
    public final void handleBroadcastChangeNotify(int broadcastUserId, String broadcastName, int watchUserId) {
        // Logs the broadcaster's name masked, then shows it as a bottom tip with an offset of 133
        // dp converted to pixels.
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast broadcastUserId: "
                + broadcastUserId + " broadcastName: "
                + SecurityUtils.maskName(broadcastName) + " watchUserId: " + watchUserId);
        mParticipantView.setBottomTipsParams(broadcastName, 5,
                DensityUtil.dp2px(133.0F));
    }

    /**
     * 点名提示
     *
     * @param rollCalledUserId rollCalledUserId
     * @param rollCalledName   rollCalledName
     * @param watchUserId      watchUserId
     */
    public final void handleRollCallChangeNotify(int rollCalledUserId, String rollCalledName, int watchUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling rollCalledUserId: "
                + rollCalledUserId + " rollCalledName: "
                + SecurityUtils.maskName(rollCalledName) + " watchUserId: " + watchUserId);
        // The tip is suppressed when the user being roll-called is the user themself. When own
        // info is unavailable the check cannot match, so the tip is shown.
        boolean isCallSelf = false;
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        if (selfConstantInfo != null) {
            if (selfConstantInfo.getUserId() == rollCalledUserId) {
                isCallSelf = true;
            }
        }
        if (!isCallSelf) {
            mParticipantView.setBottomTipsParams(
                    String.format(Utils.getResContext().getString(R.string.hwmconf_call_by_host),
                            StringUtil.formatContent(rollCalledName)), 7,
                    DensityUtil.dp2px(133.0F));
        }
    }

    /**
     * 会中 发言者变化 回调
     *
     * @param confSpeakerList 当前发言人列表
     */
    public final void handleSpeakersListNotify(List<ConfSpeaker> confSpeakerList) {
        // A null or empty list still updates the view, with an empty list, so stale speakers are
        // cleared.
        HCLog.i(TAG, " printSpeakers: confSpeakerList size "
                + (confSpeakerList == null ? 0 : confSpeakerList.size()));
        if (mParticipantView == null) {
            HCLog.e(TAG, " handleSpeakersListNotify mParticipantView is null ");
            return;
        }
        if (confSpeakerList == null || confSpeakerList.isEmpty()) {
            mParticipantView.updateParticipantSpeaker(Collections.emptyList());
            return;
        }
        printSpeakers(confSpeakerList);
        mParticipantView.updateParticipantSpeaker(confSpeakerList);
    }

    /**
     * 输出发言人信息
     *
     * @param confSpeakerList confSpeakerList
     */
    public final void printSpeakers(List<ConfSpeaker> confSpeakerList) {
        // Builds one log line with each speaker's name masked and number formatted, keeping
        // readable personal data out of logs.
        if (confSpeakerList == null || confSpeakerList.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ConfSpeaker speaker : confSpeakerList) {
            sb.append(" name: " + SecurityUtils.maskName(NameUtil.getName(speaker)));
            sb.append(" number: " + StringUtil.formatString(speaker.getNumber()));
        }
        HCLog.i(TAG, " printSpeakers:" + sb);
    }

    /**
     * 处理自己 可能角色改变
     *
     * @param confRole confRole
     */
    public final void handleSelfRoleChanged(ConfRole confRole) {
        if (mParticipantView == null) {
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
            if (ConfUI.isSupportShareInvite()) {
                mParticipantView.setAddAttendeesBtnVisibility(View.VISIBLE);
                mParticipantView.setShareBtnVisibility(View.GONE);
                HCLog.i(TAG, "isSupportShareInvite true");
            } else {
                // For anonymous non-nonce joins, only add-attendees is hidden; the share button
                // keeps its previous visibility.
                if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                        && !ConfRouter.getSubJoinConfType().equals(ConfRouter.ACTION_NONCE_JOIN_CONF)) {
                    mParticipantView.setAddAttendeesBtnVisibility(View.GONE);
                } else {
                    if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                        mParticipantView.setShareBtnVisibility(View.VISIBLE);
                    }
                    mParticipantView.setAddAttendeesBtnVisibility(
                            !isPersonalUser ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            mParticipantView.setShareBtnVisibility(View.VISIBLE);
            mParticipantView.setAddAttendeesBtnVisibility(View.GONE);
        }
    }

    /**
     * Skips the popup when meeting info cannot be built or the view is gone.
     */
    public final void shareConf() {
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        if (null != mParticipantView && null != confInfo) {
            mParticipantView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_CONF);
        }
    }

    /**
     * A sticky subscription, so the last posted CorpTypeState arrives on registration. It only
     * stores the flag; button visibility picks it up on the next init or role change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterpriseTypeState(CorpTypeState corpTypeState) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + corpTypeState.getType());
        boolean isPersonalUser = corpTypeState.isPersonalUser();
        if (this.isPersonalUser != isPersonalUser) {
            this.isPersonalUser = isPersonalUser;
        }
    }
}
