package com.huawei.hwmbiz.report;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

/**
 * Reporting to the meeting service; HWMBizSdk hands out its single instance.
 */
public interface ReportApi extends UnClearableApi {
}
