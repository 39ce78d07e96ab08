/*
 * Receives conference-control notifications as JSON strings, turns each into a primitive value or
 * a model object, and passes it to the listeners in the shared callbacks list. Most handlers have
 * the same shape. Under the instance lock they parse the outer string with org.json, read one
 * named member with an opt getter, and convert nested objects into model classes through
 * GsonUtil.fromJson. They then copy the results into effectively final locals and hand
 * runOnMainThread a lambda that checks for failure and loops over the listeners. A parse failure,
 * or for object payloads an absent nested object, makes the lambda log and return before any
 * listener is called. The breakout-connected handler also calls AudioRouteHelper.setInCall, and
 * the annotation-result handler forwards its raw string to CallbackManager instead of to the
 * listeners.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.RecordRequestParam;
import com.huawei.hwmsdk.model.param.ScanJoinConfResultParam;
import com.huawei.hwmsdk.model.result.AppNotifyList;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeesList;
import com.huawei.hwmsdk.model.result.BreakoutConfSetting;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;
import com.huawei.hwmsdk.model.result.RecordNotifyWhenConfEndInfo;
import com.huawei.hwmsdk.model.result.SubtitleRecordInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IHwmConfCtrlNotifyCallback回调
 *
 */
public class IConfCtrlNotifyCallback extends BaseCallback {

    /**
     * Listeners that each dispatch loop walks in list order. The field is read inside the
     * main-thread lambdas, not when a notification arrives, so the loop sees the list as it is
     * when the lambda runs. A listener added or removed in between is included or skipped
     * accordingly.
     */
    public List<IHwmConfCtrlNotifyCallback> callbacks = null;

    /**
     * Keeps the caller's list by reference rather than copying it, so whoever owns that list can
     * change the listener set after construction and later dispatches see the change. The simple
     * name of the listener interface is passed to BaseCallback.
     */
    public IConfCtrlNotifyCallback(List<IHwmConfCtrlNotifyCallback> callbacks) {
        super(IHwmConfCtrlNotifyCallback.class.getSimpleName());
        this.callbacks = callbacks;
    }

