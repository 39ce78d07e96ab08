/*
 * Converts conference-state events that arrive as JSON text into typed values and hands them, on
 * the main thread, to every registered listener method of the same name. Each handler parses its
 * string with org.json while holding the instance lock. It copies the results into final locals
 * and posts a Runnable through HwmContext.getInstance().runOnMainThread. That Runnable drops the
 * event if parsing threw, drops object payloads that came out null, and otherwise loops over the
 * shared callbacks list. Scalar fields use optBoolean, optInt and optString, so a missing key
 * yields false, 0 or an empty string. Nested objects go through GsonUtil.fromJson, and the four
 * AttendeeList handlers skip parsing and only switch threads.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudienceWaitingInfo;
import com.huawei.hwmsdk.model.result.AudioQualityInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordList;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public handler is synchronized, so the parse-and-post steps of two events never
 * interleave. The lock is released as soon as the Runnable is posted, so listener calls run
 * outside it, in whatever order the main thread executes the posted Runnables.
 */
public class IConfStateNotifyCallback extends BaseCallback {
    /**
     * Read inside each posted Runnable rather than when the Runnable is created. A listener added
     * after an event is posted, but before that Runnable runs, still receives the event. The field
     * is public and non-final, so code outside this class can also swap the whole list.
     */
    public List<IHwmConfStateNotifyCallback> callbacks;

    /**
     * Stores the caller's list by reference without copying it, so later additions or removals
     * made through that list apply to later deliveries. The string given to BaseCallback is the
     * listener interface name.
     */
    public IConfStateNotifyCallback(List<IHwmConfStateNotifyCallback> cList) {
        super("IHwmConfStateNotifyCallback");
        this.callbacks = cList;
    }

    /**
     * Expects an envelope such as {"meetingInfo":{...}}. The inner object is turned back into text
     * with toString and given to GsonUtil.fromJson to build a MeetingInfo. With {} or
     * {"meetingInfo":5}, info stays null, and the Runnable logs "meetingInfo is null" and notifies
     * no one.
     */
    public synchronized void onMeetingInfoChanged(final String meetingInfo) {
        MeetingInfo info = null;
        boolean hasJsonException = false;
        try {
            // Text that is not a JSON object, for example "abc" or a JSON array, makes this
            // constructor throw JSONException. The catch below records that, and nothing reaches
            // the listeners.
            JSONObject obj = new JSONObject(meetingInfo);
            // optJSONObject returns null both when the key is missing and when its value is not an
            // object. This one test therefore guards both cases before toString is called on the
            // result.
            if (obj.optJSONObject("meetingInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("meetingInfo").toString(), MeetingInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        // A lambda may only capture effectively final locals, and the try block reassigns both
        // variables. They are copied into finals here, and every parsing handler below repeats
        // this step.
        final boolean hasJsonError = hasJsonException;
        final MeetingInfo infoFinal = info;

        // Listeners are never called on the thread that delivered the string. Only the parsed
        // values, or the error flag, cross over to the main thread.
        HwmContext.getInstance().runOnMainThread(() -> {
            // A parse failure is logged twice: once in the catch with the exception text on the
            // calling thread, and once here on the main thread before the early return.
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // This check is separate from the parse-error check. Well-formed JSON that lacks the
            // nested object still reaches this point, and it is dropped here rather than passed on
            // as null.
            if (infoFinal == null) {
                HCLog.e("SDK", "meetingInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onMeetingInfoChanged(infoFinal);
            }
        });
    }

    /**
     * Reads the boolean "isHandup". {"isHandup":true} delivers true. {} delivers false, because
     * optBoolean falls back to false for a missing key. Malformed text delivers nothing. A
     * primitive cannot be null, so no null check is needed before the loop.
     */
    public synchronized void onSelfHandupChanged(final String selfHandup) {
        boolean isHandup = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(selfHandup);
            isHandup = obj.optBoolean("isHandup");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isHandupFinal = isHandup;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHandupChanged(isHandupFinal);
            }
        });
    }

    /**
     * Same envelope pattern as the meeting-info handler, under the key "selfNameChangedInfo". If
     * that key is absent or is not an object, the event is logged as null on the main thread and
     * dropped.
     */
    public synchronized void onSelfNameChanged(final String selfNameChanged) {
        SelfNameChangedInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(selfNameChanged);
            if (obj.optJSONObject("selfNameChangedInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("selfNameChangedInfo").toString(), SelfNameChangedInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final SelfNameChangedInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "selfNameChangedInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfNameChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "confRole" as an int, which is 0 when the key is missing, and maps it with
     * ConfRole.enumOf. Unlike the object payloads, the enum result is passed to listeners without
     * a null check, whatever enumOf produced.
     */
    public synchronized void onSelfRoleChanged(final String selfRoleTypeInfo) {
        ConfRole role = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(selfRoleTypeInfo);
            role = ConfRole.enumOf(obj.optInt("confRole"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final ConfRole roleFinal = role;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfRoleChanged(roleFinal);
            }
        });
    }

    /**
     * Reads "hasRecordPermission". {"hasRecordPermission":true} delivers true, and a payload
     * without that key delivers false rather than being dropped.
     */
    public synchronized void onSelfHasCloudRecordPermissionChanged(final String permissionInfo) {
        boolean hasPermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(permissionInfo);
            hasPermission = obj.optBoolean("hasRecordPermission");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean hasPermissionFinal = hasPermission;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasCloudRecordPermissionChanged(hasPermissionFinal);
            }
        });
    }

