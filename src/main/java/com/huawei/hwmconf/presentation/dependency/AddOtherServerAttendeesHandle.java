/*
 * Collects attendees returned by a subclass's add flow and passes those with no number to a
 * subclass handler together with the current meeting info. The public doAddAttendees wraps the
 * caller's callback in AddAttendeesCallback. On success that wrapper first notifies the caller,
 * then adds the data to allAttendeesFromOtherServer and runs checkAttendees. checkAttendees keeps
 * only entries whose number is null or empty, calls handleParticipantWithNoSipNumber, then clears
 * the shared list. checkRemoveAttendees drops pending entries for an attendee removed in the
 * meantime.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 三方号码/V网号码/邮箱等号码添加与会者句柄
 *
 */
public abstract class AddOtherServerAttendeesHandle implements IAddAttendeesHandle {
    public static final String TAG = "AddOtherServerAttendeesHandle";
    /**
     * 三方号码/V网号码/邮箱是否存在号码的列表，因不确定与会者信息是异步处理，因此在结果返回后通过该list判断
     */
    public List<AttendeeModel> allAttendeesFromOtherServer = new ArrayList<>();

    /**
     * 检查三方号码/V网号码/邮箱号码
     */
    public final void checkAttendees() {
        // Meeting info is read fresh from the SDK on each check.
        ConfInfo meetingInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        // An early return leaves the pending list untouched, so those entries are kept and handled
        // by a later check.
        if (allAttendeesFromOtherServer == null || allAttendeesFromOtherServer.size() == 0 ||
                meetingInfo == null || meetingInfo.getConfId() == null) {
            return;
        }

        // TextUtils.isEmpty treats both null and "" as empty. Attendees that have a number are not
        // passed on and are discarded when the list is cleared.
        List<AttendeeModel> noSipNumberList = new ArrayList<>();
        for (AttendeeModel attendee : allAttendeesFromOtherServer) {
            if (TextUtils.isEmpty(attendee.getNumber())) {
                noSipNumberList.add(attendee);
            }
        }
        // The handler runs even when no entry lacks a number, in which case it receives an empty
        // list.
        checkAttendees(noSipNumberList, meetingInfo);
    }

    /**
     * Any caller of this overload also clears the pending list, whatever list it passes in.
     */
    public final void checkAttendees(List<AttendeeModel> noSipNumberList, ConfInfo confInfo) {
        handleParticipantWithNoSipNumber(noSipNumberList, confInfo);
        // Clearing after the handler stops the same attendees from being handled again on the next
        // successful add.
        allAttendeesFromOtherServer.clear();
    }

    /**
     * attendeeModel must be non-null whenever a stored entry has a non-null account id or user
     * uuid, because its getters are then called. Every matching entry is removed, not just the
     * first.
     */
    public final void checkRemoveAttendees(AttendeeModel attendeeModel) {
        if (allAttendeesFromOtherServer != null) {
            Iterator<AttendeeModel> iterator = allAttendeesFromOtherServer.iterator();
            while (iterator.hasNext()) {
                AttendeeModel attendee = iterator.next();
                if (attendee != null) {
                    // A match on either the account id or the user uuid is enough, and a null id
                    // on the stored entry never matches.
                    boolean equalsByAccountId = attendee.getAccountId() != null && attendee.getAccountId().equals(attendeeModel.getAccountId());
                    boolean equalsByUserUuid = attendee.getUserUuid() != null && attendee.getUserUuid().equals(attendeeModel.getUserUuid());
                    if (equalsByAccountId || equalsByUserUuid) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // from changing the list while looping over it.
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 处理无sip号码（第三方号码/v网号码/邮箱号码）的与会者信息
     */
    public abstract void handleParticipantWithNoSipNumber(List<AttendeeModel> attendees, ConfInfo confInfo);

    @Override
    public final void doAddAttendees(Activity activity, List<AttendeeModel> allAttendees, String key, boolean excludeAnonymous,
                                     HwmCallback<List<AttendeeModel>> callback) {
        // The wrapper's static type is AddAttendeesCallback, so overload resolution picks the
        // abstract overload below instead of recursing into this method.
        doAddAttendees(activity, allAttendees, key, excludeAnonymous, new AddAttendeesCallback(callback));
    }

    /**
     * Implementations must report through the given wrapper, because only its onSuccess records
     * results and starts the check.
     */
    public abstract void doAddAttendees(Activity activity, List<AttendeeModel> allAttendees, String key, boolean excludeAnonymous,
                                        AddAttendeesCallback callback);

    @Override
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public final void dealContactSelect(Intent intent) {
        // Final and only logs, so subclasses cannot add contact-selection handling here.
        HCLog.i(TAG, "deal contact select");
    }

    /**
     * An inner (non-static) class, so it reaches the enclosing handle's pending list.
     */
    public class AddAttendeesCallback implements HwmCallback<List<AttendeeModel>> {
        public HwmCallback<List<AttendeeModel>> callback;

        public AddAttendeesCallback(HwmCallback<List<AttendeeModel>> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<AttendeeModel> data) {
            // The caller is notified before the data is recorded. A null data list would throw in
            // addAll after the caller has already been told of success.
            this.callback.onSuccess(data);
            allAttendeesFromOtherServer.addAll(data);
            // Checks everything accumulated so far, including entries kept from an earlier check
            // that returned early.
            checkAttendees();
        }

        @Override
        public void onFailed(int code, String reason) {
            // Failures are only forwarded and leave the pending list unchanged.
            this.callback.onFailed(code, reason);
        }
    }
}
