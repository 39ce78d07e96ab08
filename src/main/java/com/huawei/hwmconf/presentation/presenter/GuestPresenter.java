/*
 * Drives the participant-list screen of a conference and of a private call that may later turn
 * into one. The lifecycle calls onCreate, onCreateView and onDestroy register SDK and EventBus
 * listeners, fill the list and remove the listeners again. Attendee lists come from NativeSDK and,
 * when external invitees exist in ConfUIConfig, are merged with them, filtered, sorted and pushed
 * to GuestView. Tapping a participant or the bottom "more" button builds PopWindowItem menus from
 * the participant menu strategy. A click is dispatched by item type or view id to handlers that
 * mostly call the conference-control API and turn the RemindableSdkCallback results into toasts or
 * dialogs. State shared across these paths lives in two flags on this presenter and in the
 * ConfUIConfig singleton, which holds the lock flag, the watched user id and the external
 * invitees.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.cloudlink.cbgreport.CBGReportCapability;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.ReleaseOrRequestChairManMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AttendeeProfileMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.CallOtherNumberMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.PrivateChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RecallMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.ReportMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.UpdateExternalInviteeState;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmconf.presentation.model.OtherNumberModel;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.ExternalInviteeUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.view.GuestView;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ExternalInvitee;
import com.huawei.hwmconf.sdk.model.conf.entity.OperateExternalInviteeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.OperateExternalInviteeType;
import com.huawei.hwmconf.sdk.util.AddAttendeeComparator;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.ParticipantListComparator;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.RenameType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MeetingAttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds to ParticipantListPresenter the guest-side list handling, the per-participant menus and the
 * host controls. The methods it inherits, such as setUserProfileHead and
 * addUTUiUserClickWithStatus, are used from here.
 */
public class GuestPresenter extends ParticipantListPresenter<GuestView> {
    public static final String TAG = "GuestPresenter";

    /**
     * Click gate for participant rows. It is cleared when a row tap starts handling, and every
     * path of the two-argument clickParticipantItemInConf sets it back to true, including the
     * async success and error paths. While it is false, further taps are ignored, so a slow
     * directory lookup cannot stack up several bottom sheets.
     */
    public boolean isParticipantItemEnable = true;
    /**
     * Filled asynchronously from the OPS address lookup in onCreate. Until that lookup emits a
     * non-empty string, this stays false, and the report menu is then shown only for attendees for
     * which CBGReportCapability reports support.
     */
    public boolean hasOpsAddress = false;

    /**
     * The same view instance handed to the superclass, kept with its concrete type. Most methods
     * null-check it before use.
     */
    public GuestView mGuestView;

    public GuestPresenter(GuestView guestView) {
        super(guestView);
        HCLog.i(TAG, " GuestPresenter " + this);
        this.mGuestView = guestView;
    }

    /**
     * Static guard used before dialing a new number. It returns false and shows a three-second
     * toast only when the list contains a PSTN number and the corporate config does not enable
     * PSTN. A null corporate config counts as PSTN disabled, so any PSTN number is then rejected.
     * A list with no PSTN number always passes, whatever the config says.
     */
    public static boolean checkPstnAccess(List<AttendeeBaseInfo> addAttendeeList) {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean isPstnEnable = corpConfigParam != null ? corpConfigParam.getEnablePstn() : false;
        if (ConfInfoUtil.containPstnNumber(addAttendeeList) && !isPstnEnable) {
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
     * Must be paired with onDestroy, which removes exactly the two SDK callbacks and the EventBus
     * registration added here. The OPS address request runs on the foundation sub-thread
     * scheduler, and its error branch only logs, which leaves hasOpsAddress false.
     */
    public void onCreate(Bundle saveData) {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(privateConfCallNotifyCallback);
        UsgConfigImpl.getInstance(Utils.getApp()).getOpsAddress()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(str -> hasOpsAddress = !TextUtils.isEmpty(str),
                        throwable -> HCLog.i(TAG, throwable.toString()));
        // Registration enables subscribeUpdateExternalInviteeState, so changes to external invitee
        // state trigger a full list refresh.
        EventBus.getDefault().register(this);
    }

    /**
     * Has two modes. Outside a conference, which means a private call, it shows a synthetic
     * two-person list and hides the bottom area. Inside a conference, it loads the SDK attendee
     * list and then replays the current role, host, raised-hand and speaker state through the same
     * handlers the state callbacks use, so the bottom bar starts consistent with the conference.
     */
    public void onCreateView() {
        if (mGuestView == null) {
            return;
        }

        if (!NativeSDK.getConfMgrApi().isInConf()) {
            // The bottom area stays hidden until handleCallTransToConf makes it visible when the
            // call is turned into a conference.
            mGuestView.setBottomAreaVisibility(View.GONE);
            MyInfoCache.getInstance(Utils.getApp())
                    .getCacheDataAsyncBlock()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myInfoModel -> {
                        List<AttendeeInfo> attendeeInfoList = new ArrayList<>();
                        AttendeeInfo myAttendeeInfo = new AttendeeInfo();
                        myAttendeeInfo.setNumber(myInfoModel.getBindNum());
                        myAttendeeInfo.setName(myInfoModel.getName());
                        myAttendeeInfo.setIsMute(!NativeSDK.getDeviceMgrApi().getMicState());
                        attendeeInfoList.add(myAttendeeInfo);

                        AttendeeInfo attendeeInfo = new AttendeeInfo();
                        attendeeInfo.setNumber(ConfUIConfig.getInstance().getCallRecordModel().getNumber());
                        attendeeInfo.setName(ConfUIConfig.getInstance().getCallRecordModel().getName());
                        attendeeInfoList.add(attendeeInfo);

                        // Merging, filtering and sorting happen only when external invitees exist.
                        // Otherwise the two entries are shown as built, with self first and the
                        // call peer second.
                        if (!ConfUIConfig.getInstance().getExternalInviteeList().isEmpty()) {
                            attendeeInfoList = mergeAttendeeList(attendeeInfoList, ConfUIConfig.getInstance().getExternalInviteeList());
                            ParticipantFilterUtil.filterLeftAttendees(attendeeInfoList);
                            Collections.sort(attendeeInfoList, new ParticipantListComparator());
                        }

                        if (mGuestView != null) {
                            mGuestView.updateAttendee(attendeeInfoList);
                        }
                    }, throwable -> HCLog.e(TAG, " updateParticipant error: " + throwable.toString()));

            // During a private call the per-participant operation area is hidden as well.
            // onParticipantItemClick also ignores taps while the call API reports being in a call.
            if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                if (mGuestView != null) {
                    mGuestView.setParticipantOperAreaVisibility(View.GONE);
                }
            }
            return;
        }

        //添加与会人员列表
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
        // A null list from the SDK becomes an empty list so that the merge, filter and in-place
        // sort below never see null.
        if (attendeeInfoList == null) {
            attendeeInfoList = new ArrayList<>();
        }

        if (!ConfUIConfig.getInstance().getExternalInviteeList().isEmpty()) {
            attendeeInfoList = mergeAttendeeList(attendeeInfoList, ConfUIConfig.getInstance().getExternalInviteeList());
        }

        // Filtering runs before sorting, and both work in place on the list just obtained or on
        // the merged copy.
        ParticipantFilterUtil.filterLeftAttendees(attendeeInfoList);
        Collections.sort(attendeeInfoList, new ParticipantListComparator());
        mGuestView.updateAttendee(attendeeInfoList);

        //更新等候室与会人员数量
        mGuestView.updateAttendeeInWaitingRoom(NativeSDK.getConfStateApi().getWaitingList());

        // 更新底部栏按钮
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        // handleSelfRoleChanged already ends by calling handleHasHostChanged, so the
        // request-chairman button is evaluated twice here. The call just below, with the hasHost
        // value read at this moment, decides its final state.
        handleSelfRoleChanged(confRole);

        boolean hasHost = NativeSDK.getConfStateApi().getConfHasHost();
        handleHasHostChanged(hasHost);

        boolean isSelfHandup = NativeSDK.getConfStateApi().getSelfHandup();
        // Hand buttons are applied after the role handler because handleSelfRoleChanged sets only
        // the hands-up button for non-hosts, while this call sets both the up and down buttons.
        handleSelfHandsStatusChanged(isSelfHandup);

        // 更新发言人
        List<ConfSpeaker> speakerList = NativeSDK.getConfStateApi().getSpeakerList();
        handleSpeakerListChanged(speakerList);
    }

    /**
     * Keys each entry by the name from NameUtil.getName concatenated with the device type's enum
     * name. Invitees are inserted first and SDK attendees second, so an attendee with the same key
     * replaces the invitee placeholder. For example, invitee "Ann" on type X and a live attendee
     * "Ann" on type X yield one entry: the attendee. Entries that are null or have a null device
     * type are dropped. The result follows HashMap order, which is why every caller sorts
     * afterwards.
     */
    public final List<AttendeeInfo> mergeAttendeeList(List<AttendeeInfo> attendeeList, List<ExternalInvitee> externalInviteeList) {
        // key: name + deviceType
        // value: AttendeeInfo
        Map<String, AttendeeInfo> attendeeInfoMap = new HashMap<>();
        for (ExternalInvitee externalInvitee : externalInviteeList) {
            if (externalInvitee != null && externalInvitee.getClientDeviceType() != null) {
                // A null externalInviteeList is not accepted, because it is iterated directly. A
                // null attendeeList is allowed and yields only the invitees.
                String key = NameUtil.getName(externalInvitee) + externalInvitee.getClientDeviceType().name();
                attendeeInfoMap.put(key, externalInvitee.toAttendeeInfo());
            }
        }

        if (attendeeList != null) {
            for (AttendeeInfo attendeeInfo : attendeeList) {
                if (attendeeInfo != null && attendeeInfo.getClientDeviceType() != null) {
                    String key = NameUtil.getName(attendeeInfo) + attendeeInfo.getClientDeviceType().name();
                    attendeeInfoMap.put(key, attendeeInfo);
                }
            }
        }

        return new ArrayList<>(attendeeInfoMap.values());
    }