    /**
     * Same as the cloud-record permission handler, but the flag comes from "hasLivePermission". A
     * missing key delivers false.
     */
    public synchronized void onSelfHasCloudLivePermissionChanged(final String permissionInfo) {
        boolean hasPermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(permissionInfo);
            hasPermission = obj.optBoolean("hasLivePermission");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean hasPermissionFinal = hasPermission;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasCloudLivePermissionChanged(hasPermissionFinal);
            }
        });
    }

    /**
     * Reads two independent booleans. "hasRecordPermission" is the same key the cloud-record
     * handler uses, and "isHostRightChange" is the second. Each defaults to false on its own:
     * {"hasRecordPermission":true} delivers (true, false).
     */
    public synchronized void onSelfHasLocalRecordPermissionChanged(final String permissionInfo) {
        boolean hasPermission = false;
        boolean isHostChange = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(permissionInfo);
            hasPermission = obj.optBoolean("hasRecordPermission");
            isHostChange = obj.optBoolean("isHostRightChange");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean hasPermissionFinal = hasPermission;
        final boolean isChangeFinal = isHostChange;

        // Both captured flags are passed in the same order they were parsed: permission first,
        // then the change flag.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasLocalRecordPermissionChanged(hasPermissionFinal, isChangeFinal);
            }
        });
    }

    /**
     * Reads "localRecordState" as an int, which is 0 if it is absent, and converts it with
     * LocalRecordState.enumOf. The result is forwarded without a null check.
     */
    public synchronized void onSelfLocalRecordStateChanged(final String localRecordState) {
        LocalRecordState state = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(localRecordState);
            state = LocalRecordState.enumOf(obj.optInt("localRecordState"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final LocalRecordState stateFinal = state;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfLocalRecordStateChanged(stateFinal);
            }
        });
    }

    /**
     * Reads "isShare". {"isShare":false} and {} both deliver false, so a listener cannot tell an
     * explicit false from a missing key.
     */
    public synchronized void onSelfShareStateChanged(final String shareState) {
        boolean isShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(shareState);
            isShare = obj.optBoolean("isShare");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isShareFinal = isShare;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfShareStateChanged(isShareFinal);
            }

        });
    }

    /**
     * Reads "isInviteShare". The parameter name is the same as in the share-state handler, but the
     * key differs.
     */
    public synchronized void onSelfIsInviteShareChanged(final String shareState) {
        boolean isShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(shareState);
            isShare = obj.optBoolean("isInviteShare");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isShareFinal = isShare;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfIsInviteShareChanged(isShareFinal);
            }

        });
    }

    /**
     * Reads "shareMode" as an int, which defaults to 0, and maps it through ConfShareMode.enumOf
     * before delivery.
     */
    public synchronized void onSelfShareModeChanged(final String shareMode) {
        ConfShareMode mode = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(shareMode);
            mode = ConfShareMode.enumOf(obj.optInt("shareMode"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final ConfShareMode modeFinal = mode;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfShareModeChanged(modeFinal);
            }
        });
    }

    /**
     * Reads "askHelpType" as an int and converts it with AskHelpStateType.enumOf. The listener
     * receives the enum, not the raw number.
     */
    public synchronized void onSelfAskHelpStatusChange(final String askInfo) {
        AskHelpStateType askHelpStateType = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(askInfo);
            askHelpStateType = AskHelpStateType.enumOf(obj.optInt("askHelpType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final AskHelpStateType typeFinal = askHelpStateType;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfAskHelpStatusChange(typeFinal);
            }
        });
    }

    /**
     * Reads "hasRetrieveHostPermission". A missing key yields false, and that false is still
     * delivered.
     */
    public synchronized void onSelfHasRetrieveHostPermissionChanged(final String permissionInfo) {
        boolean hasPermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(permissionInfo);
            hasPermission = obj.optBoolean("hasRetrieveHostPermission");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean hasPermissionFinal = hasPermission;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasRetrieveHostPermissionChanged(hasPermissionFinal);
            }
        });
    }

    /**
     * Reads "confModeType" as an int, which is 0 when absent, and converts it with
     * ConfModeType.enumOf. The result reaches listeners without a null check.
     */
    public synchronized void onConfModeTypeChanged(final String modeType) {
        ConfModeType confModeType = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(modeType);
            confModeType = ConfModeType.enumOf(obj.optInt("confModeType"));
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final ConfModeType modeTypeFinal = confModeType;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfModeTypeChanged(modeTypeFinal);
            }
        });
    }

    /**
     * Reads "hasHost". Only a JSON parse error suppresses delivery, so a payload without that key
     * still notifies listeners with false.
     */
    public synchronized void onConfHasHostChanged(final String hostInfo) {
        boolean hasHost = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(hostInfo);
            hasHost = obj.optBoolean("hasHost");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean hasHostFinal = hasHost;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfHasHostChanged(hasHostFinal);
            }
        });
    }

    /**
     * Reads "hostUserId" as an int. A missing key yields 0, so {} and {"hostUserId":0} produce the
     * same call, onConfHostChanged(0).
     */
    public synchronized void onConfHostChanged(final String hostInfo) {
        int hostUserId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(hostInfo);
            hostUserId = obj.optInt("hostUserId");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final int hostUserIdFinal = hostUserId;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfHostChanged(hostUserIdFinal);
            }
        });
    }

    /**
     * Envelope key "broadcastInfo", deserialized into BroadcastInfo. A missing or non-object value
     * is logged as null and not delivered.
     */
    public synchronized void onConfBroadcastInfoChanged(final String broadcastInfo) {
        BroadcastInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(broadcastInfo);
            if (obj.optJSONObject("broadcastInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("broadcastInfo").toString(), BroadcastInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final BroadcastInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "broadcastInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfBroadcastInfoChanged(infoFinal);
            }
        });
    }

    /**
     * Envelope key "rollCallInfo", deserialized into RollCallInfo. It follows the same
     * drop-on-null rule as the other object payloads.
     */
    public synchronized void onConfRollCallInfoChanged(final String rollCallInfo) {
        RollCallInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(rollCallInfo);
            if (obj.optJSONObject("rollCallInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("rollCallInfo").toString(), RollCallInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final RollCallInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "rollCallInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfRollCallInfoChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "isAllMuted". {"isAllMuted":true} delivers true, and any other well-formed object
     * without that key delivers false.
     */
    public synchronized void onConfIsAllMutedChanged(final String isMute) {
        boolean bMute = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isMute);
            bMute = obj.optBoolean("isAllMuted");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean bMuteFinal = bMute;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllMutedChanged(bMuteFinal);
            }
        });
    }

    /**
     * Reads "isSupportSubtitle". The key matches the parameter name, and a missing key delivers
     * false.
     */
    public synchronized void onConfIsSupportSubtitleChanged(final String isSupportSubtitle) {
        boolean isSupport = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isSupportSubtitle);
            isSupport = obj.optBoolean("isSupportSubtitle");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isSupportFinal = isSupport;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsSupportSubtitleChanged(isSupportFinal);
            }
        });
    }

    /**
     * Reads "allowUnmute". The parameter is named isAllowUnmute, but the key has no "is" prefix.
     */
    public synchronized void onConfIsAllowUnmuteChanged(final String isAllowUnmute) {
        boolean allowUnmute = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isAllowUnmute);
            allowUnmute = obj.optBoolean("allowUnmute");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean allowUnmuteFinal = allowUnmute;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowUnmuteChanged(allowUnmuteFinal);
            }
        });
    }

    /**
     * Reads "isLocked". The flag is forwarded as is, with false as the fallback.
     */
    public synchronized void onConfIsLockedChanged(final String isLocked) {
        boolean locked = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isLocked);
            locked = obj.optBoolean("isLocked");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean lockedFinal = locked;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsLockedChanged(lockedFinal);
            }
        });
    }

    /**
     * Reads "isShareLocked". This key is separate from the conference-lock key "isLocked".
     */
    public synchronized void onConfIsShareLockedChanged(final String isShareLocked) {
        boolean locked = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isShareLocked);
            locked = obj.optBoolean("isShareLocked");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean lockedFinal = locked;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsShareLockedChanged(lockedFinal);
            }
        });
    }

    /**
     * Reads "chatPermission" as an int and maps it with ChatPermission.enumOf. 0 is used when the
     * key is absent.
     */
    public synchronized void onChatPermissionChanged(final String chatPermission) {
        ChatPermission permission = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(chatPermission);
            permission = ChatPermission.enumOf(obj.optInt("chatPermission"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final ChatPermission permissionFinal = permission;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onChatPermissionChanged(permissionFinal);
            }
        });
    }

    /**
     * Reads "isPaused". {"isPaused":true} delivers true.
     */
    public synchronized void onConfIsPausedChanged(final String isPaused) {
        boolean pause = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isPaused);
            pause = obj.optBoolean("isPaused");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean pauseFinal = pause;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsPausedChanged(pauseFinal);
            }
        });
    }

    /**
     * Reads "supportWatermark". The parameter is spelled supportWaterMark, with a capital M, but
     * the key uses a lowercase m.
     */
    public synchronized void onConfSupportWatermarkChanged(final String supportWaterMark) {
        boolean support = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(supportWaterMark);
            support = obj.optBoolean("supportWatermark");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean supportFinal = support;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportWatermarkChanged(supportFinal);
            }
        });
    }

    /**
     * Reads "vmrMaxDuration" as an int and passes the number through unchanged. {} delivers 0, and
     * {"vmrMaxDuration":90} delivers 90.
     */
    public synchronized void onConfVmrMaxDurationChanged(final String maxDuration) {
        int duration = 0;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(maxDuration);
            duration = obj.optInt("vmrMaxDuration");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final int durationFinal = duration;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfVmrMaxDurationChanged(durationFinal);
            }
        });
    }

    /**
     * Reads "supportCohost". A missing key delivers false.
     */
    public synchronized void onConfSupportCohostChanged(final String supportCohost) {
        boolean support = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(supportCohost);
            support = obj.optBoolean("supportCohost");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean supportFinal = support;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportCohostChanged(supportFinal);
            }
        });
    }

    /**
     * Envelope key "attendeeSizeInfo", deserialized into AttendeeSizeInfo. If the key is missing,
     * nothing reaches the listeners and "attendeeSizeInfo is null" is logged.
     */
    public synchronized void onConfAttendeeSizeChanged(final String attendeeSize) {
        AttendeeSizeInfo info = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(attendeeSize);
            if (obj.optJSONObject("attendeeSizeInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("attendeeSizeInfo").toString(), AttendeeSizeInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final AttendeeSizeInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "attendeeSizeInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAttendeeSizeChanged(infoFinal);
            }
        });
    }

    /**
     * Envelope key "handupInfo", deserialized into ConfHandupInfo. This covers the conference-wide
     * hand-up data, as opposed to the single boolean in the self hand-up handler.
     */
    public synchronized void onConfHandupInfoChanged(final String handupInfo) {
        ConfHandupInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(handupInfo);
            if (obj.optJSONObject("handupInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("handupInfo").toString(), ConfHandupInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final ConfHandupInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "handupInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfHandupInfoChanged(infoFinal);
            }
        });
    }

    /**
     * Envelope key "localRecordInfo", deserialized into LocalRecordInfo. This differs from the
     * local-record state handler, which reads a plain int.
     */
    public synchronized void onConfLocalRecordChanged(final String localRecordInfo) {
        LocalRecordInfo info = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(localRecordInfo);
            if (obj.optJSONObject("localRecordInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("localRecordInfo").toString(), LocalRecordInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final LocalRecordInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "localRecordInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfLocalRecordChanged(infoFinal);
            }
        });
    }

    /**
     * Envelope key "cloudRecordInfo", deserialized into CloudRecordInfo. A missing or non-object
     * value is dropped after a log line.
     */
    public synchronized void onConfCloudRecordChanged(final String cloudRecordInfo) {
        CloudRecordInfo info = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(cloudRecordInfo);
            if (obj.optJSONObject("cloudRecordInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("cloudRecordInfo").toString(), CloudRecordInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final CloudRecordInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "cloudRecordInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCloudRecordChanged(infoFinal);
            }
        });
    }

    /**
     * Reads the int "result", mapped with SDKERR.enumOf, and the string "reasonDesc". optString
     * returns an empty string for a missing key, so a listener that receives this call never gets
     * a null description. The null initial value only survives when parsing failed, and then
     * nothing is delivered.
     */
    public synchronized void onConfCloudRecordErrorNotify(final String cloudRecordError) {
        SDKERR errorType = null;
        String errorDesc = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(cloudRecordError);
            errorType = SDKERR.enumOf(obj.optInt("result"));
            errorDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        // The three values are copied into finals in a different order from most handlers. The
        // order does not matter, because each is only read inside the Runnable.
        final SDKERR errorTypeFinal = errorType;
        final String errorDescFinal = errorDesc;
        final boolean hasJsonError = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCloudRecordErrorNotify(errorTypeFinal, errorDescFinal);
            }
        });
    }

    /**
     * Same two-field layout as the cloud-record error handler, "result" plus "reasonDesc".
     * {"result":0} delivers SDKERR.enumOf(0) with an empty description.
     */
    public synchronized void onParticipantReachMaxNumNotify(final String notify) {
        SDKERR errorType = null;
        String errorDesc = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(notify);
            errorType = SDKERR.enumOf(obj.optInt("result"));
            errorDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final SDKERR errorTypeFinal = errorType;
        final String errorDescFinal = errorDesc;
        final boolean hasJsonError = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onParticipantReachMaxNumNotify(errorTypeFinal, errorDescFinal);
            }
        });
    }

    /**
     * Reads "cloudLiveStatus" as an int and maps it with CloudLiveStatus.enumOf. The enum is
     * forwarded without a null check.
     */
    public synchronized void onConfCloudLiveChanged(final String cloudLiveStatus) {
        CloudLiveStatus status = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(cloudLiveStatus);
            status = CloudLiveStatus.enumOf(obj.optInt("cloudLiveStatus"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final CloudLiveStatus statusFinal = status;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCloudLiveChanged(statusFinal);
            }
        });
    }

    /**
     * Follows the usual scalar pattern. A parse error suppresses delivery, and otherwise each
     * listener receives the int.
     */
    public synchronized void onConfNoStreamNotify(final String streamStatus) {
        int noStreamSeconds = 0;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(streamStatus);
            // The int is a count of seconds read from "noStreamSeconds". It is 0 when the key is
            // absent.
            noStreamSeconds = obj.optInt("noStreamSeconds");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final int noStreamSecondsFinal = noStreamSeconds;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfNoStreamNotify(noStreamSecondsFinal);
            }
        });
    }

    /**
     * Receives an already-built AttendeeList, so there is no parsing and no error flag. The null
     * check runs on the main thread, so a null input is still posted and then discarded. The same
     * object reference goes to every listener, so a change one listener makes to it is visible to
     * the listeners after it.
     */
    public synchronized void onAttendeeListChanged(final AttendeeList attendeeList) {
        HwmContext.getInstance().runOnMainThread(() -> {
            if (attendeeList == null) {
                HCLog.e("SDK", "attendeeList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAttendeeListChanged(attendeeList);
            }
        });
    }

    /**
     * Same shape as the attendee-list handler, for the video attendee list. A null list is logged
     * as "attendeeList is null" and dropped.
     */
    public synchronized void onVideoAttendeeListChanged(final AttendeeList attendeeList) {
        HwmContext.getInstance().runOnMainThread(() -> {
            if (attendeeList == null) {
                HCLog.e("SDK", "attendeeList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onVideoAttendeeListChanged(attendeeList);
            }
        });
    }

    /**
     * Envelope key "speakerList", deserialized into SpeakerList. If the key is not an object, the
     * event is logged and dropped.
     */
    public synchronized void onSpeakerListChanged(final String speakerList) {
        SpeakerList info = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(speakerList);

            if (obj.optJSONObject("speakerList") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("speakerList").toString(), SpeakerList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final SpeakerList infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "speakerList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSpeakerListChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "allowJoinType" as an int and maps it with ConfAllowJoinUserType.enumOf. 0 is used
     * when the key is absent.
     */
    public synchronized void onConfAllowJoinTypeChanged(final String allowType) {
        ConfAllowJoinUserType type = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(allowType);
            type = ConfAllowJoinUserType.enumOf(obj.optInt("allowJoinType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final ConfAllowJoinUserType typeFinal = type;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAllowJoinTypeChanged(typeFinal);
            }
        });
    }

    /**
     * Reads "supportInviteShare". Don't confuse it with "isInviteShare", which the self
     * invite-share handler reads.
     */
    public synchronized void onConfSupportInviteShareChanged(final String supportStatus) {
        boolean support = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(supportStatus);
            support = obj.optBoolean("supportInviteShare");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean supportFinal = support;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportInviteShareChanged(supportFinal);
            }
        });
    }

    /**
     * Reads "forbidScreenShots". The local variables are named isOnly, but they hold this flag.
     */
    public synchronized void onConfForbiddenScreenShotsChanged(final String screenShots) {
        boolean isOnly = false;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(screenShots);
            isOnly = obj.optBoolean("forbidScreenShots");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isOnlyFinal = isOnly;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfForbiddenScreenShotsChanged(isOnlyFinal);
            }
        });
    }

    /**
     * Reads "onlyAllowOpenCamera". A missing key delivers false.
     */
    public synchronized void onConfOnlyAllowOpenCameraChanged(final String cameraInfo) {
        boolean isOnly = false;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(cameraInfo);
            isOnly = obj.optBoolean("onlyAllowOpenCamera");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isOnlyFinal = isOnly;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfOnlyAllowOpenCameraChanged(isOnlyFinal);
            }
        });
    }

    /**
     * Reads "enableCancelShare". The flag is forwarded unchanged.
     */
    public synchronized void onConfEnableCancelShareChanged(final String enableInfo) {
        boolean enable = false;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(enableInfo);
            enable = obj.optBoolean("enableCancelShare");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean enableFinal = enable;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfEnableCancelShareChanged(enableFinal);
            }
        });
    }

    /**
     * Envelope key "customMultiPicInfo", deserialized into CustomMultiPicInfo. The listener method
     * is named onCustomMultiPictureInfoChanged, with the word spelled out.
     */
    public synchronized void onCustomMultiPictureInfoChanged(final String pictureInfo) {
        CustomMultiPicInfo info = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(pictureInfo);

            if (obj.optJSONObject("customMultiPicInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("customMultiPicInfo").toString(), CustomMultiPicInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final CustomMultiPicInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "customMultiPicInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onCustomMultiPictureInfoChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "statusType" as an int and converts it with CommercialStatusType.enumOf before
     * delivery.
     */
    public synchronized void onCommercialStatusChanged(final String statusInfo) {
        CommercialStatusType statusType = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(statusInfo);
            statusType = CommercialStatusType.enumOf(obj.optInt("statusType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final CommercialStatusType statusTypeFinal = statusType;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onCommercialStatusChanged(statusTypeFinal);
            }
        });
    }

    /**
     * Reads "userId" as an int. {} delivers 0, which listeners receive as an ordinary id.
     */
    public synchronized void onMainVideoUserIdChanged(final String videoUserId) {
        int userId = 0;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(videoUserId);
            userId = obj.optInt("userId");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final int userIdFinal = userId;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onMainVideoUserIdChanged(userIdFinal);
            }
        });
    }

    /**
     * Reads three independent fields. {"isOpen":true,"openType":1,"inviterUserId":42} delivers
     * (true, InviteOpenMicType.enumOf(1), 42). Any field that is missing takes its own default,
     * false or 0, and the others are kept.
     */
    public synchronized void onInviteOpenMicNotify(final String inviteInfo) {
        boolean isOpen = false;
        InviteOpenMicType micType = null;
        int inviterUserId = 0;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(inviteInfo);
            isOpen = obj.optBoolean("isOpen");
            micType = InviteOpenMicType.enumOf(obj.optInt("openType"));
            inviterUserId = obj.optInt("inviterUserId");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isOpenFinal = isOpen;
        final InviteOpenMicType micTypeFinal = micType;
        final int inviterUserIdFinal = inviterUserId;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // The arguments go in the order flag, type, inviter. The camera-invite handler below
            // uses a different order.
            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInviteOpenMicNotify(isOpenFinal, micTypeFinal, inviterUserIdFinal);
            }
        });
    }

    /**
     * Reads "userId" as an int and forwards it. A missing key gives 0.
     */
    public synchronized void onRefuseOpenMicNotify(final String refuseInfo) {
        int userId = 0;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(refuseInfo);
            userId = obj.optInt("userId");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final int userIdFinal = userId;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onRefuseOpenMicNotify(userIdFinal);
            }
        });
    }

    /**
     * Reads "isOpen", "inviterUserId" and "inviteReason", the last mapped through
     * InviteOpenCameraReason.enumOf. Unlike the mic-invite handler, the inviter id is passed
     * before the reason.
     */
    public synchronized void onInviteOpenCameraNotify(final String inviteInfo) {
        boolean isOpen = false;
        InviteOpenCameraReason cameraReason = null;
        int inviterUserId = 0;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(inviteInfo);
            isOpen = obj.optBoolean("isOpen");
            inviterUserId = obj.optInt("inviterUserId");
            cameraReason = InviteOpenCameraReason.enumOf(obj.optInt("inviteReason"));
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isOpenFinal = isOpen;
        final int inviterUserIdFinal = inviterUserId;
        final InviteOpenCameraReason cameraReasonFinal = cameraReason;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInviteOpenCameraNotify(isOpenFinal, inviterUserIdFinal, cameraReasonFinal);
            }
        });
    }

    /**
     * Same parsing as the mic-refusal handler: the int "userId", defaulting to 0. It is delivered
     * to onRefuseOpenCameraNotify.
     */
    public synchronized void onRefuseOpenCameraNotify(final String refuseInfo) {
        int userId = 0;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(refuseInfo);
            userId = obj.optInt("userId");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final int userIdFinal = userId;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onRefuseOpenCameraNotify(userIdFinal);
            }
        });
    }

    /**
     * Reads "isInvite". A missing key delivers false.
     */
    public synchronized void onInviteOpenMicChanged(final String isInvite) {
        boolean bInvite = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isInvite);
            bInvite = obj.optBoolean("isInvite");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean bInviteFinal = bInvite;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInviteOpenMicChanged(bInviteFinal);
            }
        });
    }

    /**
     * Reads the generic key "isAllow". The camera-permission handler further down reads the same
     * key from its own payload.
     */
    public synchronized void onConfIsAllowRenameChanged(final String confAllowRename) {
        boolean bAllow = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(confAllowRename);
            bAllow = obj.optBoolean("isAllow");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean bAllowFinal = bAllow;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowRenameChanged(bAllowFinal);
            }
        });
    }

    /**
     * Reads the generic key "enable". Several handlers below read the same key, so the method that
     * receives the string determines what the flag means.
     */
    public synchronized void onEnableForceCloseCameraChanged(final String isEnable) {
        boolean enable = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isEnable);
            enable = obj.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean enableFinal = enable;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableForceCloseCameraChanged(enableFinal);
            }
        });
    }

    /**
     * Same "enable" key and false default as the force-close-camera handler, delivered to
     * onEnableAllowOpenCameraChanged.
     */
    public synchronized void onEnableAllowOpenCameraChanged(final String isEnable) {
        boolean enable = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isEnable);
            enable = obj.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean enableFinal = enable;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableAllowOpenCameraChanged(enableFinal);
            }
        });
    }

    /**
     * Reads "supportWaitingRoom". This flag is separate from whether the waiting room is open.
     */
    public synchronized void onConfSupportWaitingRoomChanged(final String isSupport) {
        boolean supportRoom = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isSupport);
            supportRoom = obj.optBoolean("supportWaitingRoom");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean supportRoomFinal = supportRoom;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportWaitingRoomChanged(supportRoomFinal);
            }
        });
    }

    /**
     * Reads "isOpenWaitingRoom". {"isOpenWaitingRoom":true} delivers true.
     */
    public synchronized void onConfIsOpenWaitingRoomChanged(final String isOpen) {
        boolean openRoom = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isOpen);
            openRoom = obj.optBoolean("isOpenWaitingRoom");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean openRoomFinal = openRoom;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsOpenWaitingRoomChanged(openRoomFinal);
            }
        });
    }

    /**
     * Takes an AttendeeList directly, with no parsing. A null list is dropped on the main thread,
     * with the log message "waitingInfoList is null".
     */
    public synchronized void onWaitingListChanged(final AttendeeList list) {
        HwmContext.getInstance().runOnMainThread(() -> {
            if (list == null) {
                HCLog.e("SDK", "waitingInfoList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onWaitingListChanged(list);
            }
        });
    }

    /**
     * Envelope key "info", deserialized into AudioQualityInfo. If the key is missing or is not an
     * object, "info is null" is logged and no listener is called.
     */
    public synchronized void onAudioQualityNotify(final String quality) {
        AudioQualityInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(quality);

            if (obj.optJSONObject("info") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("info").toString(), AudioQualityInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final AudioQualityInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "info is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudioQualityNotify(infoFinal);
            }
        });
    }

    /**
     * Reads "isAllowSpeak". A missing key delivers false.
     */
    public synchronized void onSelfAllowSpeakChanged(final String allowSpeak) {
        boolean isAllowSpeak = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(allowSpeak);
            isAllowSpeak = obj.optBoolean("isAllowSpeak");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isAllowSpeakFinal = isAllowSpeak;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfAllowSpeakChanged(isAllowSpeakFinal);
            }
        });
    }

    /**
     * Reads "canSwitchAudience". The key is shorter than the listener method name, so a payload
     * with "canSwitchToAudience" would deliver false.
     */
    public synchronized void onSelfCanSwitchToAudienceChanged(final String canSwitch) {
        boolean canSwitchToAudience = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(canSwitch);
            canSwitchToAudience = obj.optBoolean("canSwitchAudience");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean canSwitchToAudienceFinal = canSwitchToAudience;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfCanSwitchToAudienceChanged(canSwitchToAudienceFinal);
            }
        });
    }

    /**
     * Reads "audienceSize" as an int. {"audienceSize":120} delivers 120, and {} delivers 0.
     */
    public synchronized void onConfAudienceSizeChanged(final String audienceSize) {
        int lastAudienceSize = 0;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(audienceSize);
            lastAudienceSize = obj.optInt("audienceSize");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final int lastAudienceSizeFinal = lastAudienceSize;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAudienceSizeChanged(lastAudienceSizeFinal);
            }
        });
    }

    /**
     * Reads "audienceLayoutType" as an int and maps it with AudienceLayoutType.enumOf.
     */
    public synchronized void onConfAudienceVideoLayoutChanged(final String videoLayoutType) {
        AudienceLayoutType layoutType = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(videoLayoutType);
            layoutType = AudienceLayoutType.enumOf(obj.optInt("audienceLayoutType"));
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final AudienceLayoutType layoutTypeFinal = layoutType;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAudienceVideoLayoutChanged(layoutTypeFinal);
            }
        });
    }

    /**
     * Reads "isAllowJoin". The parameter name mentions the audience, but the key does not.
     */
    public synchronized void onConfIsAllowAudienceJoinChanged(final String isAllowAudienceJoin) {
        boolean allowAudienceJoin = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isAllowAudienceJoin);
            allowAudienceJoin = obj.optBoolean("isAllowJoin");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean allowAudienceJoinFinal = allowAudienceJoin;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowAudienceJoinChanged(allowAudienceJoinFinal);
            }
        });
    }

    /**
     * Takes an AttendeeList directly for the audience. A null list is logged as "audienceList is
     * null" and dropped.
     */
    public synchronized void onAudienceListChanged(final AttendeeList attendeeList) {
        HwmContext.getInstance().runOnMainThread(() -> {
            if (attendeeList == null) {
                HCLog.e("SDK", "audienceList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceListChanged(attendeeList);
            }
        });
    }

    /**
     * Envelope key "showAudienceInfo", deserialized into ShowAudienceSizeInfo. The parameter is
     * named attendeeSize but holds this envelope.
     */
    public synchronized void onAudienceInfoSizeChanged(final String attendeeSize) {
        ShowAudienceSizeInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(attendeeSize);
            if (obj.optJSONObject("showAudienceInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("showAudienceInfo").toString(), ShowAudienceSizeInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final ShowAudienceSizeInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "showAudienceInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceInfoSizeChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "audienceListLimit" as an int, defaulting to 0, and forwards it unchanged.
     */
    public synchronized void onAudienceListLimitChanged(final String attendeeSize) {
        int audienceListLimit = 0;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(attendeeSize);
            audienceListLimit = obj.optInt("audienceListLimit");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final int audienceListLimitFinal = audienceListLimit;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceListLimitChanged(audienceListLimitFinal);
            }
        });
    }

    /**
     * Envelope key "simuInterpretInfo", deserialized into SimuInterpretInfo. A missing or
     * non-object value is logged and dropped.
     */
    public synchronized void onConfSimuInterpretChanged(final String simuInterpretInfo) {
        SimuInterpretInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(simuInterpretInfo);
            if (obj.optJSONObject("simuInterpretInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("simuInterpretInfo").toString(), SimuInterpretInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final SimuInterpretInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "simuInterpretInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSimuInterpretChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "isSimuInterpretOpened". A missing key delivers false.
     */
    public synchronized void onConfIsSimuInterpretOpenedChanged(final String isSimuInterpretOpened) {
        boolean simuInterpretOpened = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isSimuInterpretOpened);
            simuInterpretOpened = obj.optBoolean("isSimuInterpretOpened");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean simuInterpretOpenedFinal = simuInterpretOpened;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsSimuInterpretOpenedChanged(simuInterpretOpenedFinal);
            }
        });
    }

    /**
     * Envelope key "selfInterpreterInfo", deserialized into InterpreterInfo. The drop-on-null rule
     * applies.
     */
    public synchronized void onSelfInterpreterChanged(final String interpreterInfo) {
        InterpreterInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(interpreterInfo);
            if (obj.optJSONObject("selfInterpreterInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("selfInterpreterInfo").toString(), InterpreterInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final InterpreterInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "selfInterpreterInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfInterpreterChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "isSupportSimuInterpret". The parameter is named ...Interpreter, but the key ends in
     * Interpret.
     */
    public synchronized void onConfSupportSimuInterpretChanged(final String isConfSupportSimuInterpreter) {
        boolean supportSimuInterpreter = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isConfSupportSimuInterpreter);
            supportSimuInterpreter = obj.optBoolean("isSupportSimuInterpret");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isConfSupportSimuInterpreterFinal = supportSimuInterpreter;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportSimuInterpretChanged(isConfSupportSimuInterpreterFinal);
            }
        });
    }

    /**
     * Reads the generic key "enable" and forwards it as the original-voice flag.
     */
    public synchronized void onEnableOriginVoiceChanged(final String enableOriginVoice) {
        boolean enableOriginalVoice = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(enableOriginVoice);
            enableOriginalVoice = obj.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean enableOriginalVoiceFinal = enableOriginalVoice;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableOriginVoiceChanged(enableOriginalVoiceFinal);
            }
        });
    }

    /**
     * Reads the generic key "isAllow", the same key the rename handler uses.
     */
    public synchronized void onIsAllowOpenCameraChanged(final String isAllowOpenCamera) {
        boolean allowOpenCamera = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isAllowOpenCamera);
            allowOpenCamera = obj.optBoolean("isAllow");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // There are no blank lines in this block, but it follows the same capture-then-post
        // sequence as the other handlers.
        final boolean hasJsonError = hasJsonException;
        final boolean allowOpenCameraFinal = allowOpenCamera;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onIsAllowOpenCameraChanged(allowOpenCameraFinal);
            }
        });
    }

    /**
     * Envelope key "sensitiveWordLists", plural, deserialized into SensitiveWordList, singular. A
     * missing key drops the event.
     */
    public synchronized void onSensitiveWordChanged(final String sensitiveWordChanged) {
        SensitiveWordList info = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(sensitiveWordChanged);
            if (obj.optJSONObject("sensitiveWordLists") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("sensitiveWordLists").toString(), SensitiveWordList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final SensitiveWordList infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "sensitiveWordLists is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSensitiveWordChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "supportAnnotationPermission". The flag is forwarded unchanged, defaulting to false.
     */
    public synchronized void onSupportAnnotationPermissionChanged(final String supportAnnotationPermission) {
        boolean isSupportAnnotationPermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(supportAnnotationPermission);
            isSupportAnnotationPermission = obj.optBoolean("supportAnnotationPermission");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean annotationPermissionFinal = isSupportAnnotationPermission;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSupportAnnotationPermissionChanged(annotationPermissionFinal);
            }
        });
    }

    /**
     * Reads "joinStatus" as an int and maps it with JoinStatusType.enumOf. This is the only
     * handler whose Runnable does more than deliver to listeners.
     */
    public synchronized void onJoinStatusChanged(final String joinStatusInfo) {
        JoinStatusType joinStatus = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(joinStatusInfo);
            joinStatus = JoinStatusType.enumOf(obj.optInt("joinStatus"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final JoinStatusType joinStatusFinal = joinStatus;

        HwmContext.getInstance().runOnMainThread(() -> {
            // Runs before the error check and receives the original string, not the parsed value.
            // It therefore runs even when the text failed to parse, and always before any listener
            // sees the new status.
            DataConfHelper.leaveDataConf(joinStatusInfo);
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onJoinStatusChanged(joinStatusFinal);
            }
        });
    }

    /**
     * Reads the generic key "enable" and forwards it as the request-annotation flag.
     */
    public synchronized void onEnableRequestAnnotationNotify(final String enable) {
        boolean enableVal = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(enable);
            enableVal = obj.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean enableValFinal = enableVal;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableRequestAnnotationNotify(enableValFinal);
            }
        });
    }

    /**
     * Same "enable" parsing as the request-annotation handler, delivered to
     * onEnableAnnotatorDynamicBackgroundNotify.
     */
    public synchronized void onEnableAnnotatorDynamicBackgroundNotify(final String enable) {
        boolean enableVal = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(enable);
            enableVal = obj.optBoolean("enable");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean enableValFinal = enableVal;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableAnnotatorDynamicBackgroundNotify(enableValFinal);
            }
        });
    }

    /**
     * Envelope key "guestWaitingBeforeConfInfo", deserialized into GuestWaitingBeforeConfInfo. A
     * missing or non-object value is dropped with a log line.
     */
    public synchronized void onGuestWaitingBeforeConfInfoChanged(final String guestWaitingBeforeConfInfo) {
        GuestWaitingBeforeConfInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(guestWaitingBeforeConfInfo);
            if (obj.optJSONObject("guestWaitingBeforeConfInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("guestWaitingBeforeConfInfo").toString(), GuestWaitingBeforeConfInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final GuestWaitingBeforeConfInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "guestWaitingBeforeConfInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onGuestWaitingBeforeConfInfoChanged(infoFinal);
            }
        });
    }

    /**
     * Envelope key "audienceWaitingInfo", deserialized into AudienceWaitingInfo. The drop-on-null
     * rule applies.
     */
    public synchronized void onAudienceWaitingInfoChanged(final String audienceWaitingInfo) {
        AudienceWaitingInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(audienceWaitingInfo);
            if (obj.optJSONObject("audienceWaitingInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("audienceWaitingInfo").toString(), AudienceWaitingInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final AudienceWaitingInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "audienceWaitingInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceWaitingInfoChanged(infoFinal);
            }
        });
    }

    /**
     * Reads "breakoutConfStatus" as an int and maps it with BreakoutConfStatus.enumOf. It is
     * forwarded without a null check.
     */
    public synchronized void onBreakoutConfStateChanged(final String breakoutConfState) {
        BreakoutConfStatus breakoutConfStatus = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(breakoutConfState);
            breakoutConfStatus = BreakoutConfStatus.enumOf(obj.optInt("breakoutConfStatus"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final BreakoutConfStatus statusFinal = breakoutConfStatus;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onBreakoutConfStateChanged(statusFinal);
            }
        });
    }

    /**
     * Reads "onlyOpenCameraShowState" as an int and maps it with OnlyOpenCameraShowState.enumOf.
     */
    public synchronized void onOnlyOpenCameraShowStateChanged(final String onlyOpenCameraShowState) {
        OnlyOpenCameraShowState showState = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(onlyOpenCameraShowState);
            showState = OnlyOpenCameraShowState.enumOf(obj.optInt("onlyOpenCameraShowState"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final OnlyOpenCameraShowState showStateFinal = showState;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onOnlyOpenCameraShowStateChanged(showStateFinal);
            }
        });
    }

    /**
     * Envelope key "serverMultiPicInfo", deserialized into ServerMultiPicInfo. A missing or
     * non-object value is logged and dropped.
     */
    public synchronized void onServerMultiPicChanged(final String serverMultiPicInfo) {
        ServerMultiPicInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(serverMultiPicInfo);
            if (obj.optJSONObject("serverMultiPicInfo") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("serverMultiPicInfo").toString(), ServerMultiPicInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final ServerMultiPicInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "serverMultiPicInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onServerMultiPicChanged(infoFinal);
            }
        });
    }

    /**
     * Reads the int under the generic key "permission" and converts it with
     * InterruptSharePermission.enumOf.
     */
    public synchronized void onInterruptSharePermissionChanged(final String interruptSharePermission) {
        InterruptSharePermission interruptPermission = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(interruptSharePermission);
            interruptPermission = InterruptSharePermission.enumOf(obj.optInt("permission"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final InterruptSharePermission interruptPermissionFinal = interruptPermission;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInterruptSharePermissionChanged(interruptPermissionFinal);
            }
        });
    }

    /**
     * Same "result" plus "reasonDesc" layout as the other error notifications. The description is
     * an empty string rather than null when the key is missing.
     */
    public synchronized void onOperateNetworkErrNotify(final String operateNetworkErrNotify) {
        SDKERR errorType = null;
        String errorDesc = null;
        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(operateNetworkErrNotify);
            errorType = SDKERR.enumOf(obj.optInt("result"));
            errorDesc = obj.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final SDKERR errorTypeFinal = errorType;
        final String errorDescFinal = errorDesc;
        final boolean hasJsonError = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onOperateNetworkErrNotify(errorTypeFinal, errorDescFinal);
            }
        });
    }

    /**
     * The key "result" holds an object here, unlike the error handlers, where it is an int. If the
     * payload carries a number under "result", optJSONObject returns null and the event is logged
     * as "result is null" and dropped.
     */
    public synchronized void onTransferChairManNotify(final String result) {
        TransferChairManResultInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.optJSONObject("result") != null) {
                info = GsonUtil.fromJson(obj.optJSONObject("result").toString(), TransferChairManResultInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean hasJsonError = hasJsonException;
        final TransferChairManResultInfo infoFinal = info;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (infoFinal == null) {
                HCLog.e("SDK", "result is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onTransferChairManNotify(infoFinal);
            }
        });
    }

    /**
     * Reads "bState", with a capital S. A payload with lowercase "bstate" would deliver false.
     */
    public synchronized void onConfCtrlStateNotify(final String state) {
        boolean bstate = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(state);
            bstate = obj.optBoolean("bState");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean bstateFinal = bstate;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCtrlStateNotify(bstateFinal);
            }
        });
    }

    /**
     * Reads "state" as a boolean. The summary handler below reads the same key as an int.
     */
    public synchronized void onViewShareStateChangedNotify(final String state) {
        boolean bstate = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(state);
            bstate = obj.optBoolean("state");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean bstateFinal = bstate;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onViewShareStateChangedNotify(bstateFinal);
            }
        });
    }

    /**
     * Same "state" boolean parsing as the view-share handler, delivered to
     * onForbiddenMobileViewShareStateChangedNotify.
     */
    public synchronized void onForbiddenMobileViewShareStateChangedNotify(final String state) {
        boolean bstate = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(state);
            bstate = obj.optBoolean("state");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean bstateFinal = bstate;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onForbiddenMobileViewShareStateChangedNotify(bstateFinal);
            }
        });
    }

    /**
     * Reads the generic key "isSupport" and forwards it as the cloud virtual background flag.
     */
    public synchronized void onConfIsSupportCloudVirtualBackgroundChanged(final String isSupportCloudVirtualBackground) {
        boolean isSupport = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isSupportCloudVirtualBackground);
            isSupport = obj.optBoolean("isSupport");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean isSupportFinal = isSupport;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsSupportCloudVirtualBackgroundChanged(isSupportFinal);
            }
        });
    }

    /**
     * Reads "state" as an int and maps it with SummaryState.enumOf. A boolean under that key, as
     * the view-share payloads use it, is not a number, so optInt falls back to 0.
     */
    public synchronized void onSummaryStateChangedNotify(final String state) {
        SummaryState stateType = null;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(state);
            stateType = SummaryState.enumOf(obj.optInt("state"));
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean hasJsonError = hasJsonException;
        final SummaryState stateTypeFinal = stateType;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSummaryStateChangedNotify(stateTypeFinal);
            }
        });
    }

    /**
     * Reads "isMute". The all-muted handler reads "isAllMuted" instead.
     */
    public synchronized void onConfIsAutoMuteChanged(final String isMute) {
        boolean bMute = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isMute);
            bMute = obj.optBoolean("isMute");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean bMuteFinal = bMute;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAutoMuteChanged(bMuteFinal);
            }
        });
    }

    /**
     * Same "isMute" key and false default as the auto-mute handler, delivered to
     * onConfIsHardTerminalAutoMuteChanged.
     */
    public synchronized void onConfIsHardTerminalAutoMuteChanged(final String isMute) {
        boolean bMute = false;
        boolean hasJsonException = false;
        try {
            JSONObject obj = new JSONObject(isMute);
            bMute = obj.optBoolean("isMute");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        final boolean hasJsonError = hasJsonException;
        final boolean bMuteFinal = bMute;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsHardTerminalAutoMuteChanged(bMuteFinal);
            }
        });
    }
}
