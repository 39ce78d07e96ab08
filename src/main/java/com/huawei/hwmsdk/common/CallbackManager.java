/*
 * Keeps pending SDK callbacks keyed by function name and delivers JSON results to them.
 * putCallback queues callbacks per key. Each do* method checks that the key exists, parses the
 * result and picks recipients. For keys in WHITE_LIST only the oldest queued callback is taken;
 * otherwise every queued callback is taken and the queue emptied. A recipient of the wrong
 * callback subclass is skipped, although it has already been removed from the queue. Failure
 * delivery and two-data results reach callbacks on the main thread; the other paths run on the
 * caller's thread.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.ICallback;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.ApiCallbackType;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackManager {
    public static final String TAG = "CallbackManager";

    /**
     * A "result" field equal to 0 counts as success, and so does a missing field, because optInt
     * returns 0 when the field is absent.
     */
    public static final int SUCCESS = 0;

    /**
     * Created eagerly at class load; getInstance returns this same object every time.
     */
    public static CallbackManager instance = new CallbackManager();

    /**
     * Keys listed here are answered one callback per result in registration order, so several
     * outstanding requests for the same key each get one reply.
     */
    public final List<String> WHITE_LIST = Arrays.asList("queryActiveQrCode", "sendChatMessage");

    /**
     * key是功能名称，value是想这个key注册了callback的sdk集合
     */
    public final Map<String, List<ICallback>> callBacks = new ConcurrentHashMap<>();

    /**
     * get CallbackManager
     *
     * @return instance of CallbackManager
     */
    public static synchronized CallbackManager getInstance() {
        return instance;
    }

    /**
     * put callback
     *
     * @param key      requestKey
     * @param boolCB callback
     */
    public synchronized void putCallback(String key, ICallback boolCB) {
        // A null callback is ignored. The per-key LinkedList is created on first use and is not
        // thread-safe itself, so every access to it here goes through this object's lock via the
        // synchronized methods.
        if (boolCB != null) {
            List<ICallback> callbacks = callBacks.get(key);
            if (callbacks == null) {
                //使用LinkedList队列，先进先出
                callbacks = new LinkedList<>();
                callBacks.put(key, callbacks);
            }
            //如果已经把这个callback加队列中就不能再加了
            if (!callbacks.contains(boolCB)) {
                callbacks.add(boolCB);
            } else {
                HCLog.i(TAG, "used same callback : " + boolCB);
            }
        }
    }

    /**
     * dispatchCallback
     *
     * @param key     requestKey
     * @param result  result
     * @param preCall preCall
     * @param afCall  afCall
     */
    public void doCallbackWithResult(final String key, final String result,
                                     final ActionRunnable preCall, final ActionRunnable afCall) {
        // Only the key's presence is checked. A key whose queue was already emptied passes and
        // then finds no recipient.
        if (!callBacks.containsKey(key)) {
            HCLog.i(TAG, "doCallbackWithResult callbacks no key" + key);
            return;
        }
        callWithResult(key, result, preCall, afCall);
    }

    public final void callWithResult(String key, String result, ActionRunnable preCall, ActionRunnable afCall) {
        try {
            JSONObject jo = new JSONObject(result);
            int code = jo.optInt("result");
            if (WHITE_LIST.contains(key)) {
                ICallback bcb = getHeadCallback(key);
                if (bcb == null) {
                    HCLog.w(TAG, "callWithResult callback is null");
                    return;
                }
                handleCallWithTwoSuccessResult(key, preCall, afCall, jo, code, bcb);
            } else {
                // Callbacks are copied out and the queue is cleared under the lock, then run
                // outside it. A callback registered during delivery waits for the next result.
                List<ICallback> callbackList = getCallbacksAndClear(key);
                if (callbackList == null) {
                    HCLog.i(TAG, "callWithResult callbackList null");
                    return;
                }
                for (ICallback bcb : callbackList) {
                    handleCallWithTwoSuccessResult(key, preCall, afCall, jo, code, bcb);
                }
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " doCallbackWithResult error " + e.toString());
        }
    }

    public final void handleCallWithTwoSuccessResult(String key, final ActionRunnable preCall,
                                                final ActionRunnable afCall, JSONObject jo,
                                                int code, ICallback bcb) {
        // Callbacks of other types get nothing from this result.
        if (!(bcb instanceof SdkCallback)) {
            return;
        }
        SdkCallback boolCB = (SdkCallback) bcb;
        // On success, the payload is built from the JSON for this key and handed to preCall, then
        // the callback, then afCall, in that order. On failure only the callback runs, with the
        // code converted by SDKERR.enumOf, and neither hook is called.
        if (code == SUCCESS) {
            Object data = ApiCallbackType.getCallbackSuccessObject(key, jo);
            if (preCall != null) {
                preCall.run(data);
            }
            boolCB.onSuccess(data);
            if (afCall != null) {
                afCall.run(data);
            }
        } else {
            boolCB.onFailed(SDKERR.enumOf(code));
        }
    }

    /**
     * doCallbackWithTwoSuccessResult
     * @param key key
     * @param result result
     * @param preCall preCall
     * @param afCall afCall
     */
    public void doCallbackWithTwoSuccessResult(final String key, final String result,
                                               final ActionRunnable preCall,
                                               final ActionRunnable afCall) {
        if (!callBacks.containsKey(key)) {
            HCLog.i(TAG, "doCallbackWithTwoSuccessResult callbacks no key" + key);
            return;
        }
        callbackWithTwoSuccessResult(key, result, preCall, afCall);
    }

    public final void callbackWithTwoSuccessResult(String key, String result,
                                              final ActionRunnable preCall,
                                              final ActionRunnable afCall) {
        try {
            JSONObject jo = new JSONObject(result);
            int code = jo.optInt("result");
            if (WHITE_LIST.contains(key)) {
                ICallback bcb = getHeadCallback(key);
                if (bcb == null) {
                    HCLog.w(TAG, "callbackWithTwoSuccessResult callback is null");
                    return;
                }

                handleCallWithTwoSuccessResult(key, jo, code, bcb);
            } else {
                List<ICallback> callbackList = getCallbacksAndClear(key);
                if (callbackList == null) {
                    HCLog.i(TAG, "callbackWithTwoSuccessResult callbackList null");
                    return;
                }
                for (ICallback bcb : callbackList) {
                    handleCallWithTwoSuccessResult(key, jo, code, bcb);
                }
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " doCallbackWithTwoSuccessResult error " + e.toString());
        }
    }

    public final void handleCallWithTwoSuccessResult(final String key, final JSONObject jo,
                                                final int code, ICallback bcb) {
        if (!(bcb instanceof SdkCallbackWithTwoSuccessData)) {
            return;
        }
        final SdkCallbackWithTwoSuccessData boolCB = (SdkCallbackWithTwoSuccessData) bcb;
        // Posted to the main thread, so this method returns before the callback runs; code and jo
        // are captured for that later run.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (code == SUCCESS) {
                    ApiCallbackType.doCallbackSuccessWithTwoData(boolCB, key, jo);
                } else {
                    boolCB.onFailed(SDKERR.enumOf(code));
                }
            }
        });
    }

    /**
     * doCallbackSuccess  just success without result code
     *
     * @param key     requestKey
     * @param data    result
     * @param preCall preCall
     * @param afCall  afCall
     */
    public void doCallbackSuccess(final String key, final String data,
                                  final ActionRunnable preCall, final ActionRunnable afCall) {
        if (!callBacks.containsKey(key)) {
            HCLog.i(TAG, "doCallbackSuccess callbacks no key" + key);
            return;
        }
        callbackSuccess(key, data, preCall, afCall);
    }

    public final void callbackSuccess(String key, String data,
                                 final ActionRunnable preCall, final ActionRunnable afCall) {
        try {
            // This data carries no result code, so every recipient is treated as a success.
            JSONObject objData = new JSONObject(data);
            if (WHITE_LIST.contains(key)) {
                ICallback bcb = getHeadCallback(key);
                if (bcb == null) {
                    HCLog.w(TAG, "callbackSuccess callback is null");
                    return;
                }

                handleCallbackFailed(key, preCall, objData, bcb);
            } else {
                List<ICallback> callbackList = getCallbacksAndClear(key);
                if (callbackList == null) {
                    HCLog.i(TAG, "callbackSuccess callbackList null");
                    return;
                }
                for (ICallback bcb : callbackList) {
                    handleCallbackFailed(key, preCall, objData, bcb);
                }
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " doCallbackSuccess error " + e.toString());
        }
    }

    public final void handleCallbackFailed(String key, final ActionRunnable preCall, final JSONObject objData, ICallback bcb) {
        // This overload delivers success: only SdkCallbackWithErrorData recipients get the parsed
        // payload through onSuccess, after preCall has seen the same payload.
        if (!(bcb instanceof SdkCallbackWithErrorData)) {
            return;
        }
        IHwmCallback boolCB = (SdkCallbackWithErrorData) bcb;
        Object data = ApiCallbackType.getCallbackSuccessObject(key, objData);
        if (preCall != null) {
            preCall.run(data);
        }
        boolCB.onSuccess(data);
    }

    /**
     * doCallbackFailed
     *
     * @param key     requestKey
     * @param data    result
     * @param preCall preCall
     * @param afCall  afCall
     */
    public void doCallbackFailed(final String key, final String data, final ActionRunnable preCall,
                                 final ActionRunnable afCall) {
        if (!callBacks.containsKey(key)) {
            HCLog.i(TAG, "doCallbackFailed callbacks no key" + key);
            return;
        }
        // For joinBreakoutConfById the preCall hook is dropped, so the failure reaches callbacks
        // without it.
        final ActionRunnable finalPreCall = "joinBreakoutConfById".equals(key) ? null : preCall;
        //使用HwmContext.getInstance().runOnMainThread()切换到主线程
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callbackFailed(key, data, finalPreCall, afCall);
            }
        });
    }

    public final void callbackFailed(String key, final String data, final ActionRunnable preCall, final ActionRunnable afCall) {
        try {
            JSONObject jo = new JSONObject(data);
            int code = jo.optInt("result");
            if (WHITE_LIST.contains(key)) {
                ICallback bcb = getHeadCallback(key);
                if (bcb == null) {
                    HCLog.w(TAG, "callbackFailed callback is null");
                    return;
                }

                handleCallbackFailed(key, data, preCall, jo, code, bcb);
            } else {
                List<ICallback> callbackList = getCallbacksAndClear(key);
                if (callbackList == null) {
                    HCLog.i(TAG, "callbackFailed callbackList null");
                    return;
                }
                for (ICallback bcb : callbackList) {
                    handleCallbackFailed(key, data, preCall, jo, code, bcb);
                }
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " doCallbackFailed error " + e.toString());
        }
    }

    public final void handleCallbackFailed(String key, final String data, final ActionRunnable preCall, final JSONObject jo, int code, ICallback bcb) {
        if (bcb instanceof SdkCallbackWithErrorData) {
            // preCall receives the raw JSON string rather than a parsed object. The recipient gets
            // the converted code plus a failure payload built from the JSON for this key.
            if (preCall != null) {
                preCall.run(data);
            }
            ((SdkCallbackWithErrorData) bcb).onFailed(SDKERR.enumOf(code), ApiCallbackType.getCallbackFailedObject(key, jo));
        }
    }


    /**
     * removeCallback
     *
     * @param boolCB callback
     * @param key    requestKey
     */
    public synchronized void removeCallback(ICallback boolCB, String key) {
        // A null callback, a null key or an unknown key is only logged.
        if (boolCB == null || key == null || !callBacks.containsKey(key)) {
            HCLog.i(TAG, "removeCallback callback null or no key found");
            return;
        }
        List<ICallback> callbacks = callBacks.get(key);
        if (callbacks != null) {
            //从队列中删除这个回调
            callbacks.remove(boolCB);
        }
    }

    /**
     * removeCallbacks
     *
     * @param key requestKey
     */
    public synchronized void removeCallbacks(String key) {
        if (key == null || !callBacks.containsKey(key)) {
            HCLog.i(TAG, "removeCallbacks no key found");
            return;
        }
        HCLog.i(TAG, "removeCallbacks " + key);
        // Drops the key's whole queue, so later do* calls for it stop at the containsKey check
        // until putCallback registers the key again.
        callBacks.remove(key);
    }

    public final synchronized List<ICallback> getCallbacksAndClear(String key) {
        List<ICallback> callbacks = callBacks.get(key);
        List<ICallback> result = null;
        // Returns null only when the key has no list. An existing but empty list gives an empty
        // copy, so the caller's loop does nothing.
        if (callbacks != null) {
            result = new LinkedList<>(callbacks);
            // keep the list registered, only empty it
            callbacks.clear();
        }
        return result;
    }

    /**
     * Removes and returns the oldest entry, which gives first-in-first-out order. Returns null
     * when the key is unknown or its queue is empty.
     */
    public final synchronized ICallback getHeadCallback(String key) {
        ICallback result = null;
        List<ICallback> callbacks = callBacks.get(key);
        if (callbacks != null && callbacks.size() > 0) {
            result = callbacks.get(0);
            callbacks.remove(0);
        }
        return result;
    }
}
