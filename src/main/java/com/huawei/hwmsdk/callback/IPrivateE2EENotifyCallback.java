/*
 * Relays end-to-end encryption frame notifications to every IHwmPrivateE2EENotifyCallback in the
 * callbacks list. The four handlers are identical except for the listener method they call. Each
 * one pulls the nested buffer object out of the JSON payload and maps it onto MediaFrameBuffer
 * through GsonUtil while holding this object's lock. It then posts a main-thread task that skips
 * dispatch on a parse error or a null buffer. Every frame therefore passes through JSON text
 * twice, once as the payload and once as the rewritten buffer object, before listeners see it.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateE2EENotifyCallback;
import com.huawei.hwmsdk.model.result.MediaFrameBuffer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateE2EENotifyCallback extends BaseCallback {

    /**
     * This is the constructor's list reference, not a copy, and it is iterated later on the main
     * thread, so changes its owner makes are seen by the next dispatch.
     */
    public List<IHwmPrivateE2EENotifyCallback> callbacks;

    public IPrivateE2EENotifyCallback(List<IHwmPrivateE2EENotifyCallback> callbackList) {
        super("IHwmPrivateE2EENotifyCallback");
        this.callbacks = callbackList;
    }

    /**
     * The buffer key must hold a JSON object. A missing key or any other value type leaves buffer
     * null, and the main-thread task logs that and returns without calling anyone.
     */
    public synchronized void onE2EEAudioEncryptNotify(String extendData) {
        JSONObject json;
        MediaFrameBuffer buffer = null;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            if (json.optJSONObject("buffer") != null) {
                // toString writes out only the nested object, and that text is what GsonUtil maps
                // onto MediaFrameBuffer.
                buffer = GsonUtil.fromJson(
                        (json.optJSONObject("buffer").toString()), MediaFrameBuffer.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // The values are copied into finals because the lambda cannot capture the reassigned
        // locals.
        final boolean hasJsonError = hasJsonException;
        final MediaFrameBuffer bufferInfoTemp = buffer;
        // The lock covers only decoding and posting. Listeners get the frame later on the main
        // thread, outside this lock.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (bufferInfoTemp == null) {
                HCLog.e("SDK", "buffer is null ");
                return;
            }
            // Every listener receives the same MediaFrameBuffer instance, so changes one listener
            // makes to it are visible to the listeners after it.
            for (IHwmPrivateE2EENotifyCallback privateE2EECallback : callbacks) {
                privateE2EECallback.onE2EEAudioEncryptNotify(bufferInfoTemp);
            }
        });
    }

    /**
     * Decrypt counterpart of onE2EEAudioEncryptNotify, with the same buffer parsing and the same
     * null gate.
     */
    public synchronized void onE2EEAudioDecryptNotify(String extendData) {
        MediaFrameBuffer buffer = null;
        JSONObject json;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            if (json.optJSONObject("buffer") != null) {
                buffer = GsonUtil.fromJson(
                        (json.optJSONObject("buffer").toString()), MediaFrameBuffer.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final MediaFrameBuffer bufferInfoTemp = buffer;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (bufferInfoTemp == null) {
                HCLog.e("SDK", "buffer is null ");
                return;
            }
            for (IHwmPrivateE2EENotifyCallback privateE2EECallback : callbacks) {
                privateE2EECallback.onE2EEAudioDecryptNotify(bufferInfoTemp);
            }
        });
    }
    
    /**
     * Video form of onE2EEAudioEncryptNotify. It reads the same buffer key into MediaFrameBuffer
     * and drops the event when that key is missing.
     */
    public synchronized void onE2EEVideoEncryptNotify(String extendData) {
        MediaFrameBuffer buffer = null;
        boolean hasJsonException = false;
        JSONObject json;
        try {
            json = new JSONObject(extendData);
            if (json.optJSONObject("buffer") != null) {
                buffer = GsonUtil.fromJson(
                        (json.optJSONObject("buffer").toString()), MediaFrameBuffer.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final MediaFrameBuffer bufferInfoTemp = buffer;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (bufferInfoTemp == null) {
                HCLog.e("SDK", "buffer is null ");
                return;
            }
            for (IHwmPrivateE2EENotifyCallback privateE2EECallback : callbacks) {
                privateE2EECallback.onE2EEVideoEncryptNotify(bufferInfoTemp);
            }
        });
    }

    /**
     * Video decrypt form, with the same parsing, the same gates and shared-instance delivery to
     * every listener.
     */
    public synchronized void onE2EEVideoDecryptNotify(String extendData) {
        MediaFrameBuffer buffer = null;
        JSONObject json;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            if (json.optJSONObject("buffer") != null) {
                buffer = GsonUtil.fromJson(
                        (json.optJSONObject("buffer").toString()), MediaFrameBuffer.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final MediaFrameBuffer bufferInfoTemp = buffer;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (bufferInfoTemp == null) {
                HCLog.e("SDK", "buffer is null ");
                return;
            }
            for (IHwmPrivateE2EENotifyCallback privateE2EECallback : callbacks) {
                privateE2EECallback.onE2EEVideoDecryptNotify(bufferInfoTemp);
            }
        });
    }
}
