package com.huawei.hwmfoundation.hook.model;

/**
 * The error code and message a hooked API failed with.
 */
public class ApiResult {
    public int errorCode;

    public String errorMsg;

    public ApiResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
