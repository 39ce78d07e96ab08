/*
 * Adds invitees to the current conference. It snapshots the SDK attendee list, converts it to
 * models and opens the add-attendees UI through ConfUI's handler. When that UI returns a
 * selection, entries matching people already in the conference by number or account id are
 * dropped. The rest are sorted and sent to the SDK's addAttendee call, and a handler of type
 * AddOtherServerAttendeesHandle is then asked to check attendees. SDK reminders become centered
 * toasts, while success and failure are only logged.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.AddOtherServerAttendeesHandle;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.AddAttendeeComparator;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParticipantAddHelper {

    public static final String TAG = ParticipantAddHelper.class.getSimpleName();

    public static void goRouteAddAttendeesPage(Activity activity) {
        // The copy is passed on as attendeeInfos, the reference list for the duplicate check in
        // onSuccess.
        List<AttendeeInfo> attendeesCopy = new ArrayList<AttendeeInfo>();
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        // A null list from the SDK is treated as empty, so the page opens with no current
        // attendees instead of throwing.
        attendeesCopy.addAll(attendeeList != null ? attendeeList : new ArrayList<>());
        List<AttendeeModel> attendees = new ArrayList<>();

        for (int i = 0; i < attendeesCopy.size(); i++) {
            // Each SDK attendee becomes an AttendeeModel in the same order, and the list is handed
            // to the add-attendees handler.
            AttendeeModel model = AttendeeModel.transformWithAlias(attendeesCopy.get(i));
            attendees.add(model);
        }

        doAddAttendees(attendeesCopy, attendees, activity);
    }

    public static void doAddAttendees(final List<AttendeeInfo> attendeeInfos,
									   final List<AttendeeModel> attendees,
									   Activity activity) {
        // The selection arrives asynchronously in onSuccess; onFailed does nothing, so a failure
        // invites no one.
        ConfUI.getInstance().getAddAttendees().doAddAttendees(activity, attendees, "", false,
            new HwmCallback<List<AttendeeModel>>() {
                @Override
                public void onSuccess(List<AttendeeModel> attendees) {
                    List<AttendeeBaseInfo> changeAttendee = AttendeeModel.transformWithAlias(attendees);
                    // For each existing attendee, the inner loop removes the first selected entry
                    // that matches by number, or by a non-empty account id equal to the user id as
                    // a string, then jumps to the next existing attendee. Example: existing user
                    // id 42 and a selected entry with account id "42" drops that entry.
                    exclude:
                    // 比对参会人列表，不邀请原参会人员
                    for (int i = 0; i < attendeeInfos.size(); i++) {
                        for (int j = 0; j < changeAttendee.size(); j++) {
                            if (attendeeInfos.get(i).getNumber().equals(changeAttendee.get(j).getNumber()) ||
                                    (!TextUtils.isEmpty(changeAttendee.get(j).getAccountId()) &&
                                            changeAttendee.get(j).getAccountId().equals(attendeeInfos.get(i).getUserId() + ""))) {
                                changeAttendee.remove(j);
                                continue exclude;
                            }
                        }
                    }
                    // Runs even when every selection was filtered out, in which case a list of
                    // size 0 is sent.
                    addAttendees(changeAttendee);
                    if (ConfUI.getInstance().getAddAttendees() instanceof AddOtherServerAttendeesHandle) {
                        ((AddOtherServerAttendeesHandle) ConfUI.getInstance().getAddAttendees()).checkAttendees();
                    }
                }

                @Override
                public void onFailed(int code, String desc) {
                }
            });
    }

    /**
     * Wraps the list with its size, sorts it in place with AddAttendeeComparator and issues the
     * SDK call with the callback wrapped in SdkCallbackWrapper.
     */
    public static void addAttendees(List<AttendeeBaseInfo> attendees) {
        AddAttendeeList attendeeList = new AddAttendeeList();
        attendeeList.setAttendeeSize(attendees.size());
        attendeeList.setAttendees(attendees);
        Collections.sort(attendeeList.getAttendees(), new AddAttendeeComparator());
        NativeSDK.getConfCtrlApi().addAttendee(attendeeList, new SdkCallbackWrapper<>(
            new RemindableSdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    HCLog.i(TAG, "addAttendee onSuccess");
                }

                @Override
                public void onRemind(SDKERR errorType) {
                    // A timeout gets its own message, formed by putting the invite button label
                    // into the retry text. Other errors show ErrorMessageFactory's text only when
                    // it is not empty.
                    if (errorType == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        showToast(
                            String.format(
                                Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again),
                                Utils.getResContext().getString(R.string.hwmconf_toolbar_btn_invite_str)),
                            2000,
                            Gravity.CENTER);
                    } else {
                        String errorMsgTips = ErrorMessageFactory.create(errorType);
                        if (!TextUtils.isEmpty(errorMsgTips)) {
                            showToast(errorMsgTips, 2000, Gravity.CENTER);
                        }
                    }
                }

                @Override
                public void onFailed(SDKERR errorType) {
                    HCLog.i(TAG, "addAttendee onFailed");
                }
            }));
    }

    /**
     * Uses the application context from Utils.getApp(), so no activity reference is needed to show
     * the toast.
     */
    public static void showToast(String toastContent, int toastDuration, int gravity) {
        ToastBuilder.getInstance()
            .setContextReference(Utils.getApp())
            .setText(toastContent)
            .setDuration(toastDuration)
            .setGravity(gravity)
            .showToast();
    }
}
