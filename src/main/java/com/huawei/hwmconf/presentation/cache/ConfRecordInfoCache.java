/*
 * Keeps per-conference recording state in memory. Two lists of conference IDs record which
 * conferences have already confirmed the start-recording prompt and the recording notification. It
 * also holds two volatile flags and a list of record requests. The instance comes from ApiFactory,
 * and onClear empties only the three lists. The never-show-again choice for the secure-recording
 * dialog is kept in shared preferences instead, so it lasts beyond clearing.
 */
package com.huawei.hwmconf.presentation.cache;

import android.text.TextUtils;

import com.huawei.hwmconf.presentation.model.RecordRequestModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.api.ClearableApi;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 录制信息缓存
 */
public class ConfRecordInfoCache implements ClearableApi {
    public static final String TAG = "ConfRecordInfoCache";
    public static final String NEVER_SHOW_RECORD_SECURE_DIALOG_AGAIN = "never_show_record_secure_dialog_again";
    /**
     * Copy-on-write lists, so readers iterate a snapshot while other threads add or remove IDs.
     */
    public final CopyOnWriteArrayList<String> startRecordingConfirmCache;
    public final CopyOnWriteArrayList<String> recordingNotifyConfirmCache;

    /**
     * true:由自己发起云录制
     */
    public volatile boolean isStartCloudRecordBySelf = false;
    /**
     * Volatile, so a value written on one thread is visible to readers on others. onClear doesn't
     * reset it.
     */
    public volatile boolean isNeedRemindHostToObtainRecordFile = false;
    public final CopyOnWriteArrayList<RecordRequestModel> mRecordRequests;

    public static synchronized ConfRecordInfoCache getInstance() {
        return ApiFactory.getInstance().getCacheInstane(ConfRecordInfoCache.class, null);
    }

    public ConfRecordInfoCache() {
        this.startRecordingConfirmCache = new CopyOnWriteArrayList<>();
        this.recordingNotifyConfirmCache = new CopyOnWriteArrayList<>();
        mRecordRequests = new CopyOnWriteArrayList<>();
    }

    /**
     * A null or empty ID is logged and ignored. An ID already present isn't added again, so each
     * list keeps one entry per conference.
     */
    public void addStartRecordingConfirm(String confId) {
        HCLog.i(TAG, " addSelfAgree add:" + confId);
        if (TextUtils.isEmpty(confId)) {
            return;
        }

        if (!this.startRecordingConfirmCache.contains(confId)) {
            startRecordingConfirmCache.add(confId);
        }
    }

    public boolean containsStartRecordingConfirm(String confId) {
        if (TextUtils.isEmpty(confId)) {
            return false;
        }
        return this.startRecordingConfirmCache.contains(confId);
    }

    public void addRecordingNotifyConfirm(String confId) {
        HCLog.i(TAG, " addOtherAgree add:" + confId);
        if (TextUtils.isEmpty(confId)) {
            return;
        }
        if (!this.recordingNotifyConfirmCache.contains(confId)) {
            recordingNotifyConfirmCache.add(confId);
        }
    }

    public boolean containsRecordingNotifyConfirm(String confId) {
        if (TextUtils.isEmpty(confId)) {
            return false;
        }
        return this.recordingNotifyConfirmCache.contains(confId);
    }

    /**
     * Drops the conference from both confirmation lists at once. Record requests and the flags are
     * left untouched.
     */
    public void remove(String confId) {
        HCLog.i(TAG, " remove Agree confId:" + confId);
        if (TextUtils.isEmpty(confId)) {
            return;
        }
        this.startRecordingConfirmCache.remove(confId);
        this.recordingNotifyConfirmCache.remove(confId);
    }

    public boolean isStartCloudRecordBySelf() {
        return isStartCloudRecordBySelf;
    }

    public void setStartCloudRecordBySelf(boolean startCloudRecordBySelf) {
        HCLog.i(TAG, " setStartCloudRecordBySelf:" + startCloudRecordBySelf);
        isStartCloudRecordBySelf = startCloudRecordBySelf;
    }

    public boolean isNeedRemindHostToObtainRecordFile() {
        return isNeedRemindHostToObtainRecordFile;
    }

    /**
     * Returns this so callers can chain further calls.
     */
    public ConfRecordInfoCache setNeedRemindHostToObtainRecordFile(boolean needRemindHostToObtainRecordFile) {
        isNeedRemindHostToObtainRecordFile = needRemindHostToObtainRecordFile;
        return this;
    }

    /**
     * Returns the live list, so changes by callers show up in the cache.
     */
    public List<RecordRequestModel> getRecordRequests() {
        return mRecordRequests;
    }

    /**
     * Null is ignored. Requests are added without a duplicate check, so the same request can
     * appear twice.
     */
    public void setRecordRequestParam(RecordRequestModel requestModel) {
        if (requestModel == null) {
            return;
        }
        mRecordRequests.add(requestModel);
    }

    /**
     * Written to the "mjet_preferences" store, so it outlives onClear and the process.
     */
    public void setNeverShowRecordSecureDialogAgain(boolean neverShowAgain) {
        PreferenceUtils.save("mjet_preferences", NEVER_SHOW_RECORD_SECURE_DIALOG_AGAIN, neverShowAgain,
                Utils.getApp());
    }

    public boolean isNeverShowRecordSecureDialogAgain() {
        return PreferenceUtils.read("mjet_preferences", NEVER_SHOW_RECORD_SECURE_DIALOG_AGAIN, false,
                Utils.getApp());
    }

    /**
     * Only the three lists are emptied. The two flags and the stored dialog preference keep their
     * values.
     */
    @Override
    public void onClear() {
        HCLog.i(TAG, " ConfRecordInfoCache onClear.");
        recordingNotifyConfirmCache.clear();
        startRecordingConfirmCache.clear();
        mRecordRequests.clear();
    }
}