    /**
     * Mirrors onCreate. Skipping this would leave the two SDK callbacks and the EventBus
     * subscriber pointing at this presenter.
     */
    public void onDestroy() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(privateConfCallNotifyCallback);
        EventBus.getDefault().unregister(this);
    }

    public void onClickAllMute() {
        muteConf();
    }

    public void onClickCancelAllMute() {
        cancelMuteConf();
    }

    public void onClickHandsUp() {
        putHandsUp();
    }

    /**
     * Raises the local user's own hand. When the self info is missing, the user id falls back to
     * 0, and the failure log in handleRaiseHandsUp reports whether 0 was used.
     */
    public final void putHandsUp() {
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        int userId = selfConstantInfo != null ? selfConstantInfo.getUserId() : 0;
        handleRaiseHandsUp(userId, true);
    }

    /**
     * Counterpart of putHandsUp, with the same fallback of user id 0 when self info is absent.
     */
    public void putHandsDown() {
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        int userId = selfConstantInfo != null ? selfConstantInfo.getUserId() : 0;
        handleRaiseHandsUp(userId, false);
    }

    /**
     * The "more" sheet has no attendee, so null is passed. Its clicks are routed to
     * confMoreControl, which dispatches by view id, and not through the per-participant item-type
     * chain.
     */
    public void onClickBottomMore(View anchor) {
        if (mGuestView == null) {
            HCLog.e(TAG, " onClickBottomMore mGuestView is null ");
            return;
        }

        List<PopWindowItem> itemList = getParticipantMoreItemList();
        mGuestView.showParticipantBottomSheet(null, itemList, Utils.getResContext().getString(R.string.hwmconf_more),
                (item, position) -> confMoreControl(item), false);
    }

    /**
     * Same decision as in confMoreControl and handleThisItemsClick. Without retrieve-host
     * permission the user asks for the host role with a password; with it, the user takes the role
     * back directly.
     */
    public void onClickRequestChairman() {
        //申请主持人或是当前是否可以抢回主持人权限
        if (!NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()) {
            handleRequestChairman();
        } else {
            handleRetrieveHost();
        }
    }

    public void onClickHandsDown() {
        putHandsDown();
    }

    /**
     * Ignored during a private call and while the click gate is closed. The gate is closed before
     * the work starts, so a second tap during the async lookup does nothing.
     */
    public void onParticipantItemClick(AttendeeInfo attendeeInfo, boolean isInWaitingRoom) {
        if (mGuestView == null) {
            return;
        }

        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            HCLog.i(TAG, "onParticipantItemClick return since in call");
            return;
        }

        if (isParticipantItemEnable) {
            isParticipantItemEnable = false;
            clickParticipantItemInConf(attendeeInfo, isInWaitingRoom);
        }
    }

    /**
     * The 1000 ms fast-click guard protects only the admit action among the waiting-room
     * operations here. The UT event name depends on whether the admit is automatic. User feedback
     * is given only in onRemind, through showToastWhenFailed, while onFailed only logs.
     */
    public void moveAttendeeFromWaitingRoomToMeeting(int userId, boolean isAutoAdmit) {
        if (FastClickJudge.isFastClick(1000)) {
            HCLog.i(TAG, "allowWaitingEnter click so fast");
            return;
        }
        if (isAutoAdmit) {
            Foundation.getUTHandle().addUTUiUserClick("Participant", "item_auto_admit", null);
        } else {
            Foundation.getUTHandle().addUTUiUserClick("Participant", "item_admit", null);
        }
        HCLog.i(TAG, "allowWaitingEnter start. userId = " + userId);
        NativeSDK.getConfCtrlApi().allowWaitingAttendeeEnter(userId, isAutoAdmit, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "allowWaitingEnter onSuccess.");
            }

            @Override
            public void onRemind(SDKERR retCode) {
                showToastWhenFailed(retCode, R.string.hwmconf_waiting_room_fail_to_admit_guest);
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "allowWaitingEnter onFailed. retCode = " + retCode);
            }
        }));
    }

    /**
     * Removes one waiting attendee without confirmation. The confirmation dialog lives in
     * handleRemoveAttendeeFromWaitingRoom, which ends by calling this method. Failure text is
     * chosen by showToastWhenFailed with the remove-guest fallback string.
     */
    public void removeAttendeeFromWaitingRoom(int userId) {
        HCLog.i(TAG, "removeOneFromWaitingRoom start. userId = " + userId);
        NativeSDK.getConfCtrlApi().removeWaitingAttendee(userId, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "removeOneFromWaitingRoom onSuccess.");
            }

            @Override
            public void onRemind(SDKERR retCode) {
                showToastWhenFailed(retCode, R.string.hwmconf_waiting_room_fail_to_remove_guest);
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "removeOneFromWaitingRoom onFailed. retCode = " + retCode);
            }
        }));
    }

    /**
     * Admits everyone in the waiting room in one SDK call. It has no fast-click guard, unlike the
     * single admit. The fallback toast text is the admit-all string.
     */
    public void moveAllAttendeeFromWaitingRoomToMeeting() {
        HCLog.i(TAG, "allowAllWaitingEnter start.");
        NativeSDK.getConfCtrlApi().allowAllWaitingAttendeeEnter(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "allowAllWaitingEnter onSuccess.");
            }

            @Override
            public void onRemind(SDKERR retCode) {
                showToastWhenFailed(retCode, R.string.hwmconf_waiting_room_fail_to_admit_all_guests);
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "allowAllWaitingEnter onFailed. retCode = " + retCode);
            }
        }));
    }

    /**
     * Removes everyone from the waiting room in one call, with the remove-all fallback string for
     * failures.
     */
    public void removeAllAttendeeFromWaitingRoom() {
        HCLog.i(TAG, "removeAllFromWaitingRoom start.");
        NativeSDK.getConfCtrlApi().removeAllWaitingAttendee(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(java.lang.Void result) {
                HCLog.i(TAG, "removeAllFromWaitingRoom onSuccess.");
            }

            @Override
            public void onRemind(SDKERR retCode) {
                showToastWhenFailed(retCode, R.string.hwmconf_waiting_room_fail_to_remove_all_guest);
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "removeAllFromWaitingRoom onFailed. retCode = " + retCode);
            }
        }));
    }

    /**
     * The reminder text is chosen in order. A timeout, or an empty mapped message, gives the
     * generic move-failed text. Otherwise CMS_CLIENT_NOT_SUPPORT gives the client-not-supported
     * text. Any other code keeps the message from ErrorMessageFactory. Because the timeout test
     * comes first, a timeout never shows the mapped message.
     */
    public void moveAttendeeFromMeetingToWaitingRoom(int userId) {
        HCLog.i(TAG, "moveToWaitingRoom start. userId = " + userId);
        NativeSDK.getConfCtrlApi().moveToWaitingRoom(userId, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "moveToWaitingRoom onSuccess.");
            }

            @Override
            public void onRemind(SDKERR retCode) {
                String errorMessage = ErrorMessageFactory.create(retCode);
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(errorMessage)) {
                    errorMessage = Utils.getResContext().getString(R.string.hwmconf_waiting_room_fail_to_move_participant_to_waiting_room);
                } else if (retCode == SDKERR.CMS_CLIENT_NOT_SUPPORT) {
                    errorMessage = Utils.getResContext().getString(R.string.hwmconf_client_not_support);
                }
                if (mGuestView != null) {
                    mGuestView.showToast(errorMessage, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "moveToWaitingRoom onFailed. retCode = " + retCode);
            }
        }));
    }

    /**
     * A two-step chain. The waiting room is enabled first, and only its onSuccess moves the
     * attendee. If enabling fails, a toast is shown and the attendee stays in the meeting.
     */
    public final void openAndMoveAttendeeToWaitingRoom(int userId) {
        HCLog.i(TAG, "open and move attendee to waiting room.");
        NativeSDK.getConfCtrlApi().openWaitingRoom(true, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                HCLog.i(TAG, "openWaitingRoom Success.");
                if (mGuestView != null) {
                    mGuestView.showToast((String) Utils.getResContext().getText(R.string.hwmconf_enable_waiting_room_toast),
                            2000, Gravity.CENTER);
                }
                //成功打开等候室后，将人员移入等候室
                moveAttendeeFromMeetingToWaitingRoom(userId);
            }

            @Override
            public void onRemind(SDKERR retCode) {
                HCLog.i(TAG, "openWaitingRoom onRemind,  retCode = " + retCode);
                // Uses the same selection as the other waiting-room reminders: a timeout or an
                // unmapped code falls back to the enable-failed text. There is no
                // CMS_CLIENT_NOT_SUPPORT special case here.
                String errorMessage = ErrorMessageFactory.create(retCode);
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(errorMessage)) {
                    errorMessage = Utils.getResContext().getString(R.string.hwmconf_waiting_room_fail_to_enable_waiting_room);
                }
                if (mGuestView != null) {
                    mGuestView.showToast(errorMessage, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "openWaitingRoom Failed, retCode = " + retCode);
            }
        }));
    }

    /**
     * Later checks override earlier ones. A timeout or unmapped code first falls back to strId. A
     * user-left or participant-not-exist code then always shows the user-left text, and a
     * user-joined code shows the joined text. For example, CMS_WAITING_ROOM_USER_LEAVE shows the
     * user-left text even when ErrorMessageFactory has its own message.
     */
    public final void showToastWhenFailed(SDKERR retCode, int strId) {
        String errorMessage = ErrorMessageFactory.create(retCode);
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(errorMessage)) {
            errorMessage = Utils.getResContext().getString(strId);
        }
        if ((retCode == SDKERR.CMS_WAITING_ROOM_USER_LEAVE) || (retCode == SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST)) {
            errorMessage = Utils.getResContext().getString(R.string.hwmconf_waiting_room_user_leave);
        }
        if (retCode == SDKERR.CMS_WAITING_ROOM_USER_JOIN) {
            errorMessage = Utils.getResContext().getString(R.string.hwmconf_waiting_room_user_joined);
        }
        if (mGuestView != null) {
            mGuestView.showToast(errorMessage, 2000, Gravity.CENTER);
        }
    }

    /**
     * Decides whether the sheet offers "call other number". The directory is queried only when
     * PSTN is enabled and the join type is not anonymous. Every path reopens the click gate before
     * the three-argument overload builds the sheet, and a failed lookup still opens the sheet,
     * without the extra item.
     */
    public final void clickParticipantItemInConf(AttendeeInfo attendeeInfo, boolean isInWaitingRoom) {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean isPstnEnable = false;
        if (corpConfigParam != null) {
            isPstnEnable = corpConfigParam.getEnablePstn();
        } else {
            HCLog.i(TAG, "clickParticipantItemInConf corpConfigParam is null");
        }
        String number = attendeeInfo.getNumber();
        if (isPstnEnable && !(ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF))) {
            ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(number)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(corporateContactInfoModel -> {
                        String mobile = corporateContactInfoModel.getMobile();
                        HCLog.i(TAG, "clickParticipantItemInConf mobile:" + StringUtil.formatString(mobile));
                        isParticipantItemEnable = true;
                        // For example, with number "100", a mobile of "100" gives false because
                        // the numbers are equal. A mobile of "200" gives true unless the contact's
                        // hide type equals HIDE_ALL.
                        boolean showCallOtherItem = !TextUtils.isEmpty(mobile) && !mobile.equals(number);
                        showCallOtherItem =
                                showCallOtherItem && (corporateContactInfoModel.getHideType() != NumberHideType.HIDE_ALL.getValue());
                        clickParticipantItemInConf(attendeeInfo, showCallOtherItem, isInWaitingRoom);
                    }, throwable -> {
                        HCLog.e(TAG, "clickParticipantItemInConf queryUserDetailByNumber error ");
                        isParticipantItemEnable = true;
                        clickParticipantItemInConf(attendeeInfo, false, isInWaitingRoom);
                    });
        } else {
            isParticipantItemEnable = true;
            clickParticipantItemInConf(attendeeInfo, false, isInWaitingRoom);
        }
    }

    /**
     * Reached from handleRemoveParticipant when the attendee's role is ROLE_WAITING. Only the
     * confirm button removes the attendee. Both buttons dismiss the dialog and record their own UT
     * event.
     */
    public final void handleRemoveAttendeeFromWaitingRoom(AttendeeInfo attendeeInfo) {
        String name = NameUtil.getName(attendeeInfo);
        Foundation.getUTHandle().addUTUiUserClick("Participant", "item_remove", null);
        String formatString = Utils.getResContext().getString(R.string.hwmconf_waiting_room_remove_placeholder_from_waiting_room);
        mGuestView.showBaseDialog(String.format(formatString, name),
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_no), (dialog, which, button) -> {
                    dialog.dismiss();
                    Foundation.getUTHandle().addUTUiUserClick("Participant", "item_remove_cancel", null);
                },
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_remove_dialog_yes),
                (dialog, whichButton, button) -> {
                    dialog.dismiss();
                    removeAttendeeFromWaitingRoom(attendeeInfo.getUserId());
                    Foundation.getUTHandle().addUTUiUserClick("Participant", "item_remove_confirm", null);
                });
    }

    /**
     * Menus come from the participant menu strategy, filtered by the current ConfUiStrategy, and
     * keep that order. The filters are applied in sequence. The call-other flag is pushed into
     * CallOtherNumberMenu. ReportMenu is dropped unless CBG reporting or an OPS address is
     * available. External invitees keep only the four menu types in supportByExternalInvitee.
     * Stateful menus appear only when isVisible is true for this attendee. A null or empty
     * strategy list gives an empty result, and the caller then shows nothing.
     */
    public final List<PopWindowItem> getParticipantItemList(AttendeeInfo attendeeInfo, boolean showCallOtherItem) {
        List<PopWindowItem> itemList = new ArrayList<>();

        ClientDeviceType deviceType = attendeeInfo.getClientDeviceType();
        // 影响展示的参会人员列表
        List<IConfMenu> menusList = ConfUiStrategyFactory.getConfUiStrategy()
                .filterParticipantItemMenuItems(ConfUI.getParticipantMenuStrategy().buildParticipantItemMenuItems());

        if (menusList == null || menusList.isEmpty()) {
            return itemList;
        }

        for (IConfMenu menu : menusList) {
            // The flag is set on the menu before its visibility is asked below, so the menu can
            // decide its own visibility from it.
            if (menu instanceof CallOtherNumberMenu) {
                ((CallOtherNumberMenu) menu).setShowCallOtherItem(showCallOtherItem);
            }

            if (menu instanceof ReportMenu) {
                //不支持CBG投诉且Ops地址为空时隐藏投诉按钮
                if (!CBGReportCapability.isSupportCBGReport(attendeeInfo) && !hasOpsAddress) {
                    HCLog.i(TAG, "Ops address is empty and CBGReport is disable, don't show report menu");
                    continue;
                }
            }

            // Applied after the ReportMenu check. ReportMenu is not in the supported set, so an
            // external invitee never gets it, even when reporting is available.
            if (ExternalInviteeUtil.isExternalInvitee(attendeeInfo)) {
                if (!supportByExternalInvitee(menu)) {
                    continue;
                }
            }

            if (menu instanceof IConfMenuWithState) {
                IConfMenuWithState menuWithState = (IConfMenuWithState) menu;
                if (menuWithState.isVisible(attendeeInfo)) {
                    itemList.add(buildPopWindowItemWithParticipant(menu, attendeeInfo, deviceType));
                }
            } else {
                itemList.add(buildPopWindowItemWithParticipant(menu, attendeeInfo, deviceType));
            }
        }

        return itemList;
    }

    /**
     * Limits external invitees to hang up, remove, recall and call-other-number. Each of these has
     * an invitee branch that notifies the biz handler instead of calling the SDK.
     */
    public final boolean supportByExternalInvitee(IConfMenu menu) {
        return menu instanceof HangupMenu || menu instanceof RemoveMenu || menu instanceof RecallMenu ||
                menu instanceof CallOtherNumberMenu;
    }

    /**
     * Builds and shows the per-participant sheet. Each click is debounced for 1000 ms and then
     * offered to three handlers in turn: handleThisItemsClick, handleThatItemsClick and
     * handleWaitingRoomItemsClick. The first to return true ends the chain. Only an item nobody
     * handles reaches the external OnMenuItemClickListener, and only when its tag is an IConfMenu.
     */
    public final void clickParticipantItemInConf(AttendeeInfo attendeeInfo,
                                            boolean showCallOtherItem, boolean isInWaitingRoom) {
        List<PopWindowItem> itemList = getParticipantItemList(attendeeInfo, showCallOtherItem);
        // An empty item list opens no sheet at all, so a tap on an attendee with no applicable
        // menus has no visible effect.
        if (itemList.isEmpty()) {
            return;
        }

        if (mGuestView == null) {
            return;
        }

        String name = NameUtil.getName(attendeeInfo);
        mGuestView.showParticipantBottomSheet(attendeeInfo, itemList, name, (item, position) -> {
            HCLog.i(TAG, " onItemClicked type: " + item.getPopWindowItemType());
            if (FastClickJudge.isFastClick(1000)) {
                HCLog.i(TAG, " onItemClicked isFastClick");
                return;
            }

            boolean thisItemHandled = handleThisItemsClick(item, attendeeInfo, isInWaitingRoom);
            if (!thisItemHandled) {
                thisItemHandled = handleThatItemsClick(item, attendeeInfo);
            }

            if (!thisItemHandled) {
                thisItemHandled = handleWaitingRoomItemsClick(item, attendeeInfo);
            }

            if (!thisItemHandled) {
                // The meeting info snapshot is taken only on this custom path, so the external
                // listener receives the conference state as it is at click time.
                ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
                OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
                // 仅当自定义处理时触发after的回调, 其余事件在Menu内部, handleClick后调用
                if (onMenuItemClickListener != null && item.getTag() != null && item.getTag() instanceof IConfMenu) {
                    onMenuItemClickListener.onCustomAttendeeMenuItemClick(
                        (IConfMenu) item.getTag(),
                        confInfo,
                        AttendeeModel.transformWithAlias(attendeeInfo));
                }
            }
        }, false);
    }

    /**
     * Applies the base styling first and then overrides for specific menus, so the order of these
     * blocks matters. The two state-dependent overrides read isChecked in opposite senses. A
     * checked RenameMenu gets normal colour and the rename icon, while a checked PrivateChatMenu
     * gets grey text and the disabled chat icon. The tag is set to the menu so that unhandled
     * clicks can reach the custom listener.
     */
    public final PopWindowItem buildPopWindowItemWithParticipant(IConfMenu menu, AttendeeInfo attendeeInfo, ClientDeviceType deviceType) {
        PopWindowItem popWindowItem =
                new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(menu.getTextRes()));
        popWindowItem.setId(menu.getId());

        // The profile entry shows the attendee's avatar, through the inherited setUserProfileHead,
        // instead of a static menu image, and is flagged as leading to another page.
        if (menu instanceof AttendeeProfileMenu) {
            // 设置头像
            setUserProfileHead(attendeeInfo, popWindowItem, deviceType);
            popWindowItem.setGoRouteOtherPage(true);
        } else {
            popWindowItem.setItemImageRes(menu.getImage());
        }

        popWindowItem.setItemCheckedName(Utils.getResContext().getString(menu.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(menu.getUnCheckedText()));
        popWindowItem.setHasItemIcon(true);
        popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_dark_bg_normal);
        popWindowItem.setHasRightMark(false);
        popWindowItem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);

        // 设置文字颜色
        if (menu instanceof RemoveMenu || menu instanceof HangupMenu) {
            popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_text_red);
        }

        // 是否禁用的特殊处理
        if (menu instanceof RenameMenu) {
            popWindowItem.setTextColor(((RenameMenu) menu).isChecked(attendeeInfo)
                    ? R.color.hwmconf_popupwindow_item_dark_bg_normal : R.color.hwmconf_custom_dial_bg_gray);
            popWindowItem.setItemImageRes(((RenameMenu) menu).isChecked(attendeeInfo)
                    ? R.drawable.hwmconf_participant_popup_rename : R.drawable.hwmconf_participant_popup_rename_forbid);
        }

        if (menu instanceof PrivateChatMenu) {
            popWindowItem.setTextColor(((PrivateChatMenu) menu).isChecked(attendeeInfo)
                    ? R.color.hwmconf_custom_dial_bg_gray : R.color.hwmconf_popupwindow_item_dark_bg_normal);
            popWindowItem.setItemImageRes(((PrivateChatMenu) menu).isChecked(attendeeInfo)
                    ? R.drawable.hwmconf_chat_private_disabled_menu : R.drawable.hwmconf_chat_private_menu);
        }

        // Replaces the menu's own labels with the release/request or retrieve labels chosen from
        // the current role and permission.
        if (menu instanceof ReleaseOrRequestChairManMenu) {
            processParticipantChairManMenu(popWindowItem);
        }

        popWindowItem.setTag(menu);

        // 状态切换
        if (menu instanceof IConfMenuWithState) {
            IConfMenuWithState menuWithState = (IConfMenuWithState) menu;
            popWindowItem.setChecked(menuWithState.isChecked(attendeeInfo));
            popWindowItem.setPopWindowItemType(menuWithState.getItemType(attendeeInfo));
        }

        return popWindowItem;
    }

    /**
     * Builds items for the toolbar "more" sheet, without icons and without any checked state.
     * getParticipantMoreItemList sets the check state afterwards by view id.
     */
    public final PopWindowItem buildPopWindowItem(IConfMenu menu) {
        PopWindowItem popWindowItem = new PopWindowItem(
                Utils.getApp(),
                Utils.getResContext().getString(menu.getTextRes()));
        popWindowItem.setId(menu.getId());
        popWindowItem.setItemImageRes(menu.getImage());
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(menu.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(menu.getUnCheckedText()));
        popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_dark_bg_normal);
        popWindowItem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);
        popWindowItem.setHasItemIcon(false);

        // 设置文字颜色
        if (menu instanceof RemoveMenu || menu instanceof HangupMenu) {
            popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_text_red);
        }
        popWindowItem.setTag(menu);
        return popWindowItem;
    }

    /**
     * Shows release when checked and request when unchecked. When the user may retrieve the host
     * role and is neither host nor co-host, both labels become "retrieve", so the item reads the
     * same whatever its checked state.
     */
    public final void processParticipantChairManMenu(PopWindowItem popWindowItem) {
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(R.string.hwmconf_release_chairman));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(R.string.hwmconf_request_chairman));

        if (NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()
                && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST
                && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_COHOST) {
            popWindowItem.setItemCheckedName(Utils.getResContext().getString(R.string.hwmconf_retrieve_host));
            popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(R.string.hwmconf_retrieve_host));
        }
    }

    /**
     * Dispatches toolbar items by view id. The toggles pass the opposite of the current checked
     * state. For example, a checked lock item means the meeting is locked, so the tap calls
     * handleLockConf(false) and unlocks. Any other id goes to the custom listener when the tag is
     * an IConfMenu, and is always logged.
     */
    public final void confMoreControl(PopWindowItem item) {
        int id = item.getId();
        if (id == R.id.hwmconf_participant_release_host) {
            if (item.isChecked()) {
                handleReleaseChairman();
            } else {
                // 申请主持人或是当前是否可以抢回主持人权限
                if (!NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()) {
                    handleRequestChairman();
                } else {
                    handleRetrieveHost();
                }
            }
        } else if (id == R.id.hwmconf_participant_allow_unmute_self) {
            handleAllowAttendeeUnMute(!item.isChecked());
        } else if (id == R.id.hwmconf_participant_lock_meeting) {
            handleLockConf(!item.isChecked());
        } else {
            // 根据id找不到处理流程, 走自定义的路线
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            // 仅当自定义处理时触发after的回调, 其余事件在Menu内部, handleClick后调用
            if (onMenuItemClickListener != null && item.getTag() != null && item.getTag() instanceof IConfMenu) {
                onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) item.getTag(), confInfo);
            }
            HCLog.i(TAG, "onMenuItemClick unknown menu id: " + item.getItemName() + " " + item.getId());
        }
    }

    /**
     * A null attendee returns true, which ends the dispatch chain without any action. Paired types
     * share one handler, with the boolean taken from which string matched. For example,
     * CONF_CONTROL_PUT_DOWN_HANDS calls handleRaiseHandsUp with false. Types not listed here are
     * passed to dealThisItemClickNew, whose result is returned.
     */
    public final boolean handleThisItemsClick(PopWindowItem item, AttendeeInfo attendeeInfo, boolean isInWaitingRoom) {
        if (attendeeInfo == null) {
            return true;
        }
        int userId = attendeeInfo.getUserId();
        String popWindowItemType = item.getPopWindowItemType();
        if ("CONF_CONTROL_REQUEST_CHAIRMAN".equals(popWindowItemType)) {
            // 申请主持人或是当前是否可以抢回主持人权限
            if (!NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()) {
                handleRequestChairman();
            } else {
                handleRetrieveHost();
            }
        } else if ("CONF_CONTROL_RELEASE_CHAIRMAN".equals(popWindowItemType)) {
            handleReleaseChairman();
        } else if ("CONF_CONTROL_TRANSFER_CHAIRMAN".equals(popWindowItemType)) {
            handleTransferChairman(attendeeInfo);
        } else if ("CONF_CONTROL_SET_ATTENDEE".equals(popWindowItemType)) {
            handleSwitchRole(attendeeInfo);
        } else if ("CONF_CONTROL_RAISE_HANDS".equals(popWindowItemType) || "CONF_CONTROL_PUT_DOWN_HANDS".equals(popWindowItemType)) {
            handleRaiseHandsUp(userId, "CONF_CONTROL_RAISE_HANDS".equals(popWindowItemType));
        } else if ("CONF_CONTROL_BROADCAST".equals(popWindowItemType) || "CONF_CONTROL_CANCEL_BROADCAST".equals(popWindowItemType)) {
            handleBroadcastAttendee(userId, "CONF_CONTROL_BROADCAST".equals(popWindowItemType));
        } else {
            return dealThisItemClickNew(popWindowItemType, userId, attendeeInfo, isInWaitingRoom);
        }
        return true;
    }

    /**
     * For renaming, a host or co-host renaming someone else uses the other-attendee path, which
     * can target the waiting room. Everyone else, including a host renaming themself, uses the
     * self path, which enforces the conference's allow-rename setting for non-hosts. It returns
     * false only for unknown types, letting the chain continue.
     */
    public final boolean dealThisItemClickNew(String popWindowItemType, int userId, AttendeeInfo attendeeInfo, boolean isInWaitingRoom) {
        String name = NameUtil.getName(attendeeInfo);
        if ("CONF_CONTROL_OPEN_CAMERA".equals(popWindowItemType)) {
            cameraOperation(attendeeInfo, userId, true);
        } else if ("CONF_CONTROL_CLOSE_CAMERA".equals(popWindowItemType)) {
            cameraOperation(attendeeInfo, userId, false);
        } else if ("CONF_CONTROL_LOCAL_RECORD_GRANT".equals(popWindowItemType)
                || "CONF_CONTROL_LOCAL_RECORD_CANCEL".equals(popWindowItemType)) {
            handleLocalRecordPermission(userId, name, "CONF_CONTROL_LOCAL_RECORD_GRANT".equals(popWindowItemType));
        } else if ("CONF_CONTROL_MUTE".equals(popWindowItemType) || "CONF_CONTROL_UNMUTE".equals(popWindowItemType)) {
            handleMuteAttendee(userId, "CONF_CONTROL_MUTE".equals(popWindowItemType), attendeeInfo);
        } else if ("CONF_CONTROL_CALL_OTHER_NUMBER".equals(popWindowItemType)) {
            handleCallOtherNumber(attendeeInfo);
        } else if ("CONF_CONTROL_CHANGE_NICK_NAME".equals(popWindowItemType)) {
            ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
            if (isHostOrCoHost && !attendeeInfo.getIsSelf()) {
                handleChangeOtherAttendeeNickName(userId, name, isInWaitingRoom);
            } else {
                handleChangeAttendeeNickName(userId, isHostOrCoHost, name);
            }
        } else if ("CONF_CONTROL_INVITE_SHARE".equals(popWindowItemType) || "CONF_CONTROL_CANCLE_INVITE_SHARE".equals(popWindowItemType)) {
            handleInviteOrStopShare(userId, name, "CONF_CONTROL_INVITE_SHARE".equals(popWindowItemType));
        } else {
            return false;
        }

        return true;
    }

    /**
     * Watch and cancel-watch are expressed as WatchInfoModel modes 1 and 0, which handleWatch
     * tests. The allow/forbid-unmute and lock/unlock pairs map to fixed booleans rather than to
     * the item's checked state. Unmatched types fall through to dealThatItemsClickNew.
     */
    public final boolean handleThatItemsClick(PopWindowItem item, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return true;
        }
        int userId = attendeeInfo.getUserId();
        String popWindowItemType = item.getPopWindowItemType();
        if ("CONF_CONTROL_HANG_UP".equals(popWindowItemType)) {
            handleHangupAttendee(attendeeInfo, userId);
        } else if ("CONF_CONTROL_RECALL".equals(popWindowItemType)) {
            handleCallAttendee(attendeeInfo);
        } else if ("CONF_CONTROL_WATCH".equals(popWindowItemType)) {
            handleWatch(new WatchInfoModel(userId, 1));
        } else if ("CONF_CONTROL_SET_OR_CANCLE_COHOST".equals(popWindowItemType)) {
            handleSetOrCancleCohost(attendeeInfo);
        } else if ("CONF_CONTROL_CANCEL_WATCH".equals(popWindowItemType)) {
            handleWatch(new WatchInfoModel(userId, 0));
        } else if ("CONF_CONTROL_FORBID_ATTENDEE_UNMUTE".equals(popWindowItemType)) {
            handleAllowAttendeeUnMute(false);
        } else if ("CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE".equals(popWindowItemType)) {
            handleAllowAttendeeUnMute(true);
        } else if ("CONF_CONTROL_LOCK".equals(popWindowItemType)) {
            handleLockConf(true);
        } else if ("CONF_CONTROL_UNLOCK".equals(popWindowItemType)) {
            handleLockConf(false);
        } else if ("CONF_CONTROL_REMOVE_PARTICIPANT".equals(popWindowItemType)) {
            handleRemoveParticipant(attendeeInfo);
        } else if ("CONF_CONTROL_ATTENDEE_PROFILE".equals(popWindowItemType)) {
            handleAttendeeProfile(attendeeInfo);
        } else {
           return dealThatItemsClickNew(userId, popWindowItemType, attendeeInfo);
        }

        return true;
    }

    /**
     * Last step of the chain before the custom listener. The two admit types differ only in the
     * isAutoAdmit flag passed on.
     */
    public final boolean handleWaitingRoomItemsClick(PopWindowItem item, AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return true;
        }
        int userId = attendeeInfo.getUserId();
        String popWindowItemType = item.getPopWindowItemType();
        if ("CONF_CONTROL_WAITING_ROOM_ADMIT".equals(popWindowItemType)) {
            moveAttendeeFromWaitingRoomToMeeting(userId, false);
        } else if ("CONF_CONTROL_WAITING_ROOM_AUTO_ADMIT".equals(popWindowItemType)) {
            moveAttendeeFromWaitingRoomToMeeting(userId, true);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The move-to-waiting-room UT event is recorded as soon as handling starts, before any dialog
     * or SDK result. Private chat navigation goes through goConfMsgActivity's permission check.
     */
    public final boolean dealThatItemsClickNew(int userId, String popWindowItemType, AttendeeInfo attendeeInfo) {
        if ("CONF_CONTROL_MOVE_TO_WAITING_ROOM".equals(popWindowItemType)) {
            handleMoveToWaitingRoom(userId, attendeeInfo);
            Foundation.getUTHandle().addUTUiUserClick("Participant", "item_move_to_waiting_room", null);
        } else if ("CONF_REPORT".equals(popWindowItemType)) {
            handleReport(attendeeInfo);
        } else if ("CONF_CONTROL_PRIVATE_CHAT".equals(popWindowItemType)) {
            // 跳转到与会人私聊
            goConfMsgActivity(attendeeInfo);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The private-chat target is stored in PrivateChatManager before navigation, so the message
     * screen can read it. Without permission, a toast shows the manager's explanation, and nothing
     * is shown when that text is empty.
     */
    public final void goConfMsgActivity(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }

        if (PrivateChatManager.INSTANCE.isValidityTargetInPermission(attendeeInfo)) {
            PrivateChatManager.INSTANCE.setPrivateChatTarget(attendeeInfo);
            mGuestView.goConfMsgActivity(attendeeInfo);
        } else {
            String desc = PrivateChatManager.INSTANCE.getNoPermissionPrivateChatDesc(attendeeInfo);
            if (mGuestView != null && !TextUtils.isEmpty(desc)) {
                mGuestView.showToast(desc, 0, Gravity.CENTER);
            }
        }
    }

    /**
     * Two report routes, both opened with Router.openUrl. When CBGReportCapability supports the
     * attendee, the name and user UUID are passed URL-encoded and a UT event is logged. Otherwise
     * the name, encoded account id and conference id are passed. The conference id is inserted
     * unencoded and is an empty string when no meeting info exists.
     */
    public final void handleReport(AttendeeInfo attendeeInfo) {
        String name = NameUtil.getName(attendeeInfo);
        // 传递与会人员的帐号和名称；支持CBG投诉时使用新的scheme跳转H5
        if (CBGReportCapability.isSupportCBGReport(attendeeInfo)) {
            Router.openUrl(String.format("cloudlink://hwmeeting/cbgreport?%s=%s&%s=%s", "NAME_KEY", Uri.encode(name),
                    "UUID_KEY", Uri.encode(attendeeInfo.getUserUuid())));

            Foundation.getUTHandle().addUTUiUserClick("Participant", "complain_open_h5",
                    null);
        } else {
            ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            String confId = confInfo != null ? confInfo.getConfId() : "";
            Router.openUrl(String.format("cloudlink://hwmeeting/report?%s=%s&%s=%s&%s=%s", "name", Uri.encode(name),
                    "account", Uri.encode(attendeeInfo.getAccountId()), "confId",
                    confId));
        }
    }

    /**
     * When the waiting room is already open, the move is issued directly. Otherwise the user is
     * asked to enable it first, and the confirm button runs openAndMoveAttendeeToWaitingRoom,
     * which moves the attendee only after the room opens successfully.
     */
    public final void handleMoveToWaitingRoom(int userId, AttendeeInfo attendeeInfo) {
        boolean isConfIsOpenWaitingRoom = NativeSDK.getConfStateApi().getConfIsOpenWaitingRoom();
        if (isConfIsOpenWaitingRoom) {
            // 已开启等候室时，直接移入等候室
            moveAttendeeFromMeetingToWaitingRoom(userId);
            return;
        }

        // 未开启等候室时，提示开启后再将人员移入等候室
        if (mGuestView == null) {
            HCLog.i(TAG, "handleMoveToWaitingRoom mGuestView is null");
            return;
        }
        mGuestView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_waiting_room_not_enabled_to_open),
                Utils.getResContext().getString(R.string.hwmconf_open), (dialog, which, button) -> {
                    openAndMoveAttendeeToWaitingRoom(userId);
                    dialog.dismiss();
                });
    }

    /**
     * Sharing counts as idle only when the sharing user id is 0 and the sharing info also reports
     * not sharing; any other combination counts as sharing. An invite while someone else shares,
     * or while the user shares, asks for confirmation first. An invite while idle, or a stop while
     * nothing is shared, is sent at once. For example, user id 0 with getIsSharing true still
     * counts as sharing, so a stop request shows the confirmation dialog.
     */
    public final void handleInviteOrStopShare(int userId, String name, boolean isInviteShare) {
        if (mGuestView == null) {
            HCLog.i(TAG, "handleInviteOrStopShare mGuestView is null");
            return;
        }
        Foundation.getUTHandle().addUTUiUserClick("Participant", "item_invite_screen_share", null);
        boolean isSharing;
        MeetingAttendeeBaseInfo sharingUserInfo = NativeSDK.getConfShareApi().getSharingUserInfo();
        if (0 == sharingUserInfo.getUserId() && !NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            isSharing = false;
        } else {
            isSharing = true;
        }

        String hintText;
        if (isInviteShare) {
            if (isSharing && ConfShareUtil.isOtherSharing()) {
                //共享资源被另一个人占用，邀请共享将停止对方共享
                String attendeeName = NameUtil.getName(sharingUserInfo);
                hintText = String.format(Utils.getResContext().getString(R.string.hwmconf_stop_sharing_and_invite_share),
                        attendeeName, name);
            } else if (isSharing && !ConfShareUtil.isOtherSharing()) {
                //共享资源被自己占用，邀请共享将停止自己的共享
                hintText = String.format(Utils.getResContext().getString(R.string.hwmconf_stop_your_sharing_and_invite_share), name);
            } else {
                //共享资源空闲，邀请共享
                doInviteOrStopShare(userId, name, true);
                return;
            }
        } else {
            if (!isSharing) {
                doInviteOrStopShare(userId, name, false);
                return;
            }
            hintText = String.format(Utils.getResContext().getString(R.string.hwmconf_stop_sharing), name);
        }

        mGuestView.showBaseDialog(hintText, Utils.getResContext().getString(R.string.hwmconf_app_cancel),
                (dialog, which, button) -> {
                    // Both buttons record UT events whose names depend on whether the dialog is
                    // for inviting or for stopping.
                    addConfirmOrCancelUt(isInviteShare, "item_invite_screen_share_cancel",
                            "item_cancel_screen_share_cancel");
                    dialog.dismiss();
                }, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, which, button) -> {
                    addConfirmOrCancelUt(isInviteShare, "item_invite_screen_share_confirm",
                            "item_cancel_screen_share_confirm");
                    doInviteOrStopShare(userId, name, isInviteShare);
                    dialog.dismiss();
                });
    }

    /**
     * Chooses between the two UT event names by the share direction, so each dialog button needs
     * only one call.
     */
    public final void addConfirmOrCancelUt(boolean isInviteShare, String inviteConfirmOrCancel,
            String cancelConfirmOrCancel) {
        if (isInviteShare) {
            Foundation.getUTHandle().addUTUiUserClick("Participant", inviteConfirmOrCancel, null);
        } else {
            Foundation.getUTHandle().addUTUiUserClick("Participant", cancelConfirmOrCancel, null);
        }
    }

    /**
     * On success, the toast reports the invitation as sent or the sharing as stopped. In onRemind
     * a timeout gets a direction-specific timeout text. Other codes use the ErrorMessageFactory
     * message, falling back to a direction-specific failure text when that message is empty.
     * onFailed only logs.
     */
    public final void doInviteOrStopShare(int userId, String name, boolean isInviteShare) {
        NativeSDK.getConfCtrlApi().inviteShare(userId, isInviteShare, new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {
            @Override
            public void onRemind(SDKERR retCode) {
                if (mGuestView == null) {
                    HCLog.e(TAG, "mGuestView is null.");
                    return;
                }
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String hintText;
                    if (isInviteShare) {
                        hintText = Utils.getResContext().getString(R.string.hwmconf_invited_share_timeout_tips);
                    } else {
                        hintText = Utils.getResContext().getString(R.string.hwmconf_stop_sharing_timeout_tips);
                    }
                    mGuestView.showToast(hintText, 1, Gravity.CENTER);
                } else {
                    String hintText = ErrorMessageFactory.create(retCode);
                    if (TextUtils.isEmpty(hintText)) {
                        if (isInviteShare) {
                            hintText = Utils.getResContext().getString(R.string.hwmconf_invited_share_fail_tips);
                        } else {
                            hintText = Utils.getResContext().getString(R.string.hwmconf_stop_sharing_fail_tips);
                        }
                    }
                    mGuestView.showToast(hintText, 1, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "inviteShare failed, reCode: " + retCode);
            }

            @Override
            public void onSuccess(InviteShareResult result) {
                if (mGuestView == null) {
                    return;
                }

                String hintText;
                if (isInviteShare) {
                    hintText = Utils.getResContext().getString(R.string.hwmconf_sharing_invitation_sent);
                } else {
                    hintText = Utils.getResContext().getString(R.string.hwmconf_sharing_stopped);
                }
                mGuestView.showToast(hintText, 2000, Gravity.CENTER);
            }
        }));
    }

    /**
     * No toast is given on success. Among reminders, only a timeout, shown as "operation timed
     * out" with the allow or forbid label, and HTTP 429, shown through the shared toast, produce
     * feedback. Any other code is silent.
     */
    public final void handleAllowAttendeeUnMute(boolean isAllow) {
        NativeSDK.getConfCtrlApi()
                .allowAttendeeUnMute(isAllow, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        String hintText;
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            hintText = String.format(
                                    Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                    isAllow ? Utils.getResContext().getString(R.string.hwmconf_allow_unmute_fixed)
                                            : Utils.getResContext().getString(R.string.hwmconf_not_allow_unmute));

                            if (mGuestView != null) {
                                mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                            }
                        } else if (ServerException.isHttpError429(retCode)) {
                            ToastBuilder.getInstance().toast429();
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                    }
                }));
    }

    /**
     * The success toast names the attendee and says whether recording was granted or forbidden.
     * Reminders are shown as a timeout text, a terminal-not-supported text for
     * CMS_TERMINAL_NOT_SUPPORT_LOCAL_RECORD, or otherwise a generic allow-record failure.
     */
    public final void handleLocalRecordPermission(int userId, String name, boolean isAllow) {
        NativeSDK.getConfCtrlApi().localRecordGrantAttendee(userId, isAllow,new SdkCallbackWrapper<>(new RemindableSdkCallback<GrantAttendRecordResult>() {
            @Override
            public void onSuccess(GrantAttendRecordResult result) {
                if (mGuestView != null) {
                    String allowRecord = String.format(Utils.getResContext().getString(R.string.hwmconf_record_user_allow), name);
                    String hintText = isAllow ? allowRecord :
                            String.format(Utils.getResContext().getString(R.string.hwmconf_record_forbidden_user), name);
                    mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                String hintText;
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    hintText = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_release_chairman));
                } else if (retCode == SDKERR.CMS_TERMINAL_NOT_SUPPORT_LOCAL_RECORD) {
                    hintText = Utils.getResContext().getString(R.string.hwmconf_terminal_not_support_invite_share);
                } else {
                    hintText = Utils.getResContext().getString(R.string.hwmconf_allow_record_failed);
                }

                if (mGuestView != null) {
                    mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
            }
        }));
    }

    /**
     * Releasing the host role always asks for confirmation. The SDK request in
     * processReleaseChairman is sent only from the confirm button.
     */
    public final void handleReleaseChairman() {
        if (mGuestView == null) {
            return;
        }

        mGuestView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_release_chairman_tip),
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, which, button) -> {
                    processReleaseChairman();
                    dialog.dismiss();
                });
    }

    /**
     * A timeout shows the retry text with the release label. Any other reminder shows the generic
     * release-failed text, without consulting ErrorMessageFactory.
     */
    public final void processReleaseChairman() {
        NativeSDK.getConfCtrlApi().releaseHostRole(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (mGuestView != null) {
                    mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_release_chairman_success),
                            2000, Gravity.CENTER);
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String hintText = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_release_chairman));

                    if (mGuestView != null) {
                        mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                    }
                } else {
                    if (mGuestView != null) {
                        mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_release_chairman_fail),
                                2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
            }
        }));
    }

    /**
     * Transferring the host role asks for confirmation with the target's name.
     * processTransferChairman issues the grant only after confirmation.
     */
    public final void handleTransferChairman(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }
        String name = NameUtil.getName(attendeeInfo);
        String hintText = String.format(Utils.getResContext().getString(R.string.hwmconf_trans_chairman_tip), name);
        mGuestView.showBaseDialog(hintText, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, which, button) -> {
                    processTransferChairman(attendeeInfo);
                    dialog.dismiss();
                });
    }

    /**
     * Unlike the other dialogs here, this one goes through ConfUI's global dialog handle, anchored
     * to the current activity. The confirm button dismisses the dialog before sending
     * retrieveHostRole. The success and failure UT events are recorded only in onSuccess and
     * onFailed.
     */
    public final void handleRetrieveHost() {
        ConfUI.getiBaseDailogHandle().twoButtonAlertDialog("",
                Utils.getResContext().getString(R.string.hwmconf_retrieve_host_permissions),
                Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str), (dialog, which, button) -> {
                    dialog.dismiss();
                    HCLog.i(TAG, "RetrieveHost canceled");
                },
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, which, button) -> {
                    dialog.dismiss();
                    NativeSDK.getConfCtrlApi()
                            .retrieveHostRole(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    HCLog.i(TAG, "RetrieveHost succeed");
                                    addUTRetrieveHost(true);
                                }

                                @Override
                                public void onRemind(SDKERR retCode) {
                                    // When ErrorMsgHelper reports that it handled the code, no
                                    // local toast is built.
                                    if (ErrorMsgHelper.dealErrorCode(retCode.getValue())) {
                                        //远端配置的错误码对应文案不为空则收到返回提示向外弹窗，此时无需再本地提示。
                                        HCLog.i(TAG, "find match error code from remote json, do not show local message!");
                                        return;
                                    }
                                    String hintText;
                                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                        hintText = String.format(
                                                Utils.getResContext()
                                                        .getString(R.string.hwmconf_operation_time_out_try_again),
                                                Utils.getResContext().getString(R.string.hwmconf_retrieve_host));
                                    } else if (retCode == SDKERR.CMS_BREAKOUT_CONF_APPLY_CHAIR_FAILED) {
                                        hintText = Utils.getResContext()
                                                .getString(R.string.hwmconf_breakoutrooms_retrieve_host_failed);
                                    } else {
                                        // Codes without a special case use ErrorMessageFactory's
                                        // text. The check below covers an empty result.
                                        hintText = ErrorMessageFactory.create(retCode);
                                    }

                                    if (TextUtils.isEmpty(hintText)) {
                                        // The fallback joins two strings: the retrieve-host label
                                        // followed by the generic operation-failed text.
                                        hintText = Utils.getResContext().getString(R.string.hwmconf_retrieve_host)
                                                + Utils.getResContext().getString(R.string.hwmconf_operation_failed);
                                    }

                                    mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                                }

                                @Override
                                public void onFailed(SDKERR retCode) {
                                    HCLog.i(TAG, "RetrieveHost failed, error: " + retCode);
                                    addUTRetrieveHost(false);
                                }
                            }));
                }, HCActivityManager.getInstance().getCurActivity());
    }

    /**
     * Sends the retrieve-host UT event with a JSON status of success or fail. A JSONException is
     * only logged, so the event is dropped.
     */
    public final void addUTRetrieveHost(boolean isSuccess) {
        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", "retrieve_host",
                    new JSONObject().put("status", isSuccess ? "success" : "fail"));
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTRetrieveHost failed, JSONException");
        }
    }

    /**
     * Demotes the attendee to ROLE_AUDIENCE. The UT event is recorded right after the request is
     * sent, independent of its result, with the audience role value and is_webinar set to 1.
     */
    public final void handleSwitchRole(AttendeeInfo attendeeInfo) {
        NativeSDK.getConfCtrlApi().switchRoleByHost(attendeeInfo.getUserId(), ConfRole.ROLE_AUDIENCE,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<SwitchRoleResult>() {
                    @Override
                    public void onSuccess(SwitchRoleResult result) {
                        String name = NameUtil.getName(attendeeInfo);
                        String hintText = Utils.getResContext()
                                .getString(R.string.hwmconf_webinar_degrade_attendee_someone, name);
                        if (mGuestView != null) {
                            mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        // Reminders are mapped in this order: a timeout, too few audience
                        // resources, role switching disabled, then ErrorMessageFactory, with the
                        // generic set-attendee failure used when the result is empty.
                        String hintText;
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            hintText = Utils.getResContext().getString(R.string.hwmconf_webinar_set_attendee_timeout);
                        } else if (retCode == SDKERR.CMS_AUDIENCE_VMR_LOGIC_RESOURCE_NOT_ENOUGH) {
                            hintText = Utils.getResContext().getString(R.string.hwmconf_webinar_max_attendee);
                        } else if (retCode == SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER) {
                            hintText = Utils.getResContext().getString(R.string.hwmconf_client_not_support);
                        } else {
                            hintText = ErrorMessageFactory.create(retCode);
                        }

                        if (TextUtils.isEmpty(hintText)) {
                            hintText = Utils.getResContext().getString(R.string.hwmconf_webinar_set_attendee_failed);
                        }
                        if (mGuestView != null) {
                            mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                    }
                }));

        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", "item_set_audience",
                    new JSONObject().put("role", ConfRole.ROLE_AUDIENCE.getValue()).put("is_webinar", 1));
        } catch (JSONException e) {
            HCLog.e(TAG, "[switchRoleTrack]");
        }
    }

    /**
     * Cancelling co-host rights happens immediately. Granting them first asks for confirmation
     * naming the attendee.
     */
    public final void handleSetOrCancleCohost(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }
        if (ConfRole.ROLE_COHOST == attendeeInfo.getRole()) {
            processSetOrCancleCohost(attendeeInfo);
        } else {
            String name = NameUtil.getName(attendeeInfo);
            String hintText = String.format(Utils.getResContext().getString(R.string.hwmconf_sure_to_set_co_host), name);
            mGuestView.showBaseDialog(hintText, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, which, button) -> {
                        processSetOrCancleCohost(attendeeInfo);
                        dialog.dismiss();
                    });
        }
    }

    public final void processSetOrCancleCohost(AttendeeInfo attendeeInfo) {
        // The direction comes from the attendee's role at the time of the call: a current co-host
        // is revoked and anyone else is granted. The success toast follows getIsSetCoHost from the
        // result, not this local value.
        boolean isSetCoHost = attendeeInfo.getRole() != ConfRole.ROLE_COHOST;
        NativeSDK.getConfCtrlApi().setCohostRight(attendeeInfo.getUserId(), isSetCoHost,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<SetCohostResult>() {
                    @Override
                    public void onSuccess(SetCohostResult setCohostResult) {
                        if (mGuestView != null && setCohostResult != null) {
                            String name = NameUtil.getName(attendeeInfo);
                            String hintText;
                            if (setCohostResult.getIsSetCoHost()) {
                                hintText = String.format(Utils.getResContext().getString(R.string.hwmconf_is_co_host), name);
                            } else {
                                hintText =
                                        String.format(Utils.getResContext().getString(R.string.hwmconf_you_have_rescinded_co_host),
                                                name);
                            }

                            mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                        } else {
                            HCLog.w(TAG, " setCohostRight onSuccess mGuestView or setCohostResult is null ");
                        }
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        if (mGuestView == null) {
                            HCLog.w(TAG, " setCohostRight onSuccess mGuestView is null ");
                            return;
                        }

                        String hintText;
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            // The timeout text names the requested action, set or rescind, using
                            // the locally computed direction.
                            int strId =
                                    isSetCoHost ? R.string.hwmconf_set_co_host : R.string.hwmconf_rescinded_co_host;
                            hintText = String.format(
                                    Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                    Utils.getResContext().getString(strId));
                        } else {
                            hintText = ErrorMessageFactory.create(retCode);
                            if (TextUtils.isEmpty(hintText)) {
                                int strId = isSetCoHost ? R.string.hwmconf_set_co_host_failed
                                        : R.string.hwmconf_rescinded_co_host_failed;
                                hintText = Utils.getResContext().getString(strId);
                            }
                        }
                        mGuestView.showToast(hintText, 1, Gravity.CENTER);
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                    }
                }));
    }

    /**
     * The success path only logs. Feedback comes from reminders: a timeout, an audience member who
     * cannot become host, or otherwise a generic transfer failure.
     */
    public final void processTransferChairman(AttendeeInfo attendeeInfo) {
        NativeSDK.getConfCtrlApi().grantHostRole(attendeeInfo.getUserId(),
                new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        HCLog.i(TAG, "TransferChairman onSuccess");
                    }

                    @Override
                    public void onRemind(SDKERR retCode) {
                        if (mGuestView != null) {
                            if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String hintText = String.format(
                                        Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                        Utils.getResContext().getString(R.string.hwmconf_set_chairman));

                                mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                            } else if (retCode == SDKERR.CMS_AUDIENCE_CANNOT_BE_CHAIRMAN) {
                                mGuestView.showToast(
                                        Utils.getResContext().getString(R.string.hwmconf_webner_attendee_change_host_fail),
                                        2000, Gravity.CENTER);
                            } else {
                                mGuestView.showToast(
                                        Utils.getResContext().getString(R.string.hwmconf_trans_chairman_failed),
                                        2000, Gravity.CENTER);
                            }
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {

                    }
                }));
    }

    /**
     * Success goes through handleLockConfSuccess, which also updates the lock flag that the "more"
     * menu reads. Reminders go through handleLockConfFailed. onFailed does nothing.
     */
    public final void handleLockConf(boolean isLock) {
        if (mGuestView == null) {
            return;
        }

        NativeSDK.getConfCtrlApi().lockConf(isLock, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                handleLockConfSuccess(isLock);
            }

            @Override
            public void onRemind(SDKERR retCode) {
                handleLockConfFailed(retCode, isLock);
            }

            @Override
            public void onFailed(SDKERR retCode) {
            }
        }));
    }

    /**
     * Messages are chosen in order: a timeout gives the retry text with the lock or unlock label,
     * CMS_CONF_EXCEPTION gives the frequent-operations text, then any non-empty mapped message,
     * and finally a lock-failed or unlock-failed text.
     */
    public final void handleLockConfFailed(SDKERR retCode, boolean isLock) {
        if (mGuestView == null) {
            return;
        }

        String hintText = ErrorMessageFactory.create(retCode);
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            hintText = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                    isLock ? Utils.getResContext().getString(R.string.hwmconf_lock)
                            : Utils.getResContext().getString(R.string.hwmconf_unlock));

            mGuestView.showToast(hintText, 2000, Gravity.CENTER);
        } else if (retCode == SDKERR.CMS_CONF_EXCEPTION) {
            String returnStr = Utils.getResContext().getString(R.string.hwmconf_conf_frequent_operations);
            mGuestView.showToast(returnStr, 2000, Gravity.CENTER);
        } else if (!TextUtils.isEmpty(hintText)) {
            mGuestView.showToast(hintText, 2000, Gravity.CENTER);
        } else {
            mGuestView.showToast(isLock ? Utils.getResContext().getString(R.string.hwmconf_lock_failed)
                    : Utils.getResContext().getString(R.string.hwmconf_unlock_failed), 2000,
                    Gravity.CENTER);
        }
    }

    /**
     * The unlock text differs for hosts and co-hosts, chosen through ConfRoleUtil. The
     * ConfUIConfig lock flag is written only here, on success, so a failed request leaves the
     * "more" menu's lock check state unchanged.
     */
    public final void handleLockConfSuccess(boolean isLock) {
        if (mGuestView == null) {
            return;
        }

        String hintText;
        String unlockText = Utils.getResContext().getString(
                ConfRoleUtil.isHostOrCoHostSelf() ? R.string.hwmconf_been_unlock_success :
                        R.string.hwmconf_unlock_success);
        hintText = isLock ? Utils.getResContext().getString(R.string.hwmconf_lock_success) : unlockText;

        mGuestView.showToast(hintText, 2000, Gravity.CENTER);
        // 设置会议锁定标志位，用来标志会议是否在锁定状态
        ConfUIConfig.getInstance().setConfLocked(isLock);
    }

    /**
     * hasChairman is queried when the reminder arrives, so a host who joined in the meantime
     * produces the already-has-host text even for other codes. For the default case, the dialog's
     * confirm button calls handleRequestChairman again, which reopens the password dialog and lets
     * the user retry.
     */
    public final void handleRequestChairmanFailed(SDKERR retCode) {
        if (mGuestView == null) {
            return;
        }

        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String hintText = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                    Utils.getResContext().getString(R.string.hwmconf_request_chairman));
            mGuestView.showToast(hintText, 2000, Gravity.CENTER);
        } else if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION || hasChairman()) {
            // 已有主持人
            mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_already_has_one), 2000, Gravity.CENTER);
        } else if (retCode == SDKERR.CMS_BREAKOUT_CONF_APPLY_CHAIR_FAILED) {
            mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_apply_to_be_host_failed), 2000, Gravity.CENTER);
        } else {
            mGuestView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_tip),
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, which, button) -> {
                        handleRequestChairman();
                        dialog.dismiss();
                    });
        }
    }

    /**
     * There are three routes. An external invitee is handed to the biz notification handler with a
     * REMOVE operation and no dialog. An attendee in the waiting-room role gets the waiting-room
     * removal dialog. Anyone else gets a confirmation dialog that issues removeAttendee. The UT
     * events record success or failure with the name masked by SecurityUtils.
     */
    public final void handleRemoveParticipant(AttendeeInfo attendeeInfo) {
        if (mGuestView == null) {
            return;
        }

        if (ExternalInviteeUtil.isExternalInvitee(attendeeInfo)) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onOperateExternalAttendeeNotify(
                new OperateExternalInviteeInfo()
                    .setInvitee(findExternalInviteeBy(attendeeInfo))
                    .setType(OperateExternalInviteeType.OPERATE_EXTERNAL_INVITEE_REMOVE));
            HCLog.i(TAG, "handleRemoveParticipant external invitee");
            return;
        }

        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            handleRemoveAttendeeFromWaitingRoom(attendeeInfo);
            return;
        }

        String name = NameUtil.getName(attendeeInfo);
        mGuestView.showBaseDialog(String.format(Utils.getResContext().getString(R.string.hwmconf_remove_participants_enter), name),
                Utils.getResContext().getString(R.string.hwmconf_permission_dialog_confirm_string),
                (dialog, which, button) -> {
                    NativeSDK.getConfCtrlApi().removeAttendee(attendeeInfo.getUserId(), new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            HCLog.i(TAG, "removeAttendee onSuccess ");
                            Foundation.getUTHandle().addUTRemoveAttendees(SecurityUtils.maskName(name), "success");
                        }

                        @Override
                        public void onRemind(SDKERR retCode) {
                            if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String hintText =
                                        String.format(Utils.getResContext().getString(R.string.hwmconf_remove_timeout));
                                if (mGuestView != null) {
                                    mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                                }
                            } else if (ServerException.isHttpError429(retCode)) {
                                ToastBuilder.getInstance().toast429();
                            }
                        }

                        @Override
                        public void onFailed(SDKERR retCode) {
                            HCLog.i(TAG, "removeAttendee result " + retCode);
                            Foundation.getUTHandle().addUTRemoveAttendees(SecurityUtils.maskName(name), "fail");
                        }
                    }));
                    dialog.dismiss();
                });
    }

    /**
     * Linear search over the external invitees by user UUID. It returns null for a null attendee
     * or when nothing matches, and a null invitee is then passed to the notification.
     */
    public final ExternalInvitee findExternalInviteeBy(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return null;
        }

        for (ExternalInvitee externalInvitee : ConfUIConfig.getInstance().getExternalInviteeList()) {
            if (attendeeInfo.getUserUuid().equals(externalInvitee.getUserUuid())) {
                return externalInvitee;
            }
        }
        return null;
    }

    /**
     * Logs a masked name and a view-profile counter, then leaves navigation to ConfRouter.
     */
    public final void handleAttendeeProfile(AttendeeInfo attendeeInfo) {
        String name = NameUtil.getName(attendeeInfo);
        HCLog.i(TAG, " handleCheckAttendeeProfile: " + SecurityUtils.maskName(name));
        Foundation.getUTHandle().addUTActionCounter("ut_event_conf_view_profile", null);

        ConfRouter.goRouteUserProfile(attendeeInfo);
    }

    /**
     * Steps run in order. A non-host unmuting while the conference forbids unmuting gets a dialog
     * offering to raise or lower the local user's own hand, whoever the target is. Muting another
     * attendee who is a confirmed interpreter asks for confirmation. Muting or unmuting oneself
     * acts on the local microphone, unless a SIM call is active. Everyone else goes through the
     * muteAttendee control call.
     */
    public final void handleMuteAttendee(int userId, boolean toMute, AttendeeInfo attendeeInfo) {
        if (mGuestView == null || attendeeInfo == null) {
            HCLog.e(TAG, " handleMuteAttendee mGuestView or attendeeInfo is null ");
            return;
        }

        addUTUiUserClickWithStatus(
                Utils.getApp().getResources().getResourceEntryName(R.id.hwmconf_participant_item_mute_unmute), toMute);
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        int selfId = selfInfo != null ? selfInfo.getUserId() : 0;

        if (!toMute) {
            // 非主持人或者联席主持人，当前会议不支持非主持人打开麦克风
            ConfRole myRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = (myRole == ConfRole.ROLE_COHOST || myRole == ConfRole.ROLE_HOST);
            if (!isHostOrCoHost && !NativeSDK.getConfStateApi().getConfIsAllowUnmute()) {
                // Before the dialog, muteSpeaker(false) is called and the howling-mute state is
                // cleared. This happens even if the user then cancels the dialog.
                NativeSDK.getDeviceMgrApi().muteSpeaker(false);
                ConfUIState.getInstance().setOnHowlingMuteState(false);
                // 提示举手或放下手
                boolean isHandUp = NativeSDK.getConfStateApi().getSelfHandup();
                String button = Utils.getResContext()
                        .getString(isHandUp ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
                mGuestView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_not_allow_unmute_tip), button,
                        (dialog, which, button1) -> {
                            // The hand action uses selfId, not the tapped attendee's id, and
                            // toggles based on the hand state read before the dialog opened.
                            handleRaiseHandsUp(selfId, !isHandUp);
                            dialog.dismiss();
                        });
                return;
            }
        }

        boolean isInterpreter = attendeeInfo.getInterpreInfo() != null;
        // Counts as an interpreter only when interpretation info exists and has been confirmed.
        // Unconfirmed interpreters are muted without the warning dialog.
        isInterpreter =
                isInterpreter && attendeeInfo.getInterpreInfo().getHasConfirm();
        boolean isMe = (selfId == userId);
        // True only when DeviceTypeUtil maps the attendee's device type to the code 1001.
        // muteAttendee uses this flag to decide whether to show the invitation-sent toast.
        boolean isSoftTerminal = (1001
                == DeviceTypeUtil.getDeviceTypeCode(attendeeInfo.getClientDeviceType()));
        boolean hasInviteCapability = attendeeInfo.getHasInviteOpenMicCapability();
        String name = NameUtil.getName(attendeeInfo);

        if (!isMe && toMute && isInterpreter) {
            mGuestView.showBaseDialog(
                    String.format(Utils.getResContext().getString(R.string.hwmconf_mute_interpreter_tips), name),
                    Utils.getResContext().getString(R.string.hwmconf_app_cancel),
                    (dialog, which, button) -> dialog.dismiss(),
                    Utils.getResContext().getString(R.string.hwmconf_confirm), (dialog, which, button) -> {
                        dialog.dismiss();
                        muteAttendee(isMe, userId, toMute, isSoftTerminal, hasInviteCapability);
                    });
            return;
        }

        if (isMe) {
            // While a SIM call is incoming, changing the local microphone is refused with a toast,
            // whether the request is to mute or to unmute.
            if (ConfUIConfig.getInstance().isSimInComing()) {
                HCLog.w(TAG," onClickMic now is in sim call ");
                String hintText = Utils.getResContext().getString(R.string.hwmconf_microphone_enable_oncall);
                ToastBuilder.getInstance()
                        .setContextReference(Utils.getApp())
                        .setText(hintText)
                        .setDuration(2000)
                        .showToast();
                return;
            }
            NativeSDK.getDeviceMgrApi().muteMicrophone(toMute);
        } else {
            muteAttendee(isMe, userId, toMute, isSoftTerminal, hasInviteCapability);
        }
    }

    /**
     * Both call sites in this class pass isMe as false. A successful request shows a toast only
     * when it unmutes a target with the 1001 device code that has the invite-open-mic capability,
     * in a conference that both enables and supports inviting to open the microphone. Every other
     * success is silent.
     */
    public final void muteAttendee(boolean isMe, int userId, boolean toMute, boolean isSoftTerminal,
                              boolean hasInviteCapability) {
        NativeSDK.getConfCtrlApi().muteAttendee(userId, toMute, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isMe) {
                    return;
                }
                if (toMute) {
                    return;
                }
                if (!isSoftTerminal) {
                    return;
                }

                if (!hasInviteCapability) {
                    // 对端没有邀请打开麦克风功能
                    return;
                }

                if (!NativeSDK.getConfStateApi().getIsInviteOpenMic()
                        || !NativeSDK.getConfStateApi().getSupportInviteMic()) {
                    // 会控没有邀请打开麦克风功能
                    return;
                }

                if (mGuestView != null) {
                    mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_unmute_require_sendout),
                            2000, Gravity.CENTER);
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String hintText = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            toMute ? Utils.getResContext().getString(R.string.hwmconf_mute) :
                                    Utils.getResContext().getString(R.string.hwmconf_unmute));

                    if (mGuestView != null) {
                        mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                    }
                } else if (ServerException.isHttpError429(retCode)) {
                    ToastBuilder.getInstance().toast429();
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
            }
        }));
    }

    /**
     * External invitees skip the directory. Their own number field is split into choices, and the
     * selection goes to the biz handler. Other attendees are looked up by number, and a failed
     * lookup is only logged, so no sheet appears.
     */
    public final void handleCallOtherNumber(AttendeeInfo attendeeInfo) {
        if (ExternalInviteeUtil.isExternalInvitee(attendeeInfo)) {
            HCLog.i(TAG, "handleCallOtherNumber external invitee");
            processOtherNumber(new CorporateContactInfoModel(), attendeeInfo.getNumber(), attendeeInfo.getName(), attendeeInfo.getAliasCN(), attendeeInfo.getAliasEN(), false,new ExternalInvitee(attendeeInfo));
            return;
        }

        ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(attendeeInfo.getNumber())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corporateContactInfoModel -> {
                    HCLog.i(TAG, " handleCallOtherNumber corporateContactInfoModel " + corporateContactInfoModel.toString());
                    processOtherNumber(corporateContactInfoModel, attendeeInfo.getNumber(), attendeeInfo.getName(), attendeeInfo.getAliasCN(), attendeeInfo.getAliasEN(),  attendeeInfo.getIsSelf(),null);
                }, throwable -> HCLog.e(TAG, " handleCallOtherNumber queryUserDetailByNumber error "));
    }

    /**
     * Each sheet row is built in the same order as its number model, so the tapped position
     * indexes the matching number directly. For an invitee, the number is split on "/"; for
     * example, "111/222" gives two rows, and position 1 sets the invitee's number to "222" and
     * notifies the handler with an OTHER_NUMBER operation. For a contact, the chosen number is
     * dialed as a new attendee after the PSTN check.
     */
    public final void processOtherNumber(CorporateContactInfoModel corporateContactInfoModel, String number, String attendName, String aliasCN, String aliasEN, boolean isSelf, ExternalInvitee externalInvitee) {
        if (corporateContactInfoModel == null) {
            HCLog.e(TAG, "processOtherNumber error corporateContactInfoModel is null");
            return;
        }

        if (mGuestView == null) {
            HCLog.e(TAG, "processOtherNumber error mGuestView is null");
            return;
        }

        List<OtherNumberModel> otherNumberModels;
        String[] splitNumbers = new String[0];

        if (externalInvitee != null) {
            otherNumberModels = new ArrayList<>();
            if (!TextUtils.isEmpty(number)) {
                splitNumbers = number.split("/");
                for (String splitNumber : splitNumbers) {
                    otherNumberModels.add(new OtherNumberModel(splitNumber, 0, NumberHideType.SHOW_ALL, false));
                }
            }
        } else {
            otherNumberModels = getOtherNumberModelList(corporateContactInfoModel, number, isSelf);
        }

        List<PopWindowItem> dialMenuList = new ArrayList<>();
        for (OtherNumberModel otherNumberModel : otherNumberModels) {
            PopWindowItem item = new PopWindowItem(Utils.getApp(), otherNumberModel.getDesc());
            item.setTextColor(R.color.hwmconf_popupwindow_item_dark_bg_normal);
            item.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);
            item.setHasItemIcon(false);
            dialMenuList.add(item);
        }

        // Copies into effectively final locals, because the lambda below cannot capture variables
        // that are reassigned.
        String[] finalSplitNumbers = splitNumbers;
        List<OtherNumberModel> finalOtherNumberModels = otherNumberModels;
        mGuestView.showParticipantBottomSheet(null, dialMenuList,
                Utils.getResContext().getString(R.string.hwmconf_call_another_number_fixed), (item, position) -> {
                    if (externalInvitee != null) {
                        externalInvitee.setNumber(finalSplitNumbers[position]);
                        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onOperateExternalAttendeeNotify(
                                new OperateExternalInviteeInfo()
                                    .setInvitee(externalInvitee)
                                    .setType(OperateExternalInviteeType.OPERATE_EXTERNAL_INVITEE_OTHER_NUMBER));
                        return;
                    }

                    String selectNumber = finalOtherNumberModels.get(position).getNumber();
                    // Prefers the in-meeting name, falling back to the directory name when the
                    // attendee's name is empty.
                    String name = TextUtils.isEmpty(attendName) ? corporateContactInfoModel.getName() : attendName;
                    AttendeeBaseInfo attendeeBaseInfo = new AttendeeBaseInfo();
                    attendeeBaseInfo.setSms(corporateContactInfoModel.getMobile());
                    attendeeBaseInfo.setNumber(selectNumber);
                    attendeeBaseInfo.setRole(ConfRole.ROLE_ATTENDEE);
                    attendeeBaseInfo.setEmail(corporateContactInfoModel.getEmail());
                    attendeeBaseInfo.setName(name);
                    attendeeBaseInfo.setAliasCN(aliasCN);
                    attendeeBaseInfo.setAliasEN(aliasEN);
                    attendeeBaseInfo.setUserUuid(corporateContactInfoModel.getAccount());
                    attendeeBaseInfo.setIsSelf(false);
                    HCLog.i(TAG, "number: " + StringUtil.formatString(selectNumber));
                    attendeeBaseInfo.setAccountId(corporateContactInfoModel.getAccount());
                    List<AttendeeBaseInfo> addAttendeeInfoList = new ArrayList<>();
                    addAttendeeInfoList.add(attendeeBaseInfo);

                    AddAttendeeList addAttendeeList = new AddAttendeeList();
                    addAttendeeList.setAttendeeSize(1);
                    addAttendeeList.setAttendees(addAttendeeInfoList);
                    // A rejected PSTN number stops here, after checkPstnAccess has shown its own
                    // toast, so addAttendee is never called.
                    if (!checkPstnAccess(addAttendeeInfoList)) {
                        return;
                    }

                    Collections.sort(addAttendeeList.getAttendees(), new AddAttendeeComparator());
                    NativeSDK.getConfCtrlApi().addAttendee(addAttendeeList, new SdkCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                        }

                        @Override
                        public void onFailed(SDKERR resultCode) {
                            handleAddAttendeeFail(resultCode);
                        }
                    });
                }, false);
    }

    /**
     * The guard reads getMobile, but the numbers come from getMobiles. A single value without "/"
     * is offered unless it equals the current number. A "/"-separated value is split, and empty
     * parts and the current number are skipped. For example, mobiles "111/222" with number "111"
     * give one choice, "222". Every choice carries the contact's hide type and the isSelf flag.
     */
    public final List<OtherNumberModel> getOtherNumberModelList(CorporateContactInfoModel corporateContactInfoModel, String number, boolean isSelf) {
        List<OtherNumberModel> otherNumberModels = new ArrayList<>();
        if (!TextUtils.isEmpty(corporateContactInfoModel.getMobile())) {
            if (!corporateContactInfoModel.getMobiles().contains("/")) {
                if (!corporateContactInfoModel.getMobiles().equals(number)) {
                    otherNumberModels.add(new OtherNumberModel(corporateContactInfoModel.getMobiles(), 0,
                            NumberHideType.enumOf(corporateContactInfoModel.getHideType()), isSelf));
                }
            } else {
                String[] splitNumbers = corporateContactInfoModel.getMobiles().split("/");
                for (String splitNumber : splitNumbers) {
                    if (!TextUtils.isEmpty(splitNumber) && !splitNumber.equals(number)) {
                        otherNumberModels.add(new OtherNumberModel(splitNumber, 0,
                                NumberHideType.enumOf(corporateContactInfoModel.getHideType()), isSelf));
                    }
                }
            }
        }
        return otherNumberModels;
    }

    /**
     * A timeout shows the retry text with the call-another-number label. Other codes show the
     * ErrorMessageFactory text only when it is non-empty, so unmapped errors are silent.
     */
    public final void handleAddAttendeeFail(SDKERR retCode) {
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String hintText = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                    Utils.getResContext().getString(R.string.hwmconf_call_another_number_fixed));

            if (mGuestView != null) {
                mGuestView.showToast(hintText, 2000, Gravity.CENTER);
            }
        } else {
            String hintText = ErrorMessageFactory.create(retCode);
            if (!TextUtils.isEmpty(hintText)) {
                mGuestView.showToast(hintText, 2000, Gravity.CENTER);
            }
        }
    }

    /**
     * Builds the UT payload: role is 1 when isRole is true and 0 otherwise, confId is empty when
     * no meeting info exists, and target and status are passed through as given.
     */
    public final void addUTUiUserClick(String action, int userId, boolean isRole, int status) {
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        String confId = confInfo != null ? confInfo.getConfId() : "";
        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", action,
                    new JSONObject().put("role", isRole ? 1 : 0)
                            .put("confId", confId)
                            .put("target", userId)
                            .put("status", status));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUiUserClick]");
        }
    }

    /**
     * A non-host is stopped with a toast when the conference forbids renaming, and a UT status of
     * 0 is recorded. Otherwise a UT status of 1 is recorded and the nickname dialog opens. An
     * input that is blank after trimming is rejected without a request. Accepted names are first
     * saved to the nickname history, in its anonymous or regular variant, and then sent. The
     * dialog's checkbox only has an effect for anonymous joins.
     */
    public final void handleChangeAttendeeNickName(int userId, boolean isHostOrCoHost, String name) {
        if (mGuestView == null) {
            return;
        }

        if (!NativeSDK.getConfStateApi().getConfIsAllowRename() && !isHostOrCoHost) {
            addUTUiUserClick("item_rename", 0, isHostOrCoHost, 0);
            mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_not_allow_participant_rename),
                    2000, Gravity.CENTER);
            HCLog.e(TAG, " You've been banned from changing your name. ");
            return;
        }

        addUTUiUserClick("item_rename", 0, isHostOrCoHost, 1);
        boolean isAnonymous = ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF);

        mGuestView.showChangeNickNameDialog((dialog, which, button) -> {
            EditDialog nickNameDialog = (EditDialog) dialog;
            String nickName = nickNameDialog.getInput();
            if (TextUtils.isEmpty(nickName.trim())) {
                mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_nick_name_cannot_be_empty),
                        2000, Gravity.CENTER);
                nickNameDialog.dismiss();
                return;
            }

            if (isAnonymous) {
                CheckNickNameUtil.doSaveNickNameRecordAnonymous(nickName);
            } else {
                CheckNickNameUtil.doSaveNickNameRecord(nickName);
            }

            boolean isChecked = nickNameDialog.isChecked();
            addUTUiUserClick("item_rename_confirm", 0, isHostOrCoHost, 1);
            processChangeAttendNickName(userId, nickName, isChecked, isAnonymous);
            nickNameDialog.dismiss();
        }, isAnonymous, name, true);
    }

    /**
     * The UT event is recorded before the null check, so it is logged even when no dialog can be
     * shown. The dialog is opened in non-anonymous mode, and the blank-input rule is the same as
     * for self renames.
     */
    public final void handleChangeOtherAttendeeNickName(int userId, String name, boolean isWaitingRoom) {
        addUTUiUserClick("item_rename", 0, true, 1);

        if (mGuestView == null) {
            return;
        }

        mGuestView.showChangeNickNameDialog((dialog, which, button) -> {
            EditDialog nickNameDialog = (EditDialog) dialog;
            String nickName = nickNameDialog.getInput();
            if (TextUtils.isEmpty(nickName.trim())) {
                mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_nick_name_cannot_be_empty),
                        2000, Gravity.CENTER);
                nickNameDialog.dismiss();
                return;
            }

            addUTUiUserClick("item_rename_confirm", 0, true, 1);
            processChangeOtherAttendNickName(userId, nickName, isWaitingRoom);
            nickNameDialog.dismiss();
        }, false, name, false);
    }

    /**
     * The UT status passed is the inverse of toOpen. A self entry acts on the local camera, and
     * any other entry sends an invitation to open or close the camera.
     */
    public final void cameraOperation(AttendeeInfo attendeeInfo, int userId, boolean toOpen) {
        if (attendeeInfo == null) {
            HCLog.e(TAG, " handlerCameraOperation attendeeInfo is null");
            return;
        }
        addUTUiUserClickWithStatus(
                Utils.getApp().getResources().getResourceEntryName(R.id.hwmconf_inmeeting_video_btn), !toOpen);
        if (attendeeInfo.getIsSelf()) {
            handleOpenCamera(toOpen);
        } else {
            handleCameraRequest(attendeeInfo, userId, toOpen);
        }
    }

    /**
     * When the conference forces cameras open, only hosts and co-hosts may close their own camera.
     * Others get a toast and the camera stays on.
     */
    public final void doCloseCamera() {
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState() == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE
                && confRole != ConfRole.ROLE_HOST && confRole != ConfRole.ROLE_COHOST) {
            mGuestView.showToast(
                    Utils.getResContext().getString(R.string.hwmconf_require_all_attendees_to_open_camera),
                    2000, Gravity.CENTER);
            return;
        }
        NativeSDK.getDeviceMgrApi().openCamera(false);
    }

    /**
     * When the host forbids opening the camera, a non-host gets a dialog whose right-hand button
     * toggles the local user's raised hand, based on the state read before the dialog opened.
     * Otherwise the front-camera permission is requested, and the camera opens only on grant. A
     * denial is only logged.
     */
    public final void doOpenCamera() {
        if (mGuestView == null) {
            return;
        }

        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        if (!NativeSDK.getConfStateApi().getIsAllowOpenCamera() && role != ConfRole.ROLE_COHOST
                && role != ConfRole.ROLE_HOST) {
            boolean isHandUp = NativeSDK.getConfStateApi().getSelfHandup();
            String right = Utils.getResContext()
                    .getString(isHandUp ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
            mGuestView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_host_not_allow_open_video),
                    Utils.getResContext().getString(R.string.hwmconf_cancel_text), (dialog, which, button) -> {
                        Foundation.getUTHandle().addUTUiUserClick("Participant", "unallow_open_camera_cancel", null);
                        dialog.dismiss();
                    }, right, (dialog, which, button) -> {
                        Foundation.getUTHandle().addUTUiUserClick("Participant", "unallow_open_camera_confirm", null);
                        if (!isHandUp) {
                            putHandsUp();
                        } else {
                            putHandsDown();
                        }
                        dialog.dismiss();
                    });
            return;
        }

        PermissionUtil.checkAndRequestPermission(HCActivityManager.getInstance().getCurActivity(),
                "FRONT_CAMERA_PERMISSION", new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        NativeSDK.getDeviceMgrApi().openCamera(true);
                    }

                    @Override
                    public void onDeny() {
                        HCLog.e(TAG, "checkAndRequestPermission onDeny");
                    }
                });
    }

    /**
     * Routes the local camera toggle to the open or close path, each with its own role checks.
     */
    public final void handleOpenCamera(boolean toOpen) {
        if (toOpen) {
            doOpenCamera();
        } else {
            doCloseCamera();
        }
    }

    /**
     * A target without the invite-open-camera capability gets a client-not-supported toast and no
     * request is sent. The UT status is 0 for open and 1 for close. On success only an open
     * request shows a toast, while close requests stay silent.
     */
    public final void handleCameraRequest(AttendeeInfo attendeeInfo, int userId, boolean toOpen) {
        if (!attendeeInfo.getHasInviteOpenCamCapability()) {
            // 对方没有邀请打开摄像头的能力
            HCLog.w(TAG, "Do not has invite open Camera capability");
            if (mGuestView != null) {
                mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_client_not_support),
                        2000, Gravity.CENTER);
            }
            return;
        }

        try {  // 申请打开或关闭摄像头埋点
            Foundation.getUTHandle().addUTUiUserClick("Participant", "item_open_camera",
                    new JSONObject().put("status", toOpen ? 0 : 1));
        } catch (JSONException e) {
            HCLog.e(TAG, "[handleCameraRequest]");
        }
        NativeSDK.getConfCtrlApi().inviteOpenCamera(userId, toOpen, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "inviteOpenCamera onSuccess");
                if (mGuestView != null) {
                    if (toOpen) {
                        mGuestView.showToast(
                                Utils.getResContext().getString(R.string.hwmconf_open_video_require_sendout),
                                2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String hintText;
                    if (toOpen) {
                        hintText = Utils.getResContext().getString(R.string.hwmconf_open_video_timeout);
                    } else {
                        hintText = Utils.getResContext().getString(R.string.hwmconf_close_video_timeout);
                    }

                    mGuestView.showToast(hintText, 1, Gravity.CENTER);
                } else if (ServerException.isHttpError429(retCode)) {
                    ToastBuilder.getInstance().toast429();
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.e(TAG, "inviteOpenCamera onFailed " + retCode);
            }
        }));
    }

    /**
     * Always uses the in-conference rename type. On success the self nickname cache is updated.
     * The nickname is also persisted for later sessions only when the user joined anonymously and
     * ticked the dialog's checkbox. That save's result is only logged.
     */
    public final void processChangeAttendNickName(int userId, String nickName, boolean isChecked, boolean isAnonymous) {
        // 调用【设置指定与会人昵称】接口
        RenameParam renameParam = new RenameParam();
        renameParam.setUserId(userId);
        renameParam.setNewName(nickName);
        renameParam.setRenameType(RenameType.RENAME_TYPE_IN_CONF);
        NativeSDK.getConfCtrlApi().rename(renameParam, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, " handleChangeAttendeeNickName onSuccess ");
                // 设置成功，显示修改成功
                Login.setCacheSelfNickname(nickName);

                String chairmanRemame = Utils.getResContext().getString(R.string.hwmconf_change_other_nick_name_success);
                if (mGuestView != null) {
                    mGuestView.showToast(chairmanRemame, 2000, Gravity.CENTER);
                }
                if (isChecked && isAnonymous) {
                    ConfSysDaoImpl.getInstance(Utils.getApp())
                            .saveNickName(nickName)
                            .subscribe(aBoolean -> HCLog.d(TAG, "saveNickName result1:" + aBoolean),
                                    throwable -> HCLog.e(TAG, throwable.toString()));
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                handleChangeNickNameFailed(retCode, R.string.hwmconf_change_nick_name_timed_out,
                        R.string.hwmconf_change_nick_name_failed);
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.e(TAG, " handleChangeAttendeeNickName onFailed retCode: " + retCode);
            }
        }));
    }

    /**
     * Maps reminders in order: a timeout gives timeoutId, no-permission gives the not-allowed
     * text, sensitive words give their own text, and any other code gives failedId.
     * ErrorMessageFactory is not consulted.
     */
    public final void handleChangeNickNameFailed(SDKERR retCode, int timeoutId, int failedId) {
        String hintText;
        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            hintText = Utils.getResContext().getString(timeoutId);
        } else if (retCode == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
            hintText = Utils.getResContext().getString(R.string.hwmconf_not_allow_participant_rename);
        } else if (retCode == SDKERR.CMS_RENAME_CONTAINS_SENSITIVEWORDS) {
            hintText = Utils.getResContext().getString(R.string.hwmconf_contain_sensitive_word);
        } else {
            hintText = Utils.getResContext().getString(failedId);
        }

        if (mGuestView != null) {
            mGuestView.showToast(hintText, 2000, Gravity.CENTER);
        }
    }

    /**
     * The rename type follows the attendee's location: waiting-room renames use the waiting-room
     * type. An empty name is dropped here as a second guard after the dialog's blank check.
     */
    public final void processChangeOtherAttendNickName(int userId, String nickName, boolean isWaitingRoom) {
        if (TextUtils.isEmpty(nickName)) {
            HCLog.e(TAG, " processChangeOtherAttendNickName nickName is null! ");
            return;
        }

        // 调用【设置指定与会人昵称】接口
        RenameParam renameParam = new RenameParam();
        renameParam.setUserId(userId);
        renameParam.setNewName(nickName);
        renameParam.setRenameType(isWaitingRoom ? RenameType.RENAME_TYPE_IN_WAITING_ROOM : RenameType.RENAME_TYPE_IN_CONF);
        NativeSDK.getConfCtrlApi().rename(renameParam, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, " chairmanRename onSuccess ");
                // 设置成功，显示修改成功
                String chairmanRename = Utils.getResContext().getString(R.string.hwmconf_change_other_nick_name_success);
                if (mGuestView != null) {
                    mGuestView.showToast(chairmanRename, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                handleChangeNickNameFailed(retCode, R.string.hwmconf_change_nick_name_timed_out,
                        R.string.hwmconf_change_nick_name_failed);
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, " chairmanRename onFailed retCode: " + retCode);
            }
        }));
    }

    /**
     * External invitees are not hung up through the SDK. The biz handler receives a HANGUP
     * operation for the matching invitee instead. For others, only a timeout and HTTP 429 produce
     * feedback.
     */
    public final void handleHangupAttendee(AttendeeInfo attendeeInfo, int userId) {
        if (ExternalInviteeUtil.isExternalInvitee(attendeeInfo)) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onOperateExternalAttendeeNotify(
                    new OperateExternalInviteeInfo()
                            .setInvitee(findExternalInviteeBy(attendeeInfo))
                            .setType(OperateExternalInviteeType.OPERATE_EXTERNAL_INVITEE_HANGUP));
            HCLog.i(TAG, "handleHangupAttendee external invitee");
            return;
        }

        NativeSDK.getConfCtrlApi().hangupAttendee(userId, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onRemind(SDKERR retCode) {
                // 当挂断超时的时候进行Toast提示
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String hintText = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_hang_up));

                    if (mGuestView != null) {
                        mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                    }
                } else if (ServerException.isHttpError429(retCode)) {
                    ToastBuilder.getInstance().toast429();
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
            }
        }));
    }

    /**
     * External invitees are handed to the biz handler with a CALL operation. A blank number is
     * refused with a toast. Otherwise the attendee is re-added with the same number, not muted,
     * through addAttendee, whose plain SdkCallback reports every failure through onFailed.
     */
    public final void handleCallAttendee(AttendeeInfo attendeeInfo) {
        if (ExternalInviteeUtil.isExternalInvitee(attendeeInfo)) {
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onOperateExternalAttendeeNotify(
                    new OperateExternalInviteeInfo()
                            .setInvitee(findExternalInviteeBy(attendeeInfo))
                            .setType(OperateExternalInviteeType.OPERATE_EXTERNAL_INVITEE_CALL));
            HCLog.i(TAG, "handleCallAttendee external invitee");
            return;
        }

        if (StringUtil.isBlank(attendeeInfo.getNumber())) {
            String hintText = Utils.getResContext().getString(R.string.hwmconf_cannot_call_blank_number);
            if (mGuestView != null) {
                mGuestView.showToast(hintText, 2000, Gravity.CENTER);
            }
            HCLog.i(TAG, "callAttendee number: is " + attendeeInfo.getNumber());
            return;
        }

        AttendeeBaseInfo attendeeBaseInfo = new AttendeeBaseInfo();
        attendeeBaseInfo.setName(attendeeInfo.getName());
        attendeeBaseInfo.setAliasCN(attendeeInfo.getAliasCN());
        attendeeBaseInfo.setAliasEN(attendeeInfo.getAliasEN());
        attendeeBaseInfo.setRole(ConfRole.ROLE_ATTENDEE);
        attendeeBaseInfo.setNumber(attendeeInfo.getNumber());
        attendeeBaseInfo.setIsSelf(false);
        HCLog.i(TAG, "callAttendee number: " + StringUtil.formatString(attendeeInfo.getNumber()));
        attendeeBaseInfo.setIsMute(false);

        List<AttendeeBaseInfo> addAttendeeInfoList = new ArrayList<>();
        addAttendeeInfoList.add(attendeeBaseInfo);

        AddAttendeeList addAttendeeList = new AddAttendeeList();
        addAttendeeList.setAttendeeSize(1);
        addAttendeeList.setAttendees(addAttendeeInfoList);

        Collections.sort(addAttendeeList.getAttendees(), new AddAttendeeComparator());
        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeList, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "addAttendee onSuccess");
            }

            @Override
            public void onFailed(SDKERR resultCode) {
                HCLog.i(TAG, "addAttendee onFailed");
                if (resultCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    // 呼叫参会人超时时提示【操作已超时，请重试】
                    String hintText = String.format(
                            Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getResContext().getString(R.string.hwmconf_recall));

                    if (mGuestView != null) {
                        mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                    }
                } else if (ServerException.isHttpError429(resultCode)) {
                    ToastBuilder.getInstance().toast429();
                }
            }
        });
    }

    /**
     * Mode 1 locks the view on the given user, mode 0 cancels an existing lock, and any other mode
     * is only logged.
     */
    public final void handleWatch(WatchInfoModel watchInfoModel) {
        if (watchInfoModel == null) {
            HCLog.e(TAG, " handleWatch watchInfoModel is null ");
            return;
        }
        int mode = watchInfoModel.getMode();
        int userId = watchInfoModel.getUserId();
        HCLog.i(TAG, " handleWatch mode: " + mode);
        // 观看指定参会人，回到会中页面，显示会议信息并锁定
        if (mode == 1) {
            handleWatchModeLock(userId);
        } else if (mode == 0) {
            handleCancelWatch();
        } else {
            HCLog.i(TAG, " handleWatch run else");
        }
    }

    /**
     * The watched user id is stored in ConfUIConfig, and the participant screen is then left with
     * true after the tip toast.
     */
    public final void handleWatchModeLock(int watchUserId) {
        ConfUIConfig.getInstance().setWatchLockUserId(watchUserId);
        if (mGuestView != null) {
            mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_watch_tip), 2000,
                    Gravity.CENTER);
            mGuestView.leaveParticipantActivity(true);
        }
    }

    /**
     * A stored id of 0 means nothing is being watched, so cancelling then does nothing at all: no
     * toast, and the screen stays open.
     */
    public final void handleCancelWatch() {
        if (ConfUIConfig.getInstance().getWatchLockUserId() != 0) {
            ConfUIConfig.getInstance().setWatchLockUserId(0);
            if (mGuestView != null) {
                mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_cancel_watch_tip),
                        2000, Gravity.CENTER);
                mGuestView.leaveParticipantActivity(false);
            }
        }
    }

    /**
     * Checked states are set by view id after all items are built. The lock item reflects the
     * local ConfUIConfig flag, and allow-unmute reflects the SDK setting. The release/request-host
     * item may be removed, which is why an Iterator is used: removing through it avoids the
     * ConcurrentModificationException a for-each loop would raise.
     */
    public final List<PopWindowItem> getParticipantMoreItemList() {
        List<PopWindowItem> popList = new ArrayList<>();
        if (ConfUI.getParticipantMenuStrategy() == null) {
            return popList;
        }

        List<IConfMenu> menuList = ConfUI.getParticipantMenuStrategy().buildParticipantToolbarMoreMenuItems();
        if (menuList == null) {
            return popList;
        }

        for (IConfMenu menu : menuList) {
            popList.add(buildPopWindowItem(menu));
        }

        Iterator<PopWindowItem> iterator = popList.iterator();
        while (iterator.hasNext()) {
            PopWindowItem item = iterator.next();
            if (item.getId() == R.id.hwmconf_participant_lock_meeting) {
                item.setChecked(ConfUIConfig.getInstance().isConfLocked());
            } else if (item.getId() == R.id.hwmconf_participant_allow_unmute_self) {
                item.setChecked(NativeSDK.getConfStateApi().getConfIsAllowUnmute());
            } else if (item.getId() == R.id.hwmconf_participant_release_host) {
                processMoreReleaseOrRequestChairManMenu(item, iterator);
            } else {
                HCLog.i(TAG, "getParticipantMoreItemList run else");
            }
        }

        return popList;
    }

    /**
     * The item is checked only for the host. Without retrieve permission, a co-host sees no item
     * while the conference has a host. With retrieve permission, a co-host sees "retrieve" as both
     * labels, the host keeps release/request, and every other role loses the item. For example, an
     * attendee with retrieve permission gets no item here and uses the bottom request-chairman
     * button instead.
     */
    public final void processMoreReleaseOrRequestChairManMenu(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        item.setItemCheckedName(Utils.getResContext().getString(R.string.hwmconf_release_chairman));
        item.setItemUnCheckedName(Utils.getResContext().getString(R.string.hwmconf_request_chairman));
        item.setChecked(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST);
        if (!NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()) {
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST && hasChairman()) {
                iterator.remove();
            }
        } else {
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST) {
                item.setItemCheckedName(Utils.getResContext().getString(R.string.hwmconf_retrieve_host));
                item.setItemUnCheckedName(Utils.getResContext().getString(R.string.hwmconf_retrieve_host));
            } else if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
                iterator.remove();
            }
        }
    }

    /**
     * Reads the SDK's live has-host flag on every call, so callbacks see the state as of the
     * moment they run.
     */
    public final boolean hasChairman() {
        return NativeSDK.getConfStateApi().getConfHasHost();
    }

    /**
     * A conference that already has a host gets a toast and no dialog. Otherwise the password
     * typed into the dialog is sent with requestHostRole, and the dialog is dismissed right after
     * sending, before any result arrives. Reminders go to handleRequestChairmanFailed.
     */
    public final void handleRequestChairman() {
        if (mGuestView == null) {
            return;
        }

        if (hasChairman()) {
            mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_already_has_one),
                    2000, Gravity.CENTER);
            return;
        }

        mGuestView.showPwdEditDialog(Utils.getResContext().getString(R.string.hwmconf_request_chairman_pwd_title),
                Utils.getResContext().getString(R.string.hwmconf_request_chairman_pwd_hint),
                (dialog, which, button) -> {
                    NativeSDK.getConfCtrlApi()
                            .requestHostRole(((EditDialog) dialog).getInput(),
                                    new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void result) {
                                            HCLog.i(TAG, "handleRequestChairman onSuccess.");
                                        }

                                        @Override
                                        public void onRemind(SDKERR retCode) {
                                            handleRequestChairmanFailed(retCode);
                                        }

                                        @Override
                                        public void onFailed(SDKERR retCode) {
                                        }
                                    }));
                    dialog.dismiss();
                });
    }

    /**
     * Asks for confirmation first. The second argument to muteAllAttendee is fixed to true here,
     * while muteConf passes its checkbox state in that position. The success toast says an unmute
     * request was sent only when the conference both enables and supports inviting to open the
     * microphone.
     */
    public final void cancelMuteConf() {
        if (mGuestView == null) {
            HCLog.e(TAG, " cancelMuteConf mGuestView is null ");
            return;
        }

        mGuestView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_all_unmute_tip_title),
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, which, button) -> {
                    NativeSDK.getConfCtrlApi().muteAllAttendee(false, true, new SdkCallbackWrapper<>(new RemindableSdkCallback<Integer>() {
                        @Override
                        public void onRemind(SDKERR retCode) {
                            if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                // 取消全员静音超时时进行Toast提示【操作已超时，请重试】
                                String hintText = String.format(
                                        Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                        Utils.getResContext().getString(R.string.hwmconf_cancel_mute_all));

                                if (mGuestView != null) {
                                    mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                                }
                            } else if (ServerException.isHttpError429(retCode)) {
                                ToastBuilder.getInstance().toast429();
                            }
                        }

                        @Override
                        public void onSuccess(Integer process) {
                            boolean canApply = NativeSDK.getConfStateApi().getIsInviteOpenMic()
                                    && NativeSDK.getConfStateApi().getSupportInviteMic();
                            HCLog.i(TAG, "muteAllAttendee onSuccess" + canApply);

                            if (mGuestView != null) {
                                mGuestView.showToast(canApply ?
                                                Utils.getResContext().getString(R.string.hwmconf_unmute_all_require_sendout) :
                                                Utils.getResContext().getString(R.string.hwmconf_all_unmute_host_toast), 2000,
                                        Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onFailed(SDKERR retCode) {
                        }
                    }));
                    dialog.dismiss();
                });
    }

    /**
     * Serves both the local user's hand, from putHandsUp and putHandsDown, and other attendees,
     * from the item menu. Reminders show a direction-specific failure text, replaced by the retry
     * text with the hand-up or hand-down label on timeout.
     */
    public final void handleRaiseHandsUp(int userId, boolean isRaise) {
        NativeSDK.getConfCtrlApi().attendeeHandsup(userId, isRaise, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean resultCode) {
                if (mGuestView != null) {
                    if (isRaise) {
                        mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_hands_up_tips),
                                2000, Gravity.CENTER);
                    } else {
                        mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_hands_down_tips),
                                2000, Gravity.CENTER);
                    }
                }
            }

            @Override
            public void onRemind(SDKERR retCode) {
                if (mGuestView != null) {
                    String notifyStr =
                            isRaise ? Utils.getResContext().getString(R.string.hwmconf_hands_up_fail) :
                                    Utils.getResContext().getString(R.string.hwmconf_hands_down_fail);
                    if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        notifyStr = String.format(
                                Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                isRaise ? Utils.getResContext().getString(R.string.hwmconf_handup) :
                                        Utils.getResContext().getString(R.string.hwmconf_put_hands_down));
                    }
                    mGuestView.showToast(notifyStr, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.e(TAG, "attendeeHandsup failed: " + retCode + ", isRaise: " + isRaise + ", userId is 0? "
                        + (userId == 0));
            }
        }));
    }

    /**
     * On success the participant screen is closed with true. Among reminders, only HTTP 429
     * produces feedback.
     */
    public final void handleBroadcastAttendee(int userId, boolean isBroadcast) {
        if (mGuestView == null) {
            return;
        }

        NativeSDK.getConfCtrlApi().broadcastAttendee(userId, isBroadcast, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mGuestView != null) {
                    mGuestView.leaveParticipantActivity(true);
                }
                HCLog.i(TAG, " handleBroadcastAttendee onSuccess ");
            }

            @Override
            public void onRemind(SDKERR retCode) {
                if (ServerException.isHttpError429(retCode)) {
                    ToastBuilder.getInstance().toast429();
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, " handleBroadcastAttendee onFailed retCode: " + retCode);
            }
        }));
    }

    /**
     * The dialog's checkbox starts from the conference's current allow-unmute setting, and its
     * state at confirm time becomes muteAllAttendee's second argument.
     */
    public final void muteConf() {
        if (mGuestView == null) {
            HCLog.e(TAG, " muteConf mGuestView is null ");
            return;
        }

        mGuestView.showCheckboxDialog(Utils.getResContext().getString(R.string.hwmconf_all_mute_tip_title),
                Utils.getResContext().getString(R.string.hwmconf_all_mute_tip),
                Utils.getResContext().getString(R.string.hwmconf_allow_unmute),
                NativeSDK.getConfStateApi().getConfIsAllowUnmute(), (dialog, which, button) -> {
                    CheckboxDialog checkboxDialog = (CheckboxDialog) dialog;
                    boolean isChecked = checkboxDialog.isChecked();
                    NativeSDK.getConfCtrlApi().muteAllAttendee(true, isChecked, new SdkCallbackWrapper<>(new RemindableSdkCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer process) {
                            if (mGuestView != null) {
                                mGuestView.showToast(Utils.getResContext().getString(R.string.hwmconf_all_mute_host_toast),
                                        2000, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onRemind(SDKERR retCode) {
                            if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                // 全员静音超时时进行Toast提示
                                String hintText = String.format(
                                        Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                        Utils.getResContext().getString(R.string.hwmconf_mute_all));

                                if (mGuestView != null) {
                                    mGuestView.showToast(hintText, 2000, Gravity.CENTER);
                                }
                            } else if (ServerException.isHttpError429(retCode)) {
                                ToastBuilder.getInstance().toast429();
                            }
                        }

                        @Override
                        public void onFailed(SDKERR retCode) {
                        }
                    }));
                    dialog.dismiss();
                });
    }

    /**
     * Reverses the hiding done by onCreateView for a private call, once that call has become a
     * conference. The attendee list is not reloaded here.
     */
    public final void handleCallTransToConf() {
        if (mGuestView != null) {
            mGuestView.setBottomAreaVisibility(View.VISIBLE);
            mGuestView.setParticipantOperAreaVisibility(View.VISIBLE);
        }
    }

    /**
     * Button text is reset to "request" first, so a later branch must set "retrieve" explicitly.
     * Without retrieve permission, the button is hidden when a host exists or the user is a
     * co-host, and shown otherwise. With retrieve permission, an attendee sees "retrieve" and
     * co-hosts and audience members see nothing. Any other role keeps whatever visibility the
     * button already had.
     */
    public final void handleHasHostChanged(boolean hasHost) {
        if (mGuestView == null) {
            return;
        }

        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        HCLog.i(TAG, " handleHasHostChanged hasHost: " + hasHost + " confRole: " + confRole);

        mGuestView.setRequestChairmanBtnText(Utils.getResContext().getString(R.string.hwmconf_request_chairman));
        HCLog.i(TAG, "getSelfHasRetrieveHostPermission: "
                + NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission());
        if (!NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()) { // 申请主持人
            if (hasHost || confRole == ConfRole.ROLE_COHOST) { // 有主持人 或者当前是联席主持人，隐藏申请主持人按钮
                mGuestView.setRequestChairmanBtnVisibility(View.GONE);
            } else {
                mGuestView.setRequestChairmanBtnVisibility(View.VISIBLE);
            }
        } else {
            // 抢回主持人
            if (confRole
                    == ConfRole.ROLE_ATTENDEE) { // 当前角色是与会者且有抢回主持人权限, 显示抢回主持人按钮
                mGuestView.setRequestChairmanBtnVisibility(View.VISIBLE);
                mGuestView.setRequestChairmanBtnText(Utils.getResContext().getString(R.string.hwmconf_retrieve_host));
            } else if (confRole == ConfRole.ROLE_COHOST || confRole
                    == ConfRole.ROLE_AUDIENCE) { // 联席主持人和观众隐藏申请主持人按钮
                mGuestView.setRequestChairmanBtnVisibility(View.GONE);
            }
        }
    }

    /**
     * Hosts and co-hosts get the management buttons, and all request and hand buttons are hidden.
     * Others lose the management buttons, and hands-up is shown only while no hand is raised.
     * Hands-down is left for handleSelfHandsStatusChanged. The final call can override the
     * request-button visibility set in the host branch.
     */
    public final void handleSelfRoleChanged(ConfRole confRole) {
        if (mGuestView == null) {
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
        if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
            mGuestView.setMoreBtnVisibility(View.VISIBLE);
            mGuestView.setAllMuteBtnVisibility(View.VISIBLE);
            mGuestView.setCancelMuteBtnVisibility(View.VISIBLE);
            mGuestView.setRequestChairmanBtnVisibility(View.GONE);
            mGuestView.setHandsUpBtnVisibility(View.GONE);
            mGuestView.setHandsDownBtnVisibility(View.GONE);
        } else {
            mGuestView.setMoreBtnVisibility(View.GONE);
            mGuestView.setAllMuteBtnVisibility(View.GONE);
            mGuestView.setCancelMuteBtnVisibility(View.GONE);
            if (NativeSDK.getConfStateApi().getSelfHandup()) {
                mGuestView.setHandsUpBtnVisibility(View.GONE);
            } else {
                mGuestView.setHandsUpBtnVisibility(View.VISIBLE);
            }
        }

        handleHasHostChanged(NativeSDK.getConfStateApi().getConfHasHost());
    }

    /**
     * Ignored for hosts and co-hosts, whose hand buttons handleSelfRoleChanged already hides. For
     * everyone else exactly one of the two hand buttons is visible.
     */
    public final void handleSelfHandsStatusChanged(boolean isHandUp) {
        if (mGuestView == null) {
            return;
        }

        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        // 当前用户为主持人或者联席主持人时，不显示举手
        boolean isConfHost = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
        if (isConfHost) {
            return;
        }

        HCLog.i(TAG, " handleSelfHandsStatusChanged " + isHandUp);
        if (isHandUp) {
            mGuestView.setHandsUpBtnVisibility(View.GONE);
            mGuestView.setHandsDownBtnVisibility(View.VISIBLE);
        } else {
            mGuestView.setHandsUpBtnVisibility(View.VISIBLE);
            mGuestView.setHandsDownBtnVisibility(View.GONE);
        }
    }

    /**
     * Hands the speaker list to the view, and does nothing when there is no view.
     */
    public final void handleSpeakerListChanged(List<ConfSpeaker> speakerList) {
        if (mGuestView != null) {
            mGuestView.updateParticipantSpeaker(speakerList);
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy. Every callback relays SDK state changes to
     * the same handlers onCreateView uses, so the initial and later updates follow one path.
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onWaitingListChanged(AttendeeList waitingArrived) {
            HCLog.i(TAG, " onWaitingListChanged, size =" + waitingArrived.getAttendeeSize());
            mGuestView.updateAttendeeInWaitingRoom(waitingArrived.getAttendeeInfos());
        }

        @Override
        public void onConfHasHostChanged(boolean hasHost) {
            handleHasHostChanged(hasHost);
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakerList) {
            if (speakerList != null) {
                handleSpeakerListChanged(speakerList.getSpeakers());
            }
        }

        @Override
        public void onSelfHasRetrieveHostPermissionChanged(boolean option) {
            HCLog.i(TAG, " onSelfHasRetrieveHostPermissionChanged: " + option);
            if (mGuestView == null) {
                return;
            }
            // Only the button text changes here. Visibility is recomputed through
            // handleHasHostChanged when the role or host state changes.
            if (!option) {
                mGuestView.setRequestChairmanBtnText(Utils.getResContext().getString(R.string.hwmconf_request_chairman));
            } else {
                mGuestView.setRequestChairmanBtnText(Utils.getResContext().getString(R.string.hwmconf_retrieve_host));
            }
        }

        // The cloud-record callback carries no attendees, so the full list is re-read from the SDK
        // and rebuilt.
        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo recordInfo) {
            // 云录制状态刷新时，全员刷新参会人列表
            List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
            processAllAttendee(attendeeInfoList);
        }

        @Override
        public void onAttendeeListChanged(AttendeeList attendeeList) {
            if (attendeeList != null) {
                processAllAttendee(attendeeList.getAttendeeInfos());
            }
        }

        @Override
        public void onConfIsAllMutedChanged(boolean isAllMuted) {
            if (mGuestView == null) {
                return;
            }
            mGuestView.setMuteAllButtonActivated(isAllMuted);
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onSelfHandupChanged(boolean isHandUp) {
            handleSelfHandsStatusChanged(isHandUp);
        }
    };

    /**
     * When external invitees exist, the merge returns a new, non-null list, so a null SDK list
     * still shows the invitees. Only with no invitees does a null list clear the view. Filtering
     * and sorting then happen in place on whichever list is held.
     */
    public final void processAllAttendee(List<AttendeeInfo> attendeeList) {
        if (mGuestView == null) {
            return;
        }

        if (!ConfUIConfig.getInstance().getExternalInviteeList().isEmpty()) {
            attendeeList = mergeAttendeeList(attendeeList, ConfUIConfig.getInstance().getExternalInviteeList());
        }

        if (attendeeList == null) {
            mGuestView.updateAttendee(Collections.emptyList());
            return;
        }

        //  只显示入会和等待入会状态的，过滤掉离会和已结束状态的参会人
        ParticipantFilterUtil.filterLeftAttendees(attendeeList);
        Collections.sort(attendeeList, new ParticipantListComparator());
        mGuestView.updateAttendee(attendeeList);
    }

    /**
     * Registered in onCreate. It fires when the private call becomes a conference and restores the
     * areas hidden at creation.
     */
    public PrivateConfCallNotifyCallback privateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onCallTransToConfNotify(ConfConnectedInfo confConnectedInfo) {
           handleCallTransToConf();
        }
    };

    /**
     * Runs on the main thread and re-reads the SDK attendee list, so changed invitee state in
     * ConfUIConfig is merged into a fresh list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeUpdateExternalInviteeState(UpdateExternalInviteeState state) {
        processAllAttendee(NativeSDK.getConfStateApi().getAttendeeList());
    }
}
