/*
 * Routes each message from the native layer to Java or JavaScript listeners. A message that
 * carries a positive notify ID is an unsolicited notification. It goes to the global callback
 * registered for that ID and to every JavaScript callback. Any other message is a reply, matched
 * by its callback key through CallBackId. A native reply fires the first API callback queued under
 * that key and then drops the queue. A JavaScript reply fires the program's callback and removes
 * the key mapping.
 */
package com.huawei.cloudlink.tup.callback;

import com.huawei.cloudlink.tup.model.TupResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TupCallbackManager {
    public static final String TAG = "com.huawei.cloudlink.tup.callback.TupCallbackManager";

    /**
     * Created lazily under the class lock in getInstance and shared by all callers.
     */
    public static volatile TupCallbackManager instance;

    public Map<String, List<TupCallback>> apiCallbacks = new ConcurrentHashMap<String, List<TupCallback>>();

    public Map<Integer, TupCallback> notifyCallbacks = new ConcurrentHashMap<Integer, TupCallback>();

    public Map<String, TupCallback> jsCallbacks = new ConcurrentHashMap<String, TupCallback>();

    public static synchronized TupCallbackManager getInstance() {
        if (instance == null) {
            instance = new TupCallbackManager();
        }
        return instance;
    }

    public void addGlobalCallback(int notifyId, TupCallback callback) {
        this.notifyCallbacks.put(notifyId, callback);
    }

    public void addJsCallback(String progarmId, TupCallback callback) {
        this.jsCallbacks.put(progarmId, callback);
    }

    public void removeJsCallback(String progarmId) {
        this.jsCallbacks.remove(progarmId);
    }

    /**
     * Copies the list on every add instead of mutating it, so a list already fetched in
     * trigeCallback never changes underneath it. Several callbacks can be queued under one ID, but
     * a reply fires only the first of them and removes the whole list.
     */
    public synchronized void addApiCallback(String callbackId, TupCallback callback) {
        List<TupCallback> cList = this.apiCallbacks.get(callbackId);
        if (cList == null) {
            cList = new ArrayList<TupCallback>();
        } else {
            cList = new ArrayList<TupCallback>(cList);
        }
        cList.add(callback);
        apiCallbacks.put(callbackId, cList);
    }

    public final synchronized void removeCallback(String key) {
        this.apiCallbacks.remove(key);
    }

    public void trigeCallback(int tupMsgId, String msgStrInfo) {
        TupResult result = TupResult.newInstance(msgStrInfo);
        // A notify value of 0 or below marks a reply to a request, which takes the else branch.
        if (result.getNotify() > 0) {
            TupCallback callback = this.notifyCallbacks.get(result.getNotify());
            if (callback != null) {
                callback.onCallback(tupMsgId, msgStrInfo);
            }
            // Every JavaScript program receives every notification, whatever program it belongs
            // to.
            for (Map.Entry<String, TupCallback> entry : jsCallbacks.entrySet()) {
                entry.getValue().onCallback(tupMsgId, msgStrInfo);
            }
        } else {
            String callbackKey = result.getCallbackKey();
            String programKey = CallBackId.getProgramId(callbackKey);
            // This branch drops the API callback list but leaves the key's entry in CallBackId,
            // unlike the JavaScript branch below.
            if (CallBackId.isNativeCallback(programKey)) {
                List<TupCallback> cList = this.apiCallbacks.get(result.getCallbackKey());
                if (cList != null && cList.size() > 0) {
                    TupCallback callback = cList.get(0);
                    // The list is removed before the callback runs, so a callback that registers
                    // again under the same key keeps its new registration.
                    this.removeCallback(result.getCallbackKey());
                    callback.onCallback(tupMsgId, msgStrInfo);
                }
            } else if (programKey != null && this.jsCallbacks.containsKey(programKey)
                    && this.jsCallbacks.get(programKey) != null) {
                this.jsCallbacks.get(programKey).onCallback(tupMsgId, msgStrInfo);
                // Removing the mapping means a second reply with the same key finds no program and
                // is ignored.
                CallBackId.removeCallbackId(callbackKey);
            }

        }
    }

    /**
     * Clears only the API callback lists. Notification callbacks, JavaScript callbacks and
     * CallBackId mappings all stay in place.
     */
    public void clearAllCallback() {
        this.apiCallbacks.clear();
    }
}
