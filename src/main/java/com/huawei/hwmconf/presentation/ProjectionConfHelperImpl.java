/*
 * Decides what happens to a projection meeting when sharing stops or has to wait. It reads
 * attendee and sharing state from the native SDK, then either calls the SDK's end, leave or switch
 * operations directly or shows two-button dialogs. The dialog listeners $1, $2, $3, $4, $6 and $7
 * call back into checkEndOrLeaveConf, switchToConf, the SDK or the projection-in-conf flag.
 * Start-projection requests arrive through registerListenerService, which subscribes this object
 * to key 200009 on ConfMsgHandler. viewDataChanged for that key, and onResume when isAux() is
 * true, both run checkStartShare. That method consumes the sticky StartProjectionEvent and starts
 * sharing through inMeetingView, which destroy clears.
 */
package com.huawei.hwmconf.presentation;

import com.huawei.hwmconf.presentation.eventbus.StartProjectionEvent;
import com.huawei.hwmconf.presentation.interactor.ProjectionConfHelper;
import com.huawei.hwmconf.presentation.util.ProjectionConfUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.EndProjectionConfMode;
import com.huawei.hwmsdk.enums.ProjectionRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectionConfHelperImpl implements ProjectionConfHelper, IViewDataObserver {
    public static final String TAG = "ProjectionConfHelperImpl";

    /**
     * View told to start sharing by checkStartShare; set in the constructor, nulled by destroy.
     */
    public InMeetingView inMeetingView;

    public ProjectionConfHelperImpl(InMeetingView inMeetingView) {
        this.inMeetingView = inMeetingView;
    }

    @Override
    public void checkLeaveOrStayInConf() {
        // If another party is sharing, it leaves at once with no dialog. Otherwise it marks the
        // stay dialog as shown and offers leave ($1) or stay ($2).
        if (ConfShareUtil.isOtherSharing()) {
            HCLog.i(TAG, "checkLeaveOrStayInConf other is sharing, just leave");
            NativeSDK.getConfCtrlApi().leaveConf(null);
            return;
        }
        HCLog.i(TAG, "checkLeaveOrStayInConf show StayInConfDialog");
        ConfUIConfig.getInstance().setHasShownStayInConfDialog(true);
        ConfUI.getiBaseDailogHandle()
                .twoButtonAlertDialog(
                        Utils.getResContext().getString(R.string.hwmconf_share_stopped),
                        Utils.getResContext().getString(R.string.hwmconf_share_stopped_and_stay_in_meeting),
                        Utils.getResContext().getString(R.string.hwmconf_pop_item_leave_conf),
                        new ProjectionConfHelperImpl$1(this),
                        Utils.getResContext().getString(R.string.hwmconf_stay_in_meeting),
                        new ProjectionConfHelperImpl$2(this),
                        Utils.getResContext());
    }


    @Override
    public void checkEndOrStartConf() {
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        // Example: with 3 attendees, size() > 2 holds and the dialog path is taken. With 2, 1 or 0
        // attendees, or a null list, the projection is ended in two-member mode.
        boolean isShowStartConfTip = attendeeList != null && attendeeList.size() > 2;
        HCLog.i(TAG, "checkEndOrStartConf isShowStartConfTip " + isShowStartConfTip);
        if (isShowStartConfTip) {
            // Even with several attendees, another sharer means leaving at once instead of asking.
            if (ConfShareUtil.isOtherSharing()) {
                HCLog.i(TAG, "checkEndOrStartConf other is sharing, just leave");
                NativeSDK.getConfCtrlApi().leaveConf(null);
                return;
            }
            // The first button ($3) runs checkEndOrLeaveConf; the second ($4) switches the
            // projection into a meeting and clears the flag.
            ConfUI.getiBaseDailogHandle()
                    .twoButtonAlertDialog(
                            Utils.getResContext().getString(R.string.hwmconf_share_stopped),
                            Utils.getResContext().getString(R.string.hwmconf_share_stopped_and_switch_to_conf),
                            Utils.getResContext().getString(R.string.hwmconf_no_more_meetings),
                            new ProjectionConfHelperImpl$3(this),
                            Utils.getResContext().getString(R.string.hwmconf_app_create_meeting),
                            new ProjectionConfHelperImpl$4(this),
                            Utils.getResContext());
        } else {
            justEndProjectionConf(EndProjectionConfMode.END_PROJECTION_MODE_BY_SENDER_WITH_TWO_MEMBERS);
        }
    }

    /**
     * Scans for any attendee with the default projection role, skipping null entries and stopping
     * at the first match. A match ends the projection in multi-member mode. A null list, an empty
     * list, or a list of only projection-role attendees leads to leaving instead.
     */
    public final void checkEndOrLeaveConf() {
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        boolean hasNormalAttendee = false;
        if (attendeeList != null) {
            for (AttendeeInfo attendeeInfo : attendeeList) {
                if (attendeeInfo == null) {
                    continue;
                }
                if (attendeeInfo.getProjectionRole() == ProjectionRole.CONF_PROJECTION_TYPE_DEFAULT) {
                    hasNormalAttendee = true;
                    break;
                }
            }
        }

        HCLog.i(TAG, "checkEndOrLeaveConf hasNormalAttendee:" + hasNormalAttendee);
        if (hasNormalAttendee) {
            justEndProjectionConf(EndProjectionConfMode.END_PROJECTION_MODE_BY_SENDER_WITH_MULTI_MEMBERS);
        } else {
            NativeSDK.getConfCtrlApi().leaveConf(null);
        }
    }

    @Override
    public void justEndProjectionConf(EndProjectionConfMode mode) {
        HCLog.i(TAG, "justEndProjectionConf mode:" + mode);
        // Asynchronous; both callbacks only log, so callers get no result and nothing here reacts
        // to a failure.
        NativeSDK.getConfCtrlApi().endProjectionConf(mode, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HCLog.i(TAG, "endProjectionConf success");
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, "endProjectionConf failed:" + error);
            }
        });
    }

    @Override
    public void showShareLaterDialog() {
        HCLog.i(TAG, "showShareLaterDialog");
        // Reached from checkStartShare when canStartShare is false. Stay ($6) clears the
        // projection flag; reject ($7) leaves the meeting.
        ConfUI.getiBaseDailogHandle()
                .twoButtonAlertDialog(
                        Utils.getResContext().getString(R.string.hwmconf_someone_is_sharing),
                        Utils.getResContext().getString(R.string.hwmconf_someone_is_sharing_try_later),
                        Utils.getResContext().getString(R.string.hwmconf_stay_in_meeting),
                        new ProjectionConfHelperImpl$6(this),
                        Utils.getResContext().getString(R.string.hwmconf_invited_to_share_reject),
                        new ProjectionConfHelperImpl$7(this),
                        Utils.getResContext());
    }

    @Override
    public void addListener() {
        registerListenerService();
    }

    @Override
    public void removeListener() {
        unRegisterListenService();
    }

    @Override
    public void destroy() {
        // Only the view is dropped; the 200009 subscription stays until removeListener is called.
        inMeetingView = null;
    }

    @Override
    public void onResume() {
        // Picks up a start-projection request posted while the screen was away, but only when
        // isAux() is true.
        if(DataConfSDK.getPrivateDataConfApi().isAux()) {
            checkStartShare();
        }
    }

    public final void switchToConf() {
        // Success and failure are only logged; $4 clears the projection flag without waiting for
        // this result.
        NativeSDK.getConfCtrlApi().switchProjectionToConf(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "switchProjectionToConf success");
            }

            @Override
            public void onFailed(SDKERR err) {
                HCLog.e(TAG, "switchProjectionToConf failed:" + err);
            }
        });
    }

    @Override
    public void viewDataChanged(int indKey, Object msgBody) {
        // Only key 200009, the one subscribed in registerListenerService, leads to
        // checkStartShare; any other key is just logged at debug level.
        if (indKey == 200009) {
            checkStartShare();
        } else {
            HCLog.d(TAG, "receive other msg,indKey:" + indKey);
        }
    }

    public final void checkStartShare() {
        // removeStickyEvent returns and removes the event in one step, so each posted request is
        // handled at most once. It is discarded even when the projection-in-conf flag is false.
        StartProjectionEvent event = EventBus.getDefault().removeStickyEvent(StartProjectionEvent.class);
        if (event != null && ConfUIConfig.getInstance().isProjectionInConf()) {
            HCLog.i(TAG, "receive StartProjectionEvent");
            // canStartShare decides between sharing now and showing the try-later dialog.
            if (ProjectionConfUtil.canStartShare()) {
                inMeetingView.onClickShare();
            } else {
                showShareLaterDialog();
            }
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // Pairs with registerListenerService; the same instance must be passed so the right
        // observer is removed.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        // Subscribes under the same key that viewDataChanged tests for.
        ConfMsgHandler.getInstance().registerObserver(200009, this);
    }
}
