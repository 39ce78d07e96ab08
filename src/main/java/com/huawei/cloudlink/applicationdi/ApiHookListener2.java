/*
 * Each stage of a hooked API call becomes one record on the IUTHandle given at construction. When
 * that handle is null, all three callbacks do nothing, so the listener can be installed before
 * tracking is ready.
 */
package com.huawei.cloudlink.applicationdi;

import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmfoundation.hook.model.ApiResult;

/**
 * Reports the hooked API calls to usage tracking: the start of a call, then its outcome ("success"
 * or the error code and message).
 */
public class ApiHookListener2 implements ApiHookListener {
    public final IUTHandle utHandle;

    public ApiHookListener2(IUTHandle utHandle) {
        this.utHandle = utHandle;
    }

    @Override
    public void onStart(Api api) {
        if (utHandle != null) {
            utHandle.addUTOpenApi(api);
        }
    }

    @Override
    public void onSuccess(Api api, long costTime, Object result) {
        if (utHandle != null) {
            utHandle.addUTBizApi(api, "success", "");
        }
    }

    @Override
    public void onFailed(Api api, long costTime, Object result) {
        if (utHandle == null) {
            return;
        }
        // An ApiResult supplies its own code and message. Any other failure object is recorded
        // with code "-1" and its string form, which is "null" when result is null.
        if (result instanceof ApiResult) {
            ApiResult apiResult = (ApiResult) result;
            utHandle.addUTBizApi(api, String.valueOf(apiResult.getErrorCode()), apiResult.getErrorMsg());
        } else {
            utHandle.addUTBizApi(api, "-1", String.valueOf(result));
        }
    }
}
