/*
 * Drives recording during a meeting for the in-meeting screen. It turns native SDK notifications
 * about connection, role, join status and local or cloud recording into dialogs, toasts and SDK
 * calls. Permission requests from attendees are queued in mRecordRequests and shown one at a time
 * by handleRecordRequest. The answer handlers remove the head request and re-enter it. Flags that
 * outlive one screen live in the ConfRecordInfoCache singleton: who started cloud recording, the
 * never-show-again choice and per-conference confirmations. addListener must run before
 * notifications can arrive, and removeListener undoes it, because EventBus and all three SDK
 * callback objects are registered there.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.Toast;

import com.huawei.conflogic.HwmConfOnRecordWhenEndConf;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.popup.container.ContainerPopupBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.IDialogWithCheckBox;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogStyle;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.cache.ConfRecordInfoCache;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.RecordControlPanelEvent;
import com.huawei.hwmconf.presentation.model.RecordRequestModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.RecordUtils;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.record.RecordStatusView;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AdminType;
import com.huawei.hwmsdk.enums.AnswerType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.RecordRequestParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one InMeetingView plus the dialogs it opens. Every dialog field may be null until first
 * shown, so they are closed through dismissDialog, which skips nulls.
 */
public class ConfRecordHelperImpl implements ConfRecordHelper {

    public static final String TAG = "ConfRecordHelperImpl";

    /**
     * May be null; most entry points check it and return early before touching dialogs or the
     * activity.
     */
    public final InMeetingView mInMeetingView;

    /**
     * Popup that wraps the RecordStatusView built by onClickRecord. A new one replaces it on each
     * click. Other record dialogs dismiss it before opening, and onConfigurationChanged clears and
     * nulls it.
     */
    public ContainerPopupBuilder recordStatusViewController;

    /**
     * One dialog shared by local and cloud permission requests. Opening a request of either kind
     * first dismisses the previous one, and mRequestRecordDialogType records which kind is on
     * screen.
     */
    public Dialog mRequestRecordDialog;

    /**
     * Dialog that asks the host to start cloud recording. It is dismissed before being rebuilt, on
     * reset, and when the user is moved to the waiting room.
     */
    public Dialog mRequestCloudRecordToHostDialog;

    /**
     * Built once and then reshown with show() on later stop-free starts, so its buttons keep the
     * handlers from the first build.
     */
    public Dialog mStartRecordPromptDialog; ///< 会中开启录制提示framework确认对话框

    /**
     * Like the start prompt, created on first use and reused afterwards instead of rebuilt.
     */
    public Dialog mStopRecordPromptDialog; ///< 会中关闭录制提示framework确认对话框

    /**
     * Unlike the start and stop prompts, this one is dismissed and rebuilt on every call so the
     * host flag and the left button are current.
     */
    public Dialog mReceiveRecordPromptDialog; ///< 开始录制弹窗

    /**
     * Set just before a request dialog is shown and reset to null by that dialog's dismiss
     * listener. removeCloudRecordRequestsIfIsCloudRecording reads it to close a cloud request
     * dialog that has become obsolete.
     */
    public RecordType mRequestRecordDialogType;

    /**
     * Once true, further START clicks skip the confirmation and start directly. Only
     * resetRecordRequestStatus clears it, which happens when the meeting ends.
     */
    public boolean mHasStartCloudRecordPromptShown; ///< 会中开启录制是否已提示

    /**
     * Copied from ConfRouter on connect and in addListener. For anonymous joins it decides whether
     * the cache entry for mConfId is removed when the meeting ends.
     */
    public String joinConfType;

    /**
     * Key for the per-conference confirmations kept in ConfRecordInfoCache. It keeps its old value
     * if a connect notification carries no info, and is set to "" when the meeting ends.
     */
    public String mConfId;

    /**
     * While true, handleRecordRequest returns without opening another dialog. Each Inner handler
     * clears it before re-entering the queue, and removing cloud requests clears it if the open
     * dialog was a cloud one.
     */
    public boolean mIsHandlingRecordRequest; ///< 标识当前是否正在处理请求录制的通知

    /**
     * When true, local requests are taken off the queue with a null answer, so no grant or reject
     * reaches the SDK. It is set from the dialog checkbox and cleared on reset.
     */
    public boolean mIsLocalRecordRequestNotRemind; ///< 本地录制请求是否不再提醒

    /**
     * Same rule as the local flag for cloud requests: with it set, a queued cloud request is
     * removed without being answered or started.
     */
    public boolean mIsCloudRecordRequestNotRemind; ///< 云录制请求是否不再提醒

    /**
     * FIFO queue of pending permission requests. Index 0 is the one being handled. Entries are
     * appended without any duplicate check, so the same user can appear several times.
     */
    public final List<RecordRequestModel> mRecordRequests = new ArrayList<>();

    /**
     * Only stores the view; no listener is active until addListener is called.
     */
    public ConfRecordHelperImpl(InMeetingView inMeetingView) {
        HCLog.i(TAG, " new ConfRecordHelperImpl : " + this);
        mInMeetingView = inMeetingView;
    }

