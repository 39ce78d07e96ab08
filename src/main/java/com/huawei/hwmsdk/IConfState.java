package com.huawei.hwmsdk;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.IVideoInfoNotifyCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudienceWaitingInfo;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.BasicConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.BreakoutSubConfInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.DataConfQosInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.QosStateInfo;
import com.huawei.hwmsdk.model.result.RecordAbility;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java view of the conference state. Every getter forwards to the IHwmConfState singleton and
 * converts the reply. Raw ints become enums through enumOf, and JSON strings become model objects
 * or lists. Single-object getters return null when the wrapper key is missing or the reply is not
 * valid JSON. List getters return an empty list in those same cases.
 */
public class IConfState extends SdkApi {

    /**
     * Copy-on-write lists let a bridge walk the listeners while other threads add or remove them.
     * A traversal sees a snapshot and never throws ConcurrentModificationException. Each change
     * copies the whole backing array, which suits lists that change rarely and are read on every
     * event.
     */
    public CopyOnWriteArrayList<IHwmConfStateNotifyCallback> mConfStateNotifyCallbacks = new CopyOnWriteArrayList<>();

    /**
     * The add methods below keep these lists free of nulls and duplicates. The fields are public,
     * so writing to a list directly skips that check.
     */
    public CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mLocalVideoInfoNotifyCallbacks;
    public CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mMajorVideoInfoNotifyCallbacks;
    public CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mNormalVideoInfoNotifyCallbacks;

    /**
     * Sets up four native notification channels: conference state, local video, major video and
     * normal video. Each channel gets its own bridge object built around one listener list, and
     * the bridge's native pointer is handed to the IHwmConfState singleton. The bridge keeps the
     * list itself, so later add and remove calls change who is notified without registering again.
     */
    public IConfState(long pointer) {
        super(pointer);
        IConfStateNotifyCallback confStateNotifyCallback = new IConfStateNotifyCallback(mConfStateNotifyCallbacks);
        IHwmConfState.getInstance().setConfStateNotifyCallback(confStateNotifyCallback.getcPointer());
        // Assign each list before building its bridge; the bridge takes the list reference, so
        // building it first would hand it a null list. The major and normal lists below follow the
        // same order. mConfStateNotifyCallbacks needs no such step because its field initializer
        // runs before the constructor body.
        mLocalVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback>();
        IVideoInfoNotifyCallback localVideoInfoNotifyCallback = new IVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallbacks);
        IHwmConfState.getInstance().setLocalVideoInfoNotifyCallback(localVideoInfoNotifyCallback.getcPointer());

        mMajorVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback>();
        IVideoInfoNotifyCallback majorVideoInfoNotifyCallback = new IVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallbacks);
        IHwmConfState.getInstance().setMajorVideoInfoNotifyCallback(majorVideoInfoNotifyCallback.getcPointer());

        mNormalVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback>();
        IVideoInfoNotifyCallback normalVideoInfoNotifyCallback = new IVideoInfoNotifyCallback(mNormalVideoInfoNotifyCallbacks);
        IHwmConfState.getInstance().setNormalVideoInfoNotifyCallback(normalVideoInfoNotifyCallback.getcPointer());
    }

    /***
     * 增加会议状态通知回调
     * Adding conference status notification callback
     *
     * @param callback 会议状态通知回调 Conference status notification callback
     */
    public synchronized void addConfStateNotifyCallback(IHwmConfStateNotifyCallback callback) {
        // Null is ignored, and a listener already present is not added again, so each listener
        // receives each event once. The contains test and the add run under this object's monitor,
        // so two threads adding the same listener cannot both pass the test. All eight add and
        // remove methods share that one monitor.
        if (callback == null || mConfStateNotifyCallbacks.contains(callback)) {
            return;
        }

        mConfStateNotifyCallbacks.add(callback);
    }

    /***
     * 移出会议状态的回调
     * Movement out of conference status callback
     *
     * @param callback 会议状态通知回调 Conference status notification callback
     */
    public synchronized void removeConfStateNotifyCallback(IHwmConfStateNotifyCallback callback) {
        // Removing null or a listener that was never added does nothing. Because add rejects
        // duplicates, removing the first match removes the listener completely.
        mConfStateNotifyCallbacks.remove(callback);
    }

    /***
     * 增加自己的画面信息通知回调
     * Adding callback for self-image information notification
     *
     * @param callback 设置多媒体信息通知回调函数 Set multimedia information notification callback function
     */
    public synchronized void addLocalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Same rule as the conference-state list: null and duplicates are dropped, and the test
        // and add are atomic under this object's monitor.
        if (callback == null || mLocalVideoInfoNotifyCallbacks.contains(callback)) {
            return;
        }
        mLocalVideoInfoNotifyCallbacks.add(callback);
    }

    /***
     * 移除自己的画面信息通知回调
     * Removing self-image information notification callback
     *
     * @param callback 设置多媒体信息通知回调函数 Set multimedia information notification callback function
     */
    public synchronized void removeLocalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // A listener that is absent, or null, leaves the list unchanged.
        mLocalVideoInfoNotifyCallbacks.remove(callback);
    }

    /**
     * 增加主画面信息通知回调
     * Add Main Interface Information Notification Callback
     *
     * @param callback 设置多媒体信息通知回调函数 Set multimedia information notification callback function
     */
    public synchronized void addMajorVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Null and duplicates are dropped, so a listener receives each major-video event once.
        if (callback == null || mMajorVideoInfoNotifyCallbacks.contains(callback)) {
            return;
        }
        mMajorVideoInfoNotifyCallbacks.add(callback);
    }

    /**
     * 移除主画面信息通知回调
     * Remove Main Interface Information Notification Callback
     *
     * @param callback 设置多媒体信息通知回调函数 Set multimedia information notification callback function
     */
    public synchronized void removeMajorVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // A listener that is absent, or null, leaves the list unchanged.
        mMajorVideoInfoNotifyCallbacks.remove(callback);
    }

    /**
     * 增加普通画面信息通知回调
     * Add Normal Screen Information Notification Callback
     *
     * @param callback 设置多媒体信息通知回调函数 Set multimedia information notification callback function
     */
    public synchronized void addNormalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Null and duplicates are dropped, so a listener receives each normal-video event once.
        if (callback == null || mNormalVideoInfoNotifyCallbacks.contains(callback)) {
            return;
        }
        mNormalVideoInfoNotifyCallbacks.add(callback);
    }

    /**
     * 移除普通画面信息通知回调
     * Remove Normal Screen Information Notification Callback
     *
     * @param callback 设置多媒体信息通知回调函数 Set multimedia information notification callback function
     */
    public synchronized void removeNormalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // A listener that is absent, or null, leaves the list unchanged.
        mNormalVideoInfoNotifyCallbacks.remove(callback);
    }

    /***
     * 获取当前的会议信息
     * Getting current conference information
     *
     * @return 会议信息 Information of meeting
     */
    public MeetingInfo getMeetingInfo() {
        // The native reply is a JSON object that wraps the data under "meetingInfo". A missing
        // key, or a value that is not an object, leaves the result null. A reply that is not valid
        // JSON is logged and also gives null, so callers must handle null either way.
        String meetingInfoString = IHwmConfState.getInstance().getMeetingInfo();
        MeetingInfo meetingInfo = null;
        try {
            JSONObject meetingInfoObject = new JSONObject(meetingInfoString);
            if (meetingInfoObject.optJSONObject("meetingInfo") != null) {
                meetingInfo = GsonUtil.fromJson(meetingInfoObject.optJSONObject("meetingInfo").toString(), MeetingInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return meetingInfo;
    }

    /***
     * 获取当前的与会者信息
     * Obtaining current attendee information
     *
     * @return 与会者信息 Attendee information
     */
    public SelfConstantInfo getSelfConstantInfo() {
        // Reads the "selfConstantInfo" object. The result is null when the key is absent or not an
        // object, and also when the reply is not valid JSON, which is logged.
        String confInfoString = IHwmConfState.getInstance().getSelfConstantInfo();
        SelfConstantInfo selfConstantInfo = null;
        try {
            JSONObject resultStringObj = new JSONObject(confInfoString);
            if (resultStringObj.optJSONObject("selfConstantInfo") != null) {
                selfConstantInfo = GsonUtil.fromJson(resultStringObj.optJSONObject("selfConstantInfo").toString(), SelfConstantInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return selfConstantInfo;
    }

    /**
     * 获取自己的举手状态
     * Getting your own raise status
     *
     * @return true: 举手状态 raised, false: 取消举手状态 lowered.
     */
    public boolean getSelfHandup() {
        return IHwmConfState.getInstance().getSelfHandup();
    }

    /**
     * 获取自己的名字信息
     * Getting Own Name Information
     *
     * @return 名字信息 Name Information
     */
    public NameInfo getSelfName() {
        // Reads the "nameInfo" object, with the same null rules as getSelfConstantInfo.
        String queryStr = IHwmConfState.getInstance().getSelfName();
        NameInfo nameInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(queryStr);
            if (jsonObject.optJSONObject("nameInfo") != null) {
                nameInfo = GsonUtil.fromJson(jsonObject.optJSONObject("nameInfo").toString(), NameInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return nameInfo;
    }

    /**
     * 获取自己的会议角色
     * Get your own meeting role
     *
     * @return 角色信息 Role Information
     */
    public ConfRole getSelfRole() {
        return ConfRole.enumOf(IHwmConfState.getInstance().getSelfRole());
    }

    /**
     * 获取自己可以同传的通道信息
     * Getting My Own Channel Information
     *
     * @return 同传通道信息 Simultaneous Transmission Channel Information
     */
    public InterpreterInfo getSelfInterpreter() {
        // The object is looked up once and reused. The result is null when "interpreterInfo" is
        // absent or the reply is not valid JSON.
        String interpreterStr = IHwmConfState.getInstance().getSelfInterpreter();
        InterpreterInfo interpreterInfo = null;
        try {
            JSONObject interpreterObject = new JSONObject(interpreterStr);
            JSONObject jsonObject = interpreterObject.optJSONObject("interpreterInfo");
            if (jsonObject != null) {
                interpreterInfo = GsonUtil.fromJson(jsonObject.toString(), InterpreterInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return interpreterInfo;
    }

    /**
     * 获取自己是否有云录制权限
     * Get whether you have the permission to record the cloud.
     *
     * @return true：有云录制权限 has cloud recording permission ；
     * false：没有云录制权限 does not have cloud recording permission
     */
    public boolean getSelfHasCloudRecordPermission() {
        return IHwmConfState.getInstance().getSelfHasCloudRecordPermission();
    }

    /**
     * 获取自己是否有直播权限
     * Get whether you have live permission
     *
     * @return true: 有直播权限 has live permission ；
     * false：没有直播权限 does not have live permission
     */
    public boolean getSelfHasCloudLivePermission() {
        return IHwmConfState.getInstance().getSelfHasCloudLivePermission();
    }

    /**
     * 获取自己是否有本地录制权限
     * Get whether you have permission to record locally
     *
     * @return true:有本地录制权限 There are Local Recording Permissions; false:没有本地录制权限 No Local Recording Permissions;
     */
    public boolean getSelfHasLocalRecordPermission() {
        return IHwmConfState.getInstance().getSelfHasLocalRecordPermission();
    }

    /**
     * 获取自己的共享状态
     * Getting Your Own Sharing State
     *
     * @return true: 共享中 Sharing; false: 停止共享 Stop Sharing.
     */
    public boolean getSelfShareState() {
        return IHwmConfState.getInstance().getSelfShareState();
    }

    /**
     * 获取自己是否被邀请共享
     * Whether you are invited to share
     *
     * @return true: 被邀请共享 invited；false without invitation.
     */
    public boolean getSelfIsInvitedShare() {
        return IHwmConfState.getInstance().getSelfIsInvitedShare();
    }

    /**
     * 获取入会共享模式
     * Get access to shared patterns
     *
     * @return 共享模式
     */
    public ConfShareMode getSelfShareMode() {
        return ConfShareMode.enumOf(IHwmConfState.getInstance().getSelfShareMode());
    }

    /**
     * 获取自己是否具有抢回主持人的权限
     * Get whether you have the right to regain the host
     *
     * @return 自己是否具有抢回主持人的权限
     */
    public boolean getSelfHasRetrieveHostPermission() {
        return IHwmConfState.getInstance().getSelfHasRetrieveHostPermission();
    }

    /**
     * 获取会议显示模式
     * Get Conferencing Display Mode
     *
     * @return 会议显示模式，参考ConfModeType
     */
    public ConfModeType getConfModeType() {
        return ConfModeType.enumOf(IHwmConfState.getInstance().getConfModeType());
    }

    /**
     * 获取广播信息（当前发言人信息）
     * Getting broadcast information (current speaker information)
     */
    public BroadcastInfo getConfBroadcastInfo() {
        // Reads the "broadcastInfo" object. A missing key and unparseable JSON both give null, so
        // null does not mean the broadcast is off.
        String broadcastInfoString = IHwmConfState.getInstance().getConfBroadcastInfo();
        BroadcastInfo broadcastInfo = null;
        try {
            JSONObject broadcastInfoObject = new JSONObject(broadcastInfoString);
            if (broadcastInfoObject.optJSONObject("broadcastInfo") != null) {
                broadcastInfo = GsonUtil.fromJson(broadcastInfoObject.optJSONObject("broadcastInfo").toString(), BroadcastInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return broadcastInfo;
    }

    /**
     * 获取点名结果信息
     * Getting Roll Call Result Information
     *
     * @return 点名结果信息 Roll Call Result Information
     */
    public RollCallInfo getConfRollCallInfo() {
        // Reads the "rollCallInfo" object; null when it is absent or the reply is not valid JSON.
        String confRollCallInfoStr = IHwmConfState.getInstance().getConfRollCallInfo();
        RollCallInfo rollCallInfo = null;
        try {
            JSONObject rollCallInfoObject = new JSONObject(confRollCallInfoStr);
            if (rollCallInfoObject.optJSONObject("rollCallInfo") != null) {
                rollCallInfo = GsonUtil.fromJson(rollCallInfoObject.optJSONObject("rollCallInfo").toString(), RollCallInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return rollCallInfo;
    }

    /**
     * 获取会议静音状态
     * Getting conference mute status
     *
     * @return true 会议处于静音状态 Conference is in mute state.
     * false 会议开麦 The meeting opened.
     */
    public boolean getConfIsAllMuted() {
        return IHwmConfState.getInstance().getConfIsAllMuted();
    }

    /**
     * 会议是否支持字幕
     * Does the conference support subtitles?
     *
     * @return true:支持，false：不支持
     */
    public boolean getConfIsSupportSubtitle() {
        return IHwmConfState.getInstance().getConfIsSupportSubtitle();
    }

    /**
     * 获取会议的字幕翻译源语音言类型列表
     * Get Conference Subtitle Translation Source Language Type List
     *
     * @return 成功返回成功列表，失败返回空列表
     */
    public List<ConfLanguageChannelInfo> getConfSubtitleLanguageSrc() {
        // Reads the "result" array. The list is empty when the array is absent or the reply is not
        // valid JSON, so an empty list does not mean the conference has no source languages.
        String subtitleLanguageSrcStr = IHwmConfState.getInstance().getConfSubtitleLanguageSrc();
        try {
            JSONObject interpretObject = new JSONObject(subtitleLanguageSrcStr);
            JSONArray bottomArray = interpretObject.optJSONArray("result");
            if (bottomArray != null) {
                // The anonymous TypeToken subclass keeps List<ConfLanguageChannelInfo> as a
                // runtime Type. Passing List.class would lose the element type to erasure, and
                // Gson could not build ConfLanguageChannelInfo elements. Every list getter below
                // uses the same pattern with its own element type.
                Type collectionType = new TypeToken<List<ConfLanguageChannelInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                // Collections.emptyList() is immutable, so add or remove on it throws
                // UnsupportedOperationException. Because the caller cannot tell which path
                // produced the list, it should treat every result as read-only.
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取会议的字幕翻译目标语音类型列表
     * Get conference subtitle translation target speech type list
     *
     * @return 成功返回成功列表，失败返回空列表
     */
    public List<ConfLanguageChannelInfo> getConfSubtitleLanguageDst() {
        // Same parsing as getConfSubtitleLanguageSrc: the "result" array, or an immutable empty
        // list on absence or bad JSON.
        String subtitleLanguageDstStr = IHwmConfState.getInstance().getConfSubtitleLanguageDst();

        try {
            JSONObject interpretObject = new JSONObject(subtitleLanguageDstStr);
            JSONArray bottomArray = interpretObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<ConfLanguageChannelInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取会议是否允许解除静音
     * Does the conference allow unmuting?
     *
     * @return true 允许解除静音 Allow to unmute, false 不允许解除静音
     */
    public boolean getConfIsAllowUnmute() {
        return IHwmConfState.getInstance().getConfIsAllowUnmute();
    }

    /**
     * 获取会议锁定状态
     * Get the conference lock status
     *
     * @return true 会议锁定 locked; false 会议解锁 unlock.
     */
    public boolean getConfIsLocked() {
        return IHwmConfState.getInstance().getConfIsLocked();
    }

    /**
     * 获取会议共享锁定状态
     * Get the conference share lock state
     *
     * @return true 共享锁定 locked; false 共享解锁 unlock.
     */
    public boolean getConfIsShareLocked() {
        return IHwmConfState.getInstance().getConfIsShareLocked();
    }

    /**
     * 获取当前会议聊天权限状态
     * Getting chat permission status for current conference
     *
     * @return 会议聊天权限状态 Conference Chat Permission Status
     */
    public ChatPermission getChatPermission() {
        return ChatPermission.enumOf(IHwmConfState.getInstance().getChatPermission());
    }

    /**
     * 获取会议是否暂停
     * Does the meeting pause
     *
     * @return true 会议暂停 meeting paused;
     * false 会议恢复 resume meeting.
     */
    public boolean getConfIsPaused() {
        return IHwmConfState.getInstance().getConfIsPaused();
    }

    /**
     * 是否支持水印
     * Support Watermark
     *
     * @return true：支持，false：不支持
     */
    public boolean getConfSupportWatermark() {
        return IHwmConfState.getInstance().getConfSupportWatermark();
    }

    /**
     * 查询是否支持联席主持人
     * Inquire whether or not hosting is supported
     *
     * @return true：支持，false：不支持
     */
    public boolean getConfSupportCohost() {
        return IHwmConfState.getInstance().getConfSupportCohost();
    }

    /**
     * 查询是否支持内容共享邀请
     * Inquire whether or not to support content sharing invitation
     *
     * @return true：支持 support content sharing invitation，false：不支持 do not support
     */
    public boolean getConfSupportInviteShare() {
        return IHwmConfState.getInstance().getConfSupportInviteShare();
    }

    /**
     * 查询会议是否禁止截屏录屏
     * Query whether the conference forbids screenshots and screen recording
     *
     * @return true：禁止截屏 forbidden：false：不禁止
     */
    public boolean getConfForbiddenScreenShots() {
        return IHwmConfState.getInstance().getConfForbiddenScreenShots();
    }

    /**
     * 查询是否支持取消共享
     * Query whether cancel shared support
     *
     * @return 返回true：支持 return true for support；false：不支持 for no support
     */
    public boolean getConfEnableCancelShare() {
        return IHwmConfState.getInstance().getConfEnableCancelShare();
    }

    /**
     * 获取当前的与会者人数信息
     * Obtaining current attendee size information
     *
     * @return 与会者人数信息 Attendee size information
     */
    public AttendeeSizeInfo getConfAttendeeSize() {
        // Reads the "attendeeSizeInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String conAttendeeSizeInfoStr = IHwmConfState.getInstance().getConfAttendeeSize();
        AttendeeSizeInfo attendeeSizeInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(conAttendeeSizeInfoStr);
            if (jsonObject.optJSONObject("attendeeSizeInfo") != null) {
                attendeeSizeInfo = GsonUtil.fromJson(jsonObject.optJSONObject("attendeeSizeInfo").toString(), AttendeeSizeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return attendeeSizeInfo;
    }

    /**
     * 获取举手数量
     * Get the number of raises
     *
     * @return 举手信息 raise information
     */
    public ConfHandupInfo getConfHandupInfo() {
        // Reads the "confHandupInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String confHandupStr = IHwmConfState.getInstance().getConfHandupInfo();
        ConfHandupInfo confHandUpInfo = null;
        try {
            JSONObject confhandupJsonObject = new JSONObject(confHandupStr);
            if (confhandupJsonObject.optJSONObject("confHandupInfo") != null) {
                confHandUpInfo = GsonUtil.fromJson(confhandupJsonObject.optJSONObject("confHandupInfo").toString(), ConfHandupInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return confHandUpInfo;
    }

    /**
     * 获取同步传译状态
     * Get Same Pass Status
     *
     * @return true：传译开启 translate on
     * false：传译关闭 close Translation
     */
    public boolean getConfIsSimuInterpretOpened() {
        return IHwmConfState.getInstance().getConfIsSimuInterpretOpened();
    }

    /**
     * 获取当前会议会议传译信息
     * Informing the Current Conference
     *
     * @return 会议传译信息 Interpretation of the meeting
     */
    public List<ConfLanguageChannelInfo> getConfSimuInterpret() {
        // Reads the "result" array of interpretation channels; an immutable empty list on absence
        // or bad JSON.
        String interpretStr = IHwmConfState.getInstance().getConfSimuInterpret();
        try {
            JSONObject interpretObject = new JSONObject(interpretStr);
            JSONArray bottomArray = interpretObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<ConfLanguageChannelInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取当前会议是否支持同声传译
     * Access to Simultaneous Interpretation of the Current Conference
     *
     * @return true：支持同声传译 support simultaneous interpreting
     * false：不支持 do not support
     */
    public boolean getConfSupportSimuInterpret() {
        return IHwmConfState.getInstance().getConfSupportSimuInterpret();
    }

    /**
     * 获取本地录制状态
     * Get local recording status
     *
     * @return 本地录制信息 Local Recording Information
     */
    public LocalRecordInfo getConfLocalRecord() {
        // Reads the "localRecordInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String localRecordStr = IHwmConfState.getInstance().getConfLocalRecord();

        LocalRecordInfo localRecordInfo = null;
        try {
            JSONObject localRecordObject = new JSONObject(localRecordStr);
            if (localRecordObject.optJSONObject("localRecordInfo") != null) {
                localRecordInfo = GsonUtil.fromJson(localRecordObject.optJSONObject("localRecordInfo").toString(), LocalRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return localRecordInfo;
    }

    /**
     * 获取云录制状态
     * Get cloud recording status
     *
     * @return 返回云录制状态信息 Return to cloud recording status information
     */
    public CloudRecordInfo getConfCloudRecord() {
        // Reads the "cloudRecordInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String cloudRecordStr = IHwmConfState.getInstance().getConfCloudRecord();
        CloudRecordInfo cloudRecordInfo = null;
        try {
            JSONObject cloudRecordObject = new JSONObject(cloudRecordStr);
            if (cloudRecordObject.optJSONObject("cloudRecordInfo") != null) {
                cloudRecordInfo = GsonUtil.fromJson(cloudRecordObject.optJSONObject("cloudRecordInfo").toString(), CloudRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return cloudRecordInfo;
    }

    /**
     * 获取云直播状态
     * Get cloud broadcast status
     *
     * @return 云直播状态信息 Cloud Broadcasting Status Information
     */
    public CloudLiveStatus getConfCloudLive() {
        return CloudLiveStatus.enumOf(IHwmConfState.getInstance().getConfCloudLive());
    }

    /**
     * 是否有主持人
     * Do You Have Moderators?
     *
     * @return true, 有主持人，false，无主持人。Yes, Presenter, No Presenter.
     */
    public boolean getConfHasHost() {
        return IHwmConfState.getInstance().getConfHasHost();
    }

    /**
     * 获取当前的主持人
     * Get the current host
     *
     * @return 主持人编号 Host Number
     */
    public int getConfHost() {
        return IHwmConfState.getInstance().getConfHost();
    }

    /**
     * 获取当前会议是否与服务器连接上
     * Get whether the current session is connected to the server
     *
     * @return true:已连接 connected;
     * false: 未连接 unconnected
     */
    public boolean getConfIsConnected() {
        return IHwmConfState.getInstance().getConfIsConnected();
    }

    /**
     * 获取当前的与会者信息列表，解析返回JSON对象中的result字段
     * Get the current list of attendees information, parsed from the result field of the returned JSON object
     *
     * @return 与会者列表信息 Attendee list information
     */
    public List<AttendeeInfo> getAttendeeList() {
        // Reads the "result" array as AttendeeInfo elements. An absent array and unparseable JSON
        // both give an immutable empty list, so an empty result does not mean nobody is present.
        String attendeeListStr = IHwmConfState.getInstance().getAttendeeList();
        try {
            JSONObject attendeeListObject = new JSONObject(attendeeListStr);
            JSONArray bottomArray = attendeeListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<AttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取当前的与会者音视频信息列表，解析返回JSON对象中的result字段
     * Get the current list of attendee audio-visual information, parsed from the result field of the returned JSON object
     *
     * @return 与会者音视频列表信息 List of Attendees Audio-visual Information
     */
    public List<AttendeeInfo> getVideoAttendeeList() {
        // Same "result" array parsing as getAttendeeList, with the same immutable empty list on
        // failure.
        String videoAttendeeListStr = IHwmConfState.getInstance().getVideoAttendeeList();
        try {
            JSONObject videoAttendeeObject = new JSONObject(videoAttendeeListStr);
            JSONArray bottomArray = videoAttendeeObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<AttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }

    }

    /**
     * 获取当前发言人的列表
     * Get the current list of speakers
     *
     * @return 发言人列表 List of Speakers
     */
    public List<ConfSpeaker> getSpeakerList() {
        // Reads the "result" array as ConfSpeaker elements; an immutable empty list on absence or
        // bad JSON.
        String speakerListStr = IHwmConfState.getInstance().getSpeakerList();
        try {
            JSONObject speakerListObject = new JSONObject(speakerListStr);
            JSONArray bottomArray = speakerListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<ConfSpeaker>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }

    }

    /**
     * 根据用户编号获取对应的与会者信息
     * Get corresponding attendee information based on user number
     *
     * @param userId 用户编号 User Number
     * @return 与会者信息 Attendee information
     */
    public AttendeeInfo getAttendeeByUserId(int userId) {
        // The user id goes to the native lookup unchanged. The result is null when "attendeeInfo"
        // is absent or the reply is not valid JSON.
        String attendeeListStr = IHwmConfState.getInstance().getAttendeeByUserId(userId);
        AttendeeInfo attendeeInfo = null;
        try {
            JSONObject attendeeListObject = new JSONObject(attendeeListStr);
            if (attendeeListObject.optJSONObject("attendeeInfo") != null) {
                attendeeInfo = GsonUtil.fromJson(attendeeListObject.optJSONObject("attendeeInfo").toString(), AttendeeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return attendeeInfo;
    }

    /**
     * 获取允许加入会议的用户类型
     * Get the type of users allowed to join the conference
     *
     * @return 允许加入会议的用户类型 Type of users allowed to join the conference
     */
    public ConfAllowJoinUserType getConfAllowJoinUserType() {
        return ConfAllowJoinUserType.enumOf(IHwmConfState.getInstance().getConfAllowJoinUserType());
    }

    /**
     * 当前用户是否以匿名方式进入会议
     * Whether the current user enters the meeting anonymously
     *
     * @return true 是，false 否
     */
    public boolean getSelfIsAnonymous() {
        return IHwmConfState.getInstance().getSelfIsAnonymous();
    }

    /**
     * 获取会议自定义多画面（CustomMultiPicInfo）
     * Meeting custom-made multi-screen
     *
     * @return CustomMultiPicInfo
     */
    public CustomMultiPicInfo getCustomMultiPictureInfo() {
        // Reads the "customMultiPicInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String customMultiPictureStr = IHwmConfState.getInstance().getCustomMultiPictureInfo();
        CustomMultiPicInfo multiPicInfo = null;
        try {
            JSONObject customMultiPicObject = new JSONObject(customMultiPictureStr);
            if (customMultiPicObject.optJSONObject("customMultiPicInfo") != null) {
                multiPicInfo = GsonUtil.fromJson(customMultiPicObject.optJSONObject("customMultiPicInfo").toString(), CustomMultiPicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return multiPicInfo;
    }

    /**
     * 获取当前的会议计费状态
     * Getting current conferencing billing status
     *
     * @return 会议计费状态 Conferencing Billing Status
     */
    public CommercialStatusType getCommercialStatus() {
        // Times the native query and logs only when it takes more than 1000 ms. For example, a
        // 1500 ms call logs "getCommercialStatus spent 1500", where entTime holds the elapsed span
        // rather than an end time. The value is returned unchanged either way. currentTimeMillis
        // follows the wall clock, so a clock change during the call can inflate the span or make
        // it negative.
        long startTime = System.currentTimeMillis();
        int commercialStatus = IHwmConfState.getInstance().getCommercialStatus();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getCommercialStatus spent " + entTime);
        }
        return CommercialStatusType.enumOf(commercialStatus);
    }

    /**
     * 获取当前的语音质量信息
     * Obtaining current voice quality information
     *
     * @return 音频质量信息 audio quality information
     */
    public List<AudioStatsInfo> getAudioQOSInfo() {
        // Reads the "result" array as AudioStatsInfo elements; an immutable empty list on absence
        // or bad JSON.
        String audioQOSInfoStr = IHwmConfState.getInstance().getAudioQOSInfo();
        try {
            JSONObject audioQOSObject = new JSONObject(audioQOSInfoStr);
            JSONArray bottomArray = audioQOSObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<AudioStatsInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取当前的视频质量信息
     * Information to obtain current video quality
     *
     * @return 视频质量信息 Video Quality Information
     */
    public List<VideoStatsInfo> getVideoQOSInfo() {
        // Reads the "result" array as VideoStatsInfo elements; an immutable empty list on absence
        // or bad JSON.
        String videoQOSStr = IHwmConfState.getInstance().getVideoQOSInfo();
        try {
            JSONObject videoQOSObject = new JSONObject(videoQOSStr);
            JSONArray bottomArray = videoQOSObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<VideoStatsInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取数据会议的质量信息
     * Information on Data Meeting Quality
     *
     * @return 数据质量信息 data quality information
     */
    public DataConfQosInfo getDataConfQOSInfo() {
        // Reads the "dataConfQosInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String dataConfQOSInfoStr = IHwmConfState.getInstance().getDataConfQOSInfo();
        DataConfQosInfo dataConfQosInfo = null;
        try {
            JSONObject dataConfQOSObject = new JSONObject(dataConfQOSInfoStr);
            if (dataConfQOSObject.optJSONObject("dataConfQosInfo") != null) {
                dataConfQosInfo = GsonUtil.fromJson(dataConfQOSObject.optJSONObject("dataConfQosInfo").toString(), DataConfQosInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return dataConfQosInfo;
    }

    /**
     * 获取音视频实时接收质量信息
     * Access to real-time audio and video reception quality information
     *
     * @return 音视频实时接收质量信息 real-time audio-video reception quality information
     */
    public QosStateInfo getQOSInfo() {
        // Reads the "qosStateInfo" object; null when it is absent or the reply is not valid JSON.
        String qosStateStr = IHwmConfState.getInstance().getQOSInfo();
        QosStateInfo qosStateInfo = null;
        try {
            JSONObject qosObject = new JSONObject(qosStateStr);
            if (qosObject.optJSONObject("qosStateInfo") != null) {
                qosStateInfo = GsonUtil.fromJson(qosObject.optJSONObject("qosStateInfo").toString(), QosStateInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return qosStateInfo;
    }

    /**
     * 根据视频的索引值来取当前的名字信息
     * Taking the name information, based on the index value of the video
     *
     * @param videoIndex    视频索引值 video index
     * @param isHighVideoId 是否取高清视频的名字 Whether the name of the high-definition video or low-definition video
     * @return 名字信息 Name Information
     */
    public NameInfo getVideoNameByUserId(int videoIndex, boolean isHighVideoId) {
        // The video index and definition flag go to the native lookup unchanged. The reply wraps
        // the name under "nameInfo", just as getSelfName does, and gives null on absence or bad
        // JSON.
        String nameInfo = IHwmConfState.getInstance().getVideoNameByUserId(videoIndex, isHighVideoId);
        NameInfo videoNameInfo = null;
        try {
            JSONObject nameInfoJson = new JSONObject(nameInfo);
            if (nameInfoJson.optJSONObject("nameInfo") != null) {
                videoNameInfo = GsonUtil.fromJson(nameInfoJson.optJSONObject("nameInfo").toString(), NameInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return videoNameInfo;
    }

    /**
     * 判断与会者视频是否禁音了
     * Determining whether the attendee video is muted
     *
     * @param videoIndex    视频索引值 video index
     * @param isHighVideoId true：高清视频 High-definition video；
     *                      false ：普清视频
     * @return true:禁音了，false:没有禁音
     */
    public boolean getVideoIsMuteByUserId(int videoIndex, boolean isHighVideoId) {
        return IHwmConfState.getInstance().getVideoIsMuteByUserId(videoIndex, isHighVideoId);
    }

    /**
     * 根据视频索引值来取当前视频的音频状态
     * Audio status based on video index values to take current video
     *
     * @param videoIndex    视频索引值 video index
     * @param isHighVideoId true: 高清视频 High-definition video；
     *                      false: 普清视频 common definition video
     * @return 视频的音频状态 audio status of the video
     */
    public AudioState getVideoAudioStateByUserId(int videoIndex, boolean isHighVideoId) {
        return AudioState.enumOf(IHwmConfState.getInstance().getVideoAudioStateByUserId(videoIndex, isHighVideoId));
    }

    /**
     * 根据视频索引值来取当前视频是否举手
     * Whether to raise videos based on index values
     *
     * @param videoIndex    视频索引值 video index
     * @param isHighVideoId true：高清视频 High-definition video；
     *                      false : 普清视频 common definition video
     * @return true：举手状态 raised状态，false：取消举手状态 cancel status
     */
    public boolean getVideoIsHandupByUserId(int videoIndex, boolean isHighVideoId) {
        return IHwmConfState.getInstance().getVideoIsHandupByUserId(videoIndex, isHighVideoId);
    }

    /**
     * 判断对应画面的视频是否高亮最高发言人
     * Determine whether the corresponding image video is highlighted at the highest
     *
     * @param videoIndex 视频索引值 video index
     * @return true: 高亮最高发言人 Highlight Highest Speakers
     */
    public boolean getVideoIsMaxSpeakerByUserId(int videoIndex) {
        return IHwmConfState.getInstance().getVideoIsMaxSpeakerByUserId(videoIndex);
    }

    /**
     * 根据视频索引值来取对应的视频画面是否加载了
     * Whether the corresponding video is loaded according to the index value of the video
     *
     * @param videoIndex    视频索引值 video index
     * @param isHighVideoId true：高清视频 High-definition video；
     *                      false：普清视频 common definition video
     * @return true：有加载了单并没有连接上；false：已连接
     */
    public boolean getVideoIsLoadingByUserId(int videoIndex, boolean isHighVideoId) {
        return IHwmConfState.getInstance().getVideoIsLoadingByUserId(videoIndex, isHighVideoId);
    }

    /**
     * 根据视频索引值来取对应的视频流类型
     * Access to corresponding video streaming types according to video index values
     *
     * @param videoIndex    视频索引值 video index
     * @param isHighVideoId true：高清视频 High-definition video；
     *                      false：普清视频 common definition video
     * @return 对应视频的类型 Types of corresponding videos
     */
    public StreamType getVideoStreamTypeByUserId(int videoIndex, boolean isHighVideoId) {
        return StreamType.enumOf(IHwmConfState.getInstance().getVideoStreamTypeByUserId(videoIndex, isHighVideoId));
    }

    /**
     * 根据视频索引值获取对应的网络质量
     * Getting Corresponding Network Quality Based on Video Index Values
     *
     * @param videoIndex    视频索引值 video index
     * @param isHighVideoId true：高清视频 High-definition video；
     *                      false：普清视频 common definition video
     * @return 网络状况 network quality
     */
    public int getVideoNetQualityByUserId(int videoIndex, boolean isHighVideoId) {
        return IHwmConfState.getInstance().getVideoNetQualityByUserId(videoIndex, isHighVideoId);
    }

    /**
     * 获取本地画面的名字
     * Getting Local Image Name
     *
     * @return 名字信息 Name Information
     */
    public NameInfo getLocalVideoName() {
        // Reads the "nameInfo" object for the local picture, with the same null rules as
        // getSelfName.
        String queryStr = IHwmConfState.getInstance().getLocalVideoName();
        NameInfo nameInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(queryStr);
            if (jsonObject.optJSONObject("nameInfo") != null) {
                nameInfo = GsonUtil.fromJson(jsonObject.optJSONObject("nameInfo").toString(), NameInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return nameInfo;
    }

    /**
     * 判断本地摄像头是否禁音了
     * Does the mute off the local camera
     *
     * @return true:禁音了，false:没有禁音
     */
    public boolean getLocalVideoIsMute() {
        return IHwmConfState.getInstance().getLocalVideoIsMute();
    }

    /**
     * 获取本地视频的音频状态
     * Getting the audio state of the local video
     *
     * @return 本地视频的音频状态 audio state of the local video
     */
    public AudioState getLocalVideoAudioState() {
        return AudioState.enumOf(IHwmConfState.getInstance().getLocalVideoAudioState());
    }

    /**
     * 查询本地画面是否举手
     * Check if your local image is raised
     *
     * @return true : 举手状态 raised true；cancel false
     */
    public boolean getLocalVideoIsHandup() {
        return IHwmConfState.getInstance().getLocalVideoIsHandup();
    }

    /**
     * 获取本地视频是否高亮
     * Get local video highlights or not
     *
     * @return true:高亮，false:没有高亮
     */
    public boolean getLocalVideoIsHighLight() {
        return IHwmConfState.getInstance().getLocalVideoIsHighLight();
    }

    /**
     * 获取本地摄像头是否加载了
     * Get if the local camera is loaded
     *
     * @return true： 加载了单并没有连接上；false：已连接
     */
    public boolean getLocalVideoIsLoading() {
        return IHwmConfState.getInstance().getLocalVideoIsLoading();
    }

    /**
     * 获取本地视频是否为显示图片还是真实视频，true为显示图片，false为显示真实视频
     * Obtain local video as a display image or a real video, true as a display image and false as a real video
     *
     * @return true：显示图片 display images；
     * false：显示真实视频 show real video
     */
    public boolean getLocalVideoIsCoverImage() {
        return IHwmConfState.getInstance().getLocalVideoIsCoverImage();
    }

    /**
     * 获取本地视频网络状态
     * Get local video network status quo
     *
     * @return 网络状况 network quality
     */
    public int getLocalVideoNetQuality() {
        return IHwmConfState.getInstance().getLocalVideoNetQuality();
    }

    /**
     * 查询当前主画面是哪一路视频
     * View Which Channel Video is the current main image
     *
     * @return 主画面用户编号 user id of the main image
     */
    public int getMajorVideoUserId() {
        return IHwmConfState.getInstance().getMajorVideoUserId();
    }

    /**
     * 获取允许与会者打开摄像头
     * Access to Allow Attendees to Open Camera
     *
     * @return true:允许与会者打开摄像头 ，false:禁止与会者打开摄像头
     */
    public boolean getIsAllowOpenCamera() {
        // Same slow-call logging as getCommercialStatus: only calls over 1000 ms are logged, and
        // the result is returned unchanged.
        long startTime = System.currentTimeMillis();
        boolean isAllowOpenCamera = IHwmConfState.getInstance().getIsAllowOpenCamera();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getIsAllowOpenCamera spent " + entTime);
        }
        return isAllowOpenCamera;
    }

    /**
     * 获取主持人是否正在邀请与会者打开麦克风
     * Obtaining whether the host is inviting an attendee to open a microphone
     *
     * @return true: 是，false:否 yes or no
     */
    public boolean getIsInviteOpenMic() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean isInviteOpenMic = IHwmConfState.getInstance().getIsInviteOpenMic();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getIsInviteOpenMic spent " + entTime);
        }
        return isInviteOpenMic;
    }

    /**
     * 获取是否支持邀请打开麦克风
     * Check whether inviting to open a microphone is supported
     *
     * @return true:可以邀请 ，false:不可以邀请
     */
    public boolean getSupportInviteMic() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean supportInviteMic = IHwmConfState.getInstance().getSupportInviteMic();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getSupportInviteMic spent " + entTime);
        }
        return supportInviteMic;
    }

    /**
     * 获取是否支持邀请打开摄像头
     * Check whether inviting to open a camera is supported
     *
     * @return true:可以邀请 ，false:不可以邀请
     */
    public boolean getSupportInviteCamera() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean supportInviteCamera = IHwmConfState.getInstance().getSupportInviteCamera();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getSupportInviteCamera spent " + entTime);
        }
        return supportInviteCamera;
    }

    /**
     * 获取是否允许登录设置上强制关闭摄像头功能
     * Get whether the force-off camera function is allowed to be set when logging in
     *
     * @return true:允许登录设置上强制关闭摄像头功能，false:不允许登录设置上强制关闭摄像头功能
     */
    public boolean getEnableForceCloseCamera() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean enableForceCloseCamera = IHwmConfState.getInstance().getEnableForceCloseCamera();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getEnableForceCloseCamera spent " + entTime);
        }
        return enableForceCloseCamera;
    }

    /**
     * 获取主持人是否允许在登录设置上允许打开摄像头
     * Gets whether the host is allowed to open the camera on the login settings
     *
     * @return true:允许在登录设置上允许打开摄像头，false:不允许在登录设置上允许打开摄像头
     */
    public boolean getEnableAllowOpenCamera() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean enableAllowOpenCamera = IHwmConfState.getInstance().getEnableAllowOpenCamera();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getEnableAllowOpenCamera spent " + entTime);
        }
        return enableAllowOpenCamera;
    }

    /**
     * 获取主持人是否允许在登录设置上开启原声
     * Get whether the host allows the original sound to be turned on when logging in
     *
     * @return true:允许在登录设置上开启原声，false:不允许在登录设置上开启原声
     */
    public boolean getEnableOriginVoice() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean enableOriginSound = IHwmConfState.getInstance().getEnableOriginVoice();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getEnableOriginVoice spent " + entTime);
        }
        return enableOriginSound;
    }

    /**
     * 获取与会者重命名权限启用状态
     * Get the right to rename attendees to enable status
     *
     * @return true:允许与会者修改昵称 false:禁止与会者修改昵称
     */
    public boolean getConfIsAllowRename() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean isAllowRename = IHwmConfState.getInstance().getConfIsAllowRename();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getConfIsAllowRename spent " + entTime);
        }
        return isAllowRename;
    }

    /**
     * 获取与会者弹幕权限启用状态
     * Get the barrage switch status
     *
     * @return true:允许与会者弹幕 false:禁止与会者弹幕
     */
    public boolean getConfBarrageSwitch() {
        return IHwmConfState.getInstance().getConfBarrageSwitch();
    }

    /**
     * 获取当前会议是否支持等候室
     * Whether to support waiting room
     *
     * @return true:支持，false:不支持
     */
    public boolean getConfSupportWaitingRoom() {
        return IHwmConfState.getInstance().getConfSupportWaitingRoom();
    }

    /**
     * 获取当前等候室是否开启
     * Open waiting room
     *
     * @return true:开启，false：未开启
     */
    public boolean getConfIsOpenWaitingRoom() {
        return IHwmConfState.getInstance().getConfIsOpenWaitingRoom();
    }

    /**
     * 获取当前等候室与会者列表
     * Waiting for a list of room attendees
     *
     * @return 等候室与会者列表
     */
    public List<AttendeeInfo> getWaitingList() {
        // Reads the "result" array of waiting attendees; an immutable empty list on absence or bad
        // JSON.
        String attendeeListStr = IHwmConfState.getInstance().getWaitingList();
        try {
            JSONObject attendeeListObject = new JSONObject(attendeeListStr);
            JSONArray bottomArray = attendeeListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<AttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取会议开启等候室时的信息
     * Obtain information on the meeting when the waiting room is opened
     *
     * @return 等候室详细信息
     */
    public WaitingRoomInfo getWaitingRoomInfo() {
        // Reads the "waitingRoomInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String waitingRoomInfoStr = IHwmConfState.getInstance().getWaitingRoomInfo();
        WaitingRoomInfo waitingRoomInfo = null;
        try {
            JSONObject waitingRoomInfoObject = new JSONObject(waitingRoomInfoStr);
            if (waitingRoomInfoObject.optJSONObject("waitingRoomInfo") != null) {
                waitingRoomInfo = GsonUtil.fromJson(waitingRoomInfoObject.optJSONObject("waitingRoomInfo").toString(), WaitingRoomInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return waitingRoomInfo;
    }

    /**
     * 获取会议等候室与会者数量
     * Get the number of attendees to the meeting waiting room
     *
     * @return 等候室与会者数量
     */
    public int getWaitingAttendeeSize() {
        return IHwmConfState.getInstance().getWaitingAttendeeSize();
    }

    /**
     * 获取自己是否可以发言
     * Can I Speak
     *
     * @return true：可以发言， false： 不能发言
     */
    public boolean getSelfAllowSpeak() {
        return IHwmConfState.getInstance().getSelfAllowSpeak();
    }

    /**
     * 获取自己是否可以切换到观众模式
     * Can I Switch to Audience Mode
     *
     * @return true：可以切换， false：禁止切换
     */
    public boolean getSelfCanSwitchToAudience() {
        return IHwmConfState.getInstance().getSelfCanSwitchToAudience();
    }

    /**
     * 获取观众数量
     * Audience Numbers
     *
     * @return 观众数量
     */
    public int getConfAudienceSize() {
        return IHwmConfState.getInstance().getConfAudienceSize();
    }

    /**
     * 获取观众侧布局类型
     * Layout Type on Audience Side
     *
     * @return 观众侧布局类型
     */
    public AudienceLayoutType getConfAudienceVideoLayout() {
        return AudienceLayoutType.enumOf(IHwmConfState.getInstance().getConfAudienceVideoLayout());
    }

    /**
     * 获取观众是否被允许加入会议
     * Are Spectators Allowed to Join the Conference
     *
     * @return true:是 false:否
     */
    public boolean getConfIsAllowAudienceJoin() {
        return IHwmConfState.getInstance().getConfIsAllowAudienceJoin();
    }

    /**
     * 获取观众列表
     * Audience List
     *
     * @return 观众列表
     */
    public List<AttendeeInfo> getAudienceList() {
        // Reads the "result" array of audience members; an immutable empty list on absence or bad
        // JSON.
        String attendeeListStr = IHwmConfState.getInstance().getAudienceList();
        try {
            JSONObject attendeeListObject = new JSONObject(attendeeListStr);
            JSONArray bottomArray = attendeeListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<AttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取会议是否可以展示观众数量
     * Access to Conferences to Demonstrate Audience Numbers
     *
     * @return 会议是否可以展示观众数量
     */
    public ShowAudienceSizeInfo getAudienceSizeInfo() {
        // Reads the "showAudienceSizeInfo" object; null when it is absent or the reply is not
        // valid JSON.
        String audienceSizeInfoStr = IHwmConfState.getInstance().getAudienceSizeInfo();
        ShowAudienceSizeInfo audienceSizeInfo = null;
        try {
            JSONObject audienceSizeInfoObject = new JSONObject(audienceSizeInfoStr);
            if (audienceSizeInfoObject.optJSONObject("showAudienceSizeInfo") != null) {
                audienceSizeInfo = GsonUtil.fromJson(audienceSizeInfoObject.optJSONObject("showAudienceSizeInfo").toString(), ShowAudienceSizeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return audienceSizeInfo;
    }

    /**
     * 获取观众数量限制
     * Audience Quantity Limit
     *
     * @return 观众数量限制
     */
    public int getAudienceListLimit() {
        return IHwmConfState.getInstance().getAudienceListLimit();
    }

    /**
     * 获取敏感词汇列表
     * Sensitive Vocabulary List
     *
     * @return 敏感词汇列表
     */
    public List<SensitiveWordInfo> getSensitiveWordInfo() {
        // Reads the "result" array as SensitiveWordInfo elements; an immutable empty list on
        // absence or bad JSON.
        String sensitiveWordInfoStr = IHwmConfState.getInstance().getSensitiveWordInfo();
        try {
            JSONObject sensitiveWordInfoObject = new JSONObject(sensitiveWordInfoStr);
            JSONArray bottomArray = sensitiveWordInfoObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<SensitiveWordInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }

    }

    /**
     * 获取自己入会状态
     * Getting own join status
     *
     * @return 自己入会状态
     */
    public JoinStatusType getJoinStatus() {
        return JoinStatusType.enumOf(IHwmConfState.getInstance().getJoinStatus());
    }

    /**
     * 获取会前等候室信息
     * Obtain the waiting room information before the meeting
     *
     * @return 会前等候室信息
     */
    public GuestWaitingBeforeConfInfo getGuestWaitingBeforeConfInfo() {
        // Reads the "guestWaitingBeforeConfInfo" object; null when it is absent or the reply is
        // not valid JSON.
        String guestWaitingBeforeConfStr = IHwmConfState.getInstance().getGuestWaitingBeforeConfInfo();
        GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo = null;
        try {
            JSONObject guestWaitingBeforeConfObject = new JSONObject(guestWaitingBeforeConfStr);
            if (guestWaitingBeforeConfObject.optJSONObject("guestWaitingBeforeConfInfo") != null) {
                guestWaitingBeforeConfInfo = GsonUtil.fromJson(guestWaitingBeforeConfObject.optJSONObject("guestWaitingBeforeConfInfo").toString(), GuestWaitingBeforeConfInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return guestWaitingBeforeConfInfo;
    }

    /**
     * 获取观众等待信息
     * Access to audience waiting information
     *
     * @return 观众等待信息
     */
    public AudienceWaitingInfo getAudienceWaitingInfo() {
        // Reads the "audienceWaitingInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String audienceWaitingInfoStr = IHwmConfState.getInstance().getAudienceWaitingInfo();
        AudienceWaitingInfo audienceWaitingInfo = null;
        try {
            JSONObject audienceWaitingInfoObject = new JSONObject(audienceWaitingInfoStr);
            if (audienceWaitingInfoObject.optJSONObject("audienceWaitingInfo") != null) {
                audienceWaitingInfo = GsonUtil.fromJson(audienceWaitingInfoObject.optJSONObject("audienceWaitingInfo").toString(), AudienceWaitingInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return audienceWaitingInfo;
    }

    /**
     * 获取VMR会议最大时长
     * Get Maximum Duration of VMR Meetings
     *
     * @return VMR会议最大时长
     */
    public int getConfVmrMaxDuration() {
        return IHwmConfState.getInstance().getConfVmrMaxDuration();
    }

    /**
     * 分组讨论开始前获取子会议列表
     * Get the sub-conference list before the breakout conference
     *
     * @return 子会议列表
     */
    public List<BreakoutSubConfInfo> getSubConfListBeforeBreakoutConf() {
        // Reads the "result" array as BreakoutSubConfInfo elements; an immutable empty list on
        // absence or bad JSON.
        String subconfListStr = IHwmConfState.getInstance().getSubConfListBeforeBreakoutConf();
        try {
            JSONObject subconfListObject = new JSONObject(subconfListStr);
            JSONArray bottomArray = subconfListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<BreakoutSubConfInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }

    }

    /**
     * 会中状态下会前获取与会者列表
     * Access to attendee lists before the conference
     *
     * @return 会中状态下会前获取与会者列表
     */
    public List<BreakoutConfAttendeeInfo> getAttendeesListBeforeBreakoutConf() {
        // Reads the "result" array as BreakoutConfAttendeeInfo elements; an immutable empty list
        // on absence or bad JSON.
        String attendeesListStr = IHwmConfState.getInstance().getAttendeesListBeforeBreakoutConf();

        try {
            JSONObject attendeesListObject = new JSONObject(attendeesListStr);
            JSONArray bottomArray = attendeesListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<BreakoutConfAttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 会前获取 BreakoutConfBasicSetting
     * Getting BreakoutConfBasicSetting Before Conference
     *
     * @return BreakoutConfBasicSetting
     */
    public BreakoutConfBasicSetting getBreakoutConfSetting() {
        // Reads the "breakoutConfBasicSetting" object; null when it is absent or the reply is not
        // valid JSON.
        String breakoutConfSettingStr = IHwmConfState.getInstance().getBreakoutConfSetting();
        BreakoutConfBasicSetting breakoutConfBasicSetting = null;
        try {
            JSONObject breakoutConfSettingObject = new JSONObject(breakoutConfSettingStr);
            if (breakoutConfSettingObject.optJSONObject("breakoutConfBasicSetting") != null) {
                breakoutConfBasicSetting = GsonUtil.fromJson(breakoutConfSettingObject.optJSONObject("breakoutConfBasicSetting").toString(), BreakoutConfBasicSetting.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return breakoutConfBasicSetting;
    }

    /**
     * 会前获取与会者的支持列表
     * Access to Attendees's Support List Before the Conference
     *
     * @return 会前获取与会者的支持列表
     */
    public List<BreakoutConfAttendeeInfo> getAttendeeListSupportBreakoutConf() {
        // Reads the "result" array as BreakoutConfAttendeeInfo elements; an immutable empty list
        // on absence or bad JSON.
        String selfSupportAttendeesListStr = IHwmConfState.getInstance().getAttendeeListSupportBreakoutConf();

        try {
            JSONObject selfSupportAttendeesListObject = new JSONObject(selfSupportAttendeesListStr);
            JSONArray bottomArray = selfSupportAttendeesListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<BreakoutConfAttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 会中状态下获取会议子会议的列表
     * Gets a list of sub-conferences in the conference state
     *
     * @return 获取会议子会议的列表
     */
    public List<BreakoutSubConfInfo> getSubConfListInBreakoutConf() {
        // Reads the "result" array as BreakoutSubConfInfo elements; an immutable empty list on
        // absence or bad JSON.
        String CurrentSubconfListStr = IHwmConfState.getInstance().getSubConfListInBreakoutConf();
        try {
            JSONObject CurrentSubconfListObject = new JSONObject(CurrentSubconfListStr);
            JSONArray bottomArray = CurrentSubconfListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<BreakoutSubConfInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取当前conf会议中的基本信息
     * Obtain basic information from the current conferencing
     *
     * @return BasicConfInfoInBreakoutConf
     */
    public BasicConfInfoInBreakoutConf getBreakoutConfInfo() {
        // Reads the "basicConfInfoInBreakoutConf" object; null when it is absent or the reply is
        // not valid JSON.
        String BreakoutConfInfoStr = IHwmConfState.getInstance().getBreakoutConfInfo();

        BasicConfInfoInBreakoutConf basicConfInfoInBreakoutConf = null;
        try {
            JSONObject BreakoutConfInfoObject = new JSONObject(BreakoutConfInfoStr);
            if (BreakoutConfInfoObject.optJSONObject("basicConfInfoInBreakoutConf") != null) {
                basicConfInfoInBreakoutConf = GsonUtil.fromJson(BreakoutConfInfoObject.optJSONObject("basicConfInfoInBreakoutConf").toString(), BasicConfInfoInBreakoutConf.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }

        return basicConfInfoInBreakoutConf;
    }

    /**
     * 获取会议中所有的与会者列表（包括子会议中和主会议中的）
     * Get a list of all attendees in the conference (including sub-conferences and main conferences)
     *
     * @return 包括子会议中和主会议中的与会者列表
     */
    public List<BreakoutConfAttendeeInfo> getAttendeeListInBreakoutConf() {
        // Reads the "result" array, which covers both sub-conferences and the main conference; an
        // immutable empty list on absence or bad JSON.
        String AllAttendeeListStr = IHwmConfState.getInstance().getAttendeeListInBreakoutConf();
        try {
            JSONObject AllAttendeeListObject = new JSONObject(AllAttendeeListStr);
            JSONArray bottomArray = AllAttendeeListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<BreakoutConfAttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }


    }

    /**
     * 在线人员列表
     * List Of Online Personnel
     *
     * @return 在线人员列表
     */
    public List<BreakoutConfAttendeeInfo> getOnlineAttendeeListInBreakoutConf() {
        // Reads the "result" array of online breakout attendees; an immutable empty list on
        // absence or bad JSON.
        String OnlineAttendeeListStr = IHwmConfState.getInstance().getOnlineAttendeeListInBreakoutConf();
        try {
            JSONObject OnlineAttendeeListObject = new JSONObject(OnlineAttendeeListStr);
            JSONArray bottomArray = OnlineAttendeeListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<BreakoutConfAttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }

    }

    /**
     * 获取当前分组讨论当前状态
     * Access to Current Group Discussion State
     *
     * @return 分组讨论当前状态
     */
    public BreakoutConfStatus getBreakoutConfState() {
        return BreakoutConfStatus.enumOf(IHwmConfState.getInstance().getBreakoutConfState());
    }

    /**
     * 获取会议所有与会者列表
     * Get access to all attendees of the conference
     *
     * @return 会议所有与会者列表
     */
    public List<AttendeeInfo> getAllAttendeeList() {
        // Reads the "result" array as AttendeeInfo elements; an immutable empty list on absence or
        // bad JSON.
        String AllAttendeeListStr = IHwmConfState.getInstance().getAllAttendeeList();
        try {
            JSONObject AllAttendeeListObject = new JSONObject(AllAttendeeListStr);
            JSONArray bottomArray = AllAttendeeListObject.optJSONArray("result");
            if (bottomArray != null) {
                Type collectionType = new TypeToken<List<AttendeeInfo>>() {
                }.getType();
                return GsonUtil.fromJson(bottomArray.toString(), collectionType);
            } else {
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }

    }

    /**
     * 获取自己在分组讨论中的与会者信息
     * Obtaining own attendee information in the breakout conference
     *
     * @return 与会者信息 Attendee information
     */
    public BreakoutConfAttendeeInfo getSelfBreakoutConfInfo() {
        // The reply wraps the data under "breakoutConfAttendeeInfo", which is parsed as
        // BreakoutConfAttendeeInfo; null on absence or bad JSON.
        String confInfoString = IHwmConfState.getInstance().getSelfBreakoutConfInfo();
        BreakoutConfAttendeeInfo selfConstantInfo = null;
        try {
            JSONObject resultStringObj = new JSONObject(confInfoString);
            if (resultStringObj.optJSONObject("breakoutConfAttendeeInfo") != null) {
                selfConstantInfo = GsonUtil.fromJson(resultStringObj.optJSONObject("breakoutConfAttendeeInfo").toString(), BreakoutConfAttendeeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return selfConstantInfo;
    }

    /**
     * 获取本地录制/云录制的能力集信息
     * Capability set information for local recording/cloud recording
     *
     * @param type 录制类型 recording type
     * @return 录制能力集信息 Recording capability information
     */
    public RecordAbility getRecordAbility(RecordType type) {
        // The RecordType goes to the native call as is, so each recording type has its own ability
        // reply. Reads "recordAbility"; null on absence or bad JSON.
        String recordAbilityInfoStr = IHwmConfState.getInstance().getRecordAbility(type);
        RecordAbility recordAbility = null;
        try {
            JSONObject recordAbilityObject = new JSONObject(recordAbilityInfoStr);
            if (recordAbilityObject.optJSONObject("recordAbility") != null) {
                recordAbility = GsonUtil.fromJson(recordAbilityObject.optJSONObject("recordAbility").toString(), RecordAbility.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return recordAbility;
    }

    /**
     * 获取会议连接方式的信息
     * Information on how to access conferences
     *
     * @return 会议连接方式的信息
     */
    public ConfConnectedInfo getConfConnectedInfo() {
        // Reads the "confConnectedInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String ConnectedInfoStr = IHwmConfState.getInstance().getConfConnectedInfo();

        ConfConnectedInfo confConnectedInfo = null;
        try {
            JSONObject ConnectedObject = new JSONObject(ConnectedInfoStr);
            if (ConnectedObject.optJSONObject("confConnectedInfo") != null) {
                confConnectedInfo = GsonUtil.fromJson(ConnectedObject.optJSONObject("confConnectedInfo").toString(), ConfConnectedInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return confConnectedInfo;
    }

    /**
     * 获取服务端多画面信息
     * Get server multi-picture information
     *
     * @return ServerMultiPicInfo
     */
    public ServerMultiPicInfo getServerMultiPictureInfo() {
        // Reads the "serverMultiPicInfo" object; null when it is absent or the reply is not valid
        // JSON.
        String infoStr = IHwmConfState.getInstance().getServerMultiPictureInfo();
        ServerMultiPicInfo serverMultiPicInfo = null;
        try {
            JSONObject audienceWaitingInfoObject = new JSONObject(infoStr);
            if (audienceWaitingInfoObject.optJSONObject("serverMultiPicInfo") != null) {
                serverMultiPicInfo = GsonUtil.fromJson(audienceWaitingInfoObject.optJSONObject("serverMultiPicInfo").toString(), ServerMultiPicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
        return serverMultiPicInfo;


    }

    /**
     * 获取自己是否可以发起标注
     *
     * @return true:可以 false:不可以
     */
    public boolean getEnableRequestAnnotation() {
        return IHwmConfState.getInstance().getEnableRequestAnnotation();
    }

    /**
     * 获取标注背景是否动态设置
     *
     * @return true:动态设置 false:本地固定
     */
    public boolean getEnableAnnotatorDynamicBackground() {
        return IHwmConfState.getInstance().getEnableAnnotatorDynamicBackground();
    }

    /**
     * 获取当前建会版本支持的中断共享权限默认方案
     *
     * @return 中断共享权限方案
     */
    public InterruptSharePermission getInterruptSharePermission() {
        return InterruptSharePermission.enumOf(IHwmConfState.getInstance().getInterruptSharePermission());
    }

    /**
     * 获取会议谁可见摄像头
     *
     * @return 会议谁可见摄像头
     */
    public OnlyOpenCameraShowState getOnlyOpenCameraShowState() {
        return OnlyOpenCameraShowState.enumOf(IHwmConfState.getInstance().getOnlyOpenCameraShowState());
    }

    /**
     * 获取会控开关状态
     * Access to conference control switch state
     *
     * @return true：开启状态，false：关闭状态
     */
    public boolean getConfCtrlState() {
        // Logs the native call only when it takes more than 1000 ms; the returned state is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean isConfCtrlSwitchOpen = IHwmConfState.getInstance().getConfCtrlState();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getConfCtrlState spent " + entTime);
        }
        return isConfCtrlSwitchOpen;
    }

    /**
     * 获取视图内容共享状态
     * Getting View Content Sharing Status
     *
     * @return true: 开 false: 关
     */
    public boolean getViewShareState() {
        // Logs the native call only when it takes more than 1000 ms; the returned state is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean isViewSharing = IHwmConfState.getInstance().getViewShareState();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getViewShareState spent " + entTime);
        }
        return isViewSharing;
    }

    /**
     * 获取禁止移动端查看状态
     * Get Forbidden Mobile Check Status
     *
     * @return true: 开 false: 关
     */
    public boolean getForbiddenMobileViewShareState() {
        // Logs the native call only when it takes more than 1000 ms; the returned state is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean isForbiddenMobileView = IHwmConfState.getInstance().getForbiddenMobileViewShareState();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getForbiddenMobileViewShareState spent " + entTime);
        }
        return isForbiddenMobileView;
    }

    /**
     * 获取禁止移动端查看是否支持
     * Get if Forbidden Mobile Viewing is Supported
     *
     * @return true： 支持 false: 不支持
     */
    public boolean getSupportForbiddenMobileViewShare() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean isSupportForbiddenMobileView = IHwmConfState.getInstance().getSupportForbiddenMobileViewShare();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getSupportForbiddenMobileViewShare spent " + entTime);
        }
        return isSupportForbiddenMobileView;
    }

    /**
     * 获取会议中禁止截屏录屏是否支持
     * Access to conferences prohibiting screenshots
     *
     * @return true： 支持 false: 不支持
     */
    public boolean getSupportForbiddenScreenShots() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean isSupportForbiddenScreen = IHwmConfState.getInstance().getSupportForbiddenScreenShots();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getSupportForbiddenScreenShots spent " + entTime);
        }
        return isSupportForbiddenScreen;
    }

    /**
     * 获取会议纪要开关
     *
     * @return true :支持会议纪要,false:不支持会议纪要
     */
    public boolean getSupportSummary() {
        // Logs the native call only when it takes more than 1000 ms; the returned flag is
        // unaffected.
        long startTime = System.currentTimeMillis();
        boolean isSupportSummary = IHwmConfState.getInstance().getSupportSummary();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getSupportSummary spent " + entTime);
        }
        return isSupportSummary;
    }

    /**
     * 获取会议纪要状态
     * Getting Meeting Summary Status
     *
     * @return 会议纪要状态
     */
    public SummaryState getSummaryState() {
        // The raw int is timed first and converted to SummaryState only afterwards, so the logged
        // span covers the native call alone.
        long startTime = System.currentTimeMillis();
        int summaryState = IHwmConfState.getInstance().getSummaryState();
        long entTime = System.currentTimeMillis() - startTime;
        if (entTime > 1000) {
            HCLog.e("SDK", "getSummaryState spent " + entTime);
        }
        return SummaryState.enumOf(summaryState);
    }
}
