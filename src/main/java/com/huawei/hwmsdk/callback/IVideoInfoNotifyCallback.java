/*
 * Turns JSON-text video notifications into typed calls on a list of IHwmVideoInfoNotifyCallback
 * listeners. Each handler parses its content string under the object's lock, copies the parsed
 * fields into effectively final locals and passes a lambda to HwmContext's runOnMainThread. That
 * lambda loops over callbacks in list order. A string that fails to parse still causes a task to
 * be posted, but that task only logs and calls no listener. The listener list is the only shared
 * state, and each task reads it when it runs, not when it is posted.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IVideoInfoNotifyCallback extends BaseCallback {
    /**
     * The constructor stores the caller's list itself, not a copy, and each posted task reads this
     * field when it runs. Adding, removing or replacing listeners between posting and running
     * therefore changes who gets the event.
     */
    public List<IHwmVideoInfoNotifyCallback> callbacks;

    /**
     * 视频回调
     *
     * @param callbacks IHwmVideoInfoNotifyCallback
     */
    public IVideoInfoNotifyCallback(List<IHwmVideoInfoNotifyCallback> callbacks) {
        super("IHwmVideoInfoNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * 视频名称变更
     *
     * @param content 回调内容
     */
    public synchronized void onVideoNameChanged(String content) {
        // Because the method is synchronized, parsing and posting are serialized across all
        // handlers of this object. Only the JSONObject constructor can throw here, on malformed
        // text, since the opt getters fall back instead of throwing. So {"userId":5} yields userId
        // 5 and name "" (optString's default), and a missing userId gives 0.
        JSONObject jsonObject;
        int userId = 0;
        boolean hasJsonException = false;
        String name = null;
        try {
            jsonObject = new JSONObject(content);
            userId = jsonObject.optInt("userId");
            name = jsonObject.optString("name");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // A lambda may capture only effectively final locals. userId, name and the flag are all
        // reassigned inside the try block, so they are copied into fresh locals first.
        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        String finalName = name;
        HwmContext.getInstance().runOnMainThread(() -> {
            // The parse failure was already logged along with its exception. This logs a second
            // time when the task runs and returns before the loop, so listeners never receive the
            // 0 or null defaults left by a failed parse.
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoNameChanged(finalUserId, finalName);
            }
        });
    }

    /**
     * 麦克风静音变更
     *
     * @param content 回调内容
     */
    public synchronized void onVideoIsMuteChanged(String content) {
        // A missing "state" key becomes AudioState.enumOf(0), and a missing isMute reads as false.
        // On a parse error, state stays null, but that path returns before any listener sees it.
        int userId = 0;
        boolean isMute = false;
        AudioState state = null;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(content);
            userId = json.optInt("userId");
            isMute = json.optBoolean("isMute");
            state = AudioState.enumOf(json.optInt("state"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        boolean finalIsMute = isMute;
        AudioState finalState = state;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoIsMuteChanged(finalUserId, finalIsMute, finalState);
            }
        });
    }

    /**
     * 举手状态变更
     *
     * @param content 回调内容
     */
    public synchronized void onVideoIsHandupChanged(String content) {
        // This has the same parse, copy and post shape as onVideoNameChanged. A missing isHandup
        // reads as false, so {"userId":7} reports user 7 as not raised.
        int userId = 0;
        boolean isHandup = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(content);
            userId = json.optInt("userId");
            isHandup = json.optBoolean("isHandup");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        boolean finalIsHandup = isHandup;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoIsHandupChanged(finalUserId, finalIsHandup);
            }
        });
    }

    /**
     * 最大声者变更
     *
     * @param content 回调内容
     */
    public synchronized void onVideoIsMaxSpeakerChanged(String content) {
        // Only userId is read, and any other keys in content are ignored. An absent userId does
        // not throw, so listeners are called with 0.
        int userId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(content);
            userId = json.optInt("userId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoIsMaxSpeakerChanged(finalUserId);
            }
        });
    }

    /**
     * 加载状态变更
     *
     * @param content 回调内容
     */
    public synchronized void onVideoIsLoadingChanged(String content) {
        // A missing isLoading reads as false, so text without that key reports the user as not
        // loading rather than being dropped.
        int userId = 0;
        boolean isLoading = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(content);
            userId = json.optInt("userId");
            isLoading = json.optBoolean("isLoading");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        boolean finalIsLoading = isLoading;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoIsLoadingChanged(finalUserId, finalIsLoading);
            }
        });
    }

    /**
     * 码流类型变更
     *
     * @param content 回调内容
     */
    public synchronized void onVideoStreamTypeChanged(String content) {
        int userId = 0;
        StreamType streamType = null;
        boolean hasJsonException = false;
        // A missing streamType key is turned into StreamType.enumOf(0). What listeners then
        // receive depends on how StreamType maps 0.
        try {
            JSONObject json = new JSONObject(content);
            userId = json.optInt("userId");
            streamType = StreamType.enumOf(json.optInt("streamType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        StreamType finalStreamType = streamType;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoStreamTypeChanged(finalUserId, finalStreamType);
            }
        });
    }

    /**
     * 网络质量变更
     *
     * @param content 回调内容
     */
    public synchronized void onVideoNetQualityChanged(String content) {
        int userId = 0;
        int level = 0;
        boolean hasJsonException = false;
        // level is passed through as the raw int, with no range check. An absent level arrives as
        // 0, just as an absent userId does, and nothing tells the two cases apart.
        try {
            JSONObject json = new JSONObject(content);
            userId = json.optInt("userId");
            level = json.optInt("level");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        int finalUserId = userId;
        int finalLevel = level;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoNetQualityChanged(finalUserId, finalLevel);
            }
        });
    }
}
