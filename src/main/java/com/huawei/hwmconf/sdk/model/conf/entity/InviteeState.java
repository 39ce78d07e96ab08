/*
 * Lists the call and join states of an externally invited attendee, each with a numeric code and a
 * readable label. It converts both ways between these states and the SDK's ConfAttendeeState. The
 * two conversions are not inverses, because several states on each side collapse into one state on
 * the other.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.ConfAttendeeState;

@OpenSdkClass(name = "InviteeState")
public enum InviteeState {
    EXTERNAL_ATTENDEE_STATE_WAITING(0, "外部用户呼叫中"),
    EXTERNAL_ATTENDEE_STATE_TIMEOUT(1, "外部用户呼叫超时"),
    EXTERNAL_ATTENDEE_STATE_BUSY(2, "外部用户呼叫忙"),
    EXTERNAL_ATTENDEE_STATE_DENIED(3, "外部用户呼叫拒接"),
    EXTERNAL_ATTENDEE_STATE_CONNECTING(4, "外部用户入会中"),
    EXTERNAL_ATTENDEE_STATE_SUCCESS(5, "外部用户入会成功"),
    EXTERNAL_ATTENDEE_STATE_FAILED(6, "外部用户入会失败"),
    EXTERNAL_ATTENDEE_STATE_REMOVED(7, "外部用户移除");

    public final int state;

    public final String description;

    InviteeState(int state, String description) {
        this.state = state;
        this.description = description;
    }

    /**
     * Finds a state by a linear scan of its codes and returns null when no constant matches, for
     * example for code 8 or -1, so callers must check for null.
     */
    public static InviteeState valueOf(int state) {
        for (InviteeState type : InviteeState.values()) {
            if (type.state == state) {
                return type;
            }
        }
        return null;
    }

    public int getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Maps several invitee states onto one attendee state. TIMEOUT, BUSY, DENIED and FAILED all
     * become LEAVED. REMOVED and any other constant become NO_EXIST.
     */
    public ConfAttendeeState toConfAttendeeState() {
        switch (this) {
            case EXTERNAL_ATTENDEE_STATE_WAITING:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING;
            case EXTERNAL_ATTENDEE_STATE_TIMEOUT:
            case EXTERNAL_ATTENDEE_STATE_BUSY:
            case EXTERNAL_ATTENDEE_STATE_DENIED:
            case EXTERNAL_ATTENDEE_STATE_FAILED:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED;
            case EXTERNAL_ATTENDEE_STATE_CONNECTING:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_JOINING;
            case EXTERNAL_ATTENDEE_STATE_SUCCESS:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
            case EXTERNAL_ATTENDEE_STATE_REMOVED:
            default:
                return ConfAttendeeState.CONF_ATTENDEE_STATE_NO_EXIST;
        }
    }

    /**
     * Returns null only for a null input. An unmatched attendee state falls through to REMOVED. A
     * round trip can change the state: TIMEOUT.toConfAttendeeState() gives LEAVED, and
     * from(LEAVED) then gives FAILED.
     */
    public static InviteeState from(ConfAttendeeState attendeeState) {
        if (attendeeState == null) {
            return null;
        }

        switch (attendeeState) {
            case CONF_ATTENDEE_STATE_CALLING:
                return InviteeState.EXTERNAL_ATTENDEE_STATE_WAITING;
            case CONF_ATTENDEE_STATE_NO_ANSWER:
                return InviteeState.EXTERNAL_ATTENDEE_STATE_TIMEOUT;
            case CONF_ATTENDEE_STATE_BUSY:
                return InviteeState.EXTERNAL_ATTENDEE_STATE_BUSY;
            case CONF_ATTENDEE_STATE_REJECT:
                return InviteeState.EXTERNAL_ATTENDEE_STATE_DENIED;
            case CONF_ATTENDEE_STATE_JOINING:
                return InviteeState.EXTERNAL_ATTENDEE_STATE_CONNECTING;
            case CONF_ATTENDEE_STATE_IN_CONF:
                return InviteeState.EXTERNAL_ATTENDEE_STATE_SUCCESS;
            case CONF_ATTENDEE_STATE_CALL_FAILED:
            case CONF_ATTENDEE_STATE_LEAVED:
                return InviteeState.EXTERNAL_ATTENDEE_STATE_FAILED;
            case CONF_ATTENDEE_STATE_NO_EXIST:
            default:
                return InviteeState.EXTERNAL_ATTENDEE_STATE_REMOVED;
        }
    }
}