    /**
     * 会议内转让主持人或联席主持人的回调通知
     *
     * @param jsonStr OnSwitchRoleNotify :json字符串
     */
    public synchronized void onSwitchRoleNotify(String jsonStr) {
        // Stays null unless "switchRoleInfo" is present and is a JSON object. optJSONObject
        // returns null both for a missing key and for a non-object value such as a string or
        // number.
        SwitchRoleInfo switchRoleInfo = null;
        // Set only when the outer string cannot be parsed. It is carried into the lambda so the
        // decision to skip the listeners is made on the main thread.
        boolean hasJsonException = false;
        try {
            // Only this constructor can throw JSONException in the block. For input like "{"
            // control jumps to the catch with switchRoleInfo still null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("switchRoleInfo") != null) {
                // The nested object is serialized back to text with toString and decoded again by
                // GsonUtil into the model class. Only JSONException is caught here, so any other
                // exception from this conversion leaves the method before anything is posted.
                switchRoleInfo = GsonUtil.fromJson(jsonObject.optJSONObject("switchRoleInfo").toString(),
                        SwitchRoleInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        // A lambda may capture only effectively final locals, and both locals above are reassigned
        // inside the try. These copies are what the main-thread code reads.
        boolean finalHasJsonException = hasJsonException;
        SwitchRoleInfo finalSwitchRoleInfo = switchRoleInfo;
        // Parsing happened on the calling thread while holding this object's lock. Listener
        // delivery is handed off to runOnMainThread.
        HwmContext.getInstance().runOnMainThread(() -> {
            // On a parse failure the error is logged a second time and no listener is called.
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A payload such as {"other":1} parses fine but has no "switchRoleInfo" object. It
            // ends here with a log line, so listeners never receive a null SwitchRoleInfo.
            if (finalSwitchRoleInfo == null) {
                HCLog.e("SDK", "switchRoleInfo is null ");
                return;
            }

            // Every listener receives the same decoded instance, one after another in list order.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onSwitchRoleNotify(finalSwitchRoleInfo);
            }
        });
    }

    /**
     * 会议内邀请共享的回调通知
     *
     * @param jsonStr OnInviteShareNotify :json字符串
     */
    public synchronized void onInviteShareNotify(String jsonStr) {
        // optBoolean returns false when "isShare" is missing, so {} dispatches false instead of
        // being dropped. A primitive always has a value, which is why this handler has no null
        // check.
        boolean isShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // org.json also accepts the strings "true" and "false" here, so {"isShare":"true"} is
            // delivered as true.
            isShare = jsonObject.optBoolean("isShare");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        boolean finalHasJsonException = hasJsonException;
        // This local is reassigned inside the try, so the lambda needs this effectively final
        // copy.
        boolean finalIsShare = isShare;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Runs only when the outer string parsed. Every listener gets the same boolean.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onInviteShareNotify(finalIsShare);
            }
        });
    }

    /**
     * 回答共享的回调通知
     *
     * @param jsonStr OnAnswerShareNotify :json字符串
     */
    public synchronized void onAnswerShareNotify(String jsonStr) {
        // Starts at 0, and optInt also yields 0 when "userId" is absent or not numeric. So
        // {"result":3} is dispatched with userId 0 rather than being dropped.
        int userId = 0;
        SDKERR result = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            userId = jsonObject.optInt("userId");
            // The raw integer is mapped through SDKERR.enumOf. If "result" is absent, optInt
            // supplies 0 and that 0 is what gets mapped.
            result = SDKERR.enumOf(jsonObject.optInt("result"));
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        // result is null only on the parse-failure path, and that path returns before dispatch.
        // Listeners therefore receive whatever enumOf produced.
        SDKERR finalResult = result;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // userId and result are passed together, in that order, to each listener.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAnswerShareNotify(finalUserId, finalResult);
            }
        });
    }

    /**
     * 会议结束时，提供选项给用户录制
     *
     * @param jsonStr OnRecordNotifyWhenConfEnd :json字符串
     */
    public synchronized void onRecordWhenEndConfNotify(String jsonStr) {
        // Filled only from a "recordInfo" member that is a JSON object. Anything else leaves it
        // null, and the event is dropped later.
        RecordNotifyWhenConfEndInfo recordInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The same optJSONObject call is repeated for the test and for the read. Both return
            // the same member of the already parsed object.
            if (jsonObject.optJSONObject("recordInfo") != null) {
                recordInfo = GsonUtil.fromJson(jsonObject.optJSONObject("recordInfo").toString(),
                        RecordNotifyWhenConfEndInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        RecordNotifyWhenConfEndInfo finalRecordInfo = recordInfo;
        // Both guards run on the main thread. The parse error and the missing payload are each
        // logged with their own message.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Listeners only ever see a non-null RecordNotifyWhenConfEndInfo.
            if (finalRecordInfo == null) {
                HCLog.e("SDK", "recordInfo is null ");
                return;
            }

            // Each listener gets the decoded end-of-conference record info.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onRecordWhenEndConfNotify(finalRecordInfo);
            }
        });
    }

    /**
     * 通知会议字幕状态的回调
     *
     * @param jsonStr OnRealTimeSubtitleInfoNotify :json字符串
     */
    public synchronized void onRealTimeSubtitleInfoNotify(String jsonStr) {
        // Remains null when "realTimeSubtitle" is missing or not a JSON object. That case is
        // filtered out inside the lambda.
        RealTimeSubtitle realTimeSubtitle = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("realTimeSubtitle") != null) {
                // Converted by serializing the nested member and decoding the text into
                // RealTimeSubtitle.
                realTimeSubtitle = GsonUtil.fromJson(jsonObject.optJSONObject("realTimeSubtitle").toString(),
                        RealTimeSubtitle.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        // An effectively final copy for capture by the lambda below.
        RealTimeSubtitle finalRealTimeSubtitle = realTimeSubtitle;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A well-formed string without the "realTimeSubtitle" object is logged and skipped.
            if (finalRealTimeSubtitle == null) {
                HCLog.e("SDK", "realTimeSubtitle is null ");
                return;
            }

            // The subtitle state is delivered to each registered listener in order.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onRealTimeSubtitleInfoNotify(finalRealTimeSubtitle);
            }
        });
    }

    /**
     * 会议中是否需要录制字幕的回调
     *
     * @param jsonStr OnSubtitleRecordNotify :json字符串
     */
    public synchronized void onSubtitleRecordNotify(String jsonStr) {
        // Read from the "subtitleInfo" member. It stays null for {} or for a non-object value.
        SubtitleRecordInfo subtitleInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("subtitleInfo") != null) {
                // The member is round-tripped through its JSON text into SubtitleRecordInfo.
                subtitleInfo = GsonUtil.fromJson(jsonObject.optJSONObject("subtitleInfo").toString(),
                        SubtitleRecordInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        SubtitleRecordInfo finalSubtitleInfo = subtitleInfo;
        // Dispatch waits for runOnMainThread. The checks below decide whether any listener runs.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A missing subtitle object ends the event with a log line instead of a null argument.
            if (finalSubtitleInfo == null) {
                HCLog.e("SDK", "subtitleInfo is null ");
                return;
            }

            // Each listener receives the decoded subtitle recording info.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onSubtitleRecordNotify(finalSubtitleInfo);
            }
        });
    }

    /**
     * 动态会议组织者，设置呼叫与会者的回调接口响应
     *
     * @param jsonStr OnAsynAddAttendeeNotify :json字符串
     */
    public synchronized void onAsynAddAttendeeNotify(String jsonStr) {
        // optString returns an empty string, not null, for a missing key. {"result":5} therefore
        // dispatches enumOf(5) with "" as the description. The value is null only if parsing
        // failed, and then nothing is dispatched.
        String reasonDesc = null;
        SDKERR result = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The result code is read with optInt, so an absent "result" is mapped from 0.
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        // Both values are reassigned inside the try, so these copies exist for capture by the
        // lambda.
        SDKERR finalResult = result;
        String finalReasonDesc = reasonDesc;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // Only a malformed outer string stops this event. Missing fields fall back to 0 and
            // "".
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // The mapped result and the description go to each listener.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAsynAddAttendeeNotify(finalResult, finalReasonDesc);
            }
        });
    }

    /**
     * 动态会议组织者，强制其他与会者退会的回调接口
     *
     * @param jsonStr OnSpecifiedAttendeeLeaveNotify :json字符串
     */
    public synchronized void onSpecifiedAttendeeLeaveNotify(String jsonStr) {
        // Defaults to 0. A body without "userId", or with a non-numeric value, is still dispatched
        // with 0.
        int userId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // org.json converts numeric strings, so {"userId":"12"} yields 12.
            userId = jsonObject.optInt("userId");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        HwmContext.getInstance().runOnMainThread(() -> {
            // The only way to skip the listeners is a parse failure of the outer string.
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Each listener receives the single user id.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onSpecifiedAttendeeLeaveNotify(finalUserId);
            }
        });
    }

    /**
     * 共享者收到标注请求
     */
    public synchronized void onRecvRequestAnnotationNotify() {
        boolean hasJsonException = false;

        // This notification carries no JSON, so nothing is parsed. The listener call still goes
        // through runOnMainThread like the handlers with payloads.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Listeners are called with no arguments, in list order.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onRecvRequestAnnotationNotify();
            }
        });
    }

    /**
     * 收到分组讨论的设置参数
     *
     * @param jsonStr OnBreakoutConfSettingNotify :json字符串
     */
    public synchronized void onBreakoutConfSettingNotify(String jsonStr) {
        // Set only from a "breakoutSettingInfo" member that is a JSON object. The null case is
        // filtered out on the main thread.
        BreakoutConfSetting breakoutSettingInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("breakoutSettingInfo") != null) {
                // The nested member is serialized and decoded into BreakoutConfSetting.
                breakoutSettingInfo = GsonUtil.fromJson(jsonObject.optJSONObject("breakoutSettingInfo").toString(),
                    BreakoutConfSetting.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        BreakoutConfSetting finalBreakoutSettingInfo = breakoutSettingInfo;
        // Posting happens even on failure. The guards inside decide whether listeners run.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A parsed body without the settings object is logged and ends the event.
            if (finalBreakoutSettingInfo == null) {
                HCLog.e("SDK", "breakoutSettingInfo is null ");
                return;
            }

            // Each listener receives the decoded breakout settings.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onBreakoutConfSettingNotify(finalBreakoutSettingInfo);
            }
        });

    }

    /**
     * 支持分组功能的与会者列表
     *
     * @param jsonStr OnAttendeeListSupportBreakoutConfNotify :json字符串
     */
    public synchronized void onAttendeeListSupportBreakoutConfNotify(String jsonStr) {
        // Reads the "breakoutConfAttendeesList" member. The handler just below reads the same key
        // into the same type and differs only in which listener method it calls.
        BreakoutConfAttendeesList breakoutConfAttendeesList = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("breakoutConfAttendeesList") != null) {
                // The whole nested object is decoded as BreakoutConfAttendeesList.
                breakoutConfAttendeesList = GsonUtil.fromJson(
                    jsonObject.optJSONObject("breakoutConfAttendeesList").toString(), BreakoutConfAttendeesList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        BreakoutConfAttendeesList finalBreakoutConfAttendeesList = breakoutConfAttendeesList;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A missing or non-object list is logged and not delivered.
            if (finalBreakoutConfAttendeesList == null) {
                HCLog.e("SDK", "breakoutConfAttendeesList is null ");
                return;
            }

            // Delivered through the listener method for attendees that support breakout.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAttendeeListSupportBreakoutConfNotify(finalBreakoutConfAttendeesList);
            }
        });
    }

    /**
     * 讨论之前会议中的列表
     *
     * @param jsonStr OnAttendeesListBeforeBreakoutConfNotify :json字符串
     */
    public synchronized void onAttendeesListBeforeBreakoutConfNotify(String jsonStr) {
        // Same key and model type as the previous handler. The two are told apart only by the
        // native entry point that calls them and the listener method they call.
        BreakoutConfAttendeesList breakoutConfAttendeesList = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("breakoutConfAttendeesList") != null) {
                breakoutConfAttendeesList = GsonUtil.fromJson(
                    jsonObject.optJSONObject("breakoutConfAttendeesList").toString(), BreakoutConfAttendeesList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        BreakoutConfAttendeesList finalBreakoutConfAttendeesList = breakoutConfAttendeesList;
        // Parse and null checks happen on the main thread before dispatch.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Skips dispatch when the body has no "breakoutConfAttendeesList" object.
            if (finalBreakoutConfAttendeesList == null) {
                HCLog.e("SDK", "breakoutConfAttendeesList is null ");
                return;
            }

            // Delivered through the listener method for the attendee list before breakout.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAttendeesListBeforeBreakoutConfNotify(finalBreakoutConfAttendeesList);
            }
        });
    }

    /**
     * 分组讨论的子会议列表
     *
     * @param jsonStr OnSubConfListInBreakoutConfNotify :json字符串
     */
    public synchronized void onSubConfListInBreakoutConfNotify(String jsonStr) {
        // Filled only from a "confInfoInBreakoutConf" object member.
        ConfInfoInBreakoutConf confInfoInBreakoutConf = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("confInfoInBreakoutConf") != null) {
                // Decoded by serializing the member and parsing the text as
                // ConfInfoInBreakoutConf.
                confInfoInBreakoutConf = GsonUtil
                    .fromJson(jsonObject.optJSONObject("confInfoInBreakoutConf").toString(),
                        ConfInfoInBreakoutConf.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        ConfInfoInBreakoutConf finalConfInfoInBreakoutConf = confInfoInBreakoutConf;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A parsed body that lacks the sub-conference info is logged and dropped.
            if (finalConfInfoInBreakoutConf == null) {
                HCLog.e("SDK", "confInfoInBreakoutConf is null ");
                return;
            }

            // Each listener receives the decoded sub-conference data.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onSubConfListInBreakoutConfNotify(finalConfInfoInBreakoutConf);
            }
        });

    }

    /**
     * 分组讨论的与会者列表
     *
     * @param jsonStr OnOnlineAttendeeListInBreakoutConfNotify :json字符串
     */
    public synchronized void onOnlineAttendeeListInBreakoutConfNotify(String jsonStr) {
        // Uses the key "dynamicBreakoutConfAttendeesList" but decodes into the same
        // BreakoutConfAttendeesList type as the two attendee-list handlers above.
        BreakoutConfAttendeesList dynamicBreakoutConfAttendeesList = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("dynamicBreakoutConfAttendeesList") != null) {
                // The nested object is converted as a whole into the list model.
                dynamicBreakoutConfAttendeesList = GsonUtil
                    .fromJson(jsonObject.optJSONObject("dynamicBreakoutConfAttendeesList").toString(),
                        BreakoutConfAttendeesList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        BreakoutConfAttendeesList finalDynamicBreakoutConfAttendeesList = dynamicBreakoutConfAttendeesList;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Missing or non-object payloads end here with a log line.
            if (finalDynamicBreakoutConfAttendeesList == null) {
                HCLog.e("SDK", "dynamicBreakoutConfAttendeesList is null ");
                return;
            }

            // Each listener gets the online attendee list for the breakout conference.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onOnlineAttendeeListInBreakoutConfNotify(finalDynamicBreakoutConfAttendeesList);
            }
        });

    }

    /**
     * 移动与会者的结果指示
     *
     * @param jsonStr OnMoveAttendeeInBreakoutConfNotify :json字符串
     */
    public synchronized void onMoveAttendeeInBreakoutConfNotify(String jsonStr) {
        // Read from "moveBreakoutConfAttendeeInfo". It stays null when that member is not a JSON
        // object.
        MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("moveBreakoutConfAttendeeInfo") != null) {
                // Converted through GsonUtil from the member's JSON text.
                moveBreakoutConfAttendeeInfo = GsonUtil
                    .fromJson(jsonObject.optJSONObject("moveBreakoutConfAttendeeInfo").toString(),
                        MoveBreakoutConfAttendeeInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        MoveBreakoutConfAttendeeInfo finalMoveBreakoutConfAttendeeInfo = moveBreakoutConfAttendeeInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // The move result is delivered only when the nested object was present.
            if (finalMoveBreakoutConfAttendeeInfo == null) {
                HCLog.e("SDK", "moveBreakoutConfAttendeeInfo is null ");
                return;
            }

            // Each listener receives the decoded move information.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onMoveAttendeeInBreakoutConfNotify(finalMoveBreakoutConfAttendeeInfo);
            }
        });

    }

    /**
     * 讨论中请求协助的回调
     *
     * @param jsonStr OnAskHelpNotify :json字符串
     */
    public synchronized void onAskHelpNotify(String jsonStr) {
        // Filled from the "askHelpParam" object member. Otherwise it stays null.
        AskHelpParam askHelpParam = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("askHelpParam") != null) {
                // The member text is decoded into AskHelpParam.
                askHelpParam = GsonUtil.fromJson(jsonObject.optJSONObject("askHelpParam").toString(),
                    AskHelpParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        AskHelpParam finalAskHelpParam = askHelpParam;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A body without "askHelpParam" is logged and not passed on.
            if (finalAskHelpParam == null) {
                HCLog.e("SDK", "askHelpParam is null ");
                return;
            }

            // Each listener receives the help request.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAskHelpNotify(finalAskHelpParam);
            }
        });
    }

    /**
     * 请求协助的应答结果回调
     *
     * @param jsonStr OnAnswerHelpNotify :json字符串
     */
    public synchronized void onAnswerHelpNotify(String jsonStr) {
        // Decoded as AnswerHelpParam, although the member read below is the one keyed
        // "askHelpParam", the same key the ask-help handler reads.
        AnswerHelpParam answerHelpParam = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A reply whose nested object sits under any other key leaves this null, and the event
            // is dropped at the null check.
            if (jsonObject.optJSONObject("askHelpParam") != null) {
                answerHelpParam = GsonUtil.fromJson(jsonObject.optJSONObject("askHelpParam").toString(),
                    AnswerHelpParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        AnswerHelpParam finalAnswerHelpParam = answerHelpParam;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // The log text names "askHelpParam" because that is the key that was looked up.
            if (finalAnswerHelpParam == null) {
                HCLog.e("SDK", "askHelpParam is null ");
                return;
            }

            // Each listener receives the decoded reply.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAnswerHelpNotify(finalAnswerHelpParam);
            }
        });
    }

    /**
     * 分组结束时通知分组会议结束的回调
     */
    public synchronized void onStopBreakoutConfNotify() {
        boolean hasJsonException = false;

        // No payload is parsed. The call to listeners is only routed to the main thread.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Each listener is told that breakout has stopped, with no arguments.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onStopBreakoutConfNotify();
            }
        });
    }

    /**
     * 扫码入会结果回调
     *
     * @param jsonStr OnScanJoinConfNotify :json字符串
     */
    public synchronized void onScanJoinConfNotify(String jsonStr) {
        // Set only from a "scanJoinConfResultParam" object member.
        ScanJoinConfResultParam scanJoinConfResultParam = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("scanJoinConfResultParam") != null) {
                // The nested object is re-encoded and decoded into ScanJoinConfResultParam.
                scanJoinConfResultParam = GsonUtil
                    .fromJson(jsonObject.optJSONObject("scanJoinConfResultParam").toString(),
                        ScanJoinConfResultParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        ScanJoinConfResultParam finalScanJoinConfResultParam = scanJoinConfResultParam;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A body lacking the scan result is logged and dropped.
            if (finalScanJoinConfResultParam == null) {
                HCLog.e("SDK", "scanJoinConfResultParam is null ");
                return;
            }

            // Each listener receives the scan-join result.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onScanJoinConfNotify(finalScanJoinConfResultParam);
            }
        });
    }

    /**
     * 分组讨论会议连接成功的回调
     *
     * @param jsonStr onBreakoutConfConnectedNotify :json字符串
     */
    public synchronized void onBreakoutConfConnectedNotify(String jsonStr) {
        // Read from "confConnectedInfo". It stays null for a missing or non-object member.
        ConfConnectedInfo confConnectedInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("confConnectedInfo") != null) {
                // The member is turned into ConfConnectedInfo through its JSON text.
                confConnectedInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confConnectedInfo").toString(),
                        ConfConnectedInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        ConfConnectedInfo finalConfConnectedInfo = confConnectedInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            // Runs before the failure and null checks. The audio-route call therefore happens even
            // when the string cannot be parsed or lacks "confConnectedInfo". Moving it below the
            // early returns would make it depend on a valid payload.
            AudioRouteHelper.setInCall();
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Listeners are skipped when the connection info is absent, but the audio route has
            // already been set.
            if (finalConfConnectedInfo == null) {
                HCLog.e("SDK", "confConnectedInfo is null ");
                return;
            }

            // Each listener receives the breakout connection info.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onBreakoutConfConnectedNotify(finalConfConnectedInfo);
            }
        });
    }

    /**
     * 本地录制权限请求通知
     *
     * @param jsonStr OnLocalRecordPermissionRequestNotify :json字符串
     */
    public synchronized void onLocalRecordPermissionRequestNotify(String jsonStr) {
        // Both record-request handlers read the generic "param" key and decode it as
        // RecordRequestParam. They differ only in the listener method they call.
        RecordRequestParam param = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("param") != null) {
                // The nested "param" object is serialized and decoded in one step.
                param = GsonUtil.fromJson(jsonObject.optJSONObject("param").toString(), RecordRequestParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        RecordRequestParam finalRecordRequestParam = param;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A body without a "param" object is logged as "param is null" and not dispatched.
            if (finalRecordRequestParam == null) {
                HCLog.e("SDK", "param is null ");
                return;
            }

            // Each listener receives the local-recording permission request.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onLocalRecordPermissionRequestNotify(finalRecordRequestParam);
            }
        });
    }

    /**
     * 主动请求云录制权限通知
     *
     * @param jsonStr OnStartCloudRecordRequestNotify :json字符串
     */
    public synchronized void onStartCloudRecordRequestNotify(String jsonStr) {
        // Same key and model as the local-recording request handler above.
        RecordRequestParam param = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("param") != null) {
                // Decoded from the "param" member's JSON text.
                param = GsonUtil.fromJson(jsonObject.optJSONObject("param").toString(), RecordRequestParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        RecordRequestParam finalRecordRequestParam = param;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Missing "param" ends the event without a listener call.
            if (finalRecordRequestParam == null) {
                HCLog.e("SDK", "param is null ");
                return;
            }

            // Each listener receives the cloud-recording request.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onStartCloudRecordRequestNotify(finalRecordRequestParam);
            }
        });
    }

    /**
     * 本地录制权限请求的回复
     *
     * @param jsonStr OnAnswerLocalRecordPermissionRequestNotify :json字符串
     */
    public synchronized void onAnswerLocalRecordPermissionRequestNotify(String jsonStr) {
        // The two answer handlers both read "param" and decode it as AnswerParam.
        AnswerParam param = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("param") != null) {
                // The member is round-tripped through JSON text into AnswerParam.
                param = GsonUtil.fromJson(jsonObject.optJSONObject("param").toString(), AnswerParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        AnswerParam finalAnswerParam = param;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // An absent or non-object "param" is logged and skipped.
            if (finalAnswerParam == null) {
                HCLog.e("SDK", "param is null ");
                return;
            }

            // Each listener receives the answer to a local-recording request.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAnswerLocalRecordPermissionRequestNotify(finalAnswerParam);
            }
        });
    }

    /**
     * 主动请求云录制权限回复
     *
     * @param jsonStr OnAnswerStartCloudRecordRequestNotify :json字符串
     */
    public synchronized void onAnswerStartCloudRecordRequestNotify(String jsonStr) {
        // Uses the same "param" key and AnswerParam type as the handler above.
        AnswerParam param = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("param") != null) {
                // Converted from the nested object's text.
                param = GsonUtil.fromJson(jsonObject.optJSONObject("param").toString(), AnswerParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        AnswerParam finalAnswerParam = param;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Listeners are not called when "param" is missing.
            if (finalAnswerParam == null) {
                HCLog.e("SDK", "param is null ");
                return;
            }

            // Each listener receives the answer to a cloud-recording request.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAnswerStartCloudRecordRequestNotify(finalAnswerParam);
            }
        });
    }

    /**
     * Relays a payload-free notification to each listener through runOnMainThread.
     */
    public synchronized void onWebsocketAuthFail() {
        boolean hasJsonException = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onWebsocketAuthFail();
            }
        });
    }

    /**
     * Unlike the other handlers, the string is neither parsed nor sent to the listeners. It is
     * forwarded whole to CallbackManager under the key "requestAnnotation".
     */
    public synchronized void onRequestAnnotationResult(String jsonStr) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // The action ignores the response it is given, so this handler only passes the result
            // on to CallbackManager. null is passed as the last argument.
            ActionRunnable<String> actionRunnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("requestAnnotation", jsonStr, actionRunnable, null);
        });
    }

    /**
     * Forwards a bandwidth value taken from the "bandwidth" member.
     */
    public synchronized void onAppDataMaxRecvBandWidthChange(String jsonStr) {
        int bandwidth = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt converts values: "2048" as a string gives 2048, 1500.7 is truncated to 1500,
            // and a missing key gives 0. A missing value therefore reaches the listeners as 0
            // instead of being dropped.
            bandwidth = jsonObject.optInt("bandwidth");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        boolean finalHasJsonException = hasJsonException;
        int finalBandwidth = bandwidth;
        // Only a malformed outer string stops delivery here. No null check applies to an int.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Each listener receives the same bandwidth value.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAppDataMaxRecvBandWidthChange(finalBandwidth);
            }
        });
    }

    /**
     * Delivers the latest chat message info taken from the "info" member.
     */
    public synchronized void onChatMessageRefreshNotify(String jsonStr) {
        LatestChatMessageInfo info = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("info") != null) {
                // Decoded from the nested object's text into LatestChatMessageInfo.
                info = GsonUtil.fromJson(jsonObject.optJSONObject("info").toString(), LatestChatMessageInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        LatestChatMessageInfo finalInfo = info;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A body without an "info" object is logged and dropped.
            if (finalInfo == null) {
                HCLog.e("SDK", "info is null ");
                return;
            }

            // Each listener receives the decoded chat info.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onChatMessageRefreshNotify(finalInfo);
            }
        });
    }

    /**
     * Reads the "list" member and decodes the whole object as AppNotifyList.
     */
    public synchronized void onAppNotify(String jsonStr) {
        AppNotifyList notify = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optJSONObject("list") != null) {
                // The member must be a JSON object for this to run. A JSON array under "list"
                // makes optJSONObject return null.
                notify = GsonUtil.fromJson(jsonObject.optJSONObject("list").toString(), AppNotifyList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        boolean finalHasJsonException = hasJsonException;
        AppNotifyList finalNotify = notify;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // The log message names "list", the key that was read, and the event stops here.
            if (finalNotify == null) {
                HCLog.e("SDK", "list is null ");
                return;
            }

            // Each listener receives the decoded notification list.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAppNotify(finalNotify);
            }
        });
    }

    /**
     * Another payload-free notification that is only routed to the listeners on the main thread.
     */
    public synchronized void onReQueryChatMessageNotify() {
        boolean hasJsonException = false;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Each listener is asked, with no arguments, to re-query chat messages.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onReQueryChatMessageNotify();
            }
        });
    }

    /**
     * 允许等候中的与会者入会的回调响应
     *
     * @param jsonStr onAllowWaitingAttendeeEnterNotify :json字符串
     */
    public synchronized void onAllowWaitingAttendeeEnterNotify(String jsonStr) {
        // Defaults to "" through optString when the key is missing, as in the add-attendee
        // handler.
        String reasonDesc = null;
        SDKERR result = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The code comes from optInt, so an absent "result" is mapped from 0 by enumOf.
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }

        // Effectively final copies of values set inside the try, for capture by the lambda.
        SDKERR finalResult = result;
        String finalReasonDesc = reasonDesc;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // A malformed string is the only case that skips the listeners. Missing fields fall
            // back to 0 and "".
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Each listener receives the mapped result and the description together.
            for (IHwmConfCtrlNotifyCallback callback : callbacks) {
                callback.onAllowWaitingAttendeeEnterNotify(finalResult, finalReasonDesc);
            }
        });
    }
}
