/*
 * Drives the webinar audience list screen and the per-audience actions that a host or co-host can
 * take on it. onCreate registers a conference-state callback and starts a background lookup that
 * sets hasOpsAddress; onCreateView seeds the view from current SDK state; onDestroy unregisters
 * the callback. Between those calls, state notifications (audience list, allow-join flag, own
 * role, waiting size, speakers) are forwarded to AudienceView. Tapping a row builds a menu from
 * the audience menu strategy, shows it as a bottom sheet, and routes the chosen item by its type
 * string through confControl to SDK conference-control calls, or otherwise to the external custom
 * menu listener. SDK results come back through RemindableSdkCallback, where onRemind turns error
 * codes into toasts.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.cloudlink.cbgreport.CBGReportCapability;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.AttendeeProfileMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.HangupMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.PrivateChatMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.ReportMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.view.AudienceView;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.RenameType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view reference is held both by the superclass and in mAudienceView; each UI step here goes
 * through mAudienceView.
 */
public class AudiencePresenter extends ParticipantListPresenter<AudienceView> {
    /**
     * Log tag used by every HCLog call in this class.
     */
    public static final String TAG = "GuestPresenter";

    /**
     * Same object passed to the constructor; most methods check it for null before touching the UI
     * and then do nothing or only log.
     */
    public AudienceView mAudienceView;
    /**
     * Starts false and is set by the asynchronous lookup in onCreate. getAudienceItemList reads it
     * to decide whether the report menu may appear, so until the lookup succeeds the report item
     * shows only for attendees that support the CBG report route.
     */
    public boolean hasOpsAddress = false;

    /**
     * One instance is kept so the same object can be passed to both addConfStateNotifyCallback and
     * removeConfStateNotifyCallback. Each override delegates to a handle/process method of this
     * presenter; object payloads are null-checked first.
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onAudienceListChanged(AttendeeList attendeeList) {
            // A null notification is ignored, leaving the currently shown list unchanged.
            if (attendeeList != null) {
                processAudience(attendeeList.getAttendeeInfos());
            }
        }

        @Override
        public void onConfIsAllowAudienceJoinChanged(boolean isAllow) {
            handleConfIsAllowAudienceJoinChanged(isAllow);
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }

        @Override
        public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
            // Null size info is dropped here, so the error log in handleAudienceInfoSizeChanged is
            // reached only when the view is null.
            if (showAudienceSizeInfo != null) {
                handleAudienceInfoSizeChanged(showAudienceSizeInfo);
            }
        }

        @Override
        public void onSpeakerListChanged(SpeakerList speakerList) {
            // Only the speaker entries are forwarded; a null SpeakerList wrapper leaves the view
            // unchanged.
            if (speakerList != null) {
                handleSpeakerListChanged(speakerList.getSpeakers());
            }
        }
    };

    /**
     * Logs the instance identity so separate presenter lifecycles can be told apart in logs.
     */
    public AudiencePresenter(AudienceView view) {
        super(view);
        HCLog.i(TAG, " AudiencePresenter " + this);
        mAudienceView = view;
    }

    /**
     * Must be paired with onDestroy, which removes the callback registered here. The ops address
     * is fetched on the foundation sub-thread scheduler; a failure is only logged and leaves
     * hasOpsAddress false.
     */
    public void onCreate(Bundle savedInstanceState) {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        UsgConfigImpl.getInstance(Utils.getApp()).getOpsAddress()
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .subscribe((opsAddress) -> {
                // TextUtils.isEmpty treats both null and "" as empty, so either result means no
                // ops address.
                hasOpsAddress = !TextUtils.isEmpty(opsAddress);
            }, (throwable) -> HCLog.i(TAG, throwable.toString()));
    }

