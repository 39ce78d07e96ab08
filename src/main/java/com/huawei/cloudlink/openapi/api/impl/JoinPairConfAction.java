/*
 * Joins a conference by pairing with a link taken from a scanned code. actionPerformed validates
 * the parameter object and parses its URL. It then extracts pairCode, signKey and validTime and
 * sends them with the conference id and password to the private login API. Each failed check ends
 * with its own SDKERR through setCallbackOnFailed, and the native result is forwarded through the
 * same two helpers, which tolerate a null callback.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.JoinPairConfParam;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.URLUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ScanJoinConfParam;

@OpenSdkClass(name = "JoinPairConfAction")
public class JoinPairConfAction implements IAction {
    public static final String TAG = JoinPairConfAction.class.getSimpleName();

    /**
     * Checked as a plain string prefix before parsing. isUriInvalid then checks the same scheme,
     * host, path and page on the parsed form.
     */
    public static final String VALID_URL_PREFIX =
        "cloudlink://welinksoftclient/h5page?page=synergism&pairCode=";

    public final JoinPairConfParam joinPairConfParam;

    public final HwmCallback<Void> callback;

    public JoinPairConfAction(JoinPairConfParam joinPairConfParam, HwmCallback<Void> callback) {
        this.joinPairConfParam = joinPairConfParam;
        this.callback = callback;
    }

    @Override
    public void actionPerformed() {
        //参数合法性校验
        if (isJoinPairConfParamInvalid(joinPairConfParam)) {
            setCallbackOnFailed(SDKERR.UISDK_API_INVALID_PARAMETERS);
            return;
        }

        // Parsing runs only after the prefix check has passed, so the URL is non-empty here.
        Uri parsedUri = Uri.parse(joinPairConfParam.getUrl());
        //uri合法性校验
        if (isUriInvalid(parsedUri)) {
            setCallbackOnFailed(SDKERR.UISDK_SCAN_CODE_NOT_SUPPORT);
            return;
        }

        //获取pairCode
        String pairCode = URLUtils.getQueryParameterSafe(parsedUri, "pairCode");
        // A missing pairCode maps to SCAN_CODE_NOT_SUPPORT, while a missing signKey maps to
        // SCAN_CODE_OUTDATED_VERSION.
        if (TextUtils.isEmpty(pairCode)) {
            HCLog.e(TAG, "scanPairJoinConfParam url pairCode is Empty!");
            setCallbackOnFailed(SDKERR.UISDK_SCAN_CODE_NOT_SUPPORT);
            return;
        }

        //获取signature
        String signKey = URLUtils.getQueryParameterSafe(parsedUri, "signKey");
        if (TextUtils.isEmpty(signKey)) {
            HCLog.e(TAG, "scanPairJoinConfParam url signKey is Empty!");
            setCallbackOnFailed(SDKERR.UISDK_SCAN_CODE_OUTDATED_VERSION);
            return;
        }

        //判断是否超过有效期
        String validTime = URLUtils.getQueryParameterSafe(parsedUri, "validTime");
        // validTime is compared with the current time in seconds, with 0 passed to string2Long as
        // the fallback. Example: now 1000 and validTime 999 give 1 > 0, which is expired;
        // validTime 1000 gives 0 and is still accepted.
        if (System.currentTimeMillis() / 1000L - StringUtil.string2Long(validTime, 0L) > 0L) {
            setCallbackOnFailed(SDKERR.UISDK_SCAN_CODE_EXPIRED);
            return;
        }

        ScanJoinConfParam scanJoinConfParam = new ScanJoinConfParam();
        scanJoinConfParam.setConfId(joinPairConfParam.getConfId());
        scanJoinConfParam.setConfPassword(joinPairConfParam.getConfPassword());
        scanJoinConfParam.setPairCode(pairCode);
        scanJoinConfParam.setSignature(signKey);
        PrivateNativeSDK.getPrivateLoginApi().scanPairCodeForJoin(scanJoinConfParam, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                setCallbackOnSuccess();
            }

            @Override
            public void onFailed(SDKERR sdkerror) {
                setCallbackOnFailed(sdkerror);
            }
        });
    }

    /**
     * Invalid when the object is null, the conference id is empty, or the URL is empty or lacks
     * VALID_URL_PREFIX. Each case logs its own warning.
     */
    public final boolean isJoinPairConfParamInvalid(JoinPairConfParam joinPairConfParam) {
        boolean isJoinPairConfParamInvalid;
        if (joinPairConfParam == null) {
            HCLog.w(TAG, "scanPairJoinConfParam is null!");
            isJoinPairConfParamInvalid = true;
        } else if (TextUtils.isEmpty(joinPairConfParam.getConfId())) {
            HCLog.w(TAG, "scanPairJoinConfParam confId is Empty!");
            isJoinPairConfParamInvalid = true;
        } else {
            String urlStr = joinPairConfParam.getUrl();
            if (TextUtils.isEmpty(urlStr) || !urlStr.startsWith(VALID_URL_PREFIX)) {
                HCLog.w(TAG, "scanPairJoinConfParam url invalid!");
                isJoinPairConfParamInvalid = true;
            } else {
                isJoinPairConfParamInvalid = false;
            }
        }
        return isJoinPairConfParamInvalid;
    }

    /**
     * Checks the parts in order and stops at the first mismatch. The scheme, host, path and page
     * query value must each equal the values embedded in VALID_URL_PREFIX.
     */
    public final boolean isUriInvalid(Uri parsedUrl) {
        boolean isInvalid = false;
        if (parsedUrl == null) {
            HCLog.e(TAG, " parse url failed! ");
            isInvalid = true;
        } else if (!"cloudlink".equals(parsedUrl.getScheme())) {
            HCLog.e(TAG, " url scheme is invalid! ");
            isInvalid = true;
        } else if (!"welinksoftclient".equals(parsedUrl.getHost())) {
            HCLog.e(TAG, " url host is invalid! ");
            isInvalid = true;
        } else if (!"/h5page".equals(parsedUrl.getPath())) {
            HCLog.e(TAG, " url path is invalid! ");
            isInvalid = true;
        } else if (!"synergism".equals(URLUtils.getQueryParameterSafe(parsedUrl, "page"))) {
            HCLog.e(TAG, " url page is invalid! ");
            isInvalid = true;
        }
        return isInvalid;
    }

    public final void setCallbackOnFailed(SDKERR sdkerror) {
        if (callback != null) {
            // A null error is replaced by SDKERR_UNKOWN before reporting. The log line still runs
            // when callback is null.
            sdkerror = sdkerror == null ? SDKERR.SDKERR_UNKOWN : sdkerror;
            callback.onFailed(sdkerror.getValue(), sdkerror.getDescription());
        }
        HCLog.e(TAG, "setCallbackOnFailed error：" + sdkerror);
    }

    public final void setCallbackOnSuccess() {
        if (callback != null) {
            // The join result carries no data, so success passes null.
            callback.onSuccess(null);
        }
        HCLog.i(TAG, "setCallbackOnSuccess ");
    }
}
