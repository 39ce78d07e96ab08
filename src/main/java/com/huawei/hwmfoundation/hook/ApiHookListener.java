package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

/**
 * Told of each hooked API call: its start, then its success or failure with the elapsed
 * milliseconds.
 */
public interface ApiHookListener {
    void onStart(Api api);

    void onSuccess(Api api, long costTime, Object result);

    void onFailed(Api api, long costTime, Object result);
}
