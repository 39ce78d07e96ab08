/*
 * Keeps the in-meeting view in step with the conference waiting room by setting the
 * participant-menu badge to the waiting count and showing a top dialog when that count changes.
 * Waiting-list pushes arrive through a callback that is active between addListener and
 * removeListener, and returnConfInitData replays the current list once the view is ready. Both
 * paths go through handleWaitingListChanged, which compares the list size with the waiting count
 * stored in ConfUIConfig, so a repeat of the same size does not show the dialog again. The dialog
 * is built by buildDialog and hidden after five seconds by a main-looper handler, and for a single
 * waiting attendee its action button calls allowWaitingEnter.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.IDialogWithCheckBox;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import java.util.List;

public class WaitingRoomHelperImpl implements WaitingRoomHelper {

    public static final String TAG = WaitingRoomHelperImpl.class.getSimpleName();
    // 隐藏等待室顶部弹窗的消息
    public static final int MESSAGE_HIDE_TOP_DIALOG = 0;
    /**
     * Set once in the constructor; it is the target of every badge, dialog and toast update, and
     * the hide handler also reads it.
     */
    public InMeetingView mInMeetingView;

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread. Because it overrides
     * dispatchMessage, only messages whose what equals MESSAGE_HIDE_TOP_DIALOG have any effect.
     */
    public Handler topDialogHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MESSAGE_HIDE_TOP_DIALOG) {
                if (mInMeetingView != null) {
                    mInMeetingView.hideInMeetingTopDialog(DialogUsageType.WAITING_ROOM_ADMIT);
                }
            }
        }
    };

    /**
     * Forwards each waiting-list push from the SDK to handleWaitingListChanged. The same instance
     * is passed to both add and remove, so removal matches the registration.
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onWaitingListChanged(AttendeeList waitingInfo) {
            handleWaitingListChanged(waitingInfo);
        }
    };

    public WaitingRoomHelperImpl(InMeetingView view) {
        this.mInMeetingView = view;
    }

    @Override
    public void returnConfInitData() {
        // The badge is refreshed first, whether or not the dialog is replayed below.
        updateWaitingCountView();

        // A null list skips both the count sync and the replay.
        List<AttendeeInfo> waitingList = NativeSDK.getConfStateApi().getWaitingList();
        if (waitingList != null) {
            HCLog.i(TAG, "returnConfInitData ConfUIConfig WaitingCount is: " + ConfUIConfig.getInstance().getWaitingCount() + ", "
                    + "Now WaitingCount is: " + waitingList.size());
            // When no replay is pending, the stored count is set to the current size, so a later
            // push of that same size counts as unchanged and shows no dialog. When a replay is
            // pending, the old count is kept so that the replay below is not cut short by the size
            // check.
            if (!ConfUIConfig.getInstance().isNeedShowWaitingDialog()) {
                ConfUIConfig.getInstance().setWaitingCount(waitingList.size());
            }
        }

        if (ConfUIConfig.getInstance().isNeedShowWaitingDialog() && waitingList != null) {
            // 按需补发等待室通知
            HCLog.i(TAG, "returnConfInitData show waiting dialog.");
            // The fetched list is wrapped as an AttendeeList so it takes the same path as an SDK
            // push. The flag is then cleared, so the replay happens at most once even if no dialog
            // is shown.
            handleWaitingListChanged(new AttendeeList().setAttendeeInfos(waitingList).setAttendeeSize(waitingList.size()));
            ConfUIConfig.getInstance().setNeedShowWaitingDialog(false);
        }
    }

    @Override
    public void addListener() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void removeListener() {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void updateWaitingCountView() {
        // Without a participant menu there is no badge to update, so the list is not fetched.
        if (!ConfToolbar.isHasParticipantMenu()) {
            HCLog.i(TAG, " no ParticipantMenu");
            return;
        }

        List<AttendeeInfo> waitingList = NativeSDK.getConfStateApi().getWaitingList();
        if (waitingList == null) {
            HCLog.i(TAG, " updateWaitingCountView waitingList is null!");
            return;
        }

        int attendeeSize = waitingList.size();
        String badgeText;
        // Example: a size of 0 gives an empty badge, 7 gives "7", and 150 gives "99+".
        if (attendeeSize <= 99 && attendeeSize > 0) {
            badgeText = String.valueOf(attendeeSize);
        } else if (attendeeSize > 99) {
            badgeText = "99+"; // 99+ 以上显示99+
        } else {
            badgeText = "";
        }
        mInMeetingView.setAttendeeMenuBadgeText(badgeText);
    }

    @Override
    public void handleWaitingListChanged(AttendeeList waitingInfo) {
        HCLog.i(TAG, " handleWaitingListChanged start.  waitingInfo size = "
                + waitingInfo.getAttendeeSize() + ", isNoMoreNotify = " + ConfUIConfig.getInstance().isDontShowTopDialog());
        updateWaitingCountView();
        // The dialog is shown only when someone is waiting, the don't-show flag is off and a
        // participant menu exists. Every other case takes the else branch and hides the dialog.
        if (waitingInfo.getAttendeeSize() > 0 && !ConfUIConfig.getInstance().isDontShowTopDialog()
                && ConfToolbar.isHasParticipantMenu()) {
            // The check compares sizes, not contents, so a change of who is waiting at the same
            // size shows nothing. Example: with 2 stored, a new size of 2 returns here, while a
            // new size of 3 stores 3 and shows the dialog.
            if (ConfUIConfig.getInstance().getWaitingCount() == waitingInfo.getAttendeeSize()) {
                HCLog.i(TAG, " handleWaitingListChanged list size same to last, size is : " + waitingInfo.getAttendeeSize());
                return;
            }
            ConfUIConfig.getInstance().setWaitingCount(waitingInfo.getAttendeeSize());

            String showText;
            String buttonViewText;
            String buttonActionText;
            boolean enableCheckBox;

            // With one attendee, the dialog names that person and enables the checkbox that the
            // action button passes on as enableAutoAllow. With several, it shows only the count
            // and has no checkbox.
            if (waitingInfo.getAttendeeSize() == 1) {
                AttendeeInfo attendeeInfo = waitingInfo.getAttendeeInfos().get(0);
                // The attendee name is filtered before it is formatted into the placeholder
                // string.
                String userName = ParticipantFilterUtil.processAttendeeName(NameUtil.getName(attendeeInfo));
                showText = String.format(Utils.getResContext().getString(R.string.hwmconf_waiting_room_placeholder_is_in_waiting_room), userName);
                buttonViewText = Utils.getResContext().getString(R.string.hwmconf_waiting_room_view);
                buttonActionText = Utils.getResContext().getString(R.string.hwmconf_waiting_room_admit);
                enableCheckBox = true;
            } else {
                showText = String.format(Utils.getResContext().getString(R.string.hwmconf_waiting_room_placeholder_people_are_in_waiting_room),
                        waitingInfo.getAttendeeSize());
                buttonViewText = Utils.getResContext().getString(R.string.hwmconf_waiting_room_dont_show_again);
                buttonActionText = Utils.getResContext().getString(R.string.hwmconf_waiting_room_view);
                enableCheckBox = false;
            }
            // The text is masked because it can contain an attendee name.
            HCLog.i(TAG, " handleWaitingListChanged.  showText = " + SecurityUtils.maskName(showText));
            DialogParams dialogParams = buildDialog(waitingInfo, showText, buttonViewText, buttonActionText, enableCheckBox);
            mInMeetingView.showInMeetingTopDialog(dialogParams);
            // Any pending hide is removed first, so each new dialog gets the full 5000 ms.
            // Example: a second change 3 s after the first moves the hide to 5 s after the second.
            if (topDialogHandler != null) {
                topDialogHandler.removeMessages(MESSAGE_HIDE_TOP_DIALOG);
                topDialogHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_TOP_DIALOG, 5000);
            }
        } else {
            HCLog.i(TAG, " handleWaitingListChanged list size is empty or isNoMoreNotify = true! or no ParticipantMenu");
            // The count is reset only when the list is empty, so the next non-empty list differs
            // from it and shows the dialog. A non-empty list that is suppressed leaves the stored
            // count unchanged.
            if (waitingInfo.getAttendeeSize() == 0) {
                ConfUIConfig.getInstance().setWaitingCount(waitingInfo.getAttendeeSize());
            }
            if (mInMeetingView != null) {
                mInMeetingView.hideInMeetingTopDialog(DialogUsageType.WAITING_ROOM_ADMIT);
            }
        }
    }

    /**
     * Both button handlers use the waitingInfo captured here, so they act on the list as it was
     * when the dialog was built, not on later pushes. The first button opens the participant
     * screen when one attendee waits; otherwise it sets the don't-show flag that
     * handleWaitingListChanged checks. The second button admits the single attendee, or opens the
     * participant screen when several wait. Each handler records a click event and hides the
     * dialog.
     */
    public final DialogParams buildDialog(AttendeeList waitingInfo, String showText, String buttonViewText, String buttonActionText, boolean enableCheckBox) {
        return new DialogParams.Builder().setTitle(showText)
                .setDialogUsageType(DialogUsageType.WAITING_ROOM_ADMIT)
                .setEnableCheckbox(enableCheckBox)
                .addButton(new ButtonParams(buttonViewText, (dialog, view, which) -> {
                    if (waitingInfo.getAttendeeSize() == 1) {
                        if (mInMeetingView != null) {
                            mInMeetingView.goRouteParticipantActivity();
                        }
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "check_waiting_room", null);
                    } else {
                        ConfUIConfig.getInstance().setDontShowTopDialog(true);
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "no_more_reminder", null);
                    }
                    mInMeetingView.hideInMeetingTopDialog(DialogUsageType.WAITING_ROOM_ADMIT);
                }))
                .addButton(new ButtonParams(buttonActionText, (dialog, view, which) -> {
                    if (waitingInfo.getAttendeeSize() == 1) {
                        // The checkbox state is read only when the dialog implements
                        // IDialogWithCheckBox; any other dialog gives false.
                        boolean enableAutoAllow = (dialog instanceof IDialogWithCheckBox)
                                && ((IDialogWithCheckBox) dialog).isChecked();
                        // Admits the only waiting attendee by the user id captured when the dialog
                        // was built.
                        allowWaitingEnter(waitingInfo.getAttendeeInfos().get(0).getUserId(), enableAutoAllow);
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "admit", null);
                    } else {
                        if (mInMeetingView != null) {
                            mInMeetingView.goRouteParticipantActivity();
                        }
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "check_waiting_room", null);
                    }
                    mInMeetingView.hideInMeetingTopDialog(DialogUsageType.WAITING_ROOM_ADMIT);
                })).build();
    }

    /**
     * Asks the SDK to admit the user and passes enableAutoAllow through unchanged. The result
     * arrives asynchronously: onRemind shows a toast, while onFailed and onSuccess only log.
     */
    public final void allowWaitingEnter(int userId, boolean enableAutoAllow) {
        HCLog.i(TAG, "allowWaitingEnter start. userId = " + userId + ", enableAutoAllow = " + enableAutoAllow);
        NativeSDK.getConfCtrlApi().allowWaitingAttendeeEnter(userId, enableAutoAllow,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                    @Override
                    public void onRemind(SDKERR retCode) {
                        String tips = ErrorMessageFactory.create(retCode);

                        // Uses a generic admit-failure text on timeout, or when the factory
                        // returns no text for the code.
                        if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(tips)) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_waiting_room_fail_to_admit_guest);
                        }

                        if (mInMeetingView != null) {
                            // The toast is shown for 2000 ms, centred.
                            mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        HCLog.i(TAG, "allowWaitingEnter onFailed. retCode = " + retCode);
                    }

                    @Override
                    public void onSuccess(Void obj) {
                        HCLog.i(TAG, "allowWaitingEnter onSuccess.");
                    }
                }));
    }
}