    /**
     * Pulls the current state once, because the callback only reports later changes. The audience
     * list and speakers are always refreshed; the list/placeholder visibility is set here only
     * when the local user is host.
     */
    public void onCreateView() {
        if (mAudienceView == null) {
            HCLog.e(TAG, " mAudienceView obj is null ");
            return;
        }
        // The SDK list goes straight to the view, without the null-to-empty substitution that
        // processAudience applies.
        List<AttendeeInfo> audienceInfoList = NativeSDK.getConfStateApi().getAudienceList();
        mAudienceView.updateAudienceList(audienceInfoList);
        handleSpeakerListChanged(NativeSDK.getConfStateApi().getSpeakerList());

        /*
         * 当我为主持人时，如果会议禁止了与会者观看，则与会者界面只保留 "允许与会者查看"按钮
         */
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            // The two visibility calls are complements: allowed shows the list and hides the
            // placeholder, forbidden does the reverse.
            boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            mAudienceView.updateAudienceListVisible(isAllowAudienceJoin);
            mAudienceView.updateBeforeMeetingViewVisible(!isAllowAudienceJoin);
        }
    }

    /**
     * After this call SDK notifications stop reaching this presenter's handle methods.
     */
    public void onDestroy() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    /**
     * Asks for confirmation before enabling audience viewing. The first listener only closes the
     * dialog; the confirm listener closes it and then sends the allow request. Nothing happens
     * when the view is null.
     */
    public void enableViewClickListener() {
        if (mAudienceView != null) {
            mAudienceView.showBaseTitleDialog(
                    Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_or_not),
                    Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_after_start),
                    (dlg, btn, which) -> {
                        // Guards the listener against a null dialog argument before dismissing.
                        if (dlg != null) {
                            dlg.dismiss();
                        }
                    },
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dlg, btn, which) -> {
                        if (dlg != null) {
                            dlg.dismiss();
                        }
                        handleAllowAudienceJoin();
                    }
            );
        }
    }

    /**
     * Builds the menu for one audience row and shows it as a bottom sheet titled with the
     * attendee's display name. A selection is offered first to confControl; only types it does not
     * handle reach the custom listener from ConfUI, together with a fresh ConfInfo and the
     * attendee converted with its alias.
     */
    public void onAudienceItemClick(AttendeeInfo participantInfo) {
        if (mAudienceView == null) {
            return;
        }
        List<PopWindowItem> menuItems = getAudienceItemList(participantInfo);
        // The list is empty for a null attendee, when the local user is neither host nor co-host,
        // or when the strategy returns no menus, so no sheet opens in those cases.
        if (menuItems.size() == 0) {
            return;
        }
        String confLayoutName = NameUtil.getName(participantInfo);
        mAudienceView.showParticipantBottomSheet(participantInfo, menuItems, confLayoutName, (item, pos) -> {
            HCLog.i(TAG, " onItemClicked type: " + item.getPopWindowItemType());
            // confControl returns true for every built-in type and for a null attendee, which ends
            // handling here; false means an unrecognised type that may belong to a custom menu.
            if (confControl(item, participantInfo)) {
                return;
            }

            // Built on each click from the current meeting info, so the custom listener sees
            // up-to-date conference data.
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener menuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (menuItemClickListener == null) {
                return;
            }
            Object tag = item.getTag();
            // buildPopWindowItemWithAudience stores the IConfMenu as the tag; items without one
            // cannot be mapped to a custom menu and are dropped.
            if (tag == null || !(tag instanceof IConfMenu)) {
                return;
            }
            menuItemClickListener.onCustomAttendeeMenuItemClick(
                    (IConfMenu) tag, confInfo, AttendeeModel.transformWithAlias(participantInfo));
        }, false);

    }

    /**
     * Dispatches a menu item by its type string and returns whether it was consumed. A null
     * attendee returns true so nothing further runs. The rename branch acts only when the local
     * user is host or co-host and the target is not the local user, yet still returns true
     * otherwise, so such a click is consumed silently. Unmatched types go on to
     * confControlPartTwo.
     */
    public final boolean confControl(PopWindowItem item, AttendeeInfo participantModel) {
        if (participantModel == null) {
            HCLog.e(TAG, " participantModel obj is null");
            return true;
        }
        int userId = participantModel.getUserId();
        String displayName = NameUtil.getName(participantModel);
        String type = item.getPopWindowItemType();

        // Putting the constant first makes a null item type safe: it matches nothing here and
        // falls through to confControlPartTwo, which returns false.
        if ("CONF_CONTROL_CHANGE_NICK_NAME".equals(type)) {
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            // The role is read again at click time rather than taken from when the menu was built.
            boolean isHostOrCoHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
            boolean isSelf = participantModel.getIsSelf();
            if (isHostOrCoHost && !isSelf) {
                handleChangeOtherAttendeeNickName(userId, displayName);
            }
        } else if ("CONF_CONTROL_PUT_DOWN_HANDS".equals(type)) {
            // Only the lowering direction is offered from this menu: isRaise is passed as false.
            handleRaiseHandsUp(userId, false);
        } else if ("CONF_CONTROL_ALLOW_SPEAK".equals(type)) {
            // Allowing speech may show an anonymous-user warning first, whereas revoking below
            // goes straight to the SDK.
            handleAllowAudienceSpeak(userId, displayName, participantModel.getIsAnonymous());
        } else if ("CONF_CONTROL_NO_SPEAK".equals(type)) {
            progressAllowAudienceSpeak(userId, false);
        } else if ("CONF_CONTROL_MUTE".equals(type)) {
            // Mute and unmute share one handler; the flag picks the direction and the attendee is
            // passed so the success path can inspect its device and capability.
            handleMuteAttendee(userId,true, participantModel);
        } else if ("CONF_CONTROL_UNMUTE".equals(type)) {
            handleMuteAttendee(userId, false, participantModel);
        } else if ("CONF_CONTROL_SET_PANELIST".equals(type)) {
            // The promotion path also takes the anonymous flag, which decides whether a
            // confirmation dialog appears.
            handleSwitchRole(userId, displayName, participantModel.getIsAnonymous());
        } else if ("CONF_CONTROL_REMOVE_PARTICIPANT".equals(type)) {
            handleRemoveAudience(userId, displayName);
        } else if ("CONF_CONTROL_ATTENDEE_PROFILE".equals(type)) {
            handleAttendeeProfile(participantModel);
        }
        else {
            return confControlPartTwo(participantModel, type);
        }

        return true;
    }

    /**
     * Second half of the dispatch: handles report and private chat and returns false for any other
     * type, which sends it on to the custom listener.
     */
    public final boolean confControlPartTwo(AttendeeInfo attendeeInfo, String type) {
        if ("CONF_REPORT".equals(type)) {
            handleReport(attendeeInfo);
        } else if ("CONF_CONTROL_PRIVATE_CHAT".equals(type)){
            goConfMsgActivity(attendeeInfo);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Opens one of two report pages through Router. If the attendee supports the CBG report, the
     * URL carries the display name and user UUID, both Uri-encoded, and a UI click is recorded.
     * Otherwise the URL carries the name, account id and conference id; the conference id is ""
     * when there is no meeting info.
     */
    public final void handleReport(AttendeeInfo attendeeInfo) {
        String name = NameUtil.getName(attendeeInfo);

        if (CBGReportCapability.isSupportCBGReport(attendeeInfo)) {
            Router.openUrl(String.format("cloudlink://hwmeeting/cbgreport?%s=%s&%s=%s", "NAME_KEY",
                Uri.encode(name), "UUID_KEY", Uri.encode(attendeeInfo.getUserUuid())));
            Foundation.getUTHandle().addUTUiUserClick("Participant", "complain_open_h5", null);
        } else {
            ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            String confId = "";
            if (confBaseInfo != null) {
                confId = confBaseInfo.getConfId();
            }
            Router.openUrl(String.format("cloudlink://hwmeeting/report?%s=%s&%s=%s&%s=%s",
                "name", Uri.encode(name), "account", Uri.encode(attendeeInfo.getAccountId()),
                "confId", confId));
        }
    }

    /**
     * 允许与会者观看
     */
    public final void handleAllowAudienceJoin() {
        // Sends allow=true. Success is only logged: the view changes visibility when the state
        // callback calls handleConfIsAllowAudienceJoinChanged, not here.
        NativeSDK.getConfCtrlApi().allowAudienceJoin(true, new SdkCallbackWrapper<>(
                new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        HCLog.i(TAG, " allowAudienceJoin Success ");
                    }

                    @Override
                    public void onFailed(SDKERR errorCode) {
                    }

                    @Override
                    public void onRemind(SDKERR errorCode) {
                        // Only a timeout and an HTTP 429 produce feedback; any other reminded code
                        // stays silent.
                        if (errorCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            // The timeout template takes the action name as its argument,
                            // producing a message that names the operation that timed out.
                            String tips = String.format(
                                    Utils.getResContext().getString(R.string.hwmconf_webinar_operation_time_out_try_again),
                                    Utils.getResContext().getString(R.string.hwmconf_webinar_enable_attendee_view));
                            if (mAudienceView != null) {
                                mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                            }
                        } else if (ServerException.isHttpError429(errorCode)) {
                            ToastBuilder.getInstance().toast429();
                        }
                    }
                }
        ));
    }

    /**
     * Opens the rename dialog pre-filled with the current display name. The listener casts the
     * dialog to EditDialog, so showChangeNickNameDialog has to supply one. A blank entry shows a
     * toast and closes the dialog without sending anything.
     */
    public final void handleChangeOtherAttendeeNickName(int userId, String displayName) {
        if (mAudienceView == null) {
            HCLog.e(TAG, "mAudienceView obj is null");
            return;
        }
        mAudienceView.showChangeNickNameDialog((dlg, btn, which) -> {
            EditDialog editDialog = (EditDialog) dlg;
            String newName = editDialog.getInput();
            // trim is applied only for this check, so whitespace-only input such as "   " counts
            // as empty.
            if (TextUtils.isEmpty(newName.trim())) {
                mAudienceView.showToast(Utils.getResContext().getString(R.string.hwmconf_nick_name_cannot_be_empty),
                        2000, Gravity.CENTER);
                editDialog.dismiss();
                return;
            }
            // The untrimmed text is sent, so "  Bob " keeps its surrounding spaces.
            processChangeOtherAttendNickName(userId, newName);
            editDialog.dismiss();
        }, false, displayName);
    }

    /**
     * Sends an in-conference rename for another attendee. An empty name is rejected before any SDK
     * call. Success shows a confirmation toast, onFailed only logs, and onRemind always shows one
     * of three messages.
     */
    public final void processChangeOtherAttendNickName(int userId, String newName) {
        if (TextUtils.isEmpty(newName)) {
            HCLog.e(TAG, " processChangeOtherAttendNickName nickName is null! ");
            return;
        }
        RenameParam renameParam = new RenameParam();
        renameParam.setUserId(userId);
        renameParam.setNewName(newName);
        renameParam.setRenameType(RenameType.RENAME_TYPE_IN_CONF);

        NativeSDK.getConfCtrlApi().rename(renameParam, new SdkCallbackWrapper<>(
                new RemindableSdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void isSuccess) {
                        HCLog.i(TAG, " handleChangeAttendeeNickName onSuccess ");
                        String tips = Utils.getResContext().getString(R.string.hwmconf_change_other_nick_name_success);
                        if (mAudienceView != null) {
                            mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR errorCode) {
                        HCLog.i(TAG, " processChangeOtherAttendNickName onFailed retCode: " + errorCode);
                    }

                    @Override
                    public void onRemind(SDKERR errorCode) {
                        // The message is chosen by code: timeout, sensitive words in the name, or
                        // a generic failure for anything else.
                        String tips;
                        if (errorCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_change_nick_name_timed_out);
                        } else if (errorCode == SDKERR.CMS_RENAME_CONTAINS_SENSITIVEWORDS) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_contain_sensitive_word);
                        } else {
                            tips = Utils.getResContext().getString(R.string.hwmconf_change_nick_name_failed);
                        }
                        if (mAudienceView != null) {
                            mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                        }
                    }
                }));
    }

    /**
     * Raises or lowers an attendee's hand. Success shows a direction-specific toast. onRemind
     * starts from a direction-specific failure text and replaces it with a timeout message naming
     * the action on SDK_CONFCTRL_TIMEOUT.
     */
    public final void handleRaiseHandsUp(int userId, boolean isRaise) {
        NativeSDK.getConfCtrlApi().attendeeHandsup(userId, isRaise, new SdkCallbackWrapper<>(
                new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        if (mAudienceView == null) {
                            return;
                        }

                        if (isRaise) {
                            mAudienceView.showToast(Utils.getResContext().getString(R.string.hwmconf_hands_up_tips),
                                    2000, Gravity.CENTER);
                        } else {
                            mAudienceView.showToast(Utils.getResContext().getString(R.string.hwmconf_hands_down_tips),
                                    2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onRemind(SDKERR errorCode) {
                        // The initial "" is always overwritten by one of the two branches below
                        // before the toast.
                        String tips = "";
                        if (mAudienceView == null) {
                            return;
                        }

                        if (isRaise) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_hands_up_fail);
                        } else {
                            tips = Utils.getResContext().getString(R.string.hwmconf_hands_down_fail);
                        }

                        if (errorCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String action = isRaise
                                ? Utils.getResContext().getString(R.string.hwmconf_handup)
                                : Utils.getResContext().getString(R.string.hwmconf_put_hands_down);
                            tips = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                action);

                        }

                        mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                    }

                    @Override
                    public void onFailed(SDKERR errorCode) {
                        // The log records only whether userId is 0, not the id itself.
                        HCLog.e(TAG, "attendeeHandsup failed: " + errorCode + ", isRaise: " + isRaise
                                + ", userId is 0? " + (userId == 0));
                    }
                }));
    }

    /**
     * For an anonymous attendee a risk warning naming them is shown first, and permission is sent
     * only on confirm; no listener is given for the other button. Known attendees get permission
     * at once.
     */
    public final void handleAllowAudienceSpeak(int userId, String displayName, boolean isAnonymousUser) {
        if (isAnonymousUser) {
            mAudienceView.showBaseTitleDialog(
                    Utils.getResContext().getString(R.string.hwmconf_anonymous_speak_risk_warning_title),
                    String.format(Locale.getDefault(), Utils.getResContext().getString(R.string.hwmconf_anonymous_speak_risk_warning), displayName),
                    null, Utils.getResContext().getString(R.string.hwmconf_confirm), (dialog, button, which) -> {
                        progressAllowAudienceSpeak(userId, true);
                        dialog.dismiss();
                    }
            );
        } else {
            progressAllowAudienceSpeak(userId, true);
        }
    }

    /**
     * Grants or revokes speaking rights. Only a successful grant gives feedback: a 5000 ms toast
     * built through ToastBuilder on the application context; a revoke is silent. onRemind toasts
     * only when it ends up with a non-empty message.
     */
    public final void progressAllowAudienceSpeak(int userId, boolean allowSpeak) {
        NativeSDK.getConfCtrlApi().allowAudienceSpeak(userId, allowSpeak, new SdkCallbackWrapper<>(
                new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        if (mAudienceView == null) {
                            return;
                        }
                        if (allowSpeak) {
                            ToastBuilder.getInstance()
                                .setContextReference(Utils.getApp())
                                .setText(Utils.getResContext().getString(R.string.hwmconf_webinar_allow_speak_prompt))
                                .setDuration(5000)
                                .showToast();
                        }
                    }

                    @Override
                    public void onFailed(SDKERR errorCode) {
                    }

                    @Override
                    public void onRemind(SDKERR errorCode) {
                        // ErrorMessageFactory may return an empty text for some codes; the check
                        // at the end then suppresses the toast.
                        String tips = ErrorMessageFactory.create(errorCode);

                        if (errorCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            // On timeout the generic text is replaced with the timeout template
                            // filled with the allow or block action name.
                            String action = allowSpeak
                                ? Utils.getResContext().getString(R.string.hwmconf_webinar_allow_speak)
                                : Utils.getResContext().getString(R.string.hwmconf_webinar_block_speak);
                            tips = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                action);
                        }

                        if (mAudienceView != null && !TextUtils.isEmpty(tips)) {
                            mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                        }
                    }
                }));
    }

    /**
     * Records the mute/unmute click for statistics before calling the SDK. On success, only an
     * unmute can give feedback, and only when the target's device code is 1001, the target has the
     * invite-open-mic capability, and the conference has invite-open-mic on and supports it.
     * Example: unmuting such an attendee with both conference flags true shows the invitation-sent
     * toast; a mute never does.
     */
    public final void handleMuteAttendee(int userId, boolean isMute, AttendeeInfo attendeeInfo) {
        if (mAudienceView == null) {
            HCLog.e(TAG, " handleMuteAttendee mAudienceView is null ");
            return;
        }

        addUTUiUserClickWithStatus(Utils.getApp().getResources()
                .getResourceEntryName(R.id.hwmconf_participant_item_mute_unmute), isMute);
        NativeSDK.getConfCtrlApi().muteAttendee(userId, isMute, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                HCLog.i(TAG, " muteAttendee Success ");
                // The value is compared with the code from DeviceTypeUtil; attendeeInfo is
                // dereferenced here, which is fine on the confControl path because it rejects a
                // null attendee.
                boolean isMobile = 1001 ==
                        DeviceTypeUtil.getDeviceTypeCode(attendeeInfo.getClientDeviceType());
                boolean isInviteCapability = attendeeInfo.getHasInviteOpenMicCapability();
                if (isMute) {
                    return;
                }
                //非移动设备不提示
                if (!isMobile) {
                    return;
                }

                //该与会者无邀请mic能力，不需要提示
                if (!isInviteCapability) {
                    return;
                }

                // The two conference flags are read when the result arrives, not when the request
                // was sent.
                if (NativeSDK.getConfStateApi().getIsInviteOpenMic() &&
                        NativeSDK.getConfStateApi().getSupportInviteMic() && mAudienceView != null) {
                    mAudienceView.showToast(Utils.getResContext().getString(R.string.hwmconf_unmute_require_sendout),
                            2000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR errorCode) {
            }

            @Override
            public void onRemind(SDKERR errorCode) {
                // Same reminder pattern as the other controls: timeout names the mute or unmute
                // action, 429 uses the shared toast, other codes are silent.
                if (errorCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String action = isMute ? Utils.getResContext().getString(R.string.hwmconf_mute)
                        : Utils.getResContext().getString(R.string.hwmconf_unmute);
                    String tips = String.format(Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                            action);
                    if (mAudienceView != null) {
                        mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                    }
                } else if (ServerException.isHttpError429(errorCode)) {
                    ToastBuilder.getInstance().toast429();
                }
            }
        }));
    }

    /**
     * The first tracking event is sent even if the view is null. Anonymous attendees need
     * confirmation, and cancel and confirm are tracked separately; others are switched at once.
     */
    public final void handleSwitchRole(int userId, String displayName, boolean isAnonymous) {
        switchRoleTrack("item_set_attendee");
        if (mAudienceView == null) {
            HCLog.e(TAG, " handleSwitchRole mAudienceView is null ");
            return;
        }
        if (isAnonymous) {
            mAudienceView.showBaseTitleDialog(
                    Utils.getResContext().getString(R.string.hwmconf_webinar_set_as_panelist_confirm_title),
                    String.format(Utils.getResContext().getString(R.string.hwmconf_webinar_set_as_panelist_confirm_message), displayName),
                    (dialog, button, which) -> {
                        dialog.dismiss();
                        switchRoleTrack("item_set_attendee_cancel");
                    }, Utils.getResContext().getString(R.string.hwmconf_confirm), (dialog, button, which) -> {
                        progressSwitchRole(userId, displayName);
                        dialog.dismiss();
                        switchRoleTrack("item_set_attendee_confirm");
                    }
            );
        } else {
            progressSwitchRole(userId, displayName);
        }
    }

    /**
     * Statistics event for the promotion flow. The "role" value is the ConfRole enum object
     * itself, unlike removeAudienceTrack, which stores getValue(). A JSONException is logged and
     * the event is skipped.
     */
    public final void switchRoleTrack(String item){
        try {
            Foundation.getUTHandle().addUTUiUserClick("Participant", item,
                new JSONObject()
                    .put("role", ConfRole.ROLE_ATTENDEE)
                    .put("is_webinar", 1)
            );
        } catch (JSONException e) {
            HCLog.e(TAG, "[switchRoleTrack]: " + e.toString());
        }
    }

    /**
     * Asks the SDK to switch the target to ROLE_ATTENDEE; success shows the panelist-upgrade toast
     * with the display name. onRemind maps three known codes to specific texts and otherwise uses
     * ErrorMessageFactory.
     */
    public final void progressSwitchRole(int userId, String displayName) {
        NativeSDK.getConfCtrlApi().switchRoleByHost(userId, ConfRole.ROLE_ATTENDEE, new SdkCallbackWrapper<>(
                new RemindableSdkCallback<SwitchRoleResult>() {
                    @Override
                    public void onSuccess(SwitchRoleResult switchRoleResult) {
                        String tips = Utils.getResContext().getString(R.string.hwmconf_webinar_upgrade_panelist_someone, displayName);
                        if (mAudienceView != null) {
                            mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR errorCode) {
                    }

                    @Override
                    public void onRemind(SDKERR errorCode) {
                        String tips;
                        if (errorCode == SDKERR.CMS_CONF_EXCEPTION) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_webinar_set_panelist_timeout);
                        } else if (errorCode == SDKERR.CMS_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_webinar_max_panelists);
                        } else if(errorCode == SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_client_not_support);
                        } else {
                            tips = ErrorMessageFactory.create(errorCode);
                        }
                        // Ensures that a reminded failure always shows some message, falling back
                        // to the generic set-panelist failure text.
                        if (TextUtils.isEmpty(tips)) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_webinar_set_panelist_failed);
                        }
                        if (mAudienceView != null) {
                            mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                        }
                    }
                }));
    }

    /**
     * Tracks the click, then asks for confirmation with the name in the prompt. Cancel tracks and
     * closes. Confirm tracks, sends removeAttendee and closes the dialog right away without
     * waiting for the result. Success and failure are recorded with the masked name; reminders
     * show timeout or 429 toasts.
     */
    public final void handleRemoveAudience(int userId, String displayName) {
        removeAudienceTrack("item_remove");
        if (mAudienceView == null) {
            HCLog.e(TAG, " handleRemoveAudience mAudienceView is null ");
            return;
        }
        mAudienceView.showBaseDialog(String.format(
                Utils.getResContext().getString(R.string.hwmconf_remove_participants_enter), displayName),
                (dialog, button, which) -> {
                    removeAudienceTrack("item_remove_cancel");
                    dialog.dismiss();
                }, Utils.getResContext().getString(R.string.hwmconf_permission_dialog_confirm_string),
                (dialog, button, which) -> {
                    removeAudienceTrack("item_remove_confirm");
                    NativeSDK.getConfCtrlApi().removeAttendee(userId, new SdkCallbackWrapper<>(
                            new RemindableSdkCallback<Void>() {
                                @Override
                                public void onSuccess(Void isSuccess) {
                                    HCLog.i(TAG, "removeAttendee ");
                                    Foundation.getUTHandle().addUTRemoveAttendees(SecurityUtils.maskName(displayName), "success");
                                }

                                @Override
                                public void onFailed(SDKERR errorCode) {
                                    HCLog.i(TAG, "removeAttendee result " + errorCode);
                                    Foundation.getUTHandle().addUTRemoveAttendees(SecurityUtils.maskName(displayName), "fail");
                                }

                                @Override
                                public void onRemind(SDKERR errorCode) {
                                    if (errorCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                        String tips = String.format(Utils.getResContext().getString(R.string.hwmconf_remove_timeout));
                                        if (mAudienceView != null) {
                                            mAudienceView.showToast(tips, 2000, Gravity.CENTER);
                                        }
                                    } else if (ServerException.isHttpError429(errorCode)) {
                                        ToastBuilder.getInstance().toast429();
                                    }
                                }
                            }));
                    // Runs as soon as the request is issued; the outcome arrives later through the
                    // callback.
                    dialog.dismiss();
                }
        );
    }

    /**
     * Statistics event for the remove flow, carrying the audience role value and the conference
     * id, which is "" when there is no meeting info. A JSONException is logged and the event is
     * skipped.
     */
    public final void removeAudienceTrack(String item) {
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        String confId = "";
        if (confInfo != null) {
            confId = confInfo.getConfId();
        }
        try {
            JSONObject param = new JSONObject()
                .put("role", ConfRole.ROLE_AUDIENCE.getValue())
                .put("confId", confId);
            Foundation.getUTHandle().addUTUiUserClick("Participant", item, param);
        } catch (JSONException e) {
            HCLog.e(TAG, "[removeAudienceTrack]: " + e.toString());
        }
    }

    /**
     * Logs only the masked name, counts the view-profile action, then routes to the profile page.
     */
    public final void handleAttendeeProfile(AttendeeInfo attendeeInfo) {
        String name = NameUtil.getName(attendeeInfo);
        HCLog.i(TAG, " handleCheckAttendeeProfile: " + SecurityUtils.maskName(name));
        Foundation.getUTHandle().addUTActionCounter("ut_event_conf_view_profile", null);
        ConfRouter.goRouteUserProfile(attendeeInfo);
    }

    /**
     * Builds the menu for one audience row in the order the strategy returns. A null attendee, or
     * a local user who is neither host nor co-host, gets the immutable empty list. Menus
     * implementing IConfMenuWithState are added only when isVisible is true for this attendee;
     * other menus are always added.
     */
    public final List<PopWindowItem> getAudienceItemList(AttendeeInfo participantInfo) {
        // Collections.emptyList is immutable, so this early result must only be read, as
        // onAudienceItemClick does with size().
        List<PopWindowItem> popupList = Collections.emptyList();
        if (participantInfo == null) {
            return popupList;
        }

        ClientDeviceType clientDeviceType = participantInfo.getClientDeviceType();
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
        if (!isHostOrCoHost) {
            return popupList;
        }

        popupList = new ArrayList<>();
        List<IConfMenu> menuList = ConfUI.getAudienceMenuStrategy().buildAudienceItemMenuItems();
        if (menuList == null || menuList.isEmpty()) {
            return popupList;
        }
        for (IConfMenu iConfMenu : menuList) {
            // The report item is kept when either the attendee supports the CBG report or an ops
            // address is known; it is hidden only when both are missing.
            if (iConfMenu instanceof ReportMenu
                && !CBGReportCapability.isSupportCBGReport(participantInfo)
                && !hasOpsAddress) {
                HCLog.i(TAG, "Ops address is empty and CBGReport is disable, don't show report menu");
                continue;
            }

            if (iConfMenu instanceof IConfMenuWithState) {
                IConfMenuWithState iConfMenuWithState = (IConfMenuWithState) iConfMenu;
                if (iConfMenuWithState.isVisible(participantInfo)) {
                    popupList.add(buildPopWindowItemWithAudience(iConfMenu, participantInfo, clientDeviceType));
                }
            } else {
                popupList.add(buildPopWindowItemWithAudience(iConfMenu, participantInfo, clientDeviceType));
            }
        }
        return popupList;
    }

    /**
     * Turns one IConfMenu into a bottom-sheet item. The profile menu shows the user's head image
     * and is flagged as going to another page; the rest use the menu's static image. Text colour
     * and image may be overridden below for specific menu types. The menu itself becomes the tag,
     * and stateful menus also set checked state and the type string that confControl matches.
     */
    public final PopWindowItem buildPopWindowItemWithAudience(IConfMenu iConfMenu,
        AttendeeInfo participantInfo, ClientDeviceType clientDeviceType) {
        PopWindowItem popWindowItem = new PopWindowItem(Utils.getApp(),
            Utils.getResContext().getString(iConfMenu.getTextRes()));

        popWindowItem.setId(iConfMenu.getId());
        if (iConfMenu instanceof AttendeeProfileMenu) {
            setUserProfileHead(participantInfo, popWindowItem, clientDeviceType);
            popWindowItem.setGoRouteOtherPage(true);
        } else {
            popWindowItem.setItemImageRes(iConfMenu.getImage());
        }
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(iConfMenu.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(iConfMenu.getUnCheckedText()));
        popWindowItem.setHasItemIcon(true);
        popWindowItem.setHasRightMark(false);
        popWindowItem.setItemLayoutRes(R.drawable.hwmconf_popupdialog_item_bg);
        // Default colour for all items; the later setTextColor calls override it, so they must
        // stay after this line.
        popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_dark_bg_normal);

        if (iConfMenu instanceof RemoveMenu
            || iConfMenu instanceof HangupMenu) {
            // Remove and hang-up items are drawn in red.
            popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_text_red);
        }

        if (iConfMenu instanceof RenameMenu) {
            RenameMenu renameMenu = (RenameMenu) iConfMenu;
            // 可重命名时，显示加黑色
            popWindowItem.setTextColor(renameMenu.isChecked(participantInfo) ?
                R.color.hwmconf_popupwindow_item_dark_bg_normal : R.color.hwmconf_custom_dial_bg_gray);
            // Same condition as the colour: a checked rename menu gets the normal icon, otherwise
            // the forbidden icon.
            popWindowItem.setItemImageRes(renameMenu.isChecked(participantInfo) ?
                R.drawable.hwmconf_participant_popup_rename : R.drawable.hwmconf_participant_popup_rename_forbid);
        }

        if (iConfMenu instanceof PrivateChatMenu) {
            PrivateChatMenu privateChatMenu = (PrivateChatMenu) iConfMenu;
            // 选中时私聊不可用，置灰显示
            popWindowItem.setTextColor(privateChatMenu.isChecked(participantInfo) ?
                R.color.hwmconf_custom_dial_bg_gray : R.color.hwmconf_popupwindow_item_dark_bg_normal);
            // Opposite of rename: a checked private-chat menu gets the gray text and the disabled
            // icon.
            popWindowItem.setItemImageRes(privateChatMenu.isChecked(participantInfo) ?
                R.drawable.hwmconf_chat_private_disabled_menu : R.drawable.hwmconf_chat_private_menu);
        }
        // onAudienceItemClick reads this tag back to pass the menu to the custom listener.
        popWindowItem.setTag(iConfMenu);
        if (iConfMenu instanceof IConfMenuWithState) {
            IConfMenuWithState selectableConfMenu = (IConfMenuWithState) iConfMenu;
            popWindowItem.setChecked(selectableConfMenu.isChecked(participantInfo));
            // The type string is what confControl compares; menus without IConfMenuWithState get
            // no type here and so can only be handled by the custom listener.
            popWindowItem.setPopWindowItemType(selectableConfMenu.getItemType(participantInfo));
        }
        return popWindowItem;
    }

    /**
     * Unlike onCreateView, this applies the visibility change whatever the local role.
     */
    public final void handleConfIsAllowAudienceJoinChanged(boolean isAllow) {
        if (mAudienceView != null) {
            mAudienceView.updateAudienceListVisible(isAllow);
            mAudienceView.updateBeforeMeetingViewVisible(!isAllow);
        }
    }

    /**
     * Visibility follows role and the allow flag. Host with join allowed: list shown, placeholder
     * hidden. Host with join forbidden: list hidden, placeholder shown. Any other role: list shown
     * and placeholder hidden, whatever the flag.
     */
    public final void handleSelfRoleChanged(ConfRole confRole) {
        if (mAudienceView != null) {
            boolean isSelfHost = (confRole == ConfRole.ROLE_HOST);
            boolean isAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            mAudienceView.updateAudienceListVisible(!isSelfHost || isAllowAudienceJoin);
            mAudienceView.updateBeforeMeetingViewVisible(isSelfHost && !isAllowAudienceJoin);
        }
    }

    /**
     * Shows the actual audience size from the notification; if the view or the info is missing,
     * only an error is logged.
     */
    public final void handleAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
        // 展示观看入口人数展示
        if (mAudienceView != null && showAudienceSizeInfo != null) {
            mAudienceView.updateWaitingAudienceSize(showAudienceSizeInfo.getActualAudienceSize());
        } else {
            HCLog.e(TAG, " mAudienceView or showAudienceSizeInfo is null");
        }
    }

    /**
     * The list is forwarded as received; from onCreateView it comes straight from getSpeakerList
     * without a null check.
     */
    public final void handleSpeakerListChanged(List<ConfSpeaker> confSpeakers) {
        if (mAudienceView != null) {
            mAudienceView.updateAudienceSpeaker(confSpeakers);
        }
    }

    /**
     * Replaces a null list with an empty one so the view is cleared rather than passed null.
     */
    public final void processAudience(List<AttendeeInfo> audienceList) {
        if (mAudienceView == null) {
            HCLog.e(TAG, " audienceInfoList is null");
            return;
        }

        if (audienceList == null) {
            audienceList = Collections.emptyList();
        }

        mAudienceView.updateAudienceList(audienceList);
    }

    /**
     * Checks with the shared PrivateChatManager whether this attendee may be chatted with. If so,
     * the target is recorded on the manager before the view opens the chat screen; otherwise the
     * manager's reason text is shown as a toast, or nothing if that text is empty.
     */
    public final void goConfMsgActivity(AttendeeInfo attendeeInfo) {
        if(mAudienceView != null) {
            PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
            // 权限校验
            if (privateChatManager.isValidityTargetInPermission(attendeeInfo)) {
                // Recording the target first means the manager already holds it when
                // goConfMsgActivity is called.
                privateChatManager.setPrivateChatTarget(attendeeInfo);
                mAudienceView.goConfMsgActivity(attendeeInfo);
            } else {
                // 非法私聊，根据权限校验返回的信息来toast
                String noPermissionDesc = privateChatManager.getNoPermissionPrivateChatDesc(attendeeInfo);
                if (mAudienceView != null && !TextUtils.isEmpty(noPermissionDesc)) {
                    mAudienceView.showToast(noPermissionDesc, Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            }
        }
    }
}
