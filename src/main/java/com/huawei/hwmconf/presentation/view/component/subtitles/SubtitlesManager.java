/*
 * Keeps one shared record of real-time subtitle state for a meeting. init registers SDK callbacks
 * that feed it: live subtitle notifications update the latest speaker and text, and record
 * notifications are deduplicated by message id into a cache. Both kinds are then passed on to the
 * registered listeners. Conference-state callbacks decide whether subtitles are available; when
 * they become available, the target language list is built from the SDK, a stored or fallback
 * language is chosen and subscribed. Joining a conference clears the caches, ending it resets all
 * state, and opening subtitles starts a timer that periodically logs the received message ids.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.model.SubtitlesRecordModel;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.CommonConfig;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;
import com.huawei.hwmsdk.model.result.SubtitleRecordInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitlesManager {
    public static final String TAG = "SubtitlesManager";
    /**
     * Name and text of the latest live subtitle, set just before listeners are notified and
     * cleared to null by resetSubtitles.
     */
    public String subtitleName;
    public String subtitleMsg;
    /**
     * Set by openSubtitle before the SDK request is sent, so it holds the requested state rather
     * than the confirmed one.
     */
    public boolean isShowSubtitles;
    /**
     * Last conference support flag seen by onConfIsSupportSubtitleChanged; comparing against it
     * makes language initialisation run only on a false-to-true change.
     */
    public boolean supportSubtitle;
    /**
     * A copy-on-write list lets the notify loops iterate while listeners add or remove themselves
     * during a callback.
     */
    public final CopyOnWriteArrayList<Listener> mListener = new CopyOnWriteArrayList<>();
    /**
     * Records in arrival order, returned by reference from getSubtitlesCache; cleared together
     * with messageIdCache so the two stay in step.
     */
    public final List<SubtitlesRecordModel> subtitlesCache = new ArrayList<>();
    /**
     * Message ids already placed in subtitlesCache, used by handleSubtitleRecordInfo to reject
     * duplicates with a linear contains scan.
     */
    public final List<String> messageIdCache = new ArrayList<>();
    /**
     * Passed to the timer as both the first delay and the repeat period.
     */
    public static final int SCHEDULE_EXECUTE_DELAY_TIME = 5000;
    // 临时存储接收到的字幕消息ID,仅用于定时打印日志
    public final List<String> receiveSubtitleMsgIds = Collections.synchronizedList(new ArrayList<>());
    /**
     * Null whenever no logging timer is running.
     */
    public TimerUtil receiveSubtitlesTimer = null;
    /**
     * Source languages from the SDK, filled by initSubtitlesLanguage and nulled by resetSubtitles.
     */
    public List<ConfLanguageChannelInfo> mTargetLanguageScr;
    /**
     * Null or empty makes getTargetLanguageList fall back to every TargetLanguageType value.
     */
    public List<TargetLanguageType> mTargetLanguageTypes;
    /**
     * Passed to listeners with every live subtitle; this class only clears it or replaces it
     * through setItemsList.
     */
    public List<RealTimeSubtitle> mItemsList = new ArrayList<>();

    /**
     * The holder class creates the single instance when getInstance first touches it.
     */
    public static class SubtitlesManagerHolder {
        public static final SubtitlesManager INSTANCE = new SubtitlesManager();
    }

    public static SubtitlesManager getInstance() {
        return SubtitlesManagerHolder.INSTANCE;
    }

    private SubtitlesManager() {
        HCLog.i(TAG, " new SubtitlesManager " + this);
    }

    /**
     * Must run before any subtitle or conference notification can reach this manager; nothing here
     * unregisters the callbacks.
     */
    public void init() {
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    public void initSubtitles() {
        initSubtitlesLanguage();
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is called once per
     * notification.
     */
    public void addListener(Listener listener) {
        if (listener != null && !mListener.contains(listener)) {
            mListener.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listener != null) {
            mListener.remove(listener);
        }
    }

    /**
     * Both the conference flag and the corporate real-time subtitle setting must be true.
     */
    public boolean isSupportSubtitle() {
        return NativeSDK.getConfStateApi().getConfIsSupportSubtitle()
                && isSupportRealTimeSubtitle();
    }

    /**
     * Only the first config with the key is read. Boolean.parseBoolean accepts "true" in any case,
     * so "TRUE" gives true and "1" gives false. A missing config, an empty list or a missing key
     * all give false.
     */
    public boolean isSupportRealTimeSubtitle() {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam == null) {
            HCLog.i(TAG, "corpConfigParam is null");
            return false;
        }
        List<CommonConfig> commonConfigs = corpConfigParam.getCommonConfigs();
        if (commonConfigs == null || commonConfigs.isEmpty()) {
            HCLog.i(TAG, "commonConfigs is null or empty");
            return false;
        }

        for (CommonConfig commonConfig : commonConfigs) {
            if ("corpEnableRealTimeSubtitle".equals(commonConfig.getKey())) {
                return Boolean.parseBoolean(commonConfig.getValue());
            }
        }

        return false;
    }

    public List<SubtitlesRecordModel> getSubtitlesCache() {
        return subtitlesCache;
    }

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfIsSupportSubtitleChanged(boolean supportSubtitle) {
            // When the corporate setting is off, all state is reset whatever the argument says,
            // which also returns supportSubtitle to false.
            if(!isSupportRealTimeSubtitle()){
                HCLog.i(TAG, "onConfIsSupportSubtitleChanged is not Support RealTimeSubtitle.");
                resetSubtitles();
                return;
            }
            HCLog.i(TAG, "onConfIsSupportSubtitleChanged:" + supportSubtitle);
            // Acts only on a change. Two true notifications in a row initialise languages once,
            // and a true-to-false change only updates the flag without resetting anything.
            if(SubtitlesManager.this.supportSubtitle != supportSubtitle){
                SubtitlesManager.this.supportSubtitle = supportSubtitle;
                if(supportSubtitle){
                    initSubtitles();
                }
            }
        }
    };

    public final ConfCtrlNotifyCallback mConfCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle) {
            if(realTimeSubtitle != null){
                // The fields are updated before listeners run, so a listener reading
                // getSubtitleName or getSubtitleMsg sees the new values.
                subtitleName = NameUtil.getName(realTimeSubtitle);
                subtitleMsg = realTimeSubtitle.getMsg();
                notifyRealTimeSubtitleInfoNotify(realTimeSubtitle);
            } else {
                HCLog.e(TAG, "onRealTimeSubtitleInfoNotify realTimeSubtitle is null!");
            }
        }

        /**
         * 收到字幕消息
         * @param subtitleInfo 字幕信息
         */
        @Override
        public void onSubtitleRecordNotify(SubtitleRecordInfo subtitleInfo) {
            if (subtitleInfo == null || subtitleInfo.getRealTimeSubtitle() == null) {
                HCLog.e(TAG, "subtitleInfo or realTimeSubtitle is null!");
                return;
            }
            // The id is logged even when handleSubtitleRecordInfo later drops the message as a
            // duplicate.
            receiveSubtitleMsgIds.add(subtitleInfo.getMsgId());
            handleSubtitleRecordInfo(subtitleInfo);
        }
    };

    public final ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        /**
         * 加入会议通知回调
         * @param confConnectedInfo 加入成功结构体信息
         */
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            HCLog.i(TAG,"onConfConnectedNotify");
            // 入会时先清空缓存数据
            subtitlesCache.clear();
            messageIdCache.clear();
            stopReceiveSubtitlesTimer();
        }

        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String s, ConfEndInfo confEndInfo) {
            // Ending a conference clears everything, including the language lists, so
            // initSubtitles must run again before they are valid.
            resetSubtitles();
        }
    };

    /**
     * The caller must pass an info whose RealTimeSubtitle is non-null. The model is added to both
     * caches before listeners are told, so a listener reading getSubtitlesCache already sees it.
     * ArrayList.contains also matches null, so a second record with a null id is dropped.
     */
    public final void handleSubtitleRecordInfo(SubtitleRecordInfo info) {
        if (messageIdCache.contains(info.getMsgId())) {
            HCLog.e(TAG, "duplicate message, msgId:" + info.getMsgId());
            return;
        }

        SubtitlesRecordModel model = new SubtitlesRecordModel();
        model.setUserId(info.getRealTimeSubtitle().getUserId());
        model.setMsgId(info.getMsgId());
        model.setName(info.getRealTimeSubtitle().getName());
        model.setAliasCN(info.getRealTimeSubtitle().getAliasCN());
        model.setAliasEN(info.getRealTimeSubtitle().getAliasEN());
        model.setMsg(info.getRealTimeSubtitle().getMsg());
        model.setTimeStamp(info.getTimeStamp());
        subtitlesCache.add(model);
        messageIdCache.add(info.getMsgId());
        notifySubtitleRecordNotify(model);
    }

    public String getSubtitleName() {
        return subtitleName;
    }

    public String getSubtitleMsg() {
        return subtitleMsg;
    }

    public boolean isShowSubtitles() {
        return isShowSubtitles;
    }

    public void setShowSubtitles(boolean showSubtitles) {
        isShowSubtitles = showSubtitles;
    }

    public final void notifyRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle) {
        // Every listener gets the same mItemsList reference, not a copy.
        for (Listener listener : mListener) {
            listener.onRealTimeSubtitleInfoNotify(realTimeSubtitle, mItemsList);
        }
    }

    public final void notifySubtitleRecordNotify(SubtitlesRecordModel model) {
        for (Listener listener : mListener) {
            listener.onSubtitleRecordNotify(model);
        }
    }

    /**
     * 打开实时字幕
     * @param isOpen 实时字幕功能开关
     */
    public void openSubtitle(boolean isOpen) {
        setShowSubtitles(isOpen);
        // The SDK reports the result asynchronously through this callback.
        NativeSDK.getConfCtrlApi().openSubtitle(isOpen, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG,"openSubtitle onFailed isOpen :"+ isOpen + " error :" + error);
                stopReceiveSubtitlesTimer();
            }

            @Override
            public void onSuccess(Boolean data) {
                HCLog.i(TAG,"openSubtitle onSuccess isOpen : " + isOpen);
                // Success while opening starts a fresh logging timer, replacing any running one.
                // Success while closing, or any failure, stops it and flushes the pending ids.
                if (isOpen) {
                    createReceiveSubtitlesTimer();
                } else {
                    stopReceiveSubtitlesTimer();
                }
            }

            @Override
            public void onRemind(SDKERR sdkerr) {
            }
        }));
    }

    /**
     * With checkLocalLanguage set, Chinese and German are left out. For example, the list
     * [DEFAULT, CN, EN, GE] yields items for DEFAULT and EN only. Null entries are skipped, and
     * labels come from getTargetLanguageStringFromType.
     */
    public List<PopWindowItem> getSettingSubtitlesLanguageItemList(boolean checkLocalLanguage) {
        List<PopWindowItem> itemList = new ArrayList<>();
        for (TargetLanguageType type : getInstance().getTargetLanguageList()) {
            if (type == null) {
                continue;
            }
            if (!checkLocalLanguage || (type != TargetLanguageType.SUBTITLE_LANGUAGE_CN
                    && type != TargetLanguageType.SUBTITLE_LANGUAGE_GE)) { // 检查本端语言时不展示中文和德语
                itemList.add(new PopWindowItem(Utils.getApp(), getTargetLanguageStringFromType(type)));
            }
        }

        return itemList;
    }

    /**
     * Only English gets its own label; null, Chinese, German, DEFAULT and any other value all show
     * the no-translation string.
     */
    public String getTargetLanguageStringFromTypeOnConfPrepareSetting(TargetLanguageType targetLanguageType) {
        if (targetLanguageType == null) {
            return Utils.getResContext().getString(R.string.hwmconf_auto_no_translation);
        }

        switch (targetLanguageType) {
            // 中文和德语直接展示"不翻译"
            case SUBTITLE_LANGUAGE_CN:
            case SUBTITLE_LANGUAGE_GE:
                return Utils.getResContext().getString(R.string.hwmconf_auto_no_translation);
            case SUBTITLE_LANGUAGE_EN:
                return Utils.getResContext().getString(R.string.hwmconf_english);
            case SUBTITLE_LANGUAGE_DEFAULT:
            default:
                return Utils.getResContext().getString(R.string.hwmconf_auto_no_translation);
        }
    }

    public String getTargetLanguageStringFromType(TargetLanguageType targetLanguageType) {
        if (targetLanguageType == null) {
            return Utils.getResContext().getString(R.string.hwmconf_auto_no_translation);
        }

        switch (targetLanguageType) {
            case SUBTITLE_LANGUAGE_CN:
                return Utils.getResContext().getString(R.string.hwmconf_chinese);
            case SUBTITLE_LANGUAGE_GE:
                return Utils.getResContext().getString(R.string.hwmconf_german);
            case SUBTITLE_LANGUAGE_EN:
                return Utils.getResContext().getString(R.string.hwmconf_english);
            case SUBTITLE_LANGUAGE_DEFAULT:
            default:
                return Utils.getResContext().getString(R.string.hwmconf_auto_no_translation);
        }
    }

    /**
     * Matches against the localized resource strings, so the result depends on the current
     * resource locale. Null or unmatched text gives DEFAULT. For example, EN turns into the
     * English label and back into EN, while DEFAULT's no-translation label matches nothing and
     * falls through to DEFAULT.
     */
    public TargetLanguageType getTargetLanguageTypeFromString(String language) {
        if (Utils.getResContext().getString(R.string.hwmconf_chinese).equals(language)) {
            return TargetLanguageType.SUBTITLE_LANGUAGE_CN;
        }

        if (Utils.getResContext().getString(R.string.hwmconf_english).equals(language)) {
            return TargetLanguageType.SUBTITLE_LANGUAGE_EN;
        }

        if (Utils.getResContext().getString(R.string.hwmconf_german).equals(language)) {
            return TargetLanguageType.SUBTITLE_LANGUAGE_GE;
        }

        return TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT;
    }

    public void setTargetLanguage(TargetLanguageType targetLanguageType) {
        if(targetLanguageType == null){
            HCLog.e(TAG, "targetLanguageType is null!");
            return;
        }

        HCLog.i(TAG, "setTargetLanguage:" + targetLanguageType);
        // The preference is saved only when the subscription returns SDKERR_SUCCESS; on any other
        // result the stored language stays as it was.
        SDKERR result = NativeSDK.getConfCtrlApi().subscribeSubtitleLang(targetLanguageType);
        if(result == SDKERR.SDKERR_SUCCESS){
            setSubtitlesLanguage(targetLanguageType);
        } else {
            HCLog.e(TAG, "setTargetLanguage error:" + result);
        }
    }

    public void setSubtitlesLanguage(TargetLanguageType targetLanguageType) {
        HCLog.i(TAG, "setSubtitlesLanguage: " + targetLanguageType);
        // A null type is stored as 0, the same value getSubtitlesLanguage returns when nothing has
        // been saved.
        PreferenceUtils.save("mjet_preferences", "subtitles_language", targetLanguageType == null ? 0 : targetLanguageType.getValue(), Utils.getApp());
    }

    public int getSubtitlesLanguage() {
        return PreferenceUtils.read("mjet_preferences", "subtitles_language", 0, Utils.getApp());
    }

    public void setSubtitlesMenuClicked() {
        // Only sets the flag to true; nothing in this class resets it.
        PreferenceUtils.save("mjet_preferences", "subtitle_new_remind", true, Utils.getApp());
    }

    public boolean getSubtitlesMenuClicked() {
        return PreferenceUtils.read("mjet_preferences", "subtitle_new_remind", false, Utils.getApp());
    }

    public List<ConfLanguageChannelInfo> getTargetLanguageScr() {
        return mTargetLanguageScr;
    }

    public List<TargetLanguageType> getTargetLanguageList() {
        if (mTargetLanguageTypes == null || mTargetLanguageTypes.isEmpty()) {
            // The list returned by Arrays.asList has a fixed size, so callers cannot add to or
            // remove from this fallback.
            return Arrays.asList(TargetLanguageType.values());
        }

        return mTargetLanguageTypes;
    }

    /**
     * The target list is built first, because the stored choice is checked against it. If it is
     * non-empty and lacks the stored type, its first entry is saved and used; for example, stored
     * GE with the list [DEFAULT, EN] saves and subscribes DEFAULT. An empty list leaves the stored
     * type, whatever enumOf returned, to be subscribed.
     */
    public final void initSubtitlesLanguage() {
        this.mTargetLanguageTypes = transTargetLanguageList();
        mTargetLanguageScr = NativeSDK.getConfStateApi().getConfSubtitleLanguageSrc();
        TargetLanguageType targetLanguageType = TargetLanguageType.enumOf(getSubtitlesLanguage());
        if (mTargetLanguageTypes != null && !mTargetLanguageTypes.isEmpty()
                && !mTargetLanguageTypes.contains(targetLanguageType)) {
            targetLanguageType = mTargetLanguageTypes.get(0);
            setSubtitlesLanguage(targetLanguageType);
        }
        setTargetLanguage(targetLanguageType);
    }

    /**
     * Entries that are null, have no language code or have a code with no mapping are skipped, so
     * the result can be shorter than the SDK list.
     */
    public final List<TargetLanguageType> transTargetLanguageList() {
        List<TargetLanguageType> targetLanguageTypeList = new ArrayList<>();
        List<ConfLanguageChannelInfo> confSubtitleLanguageDst = NativeSDK.getConfStateApi().getConfSubtitleLanguageDst();
        for (ConfLanguageChannelInfo channelInfo : confSubtitleLanguageDst) {
            if (channelInfo == null || channelInfo.getLanguageCode() == null) {
                continue;
            }

            HCLog.i(TAG, "getConfSubtitleLanguageDst:" + channelInfo.getLanguageCode());
            TargetLanguageType targetLanguageType = transTargetLanguageType(channelInfo.getLanguageCode());
            if (targetLanguageType != null) {
                targetLanguageTypeList.add(targetLanguageType);
            }
        }

        return targetLanguageTypeList;
    }

    /**
     * ORIGIN maps to DEFAULT. Codes other than the four listed give null, which
     * transTargetLanguageList drops.
     */
    public final TargetLanguageType transTargetLanguageType(ConfSupportLanguageType confSupportLanguageType) {
        if (confSupportLanguageType == null) {
            return null;
        }

        switch (confSupportLanguageType) {
            case SUPPORT_LANGUAGE_TYPE_ORIGIN:
                return TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT;
            case SUPPORT_LANGUAGE_TYPE_CN:
                return TargetLanguageType.SUBTITLE_LANGUAGE_CN;
            case SUPPORT_LANGUAGE_TYPE_EN:
                return TargetLanguageType.SUBTITLE_LANGUAGE_EN;
            case SUPPORT_LANGUAGE_TYPE_DE:
                return TargetLanguageType.SUBTITLE_LANGUAGE_GE;
            default:
                return null;
        }
    }

    public final void createReceiveSubtitlesTimer() {
        // Stopping first ensures only one logging timer exists, and flushes ids received before
        // the new one starts.
        stopReceiveSubtitlesTimer();
        HCLog.i(TAG, " createReceiveSubtitlesTimer ");
        receiveSubtitlesTimer = new TimerUtil("HWMReceiveSubtitlesTimer");
        receiveSubtitlesTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                printReceiveSubtitleIds();
            }
        }, SCHEDULE_EXECUTE_DELAY_TIME, SCHEDULE_EXECUTE_DELAY_TIME);
    }

    public final void stopReceiveSubtitlesTimer() {
        HCLog.i(TAG, " stopReceiveSubtitlesTimer ");
        if (receiveSubtitlesTimer != null) {
            // The reference is nulled after cancelling so later stop calls skip it; the pending
            // ids are still printed, so the last batch before stopping is not lost.
            receiveSubtitlesTimer.cancel();
            receiveSubtitlesTimer = null;
        }
        printReceiveSubtitleIds();
    }

    public final void printReceiveSubtitleIds() {
        // Nothing is logged for an empty batch; otherwise the ids are logged once and cleared, so
        // each batch appears in a single line.
        if (!receiveSubtitleMsgIds.isEmpty()) {
            HCLog.i(TAG, "receiveSubtitleIds:" + Arrays.toString(receiveSubtitleMsgIds.toArray()));
            receiveSubtitleMsgIds.clear();
        }
    }

    /**
     * Listeners stay registered and saved preferences are left untouched; only in-memory state and
     * the timer are reset.
     */
    public void resetSubtitles() {
        stopReceiveSubtitlesTimer();
        this.subtitleName = null;
        this.subtitleMsg = null;
        this.isShowSubtitles = false;
        this.supportSubtitle = false;
        // 结束字幕时清空缓存
        subtitlesCache.clear();
        messageIdCache.clear();
        mItemsList.clear();
        mTargetLanguageScr = null;
        mTargetLanguageTypes = null;
    }

    /**
     * Null or any other type sends no event.
     */
    public void addUTUiUserClick(TargetLanguageType type){
        String eventId = null;
        if (type == TargetLanguageType.SUBTITLE_LANGUAGE_DEFAULT){
            eventId = "subtitle_language_default";
        }else if (type == TargetLanguageType.SUBTITLE_LANGUAGE_CN){
            eventId = "subtitle_language_cn";
        }else if (type == TargetLanguageType.SUBTITLE_LANGUAGE_EN){
            eventId = "subtitle_language_en";
        } else if (type == TargetLanguageType.SUBTITLE_LANGUAGE_GE) {
            eventId = "subtitle_language_ge";
        }
        if (eventId != null) {
            Foundation.getUTHandle().addUTUiUserClick("SettingPage", eventId, null);
        }
    }

    /**
     * The "hwmconf_" prefix is removed from the event id, and the status is sent as "1" for true
     * and "0" for false.
     */
    public void addUTUiUserClickWithStatus(String eventId, boolean status){
        try {
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", eventId.replace("hwmconf_",""), new JSONObject().put("status", status ? "1" : "0"));
        } catch (JSONException e) {
            HCLog.e(TAG,"addUTUiUserClickWithStatus JSONException");
        }
    }

    public List<RealTimeSubtitle> getItemsList() {
        return mItemsList;
    }

    /**
     * Replaces the reference, so later live-subtitle notifications pass the new list.
     */
    public void setItemsList(List<RealTimeSubtitle> itemsList) {
        this.mItemsList = itemsList;
    }

    /**
     * onRealTimeSubtitleInfoNotify gets each live subtitle together with the shared item list;
     * onSubtitleRecordNotify gets each new, deduplicated record once.
     */
    public interface Listener {
        void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle, List<RealTimeSubtitle> mItemsList);
        void onSubtitleRecordNotify(SubtitlesRecordModel model);
    }
}
