/*
 * Keeps a process-wide static list of ApiHookListener and fans out the start, success and failure
 * of an Api call to every listener in insertion order. Success and failure reports carry the
 * elapsed milliseconds since the Api's start time.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

import java.util.ArrayList;
import java.util.List;

public class ApiHookDispatcher {

    /**
     * A plain ArrayList with no duplicate check, so a listener added twice receives each event
     * twice.
     */
    public static final List<ApiHookListener> API_HOOK_LISTENERS = new ArrayList<ApiHookListener>();
    
    public static void addHookListener(ApiHookListener listener) {
        API_HOOK_LISTENERS.add(listener);
    }

    /**
     * Unlike the success and failure paths, this does not test api for null; the api is passed to
     * listeners as given.
     */
    public static void dispatchStart(Api api) {
        if (null != API_HOOK_LISTENERS && API_HOOK_LISTENERS.size() > 0) {
            for (int i = 0; i < API_HOOK_LISTENERS.size(); i++) {
                API_HOOK_LISTENERS.get(i).onStart(api);
            }
        }
    }

    public static void dispatchSuccess(Api api, Object result) {
        if (api == null) {
            return;
        }
        if (null != API_HOOK_LISTENERS && API_HOOK_LISTENERS.size() > 0) {
            for (int i = 0; i < API_HOOK_LISTENERS.size(); i++) {
                // Elapsed time is the current time minus getStartTime, for example 1250 − 1000 =
                // 250 ms. It is computed per listener, so later listeners may see a slightly
                // larger value.
                API_HOOK_LISTENERS.get(i).onSuccess(api, System.currentTimeMillis() - api.getStartTime(), result);
            }
        }
    }

    public static void dispatchFailed(Api api, Object result) {
        if (api == null) {
            return;
        }
        if (null != API_HOOK_LISTENERS && API_HOOK_LISTENERS.size() > 0) {
            for (int i = 0; i < API_HOOK_LISTENERS.size(); i++) {
                API_HOOK_LISTENERS.get(i).onFailed(api, System.currentTimeMillis() - api.getStartTime(), result);
            }
        }
    }
}
