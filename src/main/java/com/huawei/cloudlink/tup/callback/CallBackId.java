/*
 * Static registry that maps callback IDs to the program that made the request. The NATIVE marker
 * stands for Java callers. TupManager fills the registry when it sends a command, and
 * TupCallbackManager reads it to decide where a reply goes. Every method locks the class, which
 * adds to the concurrent map's own safety.
 */
package com.huawei.cloudlink.tup.callback;

import com.huawei.hwmfoundation.utils.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallBackId {
    public static final String NATIVE = "native";
    public static Map<String, String> jsKeyProgramIdMap = new ConcurrentHashMap<String, String>();

    /**
     * The ID is appId and requestId joined by an underscore. For example, appId 3 with requestId 7
     * gives "3_7". The same pair always yields the same ID, so repeated requests share one key.
     */
    public static synchronized String buildCallbackId(int appId, int requestId, String programId) {
        String callbackId = buildId(appId, requestId);
        addCallbackId(callbackId, programId);
        return callbackId;
    }

    /**
     * Returns null when the key was never registered or has already been removed.
     */
    public static synchronized String getProgramId(String callbackKey) {
        if (jsKeyProgramIdMap.containsKey(callbackKey)) {
            return jsKeyProgramIdMap.get(callbackKey);
        }
        return null;
    }

    /**
     * The first registration wins. If "3_7" is already mapped to program A, a later call with
     * program B leaves A in place until removeCallbackId clears the key.
     */
    public static synchronized void addCallbackId(String callbackId, String programId) {
        if (!jsKeyProgramIdMap.containsKey(callbackId)) {
            jsKeyProgramIdMap.put(callbackId, programId);
        }
    }

    public static synchronized void removeCallbackId(String callbackId) {
        jsKeyProgramIdMap.remove(callbackId);
    }

    public static synchronized String buildNativeCallbackId(int appId, int requestId) {
        return buildCallbackId(appId, requestId, NATIVE);
    }

    public static synchronized String buildId(int appId, int requestId) {
        return appId + "_" + requestId;
    }

    /**
     * True only for exactly "native"; null, blank, or any other program ID yields false.
     */
    public static synchronized boolean isNativeCallback(String programId) {
        if (!StringUtil.isBlank(programId)) {
            return NATIVE.equals(programId);
        }
        return false;
    }
}
