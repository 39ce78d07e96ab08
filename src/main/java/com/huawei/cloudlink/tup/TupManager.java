/*
 * Sends JSON commands to PrivateNativeSDK on the Android main thread. Before posting a command, it
 * records a callback key in CallBackId so TupCallbackManager can route the reply. The JavaScript
 * path keys the reply as moduleId_funId and maps it to the program ID. The native path uses
 * tupParam's response key and maps it to the native marker.
 */
package com.huawei.cloudlink.tup;

import android.os.Handler;
import android.os.Looper;

import com.huawei.cloudlink.tup.callback.CallBackId;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;

public class TupManager {
    public static final String TAG = "TupManager";

    public volatile Handler mainHandler;

    private TupManager() {
        HCLog.i(TAG, " new TupManager " + this);
    }

    public static class TupManagerHolder {
        public static TupManager instance = new TupManager();
    }

    public static TupManager getInstance() {
        return TupManagerHolder.instance;
    }

    /**
     * Double-checked creation of the main-looper Handler; the volatile field lets threads that
     * skip the lock still see a fully built instance.
     */
    public final Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (TupManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public void checkInit() {

    }

    public void sendCmdForJs(int moduleId, int funId, String programId, int requestCmdId, String json) {
        // The returned ID is not needed here; the call is made for its side effect of registering
        // moduleId_funId with programId, which must happen before the reply can arrive.
        CallBackId.buildCallbackId(moduleId, funId, programId);
        sendCMD(requestCmdId, json);
    }

    public void sendCmdForNative(int requestCmdId, TupParam tupParam) {
        // Only the key-to-native mapping is recorded here. The TupCallback itself must be
        // registered separately with TupCallbackManager.addApiCallback under the same key.
        CallBackId.addCallbackId(tupParam.getRspKey(), CallBackId.NATIVE);
        sendCMD(requestCmdId, tupParam.toString());
    }

    public void sendCMD(int requestCmdId, String json) {
        // The post is asynchronous, so this method returns before the SDK sees the command.
        // Commands from one thread reach the SDK in posting order.
        getMainHandler().post(() -> PrivateNativeSDK.sendPrivateJsonMsg(requestCmdId, json));
    }
}
