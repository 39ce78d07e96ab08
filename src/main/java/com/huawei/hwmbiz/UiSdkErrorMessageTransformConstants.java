package com.huawei.hwmbiz;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Error codes that the open API reports to its caller. They are the meeting SDK's own codes
 * (SDKERR), which the error message tables know; a code the SDK does not define is reported as
 * the common error.
 */
public class UiSdkErrorMessageTransformConstants {
    public static int switchSdkErrorCode(int sdkErrorCode) {
        if (SDKERR.enumOf(sdkErrorCode) == null) {
            return SDKERR.UISDK_COMMON_ERROR.getValue();
        }
        return sdkErrorCode;
    }
}