    /**
     * Meeting lifecycle listener: connect seeds ids and clears per-meeting cache flags, and end
     * tears request state down.
     */
    public final ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // Both flags are cleared at connect so values left from a previous meeting cannot
            // suppress prompts or trigger an end-of-meeting reminder here.
            ConfRecordInfoCache.getInstance().setStartCloudRecordBySelf(false);
            ConfRecordInfoCache.getInstance().setNeedRemindHostToObtainRecordFile(false);
            if (confConnectedInfo != null) {
                HCLog.i(TAG, " onConfConnectedNotify confId: " + confConnectedInfo.getConfId()
                        + " vmrConfId:" + confConnectedInfo.getVmrConfId());
                mConfId = confConnectedInfo.getConfId();
            }
            // Read from ConfRouter on every connect so the anonymous-join check at meeting end
            // matches this meeting.
            joinConfType = ConfRouter.getJoinConfType();
        }

        @Override
        public void onConfEndedNotify(SDKERR reason, String conferenceId, ConfEndInfo confEndInfo) {
            //结束会议，清空相应状态
            HCLog.i(TAG, " onConfEndedNotify: " + reason + " joinConfType:" + joinConfType);
            ConfRecordInfoCache.getInstance().setStartCloudRecordBySelf(false);
            // Must run before mConfId is blanked, because the cache entry is removed by that id.
            if (ConfRouter.ACTION_ANONYMOUS_JOIN_CONF.equals(joinConfType)) {
                ConfRecordInfoCache.getInstance().remove(mConfId);
            }
            mConfId = "";
            joinConfType = "";

            // Drops queued requests, never-remind choices and open request dialogs before the
            // reminder is considered.
            resetRecordRequestStatus();
            // The flag is true only if saveRecordStatus last saw this user as host while cloud
            // recording. In that case a Param with isCreator set to 1 is posted on EventBus, and
            // the flag is cleared so the reminder is posted once per meeting.
            if (ConfRecordInfoCache.getInstance().isNeedRemindHostToObtainRecordFile()) {
                // 通知主持人去会议门户拿录制文件
                HwmConfOnRecordWhenEndConf notifyMsg = new HwmConfOnRecordWhenEndConf();
                notifyMsg.param = new HwmConfOnRecordWhenEndConf.Param();
                notifyMsg.param.isCreator = 1;
                EventBus.getDefault().post(notifyMsg.param);
                ConfRecordInfoCache.getInstance().setNeedRemindHostToObtainRecordFile(false);
            }
            ConfRecordInfoCache.getInstance().setStartCloudRecordBySelf(false);
        }
    };

    /**
     * Recording and role listener: it refreshes the recording view, may show the receive prompt,
     * and re-checks the request queue whenever role, join status or cloud state moves.
     */
    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            HCLog.i(TAG, " onConfLocalRecordChanged LocalRecordState: "
                    + (localRecordInfo != null ? localRecordInfo.getLocalRecordState() : "localRecordInfo is null"));
            // The view refresh runs for every local change, including stops. The prompt is
            // considered only while local recording is active.
            if (mInMeetingView != null) {
                mInMeetingView.setRecordingView();
            }
            if (RecordUtils.isLocalRecording()) {
                handleOnConfRecordChanged();
            }
        }

        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            HCLog.i(TAG, " onConfCloudRecordChanged CloudRecordState: "
                    + (cloudRecordInfo != null ? cloudRecordInfo.getCloudRecordState() : "cloudRecordInfo is null"));
            if (mInMeetingView != null) {
                mInMeetingView.setRecordingView();
            }
            // The receive prompt is tried only while cloud recording is active. Queue handling and
            // the reminder flag are updated for every cloud state change.
            if (RecordUtils.isCloudRecording()) {
                handleOnConfRecordChanged();
            }
            // A cloud state other than stopped makes queued cloud requests obsolete, so the queue
            // is re-filtered here.
            handleRecordRequest();
            saveRecordStatus();
        }

        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatus) {
            HCLog.i(TAG, " onJoinStatusChanged joinStatus : " + joinStatus);
            // Entering the waiting room closes every record dialog and the status popup. The
            // following handleRecordRequest then finds canHandleRecordRequest false and empties
            // the queue.
            if (joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
                dismissDialog(mStartRecordPromptDialog);
                dismissDialog(mReceiveRecordPromptDialog);
                dismissDialog(mRequestRecordDialog);
                dismissDialog(mRequestCloudRecordToHostDialog);
                if (recordStatusViewController != null) {
                    recordStatusViewController.dismiss();
                }
            }
            handleRecordRequest();
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            HCLog.i(TAG, " onSelfRoleChanged confRole : " + confRole);
            // A new role can change whether the prompt applies and whether this user may answer
            // requests. Both are re-evaluated, and so is the host-only reminder flag.
            if (RecordUtils.isCloudOrLocalRecording()) {
                handleOnConfRecordChanged();
            }
            handleRecordRequest();
            saveRecordStatus();
        }

        @Override
        public void onSelfAllowSpeakChanged(boolean allowSpeak) {
            // handleOnConfRecordChanged skips audience members who may not speak, so the prompt is
            // retried here when such a member is allowed to speak while recording runs.
            if (allowSpeak && ConfRoleUtil.isAudienceSelf() && RecordUtils.isCloudOrLocalRecording()) {
                handleOnConfRecordChanged();
            }
        }
    };

    /**
     * Incoming request listener: local and cloud requests go into the shared queue, and a
     * rejection of this user's own cloud request is shown as a toast.
     */
    public final ConfCtrlNotifyCallback mConfCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onLocalRecordPermissionRequestNotify(RecordRequestParam param) {
            // A null param carries no user id to queue, so it is logged and ignored.
            if (param == null) {
                HCLog.e(TAG, " onLocalRecordPermissionRequestNotify param is null ");
                return;
            }
            // Queuing and the handleRecordRequest call happen inside the callback passed to
            // RecordUtils, not directly in the notification.
            RecordUtils.handleRecordRequestWhenInMeetingActivityAlive(() -> {
                HCLog.i(TAG, " onLocalRecordPermissionRequestNotify userId : " + param.getUserId()
                        + " , isHandlingRecordRequest : " + mIsHandlingRecordRequest);
                mRecordRequests.add(new RecordRequestModel(param.getUserId(), RecordType.RECORD_TYPE_LOCAL));
                handleRecordRequest();
            });
        }

        @Override
        public void onStartCloudRecordRequestNotify(RecordRequestParam param) {
            if (param == null) {
                HCLog.e(TAG, " onStartCloudRecordRequestNotify param is null ");
                return;
            }
            RecordUtils.handleRecordRequestWhenInMeetingActivityAlive(() -> {
                HCLog.i(TAG, " onStartCloudRecordRequestNotify userId : " + param.getUserId()
                        + " , isHandlingRecordRequest : " + mIsHandlingRecordRequest);
                mRecordRequests.add(new RecordRequestModel(param.getUserId(), RecordType.RECORD_TYPE_CLOUD));
                handleRecordRequest();
            });
        }

        @Override
        public void onAnswerStartCloudRecordRequestNotify(AnswerParam answerParam) {
            // Only a rejection produces feedback; an accepted request shows nothing here.
            if (answerParam != null && answerParam.getAnswerType() == AnswerType.ANSWER_TYPE_REJECT) {
                String message = Utils.getResContext().getString(R.string.hwmconf_cloudrecord_request_is_rejected);
                mInMeetingView.showToast(message, Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        }
    };

    /**
     * Returns true only when all four checks pass: role is host or cohost, the SDK reports being
     * in a meeting, join status is not the waiting room, and the view has an activity. For
     * example, a cohost in a running meeting with the activity alive gets true, while an ordinary
     * attendee gets false at the first check.
     */
    public final boolean canHandleRecordRequest() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        HCLog.i(TAG, " checkCanHandleRecordRequest selfRole : " + selfRole + " , isInConf : " + isInConf);
        if (selfRole != ConfRole.ROLE_HOST && selfRole != ConfRole.ROLE_COHOST) {
            return false;
        }
        if (!isInConf) {
            return false;
        }

        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            HCLog.i(TAG, " canHandleRecordRequest in waiting room ");
            return false;
        }

        if (mInMeetingView == null || mInMeetingView.getActivity() == null) {
            HCLog.e(TAG, " checkCanHandleRecordRequest activity not exists ");
            return false;
        }
        return true;
    }

    /**
     * Shows the next queued request, or closes the request dialog when nothing is left. For
     * example, with a queue of a local request from A and a cloud request from B while cloud
     * recording is already on, B's entry is removed first and A's local dialog is shown.
     */
    public final void handleRecordRequest() {
        HCLog.i(TAG, " enter handleRecordRequest recordRequests size : " + mRecordRequests.size()
                + " , isHandlingRecordRequest : " + mIsHandlingRecordRequest);
        // When requests may not be handled, the queue is emptied. The empty-queue branch below
        // then closes any open request dialog.
        if (!canHandleRecordRequest()) {
            mRecordRequests.clear();
            mIsHandlingRecordRequest = false;
        }

        removeCloudRecordRequestsIfIsCloudRecording();

        if (mRecordRequests.isEmpty()) {
            dismissDialog(mRequestRecordDialog);
            return;
        }

        // Only one request dialog at a time; the next one is shown after the current answer
        // re-enters this method.
        if (mIsHandlingRecordRequest) {
            return;
        }

        RecordRequestModel recordRequest = mRecordRequests.get(0);
        HCLog.i(TAG, " handleRecordRequest recordRequest : " + recordRequest);
        // A requester who is no longer in the attendee list is dropped and the queue is retried.
        // Each recursion removes one entry, so the depth is bounded by the queue size.
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(recordRequest.getUserId());
        if (attendeeInfo == null) {
            HCLog.e(TAG, " handleRecordRequest attendeeInfo is null ");
            mRecordRequests.remove(recordRequest);
            handleRecordRequest();
            return;
        }

        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleRecordRequest mInMeetingView is null ");
            return;
        }

        if (mInMeetingView.getActivity() == null) {
            HCLog.i(TAG, " handleRecordRequest activity is null ");
            return;
        }

        // Any type other than local, cloud included, goes to the cloud handler.
        if (recordRequest.getRecordType() == RecordType.RECORD_TYPE_LOCAL) {
            handleLocalRecordRequest(recordRequest, attendeeInfo);
        } else {
            handleCloudRecordRequest(recordRequest, attendeeInfo);
        }
    }

    /**
     * True only when this user is host and cloud recording is active; a cohost never sets the
     * reminder that onConfEndedNotify posts.
     */
    public final void saveRecordStatus() {
        boolean isRecording = ConfRoleUtil.isHostSelf() && RecordUtils.isCloudRecording();
        ConfRecordInfoCache.getInstance().setNeedRemindHostToObtainRecordFile(isRecording);
    }

    /**
     * Any cloud state other than CLOUD_RECORD_STOPPED means a start request is moot, so every
     * cloud entry is dropped.
     */
    public final void removeCloudRecordRequestsIfIsCloudRecording() {
        CloudRecordState cloudRecordState = getCloudRecordState();
        HCLog.i(TAG, " removeCloudRecordRequestsIfIsCloudRecording cloudRecordState : " + cloudRecordState);
        if (cloudRecordState != CloudRecordState.CLOUD_RECORD_STOPPED) {
            // Iterates from the end so removing by index does not shift entries that are still to
            // be checked.
            for (int i = mRecordRequests.size() - 1; i >= 0; i--) {
                if (mRecordRequests.get(i).getRecordType() == RecordType.RECORD_TYPE_CLOUD) {
                    mRecordRequests.remove(i);
                }
            }

            // If the visible request dialog is a cloud one, it is closed and the handling flag
            // released, otherwise the queue would stay blocked on a dismissed dialog.
            if (mRequestRecordDialogType == RecordType.RECORD_TYPE_CLOUD) {
                dismissDialog(mRequestRecordDialog);
                mIsHandlingRecordRequest = false;
            }
        }
    }

    /**
     * With never-remind set, the request is removed silently. Otherwise a checkbox dialog is shown
     * whose left button rejects and right button starts cloud recording. Each button also reports
     * the click and the checkbox state after the Inner handler has read it.
     */
    public final void handleCloudRecordRequest(RecordRequestModel recordRequest, AttendeeInfo attendeeInfo) {
        HCLog.i(TAG, " handleCloudRecordRequest mIsCloudRecordRequestNotRemind : "
                + mIsCloudRecordRequestNotRemind);
        if (mIsCloudRecordRequestNotRemind) {
            handleCloudRecordRequestInner(null, recordRequest, null);
        } else {
            mIsHandlingRecordRequest = true;
            dismissDialog(mRequestRecordDialog);
            mRequestRecordDialogType = RecordType.RECORD_TYPE_CLOUD;
            String name = NameUtil.getName(attendeeInfo);
            mRequestRecordDialog = ConfUI.getiBaseDailogHandle().showCheckBoxDialog(
                    Utils.getResContext().getString(R.string.hwmconf_cloudrecord_request_title),
                    Utils.getResContext().getString(R.string.hwmconf_recv_request_start_cloudrecord, name),
                    Utils.getResContext().getString(R.string.hwmconf_nolonger_recv_request),
                    -1, false,
                    Utils.getResContext().getString(R.string.hwmconf_reject),
                    Utils.getResContext().getString(R.string.hwmconf_do_start),
                    (dialog, button, position) -> {
                        handleCloudRecordRequestInner(dialog, recordRequest, AnswerType.ANSWER_TYPE_REJECT);
                        addUTUiUserClick("rec_cloud_record_request", "button_cancel");
                        addUTUiUserClick(
                                "rec_cloud_record_request", "check_box", mIsCloudRecordRequestNotRemind);
                    },
                    (dialog, button, position) -> {
                        handleCloudRecordRequestInner(dialog, recordRequest, AnswerType.ANSWER_TYPE_ACCEPT);
                        addUTUiUserClick("rec_cloud_record_request", "button_ok");
                        addUTUiUserClick(
                                "rec_cloud_record_request", "check_box", mIsCloudRecordRequestNotRemind);
                    }, mInMeetingView.getActivity());
            // Clears the type once this dialog goes away, so a later cloud-state change does not
            // close a dialog of the wrong kind.
            mRequestRecordDialog.setOnDismissListener(dialog -> mRequestRecordDialogType = null);
        }
    }

    /**
     * Mirror of the cloud flow for local recording permission. The right button grants permission
     * instead of starting anything, and the same shared dialog field and queue are used.
     */
    public final void handleLocalRecordRequest(RecordRequestModel recordRequest, AttendeeInfo attendeeInfo) {
        HCLog.i(TAG, " handleLocalRecordRequest mIsLocalRecordRequestNotRemind : "
                + mIsLocalRecordRequestNotRemind);
        if (mIsLocalRecordRequestNotRemind) {
            handleLocalRecordRequestInner(null, recordRequest, null);
        } else {
            mIsHandlingRecordRequest = true;
            dismissDialog(mRequestRecordDialog);
            mRequestRecordDialogType = RecordType.RECORD_TYPE_LOCAL;
            String name = NameUtil.getName(attendeeInfo);
            mRequestRecordDialog = ConfUI.getiBaseDailogHandle().showCheckBoxDialog(
                    Utils.getResContext().getString(R.string.hwmconf_request_localrecord_permisson_title),
                    Utils.getResContext().getString(R.string.hwmconf_recv_request_localrecord_permission, name),
                    Utils.getResContext().getString(R.string.hwmconf_nolonger_recv_request),
                    -1, false,
                    Utils.getResContext().getString(R.string.hwmconf_reject),
                    Utils.getResContext().getString(R.string.hwmconf_agree_request),
                    (dialog, button, position) -> {
                        handleLocalRecordRequestInner(dialog, recordRequest, AnswerType.ANSWER_TYPE_REJECT);
                        addUTUiUserClick("rec_local_record_request", "button_cancel");
                        addUTUiUserClick(
                                "rec_local_record_request", "check_box", mIsLocalRecordRequestNotRemind);
                    },
                    (dialog, button, position) -> {
                        handleLocalRecordRequestInner(dialog, recordRequest, AnswerType.ANSWER_TYPE_ACCEPT);
                        addUTUiUserClick("rec_local_record_request", "button_ok");
                        addUTUiUserClick(
                                "rec_local_record_request", "check_box", mIsLocalRecordRequestNotRemind);
                    }, mInMeetingView.getActivity());
            mRequestRecordDialog.setOnDismissListener(dialog -> mRequestRecordDialogType = null);
        }
    }

    /**
     * An accept starts cloud recording directly through handleOperateCloudRecord instead of
     * sending an answer. A reject sends answerStartCloudRecordRequest for the requester. A null
     * answer, from the never-remind path, sends nothing. In every case the request leaves the
     * queue and the next one is processed.
     */
    public final void handleCloudRecordRequestInner(Dialog dialog, RecordRequestModel recordRequest, AnswerType answerType) {
        HCLog.i(TAG, " handleCloudRecordRequestInner dialog : " + dialog + " , userId : "
                + recordRequest.getUserId() + " , answerType : " + answerType);
        // The checkbox is read only when a dialog was shown; a null dialog leaves the never-remind
        // flag unchanged.
        if (dialog instanceof IDialogWithCheckBox) {
            dialog.dismiss();
            CheckboxDialog checkboxDialog = (CheckboxDialog) dialog;
            mIsCloudRecordRequestNotRemind = checkboxDialog.isChecked();
        }

        if (answerType == AnswerType.ANSWER_TYPE_ACCEPT) {
            handleOperateCloudRecord(CloudRecordType.CLOUD_RECORD_START);
        } else if (answerType != null) {
            AnswerParam answerParam = new AnswerParam();
            answerParam.setUserId(recordRequest.getUserId());
            answerParam.setAnswerType(answerType);
            NativeSDK.getConfCtrlApi().answerStartCloudRecordRequest(answerParam);
        }

        mRecordRequests.remove(recordRequest);
        mIsHandlingRecordRequest = false;
        handleRecordRequest();
    }

    /**
     * Grants or refuses local recording for the requester through localRecordGrantAttendee, with
     * true only for an accept. On success a refusal is also sent as an answer to the request, and
     * an HTTP 429 failure shows the rate-limit toast. The queue advances right away without
     * waiting for the SDK result.
     */
    public final void handleLocalRecordRequestInner(Dialog dialog, RecordRequestModel recordRequest, AnswerType answerType) {
        HCLog.i(TAG, " handleLocalRecordRequestInner dialog : " + dialog + " , userId : "
                + recordRequest.getUserId() + " , answerType : " + answerType);
        if (dialog instanceof IDialogWithCheckBox) {
            dialog.dismiss();
            CheckboxDialog checkboxDialog = (CheckboxDialog) dialog;
            mIsLocalRecordRequestNotRemind = checkboxDialog.isChecked();
        }

        if (answerType != null) {
            NativeSDK.getConfCtrlApi().localRecordGrantAttendee(recordRequest.getUserId(),
                    answerType == AnswerType.ANSWER_TYPE_ACCEPT, new SdkCallback<GrantAttendRecordResult>() {
                        @Override
                        public void onSuccess(GrantAttendRecordResult grantAttendRecordResult) {
                            HCLog.i(TAG, " handleLocalRecordPermResult onSuccess answerType : "
                                    + answerType);
                            if (answerType == AnswerType.ANSWER_TYPE_REJECT) {
                                AnswerParam answerParam = new AnswerParam();
                                answerParam.setUserId(recordRequest.getUserId());
                                answerParam.setAnswerType(answerType);
                                NativeSDK.getConfCtrlApi().answerLocalRecordPermissionRequest(answerParam);
                            }

                        }

                        @Override
                        public void onFailed(SDKERR sdkerr) {
                            HCLog.e(TAG, " handleLocalRecordPermResult onFailed error : " + sdkerr);
                            if (ServerException.isHttpError429(sdkerr)) {
                                ToastBuilder.getInstance().toast429();
                            }
                        }
                    });
        }

        mRecordRequests.remove(recordRequest);
        mIsHandlingRecordRequest = false;
        handleRecordRequest();
    }

    /**
     * Falls back to CLOUD_RECORD_STOPPED when the SDK has no cloud record info, so callers treat a
     * missing record as stopped.
     */
    @Override
    public CloudRecordState getCloudRecordState() {
        CloudRecordState cloudRecordState = CloudRecordState.CLOUD_RECORD_STOPPED;
        CloudRecordInfo cloudRecordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
        if (cloudRecordInfo != null) {
            cloudRecordState = cloudRecordInfo.getCloudRecordState();
        }
        return cloudRecordState;
    }

    /**
     * Returns request handling to its start-of-meeting state: prompt-shown and never-remind flags
     * off, queue empty, request dialogs closed and dialog type cleared.
     */
    @Override
    public void resetRecordRequestStatus() {
        HCLog.i(TAG, " resetRecordRequestStatus ");
        mHasStartCloudRecordPromptShown = false;
        mIsLocalRecordRequestNotRemind = false;
        mIsCloudRecordRequestNotRemind = false;
        mIsHandlingRecordRequest = false;
        mRecordRequests.clear();
        dismissDialog(mRequestRecordDialog);
        dismissDialog(mRequestCloudRecordToHostDialog);
        mRequestRecordDialogType = null;
    }

    /**
     * Restores state when the screen gets meeting data. It shows the receive prompt if recording
     * is already running and pulls requests cached in ConfRecordInfoCache into the local queue.
     * The cached list is then cleared so the same requests are not taken twice.
     */
    @Override
    public void returnConfInitData() {
        HCLog.i(TAG, " returnConfInitData.");
        if (RecordUtils.isCloudOrLocalRecording()) {
            handleOnConfRecordChanged();
        }

        List<RecordRequestModel> recordRequestModels = ConfRecordInfoCache.getInstance().getRecordRequests();
        if (recordRequestModels != null) {
            mRecordRequests.addAll(recordRequestModels);
            recordRequestModels.clear();
        }

        handleRecordRequest();
    }

    /**
     * The conference id is read from current meeting info because the connect notification may
     * already have passed. The SDK callbacks and EventBus are registered here and must be matched
     * by removeListener.
     */
    @Override
    public void addListener() {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo != null) {
            mConfId = confBaseInfo.getConfId();
        } else {
            HCLog.e(TAG, " meetingInfo is null!");
        }
        joinConfType = ConfRouter.getJoinConfType();
        EventBus.getDefault().register(this);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
    }

    /**
     * Unregisters everything that addListener registered; calling it without a prior addListener
     * depends on how EventBus and the SDK handle unknown subscribers.
     */
    @Override
    public void removeListener() {
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
    }

    /**
     * Delivered on the main thread; only events with isShow true open the record panel, and others
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberRecordControlPanelEvent(RecordControlPanelEvent event) {
        HCLog.i(TAG, " handleRecordControlPanelEvent.");
        if (event != null && event.isShow()) {
            onClickRecord();
        }
    }

    /**
     * Builds a new RecordStatusView and popup on every call, sized for landscape when the resource
     * configuration says so. Each panel button is routed to the matching action here.
     */
    @Override
    public void onClickRecord() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " onClickRecord mInMeetingView is null ");
            return;
        }

        if (mInMeetingView.getActivity() == null) {
            HCLog.e(TAG, " onClickRecord mInMeetingView getActivity is null ");
            return;
        }
        boolean isLand = false;
        Configuration configuration = Utils.getResContext().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = true;
        }

        RecordStatusView recordStatusView = new RecordStatusView(mInMeetingView.getActivity());
        recordStatusView.setListener(new RecordStatusView.RecordStatusListener() {
            @Override
            public void onStartCloudRecordClick() {
                // If this user's audio is disconnected, a choice dialog replaces the direct start;
                // otherwise START goes through onClickCloudRecordControlBtn and its optional
                // confirmation.
                AttendeeInfo selfInfo = getSelfInfo();
                if (selfInfo != null && selfInfo.getAudioState() == AudioState.AUDIO_STATE_DISCONNECTED) {
                    createDisconnectAudioForRecordDialog();
                    return;
                }
                onClickCloudRecordControlBtn(CloudRecordType.CLOUD_RECORD_START);
                addUTUiUserClick("record_control_panel", "start_record");
            }

            @Override
            public void onResumeCloudRecordClick() {
                onClickCloudRecordControlBtn(CloudRecordType.CLOUD_RECORD_CONTINUE);
                addUTUiUserClick("record_control_panel", "continue_record");
            }

            @Override
            public void onPauseCloudRecordClick() {
                onClickCloudRecordControlBtn(CloudRecordType.CLOUD_RECORD_PAUSE);
                addUTUiUserClick("record_control_panel", "pause_record");
            }

            @Override
            public void onStopCloudRecordClick() {
                onClickCloudRecordControlBtn(CloudRecordType.CLOUD_RECORD_STOP);
                addUTUiUserClick("record_control_panel", "stop_record");
            }

            @Override
            public void onRequestCloudRecordClick() {
                onClickRequestCloudRecord();
                addUTUiUserClick("record_control_panel", "request_start_record");
            }

            @Override
            public void onGrantLocalRecordClick() {
                onClickGrantLocalRecord();
                addUTUiUserClick("record_control_panel", "record_permission_settings");
            }
        });

        recordStatusViewController = new ContainerPopupBuilder(mInMeetingView.getActivity(), recordStatusView);
        recordStatusViewController.setEnableTouchEvent(true);
        recordStatusViewController.setLandscape(isLand);
        recordStatusViewController.show();
    }

    /**
     * Both buttons end by starting cloud recording. The first one also connects audio and
     * refreshes the mic and speaker buttons before starting; the second starts without audio.
     */
    public final void createDisconnectAudioForRecordDialog() {
        mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_record_voice_without_you),
            Utils.getResContext().getString(R.string.hwmconf_use_mobile_audio),
            (dialog, button, which) -> {
                NativeSDK.getDeviceMgrApi().setAudioConnectState(AudioState.AUDIO_STATE_CONNECTED);
                mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
                mInMeetingView.reloadSpeakerBtn();
                Foundation.getUTHandle().addUTAudioStatus("update_inconf", true);
                onClickCloudRecordControlBtn(CloudRecordType.CLOUD_RECORD_START);
                addUTUiUserClick("record_control_panel", "start_record");
                dialog.dismiss();
            }, Utils.getResContext().getString(R.string.hwmconf_continue_no_voice_record),
            (dialog, button, which) -> {
                onClickCloudRecordControlBtn(CloudRecordType.CLOUD_RECORD_START);
                addUTUiUserClick("record_control_panel", "start_record");
                dialog.dismiss();
            });
    }

    /**
     * A null attendee list is treated as empty. Returns the first attendee flagged as self, or
     * null when none is.
     */
    public final AttendeeInfo getSelfInfo() {
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
        if (attendeeInfoList == null) {
            attendeeInfoList = new ArrayList<>();
        }

        if (attendeeInfoList.size() < 1) {
            return null;
        }

        for (AttendeeInfo temp : attendeeInfoList) {
            if (temp.getIsSelf()) {
                return temp;
            }
        }
        return null;
    }

    /**
     * START shows the confirmation only once per meeting and only when ConfUI enables record
     * confirmation; otherwise it starts at once. For example, the first START with confirmation
     * enabled opens the prompt, and a second START goes straight to
     * handleStartRecordPromptDialogApprove. STOP always asks first, and other types run
     * immediately.
     */
    public final void onClickCloudRecordControlBtn(CloudRecordType cloudRecordType) {
        if (cloudRecordType == CloudRecordType.CLOUD_RECORD_START) {
            if (!mHasStartCloudRecordPromptShown && ConfUI.isEnableConfConfirmRecord()) {
                showStartRecordPromptDialog();
            } else {
                handleStartRecordPromptDialogApprove();
            }
        } else if (cloudRecordType == CloudRecordType.CLOUD_RECORD_STOP) {
            showStopRecordPromptDialog();
        } else {
            handleOperateCloudRecord(cloudRecordType);
        }
    }

    /**
     * Asks the host to start cloud recording. It closes the status panel and any earlier request
     * dialog, then shows a cancel or send dialog on the in-meeting activity.
     */
    public final void onClickRequestCloudRecord() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " onClickRequestCloudRecord mInMeetingView is null ");
            return;
        }

        Activity inMeetingActivity = mInMeetingView.getActivity();
        if (inMeetingActivity == null) {
            HCLog.e(TAG, " onClickRequestCloudRecord inMeetingActivity is null ");
            return;
        }

        if (recordStatusViewController != null) {
            recordStatusViewController.dismiss();
        }

        dismissDialog(mRequestCloudRecordToHostDialog);
        String title = Utils.getResContext().getString(R.string.hwmconf_request_host_start_cloudrecord);
        String content = Utils.getResContext().getString(R.string.hwmconf_only_host_start_cloudrecord);
        String leftText = Utils.getResContext().getString(R.string.hwmconf_app_cancel);
        String rightText = Utils.getResContext().getString(R.string.hwmconf_send_request);
        mRequestCloudRecordToHostDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(title, content, leftText,
                new ButtonParams.OnDialogButtonClick() {
                    @Override
                    public void onClick(Dialog dialog, Button button, int which) {
                        dialog.dismiss();
                        addUTUiUserClick("request_cloud_record", "button_cancel");
                    }
                }, rightText, new ButtonParams.OnDialogButtonClick() {
                    @Override
                    public void onClick(Dialog dialog, Button button, int which) {
                        // Success shows a "request sent" toast. Remindable errors show a message:
                        // no host or cohost present, client unsupported, or a generic failure for
                        // other codes.
                        NativeSDK.getConfCtrlApi().requestStartCloudRecord(new SdkCallbackWrapper<>(
                            new RemindableSdkCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    HCLog.i(TAG, " onClickRequestCloudRecord requestStartCloudRecord success ");
                                    String message = Utils.getResContext().getString(
                                        R.string.hwmconf_request_is_sended);
                                    mInMeetingView.showToast(message, Toast.LENGTH_LONG, Gravity.CENTER);
                                }

                                @Override
                                public void onFailed(SDKERR sdkerr) {
                                    HCLog.e(TAG, " onClickRequestCloudRecord requestStartCloudRecord error : " + sdkerr);
                                }

                                @Override
                                public void onRemind(SDKERR sdkerr) {
                                    String message = Utils.getResContext().getString(R.string.hwmconf_operation_failed);
                                    if (sdkerr == SDKERR.SDK_CONFCTRL_E_ERR_NO_COHOST_AND_CHAIRMAN) {
                                        message = Utils.getResContext().getString(R.string.hwmconf_nohost);
                                    } else if (sdkerr == SDKERR.SDK_CONFCTRL_E_ERR_UNSUPPORT_COHOST_AND_CHAIRMAN) {
                                        message = Utils.getResContext().getString(
                                            R.string.hwmconf_client_not_support);
                                    }
                                    mInMeetingView.showToast(message, Toast.LENGTH_LONG, Gravity.CENTER);
                                }
                            }));
                        dialog.dismiss();
                        // The confirmation is stored as soon as the request is sent, before its
                        // result arrives. When the host later starts recording,
                        // handleOnConfRecordChanged then skips the receive prompt for this
                        // requester.
                        ConfRecordInfoCache.getInstance().addRecordingNotifyConfirm(mConfId);
                        addUTUiUserClick("request_cloud_record", "button_ok");
                    }
                },
                inMeetingActivity);
    }

    /**
     * Closes the status panel before opening the permission mode list, provided a view and
     * activity exist.
     */
    @Override
    public void onClickGrantLocalRecord() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " onClickGrantLocalRecord mInMeetingView is null ");
            return;
        }

        if (mInMeetingView.getActivity() == null) {
            HCLog.e(TAG, " onClickGrantLocalRecord mInMeetingView getActivity is null ");
            return;
        }

        if (recordStatusViewController != null) {
            recordStatusViewController.dismiss();
        }
        switchRecordPermissionChange();
    }

    /**
     * The status popup is cleared and dropped on rotation; onClickRecord builds a new one with the
     * new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (recordStatusViewController != null) {
            recordStatusViewController.clear();
            recordStatusViewController = null;
        }
    }

    /**
     * Shows the "meeting is being recorded" prompt unless any gate stops it. The gates are:
     * confirmation disabled, never-show chosen, cloud recording started by this user, not in a
     * meeting, already confirmed for mConfId, or an audience member without speaking rights. Only
     * a host gets no leave option.
     */
    public final void handleOnConfRecordChanged() {
        if (!ConfUI.isEnableConfConfirmRecord()) {
            HCLog.i(TAG, " handleOnConfRecordChanged isEnableConfConfirmRecord: false.");
            return;
        }
        if (ConfRecordInfoCache.getInstance().isNeverShowRecordSecureDialogAgain()) {
            HCLog.i(TAG, " handleOnConfRecordChanged isNeverShowRecordSecureDialog");
            return;
        }
        if (ConfRecordInfoCache.getInstance().isStartCloudRecordBySelf()) {
            HCLog.i(TAG, " handleOnConfRecordChanged isStartCloudRecordBySelf.");
            return;
        }
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, " handleOnConfRecordChanged not in conf now.");
            return;
        }
        if (ConfRecordInfoCache.getInstance().containsRecordingNotifyConfirm(mConfId)) {
            HCLog.i(TAG, " start record is already Prompted in current conf.");
            return;
        }
        if (!NativeSDK.getConfStateApi().getSelfAllowSpeak() && ConfRoleUtil.isAudienceSelf()) {
            HCLog.i(TAG, " is Audience Self and not Allow Speak.");
            return;
        }
        boolean isRoleHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        showReceiveRecordPromptDialog(isRoleHost);
    }

    /**
     * Closes the status panel and asks before stopping. The dialog is reused when it exists, and
     * its confirm button sends CLOUD_RECORD_STOP.
     */
    public final void showStopRecordPromptDialog() {
        if (mInMeetingView == null) {
            return;
        }

        HCLog.i(TAG, " onClickStopRecord, need showStopRecordPromptDialog ");
        if (recordStatusViewController != null) {
            recordStatusViewController.dismiss();
        }

        if (mStopRecordPromptDialog != null) {
            mStopRecordPromptDialog.show();
            return;
        }

        String title = Utils.getResContext().getString(R.string.hwmconf_prompt);
        String content = Utils.getResContext().getString(R.string.hwmconf_self_end_record_tip);
        String leftText = Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str);
        String rightText = Utils.getResContext().getString(R.string.hwmconf_stop_recording);
        mStopRecordPromptDialog = mInMeetingView.showTitleDialog(title, content,
            leftText, new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(Dialog dialog, Button button, int which) {
                    dismissDialog(dialog);
                }
            }, rightText, new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(Dialog dialog, Button button, int which) {
                    dismissDialog(dialog);
                    handleOperateCloudRecord(CloudRecordType.CLOUD_RECORD_STOP);
                }
            });
    }

    /**
     * The shown flag is set before the dialog opens, so cancelling still counts as shown and the
     * next START skips the prompt.
     */
    public final void showStartRecordPromptDialog() {
        if (mInMeetingView == null) {
            return;
        }

        HCLog.i(TAG, " onClickStartRecord, need showStartRecordDialog ");
        mHasStartCloudRecordPromptShown = true;
        if (recordStatusViewController != null) {
            recordStatusViewController.dismiss();
        }

        if (mStartRecordPromptDialog != null) {
            mStartRecordPromptDialog.show();
            return;
        }

        String title = Utils.getResContext().getString(R.string.hwmconf_record_confirm_title);
        String content = Utils.getResContext().getString(R.string.hwmconf_record_confirm_content);
        String leftText = Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str);
        String rightText = Utils.getResContext().getString(R.string.hwmconf_record_confirm_start);
        mStartRecordPromptDialog = mInMeetingView.showTitleDialog(title, content,
            leftText, new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(Dialog dialog, Button button, int which) {
                    dismissDialog(dialog);
                    addUTUiUserClick("dialog_record", "dialog_record_disagree_self");
                }
            }, rightText, new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(Dialog dialog, Button button, int which) {
                    dismissDialog(dialog);
                    handleStartRecordPromptDialogApprove();
                }
            });
    }

    /**
     * Stores the start confirmation for mConfId before starting, then starts cloud recording and
     * reports the approval click.
     */
    public final void handleStartRecordPromptDialogApprove() {
        ConfRecordInfoCache.getInstance().addStartRecordingConfirm(mConfId);
        handleOperateCloudRecord(CloudRecordType.CLOUD_RECORD_START);
        addUTUiUserClick("dialog_record", "dialog_record_agree_self");
    }

    /**
     * Sends the cloud record operation. A successful START with a view shows a tip and marks
     * recording as started by this user, which suppresses the receive prompt. A successful STOP
     * clears that mark.
     */
    public final void handleOperateCloudRecord(CloudRecordType cloudRecordType) {
        NativeSDK.getConfCtrlApi().operateCloudRecord(cloudRecordType, false,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (mInMeetingView != null
                            && cloudRecordType == CloudRecordType.CLOUD_RECORD_START) {
                        String tips = Utils.getResContext().getString(R.string.hwmconf_tips_start_record);
                        mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
                        ConfRecordInfoCache.getInstance().setStartCloudRecordBySelf(true);
                    } else if (cloudRecordType == CloudRecordType.CLOUD_RECORD_STOP) {
                        ConfRecordInfoCache.getInstance().setStartCloudRecordBySelf(false);
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.e(TAG, "operateCloudRecord failed: " + sdkerr);
                }

                @Override
                public void onRemind(SDKERR sdkerr) {
                    if (mInMeetingView != null) {
                        String tips = ErrorMessageFactory.create(sdkerr);
                        // For this scheduling failure, the admin type selects the resource
                        // message: ADMIN_DEFAULT or ADMIN_NORMAL gets one string, any other type
                        // or missing corp config gets the other.
                        if (sdkerr == SDKERR.CMS_RECORD_SHEDULE_FAIL) {
                            CorpConfigParam param = NativeSDK.getLoginApi().getCorpConfigInfo();
                            boolean isPrivate = param != null
                                && (param.getAdminType() == AdminType.ADMIN_DEFAULT
                                || param.getAdminType() == AdminType.ADMIN_NORMAL);
                            tips = Utils.getResContext().getString(isPrivate
                                ? R.string.hwmconf_insufficient_recording_resources
                                : R.string.hwmconf_insufficient_record_resources);
                        }
                        // Falls back to a generic failure tip when the error factory yields no
                        // text for the code.
                        if (TextUtils.isEmpty(tips)) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_record_failed_common_tips);
                        }
                        mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
                    }
                }
            }));
    }

    /**
     * Rebuilds the prompt each time. For a host the left text is null; for others the left button
     * leaves the meeting. The right button stores the confirmation for mConfId and saves the
     * checkbox as the never-show-again choice.
     */
    public final void showReceiveRecordPromptDialog(boolean isHost) {
        if (mInMeetingView == null) {
            return;
        }

        HCLog.i(TAG, " start showReceiveRecordPromptDialog, isRoleHost:" + isHost);
        if (mReceiveRecordPromptDialog != null) {
            mReceiveRecordPromptDialog.dismiss();
        }

        String messageStr = Utils.getResContext().getString(R.string.hwmconf_recording_notify_confirm_content);
        String title = Utils.getResContext().getString(R.string.hwmconf_recording_notify_confirm_title);
        String checkBoxText = Utils.getResContext().getString(R.string.hwmconf_secure_checkbos_message);
        String leftStr = isHost ? null : Utils.getResContext().getString(R.string.hwmconf_pop_item_leave_conf);
        String rightStr = Utils.getResContext().getString(R.string.hwmconf_conflict_i_know);
        mReceiveRecordPromptDialog = ConfUI.getiBaseDailogHandle().showCheckBoxDialog(title, messageStr,
            checkBoxText, -1, false, leftStr, rightStr,
                (dialog, button, position) -> {
                    dismissDialog(dialog);
                    addUTUiUserClick("dialog_record", "dialog_record_disagree_other");
                    leaveConf();
                },
                (dialog, button, position) -> {
                    dismissDialog(dialog);
                    ConfRecordInfoCache.getInstance().addRecordingNotifyConfirm(mConfId);
                    if (dialog instanceof IDialogWithCheckBox) {
                        CheckboxDialog checkboxDialog = (CheckboxDialog) dialog;
                        ConfRecordInfoCache.getInstance().setNeverShowRecordSecureDialogAgain(
                            checkboxDialog.isChecked());
                    }
                    addUTUiUserClick("dialog_record", "dialog_record_agree_other");
                }, mInMeetingView.getActivity());
    }

    /**
     * Leaves through the view's own leave flow; does nothing without a view.
     */
    public final void leaveConf() {
        if (mInMeetingView != null) {
            mInMeetingView.clickLeaveConf();
        }
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reports a click event through Foundation's UT handle with no extra data.
     */
    public final void addUTUiUserClick(String eventId, String key) {
        Foundation.getUTHandle().addUTUiUserClick(eventId, key, null);
    }

    /**
     * Adds a JSON extra whose "status" is "1" when the checkbox is set and "0" otherwise. A JSON
     * error only logs and skips the event.
     */
    public final void addUTUiUserClick(String eventId, String key, boolean isNotTip) {
        try {
            JSONObject jsonObject = new JSONObject().put("status", isNotTip ? "1" : "0");
            Foundation.getUTHandle().addUTUiUserClick(eventId, key, jsonObject);
        } catch (JSONException e) {
            HCLog.e(TAG, "json exception");
        }
    }

    /**
     * Opens a full popup titled "allow record" with a cancel footer, listing the three local
     * record modes. A tap goes to handleRecordPermissionItemClicked.
     */
    public final void switchRecordPermissionChange() {
        if (mInMeetingView == null) {
            return;
        }
        List<PopWindowItem> infos = getAllowRecordItemList();
        PopupDialogStyle popupDialogStyle = new PopupDialogStyle();
        popupDialogStyle.setShowMask(true);
        popupDialogStyle.setmWidth(-1);
        popupDialogStyle.setmHeight(-1);
        popupDialogStyle.setBackgroundRes(R.color.hwmconf_white);
        popupDialogStyle.setEnableTouchEvent(false);
        popupDialogStyle.setHasHeadLayout(true);
        popupDialogStyle.setHasTitleLayout(true);
        popupDialogStyle.setTitleTextStr(Utils.getResContext().getString(R.string.hwmconf_allow_record));
        popupDialogStyle.setHasFootLayout(true);
        popupDialogStyle.setFootTextStr(Utils.getResContext().getString(R.string.hwmconf_cancel_text));
        popupDialogStyle.setHasRootLayout(false);

        mInMeetingView.showPopupLayout(popupDialogStyle, infos, new PopupDialogItemCallBack() {
            @Override
            public void onItemClicked(PopWindowItem clickedItem, int itemPosition) {
                handleRecordPermissionItemClicked(clickedItem);
            }
        });
    }

    /**
     * Returns only-host, everyone and selected-attendees items in that order. The item whose type
     * string equals the current mode's enum name is recoloured to mark it as the active choice.
     */
    public final List<PopWindowItem> getAllowRecordItemList() {
        ClientRecordMode type = NativeSDK.getConfStateApi().getConfLocalRecord().getClientRecMode();
        List<PopWindowItem> infos = new ArrayList<>();
        PopWindowItem onlyOne = getRecordPopWindowItem(R.string.hwmconf_record_onlyone, ClientRecordMode.ALLOW_ONLY_CHAIR);
        PopWindowItem everyOne = getRecordPopWindowItem(R.string.hwmconf_record_everyone, ClientRecordMode.ALLOW_ALL_ATTENDEE);
        PopWindowItem partUser = getRecordPopWindowItem(R.string.hwmconf_record_partuser, ClientRecordMode.ALLOW_PART_ATTENDEE);
        infos.add(onlyOne);
        infos.add(everyOne);
        infos.add(partUser);
        for (PopWindowItem info : infos) {
            if (info != null && info.getPopWindowItemType().equals(type.name())) {
                info.setTextColor(R.color.hwmconf_color_blue_007DFF);
            }
        }

        return infos;
    }

    /**
     * Each item stores the mode's enum name as its type so a click can be turned back into a
     * ClientRecordMode with valueOf.
     */
    public final PopWindowItem getRecordPopWindowItem(int textResId, ClientRecordMode type) {
        PopWindowItem info = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(textResId),
            RecordUtils.getLocalRecordPopWindowItemId(type));
        info.setTextColor(R.color.hwmconf_color_gray_333333);
        info.setPopWindowItemType(type.name());
        info.setHasItemIcon(false);
        return info;
    }

    /**
     * Maps the tapped item back to a mode and picks the result tip: only-host is the default, and
     * the everyone and selected-attendees modes replace it. The mode is then set through the SDK.
     */
    public final void handleRecordPermissionItemClicked(PopWindowItem clickedItem) {
        ClientRecordMode type = ClientRecordMode.valueOf(clickedItem.getPopWindowItemType());
        HCLog.i(TAG, " onItemClicked type: " + type);
        String tips = Utils.getResContext().getString(R.string.hwmconf_record_onlyone_result);
        if (type == ClientRecordMode.ALLOW_ALL_ATTENDEE) {
            tips = Utils.getResContext().getString(R.string.hwmconf_record_everyone_result);
        } else if (type == ClientRecordMode.ALLOW_PART_ATTENDEE) {
            tips = Utils.getResContext().getString(R.string.hwmconf_grant_single_rocod_permission_in_list);
        }
        // tips is reassigned above, so a separate variable that is never reassigned is needed for
        // capture by the anonymous callback.
        String tipForSetMode = tips;
        NativeSDK.getConfCtrlApi().setLocalRecordMode(type, new SdkCallbackWrapper<>(new RemindableSdkCallback<ClientRecordMode>() {
            @Override
            public void onSuccess(ClientRecordMode clientRecordMode) {
                HCLog.i(TAG, "local record mode success");
                if (mInMeetingView == null) {
                    HCLog.e(TAG, "handleRecordPermissionItemClicked mInMeetingView is null!");
                    return;
                }
                mInMeetingView.showToast(tipForSetMode, 2000, Gravity.CENTER);
                // Selected-attendees mode opens the participant screen so the host can pick who
                // may record.
                if (type == ClientRecordMode.ALLOW_PART_ATTENDEE) {
                    mInMeetingView.goRouteParticipantActivity();
                }
            }

            @Override
            public void onFailed(SDKERR retcode) {
                HCLog.i(TAG, "local record mode failed retCode: " + retcode);
            }

            @Override
            public void onRemind(SDKERR retcode) {
                // Only an HTTP 429 code produces a toast; other remindable errors are silent here.
                if (ServerException.isHttpError429(retcode)) {
                    ToastBuilder.getInstance().toast429();
                }
            }
        }));
    }
}
