/*
 * Shows a guest who is waiting for the host before a conference the scheduled start time and, when
 * guests may start early, the earliest start time, with a different layout for portrait and
 * landscape. While the fragment is attached it listens for conference-state notifications. Each
 * notification refreshes the times, and an authentication or password result opens a numeric
 * password dialog. Confirming that dialog rejoins the conference by ID with the entered password,
 * and the join callback either records success or sends the error to another password prompt or to
 * an alert. The cancel and acknowledge buttons on these dialogs leave the conference, and the
 * dialog field holds at most one dialog at a time.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.eventbus.QuickFeedbackState;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.JoinFailureReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import java.util.Date;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class AttendeeWaitingBeforeConfFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once by initJoinPoints from the static
     * initializer and paired with each click's receiver and view in onClick.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;
    public static final String TAG = AttendeeWaitingBeforeConfFragment.class.getSimpleName();
    public TextView startTimeText;
    public TextView canJoinTimeText;
    public TextView waitingBeforeTitle;
    public TextView titleStartTime;
    public TextView titleCanJoinTime;
    /**
     * The one password or alert dialog now on screen; each show method dismisses and replaces it,
     * and onDetach dismisses and clears it.
     */
    public Dialog dialog;
    public ImageView backgroundImage;
    /**
     * Root view inflated on the first onCreateView and reused afterwards, so the child view
     * lookups run only once per instance.
     */
    public View parent;
    /**
     * Horizontal bias that initView gives both time texts; portrait uses this value and landscape
     * uses the next one.
     */
    public static final float TIMETEXT_HORIZONTAL_BIAS_WHEN_PORTRAIT = 0.619f;
    public static final float TIMETEXT_HORIZONTAL_BIAS_WHEN_LANDSCAPE = 0.564f;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AttendeeWaitingBeforeConfFragment.java",
                AttendeeWaitingBeforeConfFragment.class);
        // The signature strings and the trailing number go to the factory as they stand; onClick
        // pairs this static part with each actual click.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingBeforeConfFragment",
                        "android.view.View", "v", "", "void"), 241);
    }

    public static BaseFragment newInstance() {
        return new AttendeeWaitingBeforeConfFragment();
    }

    /**
     * Registered in onAttach and removed in onDetach, so waiting-info updates reach the fragment
     * only while it is attached.
     */
    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onGuestWaitingBeforeConfInfoChanged(GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo) {
            if (guestWaitingBeforeConfInfo == null) {
                HCLog.e(TAG, "onGuestWaitingBeforeConfInfoChanged, guestWaitingBeforeConfInfo null!");
                return;
            }
            // The times are refreshed before the result is checked, so the labels stay current
            // even when a password prompt follows.
            refreshWaitingBeforeConfInfo(guestWaitingBeforeConfInfo);
            // A failed participant authentication and a conference that needs a password both open
            // the same prompt with no alert line; Cancel dismisses and leaves, and Confirm retries
            // the join through onClickConfirm.
            if (guestWaitingBeforeConfInfo.getResult() == SDKERR.CMS_PARTICIPANT_AUTHENTICATION_FAILED ||
                    guestWaitingBeforeConfInfo.getResult() == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
                String confPwdNeedTitle = Utils.getResContext().getString(R.string.hwmconf_joinbeforehost_password_error);
                String confPwdHint = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_hint);
                showNeedPwdDialog(confPwdNeedTitle, confPwdHint, "",
                        (dialog, btn, text) -> {
                            dialog.dismiss();
                            leaveConf();
                        },
                        (dialog, btn, text) -> onClickConfirm((EditDialog) dialog));
            }
        }
    };

    /**
     * Asks the SDK to leave the conference. On success or failure the conference UI resources are
     * cleared, and a failure also records a leave event with the error value. Reminders are
     * ignored.
     */
    public final void leaveConf() {
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.e(TAG, "waitingBeforeConf, leaveConf onFailed ");
                Foundation.getUTHandle().addUTLeaveConf(sdkerr.getValue(), false);
                ConfUIConfig.getInstance().clearConfUIResource();
            }

            @Override
            public void onSuccess(Void aVoid) {
                HCLog.i(TAG, "waitingBeforeConf, leaveConf onSuccess ");
                ConfUIConfig.getInstance().clearConfUIResource();
            }

            @Override
            public void onRemind(SDKERR sdkerr) {
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated and looked up only the first time; later calls reuse parent but still
        // run the layout and refresh steps below.
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_attendee_waiting_before_conf, container, false);
            // A tap anywhere on the root view goes to onClick.
            parent.setOnClickListener(this);
            backgroundImage = parent.findViewById(R.id.hwmconf_waiting_befor_conf_background);
            titleStartTime = parent.findViewById(R.id.hwmconf_start_time_tips);
            startTimeText = parent.findViewById(R.id.hwmconf_start_time_text);
            titleCanJoinTime = parent.findViewById(R.id.hwmconf_can_join_time_tips);
            canJoinTimeText = parent.findViewById(R.id.hwmconf_can_join_time_text);
            waitingBeforeTitle = parent.findViewById(R.id.hwmconf_waiting_before_conf_title);
        }
        // Applies the layout for the current orientation, then fills the times from the SDK's
        // current waiting info; if that info is null, it is only logged.
        initView(getContext().getResources().getConfiguration());
        refreshWaitingBeforeConfInfo(NativeSDK.getConfStateApi().getGuestWaitingBeforeConfInfo());
        return parent;
    }

    /**
     * Fills the title and time rows from the waiting info. startTime is in seconds, which is why
     * it is multiplied by 1000 for Date, and zero hides every time row.
     */
    public final void refreshWaitingBeforeConfInfo(GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo) {
        if (guestWaitingBeforeConfInfo == null) {
            HCLog.e(TAG, "waitingBeforeConf, guestWaitingBeforeConfInfo is null!");
            return;
        }
        if (waitingBeforeTitle != null) {
            // A VMR conflict shows the host-already-in-meeting title; any other failure reason
            // shows the wait-for-host text.
            waitingBeforeTitle.setText(guestWaitingBeforeConfInfo.getFailureReason() == JoinFailureReason.JOIN_FAILURE_REASON_VMR_CONFLICT
                    ? R.string.hwmconf_joinbeforehost_host_in_the_meeting : R.string.hwmconf_joinbeforehost_wait_host);
        }
        long startTime = guestWaitingBeforeConfInfo.getStartTime();
        HCLog.i(TAG, "guestWaitingBeforeConfInfo, startTime is " + startTime + ", allowGuestStartConf " +
                guestWaitingBeforeConfInfo.getAllowGuestStartConf() + ", allowGuestStartConfTime " +
                guestWaitingBeforeConfInfo.getAllowGuestStartConfTime());
        if (startTime == 0) {
            setAllTimeLayoutVisibility(View.GONE);
        } else {
            // Both rows are made visible first, so the can-join row stays shown unless the else
            // branch below hides it again.
            setAllTimeLayoutVisibility(View.VISIBLE);
            String startTimeString = BaseDateUtil.convertDateToString(new Date(startTime * 1000), "yyyy/MM/dd HH:mm",
                    TimeZone.getDefault());
            // The leading space separates the formatted time from its label.
            startTimeText.setText(" " + startTimeString);
            if (guestWaitingBeforeConfInfo.getAllowGuestStartConf() && guestWaitingBeforeConfInfo.getAllowGuestStartConfTime() > 0) {
                // allowGuestStartConfTime is in minutes. For example, startTime 36000 with a value
                // of 15 gives 36000 − 15 × 60 = 35100 seconds, fifteen minutes earlier.
                long canJoinTime = startTime - (guestWaitingBeforeConfInfo.getAllowGuestStartConfTime() * 60);
                String canJoinTimeString = BaseDateUtil.convertDateToString(new Date(canJoinTime * 1000), "yyyy/MM/dd HH:mm",
                        TimeZone.getDefault());
                canJoinTimeText.setText(" " + canJoinTimeString);
            } else {
                // Without early-start permission, or with a lead time of zero or less, only the
                // start-time row stays visible.
                setCanJoinTimeLayoutVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the margins and biases for the new orientation without touching the times
        // shown.
        super.onConfigurationChanged(newConfig);
        initView(newConfig);
    }

    @Override
    public void onAttach(Context context) {
        // The callback is registered before any view exists; the first refresh comes instead from
        // onCreateView reading the SDK's current info.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        // Dismissing here keeps a dialog from outliving the fragment's attachment.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDetach();
    }

    public final void initView(Configuration cfg) {
        // Any orientation other than portrait, including undefined, gets the landscape values.
        boolean isPortrait = cfg.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (backgroundImage != null) {
            ConstraintLayout.LayoutParams backgroundParams =
                    (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
            // The background sits 135 dp from the top in portrait and 25 dp in landscape,
            // converted to pixels for the current activity.
            backgroundParams.topMargin =
                    LayoutUtil.dip2px(getActivity(), isPortrait ? 135 : 25);
            backgroundImage.setLayoutParams(backgroundParams);
        }
        // Both time texts get the same bias for the orientation; each view is null-checked, so
        // views not yet looked up are skipped.
        if (startTimeText != null) {
            ConstraintLayout.LayoutParams startTimeParams =
                    (ConstraintLayout.LayoutParams) startTimeText.getLayoutParams();
            startTimeParams.horizontalBias =
                    isPortrait ? TIMETEXT_HORIZONTAL_BIAS_WHEN_PORTRAIT : TIMETEXT_HORIZONTAL_BIAS_WHEN_LANDSCAPE;
            startTimeText.setLayoutParams(startTimeParams);
        }
        if (canJoinTimeText != null) {
            ConstraintLayout.LayoutParams canJoinTimeParams =
                    (ConstraintLayout.LayoutParams) canJoinTimeText.getLayoutParams();
            canJoinTimeParams.horizontalBias =
                    isPortrait ? TIMETEXT_HORIZONTAL_BIAS_WHEN_PORTRAIT : TIMETEXT_HORIZONTAL_BIAS_WHEN_LANDSCAPE;
            canJoinTimeText.setLayoutParams(canJoinTimeParams);
        }
    }

    /**
     * Runs once the click advice runs the closure; it ignores its arguments and only posts message
     * 900002 with no data to ConfMsgHandler.
     */
    public static final void handleOnClick(AttendeeWaitingBeforeConfFragment fragment, View v, JoinPoint joinPoint) {
        ConfMsgHandler.getInstance().noticeDataChange(900002, null);
    }

    // The click is passed through the UiHook aspect, which then runs handleOnClick.
    @Override
    public void onClick(View v) {
        try {
            // The fragment is passed as both this and target, and the clicked view is the only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The order matters because OnClickClosure.run reads the fragment, the view and the
            // join point from indexes 0, 1 and 2.
            Object[] args = {this, v, joinPoint};
            // handleOnClick runs only if the UiHook around advice runs this closure.
            hook.aroundJoinClickPoint(new AttendeeWaitingBeforeConfFragment$OnClickClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the advice throws, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies one visibility to both the can-join row and the start-time row.
     */
    public final void setAllTimeLayoutVisibility(int visibility) {
        setCanJoinTimeLayoutVisibility(visibility);
        setStartTimeLayoutVisibility(visibility);
    }

    /**
     * Each row is a label plus its value text, and a view that is null is skipped.
     */
    public final void setStartTimeLayoutVisibility(int visibility) {
        if (titleStartTime != null) {
            titleStartTime.setVisibility(visibility);
        }
        if (startTimeText != null) {
            startTimeText.setVisibility(visibility);
        }
    }

    public final void setCanJoinTimeLayoutVisibility(int visibility) {
        if (titleCanJoinTime != null) {
            titleCanJoinTime.setVisibility(visibility);
        }
        if (canJoinTimeText != null) {
            canJoinTimeText.setVisibility(visibility);
        }
    }

    public final void showNeedPwdDialog(String title, String hint, String alert, ButtonParams.OnDialogButtonClick leftButton,
                                   ButtonParams.OnDialogButtonClick rightButton) {
        // Any current dialog is dismissed first, so the field never loses track of a visible
        // dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Builds a numeric password field that accepts 4 to 16 characters, with a show/hide toggle
        // and screenshot protection. The alert row appears only when alert is non-empty, and the
        // first action is Cancel and the second is Confirm.
        dialog = new EditDialogBuilder(getContext())
                .setTitle(title)
                .setHint(hint)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_18)
                .setTitlePosition(1)
                .setTitleMargin(0, 0, 0, 0)
                .setAlert(alert)
                .setAlertSize(R.dimen.hwmconf_sp_12)
                .setMaxLength(16)
                .setMinLength(4)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str), R.style.hwmconf_ClBtnTransBgGrayTxt, leftButton)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), rightButton)
                .setAlertRelativeLayoutVisibility(TextUtils.isEmpty(alert) ? View.GONE : View.VISIBLE)
                .supportShowAndHideToggle(true)
                .setAntiScreenshot(true)
                .show();
    }

    /**
     * Rejoins with the conference ID from the current meeting info and the mic and camera choices
     * from the waiting info. The speaker is always on, and the nickname is an empty string when
     * the cached contact info is null.
     */
    public final void onClickConfirm(EditDialog dialog) {
        // The join timing event starts before the state check, so it starts even when no join
        // follows.
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        ConfBaseInfo confState = NativeSDK.getConfStateApi().getMeetingInfo();
        GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo = NativeSDK.getConfStateApi().getGuestWaitingBeforeConfInfo();
        if (confState != null && guestWaitingBeforeConfInfo != null) {
            CorporateContactInfoModel corporateContactInfoModel =
                    MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
            JoinConfByIdParam joinConfByIdParam = new JoinConfByIdParam()
                    .setConfId(confState.getConfId())
                    .setNickname(corporateContactInfoModel == null ? "" : corporateContactInfoModel.getName())
                    .setConfPassword(dialog.getInput())
                    .setIsMicOn(guestWaitingBeforeConfInfo.getIsMicOn())
                    .setIsSpkOn(true)
                    .setIsCamOn(guestWaitingBeforeConfInfo.getIsCamOn());
            // The dialog closes after the join request is sent; the result comes later through the
            // callback in doJoinConfById.
            doJoinConfById(joinConfByIdParam);
            dialog.dismiss();
        } else {
            HCLog.e(TAG, "onClickConfirm, but meetingInfo or guestWaitingBeforeConfInfo is null!");
            // Without meeting info or waiting info the dialog just closes, with no join and no
            // leave.
            dialog.dismiss();
        }
    }

    public final void doJoinConfById(JoinConfByIdParam joinConfByIdParam) {
        HCLog.i(TAG, "WaitingBeforeConf, doJoinConfById confId: " + joinConfByIdParam.getConfId() + ", isCamOn: " + joinConfByIdParam.getIsCamOn() +
                ", isMicOn: " + joinConfByIdParam.getIsMicOn());
        // A failure records a join event with the error value and description and is then handled;
        // a success goes to handleJoinConfSuccess.
        NativeSDK.getConfMgrApi().joinConfById(joinConfByIdParam, new SdkCallbackWithErrorData<JoinConfResultInfo,
                JoinConfFailedInfo>() {
            @Override
            public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                Foundation.getUTHandle().addUTCommonJoinConf(joinConfByIdParam.getConfId(), 0, String.valueOf(sdkerr.getValue()),
                        sdkerr.getDescription());
                handleJoinConfFailed(sdkerr, joinConfFailedInfo);
            }

            @Override
            public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                handleJoinConfSuccess(joinConfResultInfo);
            }
        });
    }

    public final void handleJoinConfFailed(SDKERR retCode, JoinConfFailedInfo joinConfFailedInfo) {
        HCLog.i(TAG, "waitingBeforeConf, handleJoinConfFailed retCode: " + retCode);
        // A password-required code reopens the plain prompt, the not-found and auth-failed codes
        // reopen it with the correct-password alert, and every other code takes the message path
        // below.
        if (retCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
            handleJoinConfNeedPwdNotify();
        } else if (retCode == SDKERR.CMS_CONF_DATA_NOT_FOUND || retCode == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
            handleJoinConfPwdErrorNotify();
        } else {
            // Starts from the generic message for the code. The locked-login codes, for example
            // CMS_CONF_LINK_LOGIN_LOCKED, replace it with the too-many-wrong-passwords text, and
            // SDK_ACCESS_ERROR replaces it with the disconnect text.
            String err = ErrorMessageFactory.create(retCode);
            if (retCode == SDKERR.CMS_CONF_LINK_LOGIN_LOCKED || retCode == SDKERR.CMS_CONF_ANONYMOUS_LOGIN_LOCKED) {
                err = Utils.getResContext().getString(R.string.hwmconf_input_tomuch_error_pwd);
            } else if (retCode == SDKERR.SDK_ACCESS_ERROR) {
                err = Utils.getResContext().getString(R.string.hwmconf_sip_disconnect_join_error);
            }
            // If no message was found, a common-prompt event is recorded with the code and the
            // disconnect text is used instead.
            if (TextUtils.isEmpty(err)) {
                ErrorMessageFactory.addCommonErrorUTAction("ut_event_join_conf_fail_common_prompt", retCode.getValue());
                err = Utils.getResContext().getString(R.string.hwmconf_sip_disconnect_join_error);
            }
            // These two RTC codes also post a sticky quick-feedback state, which later subscribers
            // still receive, before the code is checked against the remote error table.
            if (retCode == SDKERR.RTC_SDK_SYNSEND_MSG_ERR || retCode == SDKERR.RTC_SDK_PARAM_ERROR) {
                EventBus.getDefault().postSticky(new QuickFeedbackState(err, FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, err, retCode));
            }
            // When the remote error table handles the code, no local alert is shown and the
            // conference is not left here.
            if (ErrorMsgHelper.dealErrorCode(retCode.getValue())) {
                HCLog.i(TAG, "find match error code from remote json, do not show local message!");
                return;
            }
            handleErrorMsg(retCode, err, joinConfFailedInfo);
        }
    }

    public final void handleJoinConfSuccess(JoinConfResultInfo joinConfResultInfo) {
        HCLog.i(TAG, "waitingBeforeConf, handleJoinConfSuccess " );
        // A null result records the success with an empty conference ID, and "0" is passed as the
        // code.
        String confId = joinConfResultInfo != null ? joinConfResultInfo.getConfId() : "";
        Foundation.getUTHandle().addUTCommonJoinConf(confId, 0, "0", "");
    }

    public final void handleJoinConfNeedPwdNotify() {
        HCLog.i(TAG, "waitingBeforeConf, handleJoinConfNeedPwdNotify " );
        String joinConfPwdTitle = Utils.getResContext().getString(R.string.hwmconf_joinbeforehost_password_error);
        String joinConfPwdHint = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_hint);
        showNeedPwdDialog(joinConfPwdTitle, joinConfPwdHint, "",
                (dialog, btn, text) -> {
                    dialog.dismiss();
                    leaveConf();
                },
                (dialog, btn, text) -> onClickConfirm((EditDialog) dialog)
        );
    }

    /**
     * Opens the same prompt as handleJoinConfNeedPwdNotify, plus an alert line asking for the
     * correct password.
     */
    public final void handleJoinConfPwdErrorNotify() {
        String joinConfPwdTitle = Utils.getResContext().getString(R.string.hwmconf_joinbeforehost_password_error);
        String joinConfPwdHint = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_hint);
        String joinConfPwdAlert = Utils.getResContext().getString(R.string.hwmconf_joinbeforehost_enter_correct_password);
        showNeedPwdDialog(joinConfPwdTitle, joinConfPwdHint, joinConfPwdAlert,
                (dialog, btn, text) -> {
                    dialog.dismiss();
                    leaveConf();
                },
                (dialog, btn, text) -> onClickConfirm((EditDialog) dialog)
        );
    }

    /**
     * Shows err with a single acknowledge button; pressing it dismisses the alert and leaves the
     * conference.
     */
    public final void handleErrorMsg(SDKERR retCode, String err, JoinConfFailedInfo joinConfFailedInfo) {
        HCLog.i(TAG, "waitingBeforeConf, handleErrorMsg err: " + err);
        showAlertDialog(err, Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                3,
                (dialog, btn, text) -> {
                    dialog.dismiss();
                    leaveConf();
                });
    }

    public final void showAlertDialog(String title, String ok, int leftRightMode, ButtonParams.OnDialogButtonClick clickListner) {
        // Replaces any open dialog, so only the new alert is tracked and dismissed on detach.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = ConfUI.getiBaseDailogHandle()
                .confirmAlertDialog(title, ok, leftRightMode, clickListner, getContext());
    }

    /**
     * Lets onClick rethrow a checked Throwable from the advice without declaring it; the unchecked
     * cast is erased, so the original object propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
