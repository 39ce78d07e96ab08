/*
 * Static predicates that sort SDKERR results into categories: network failure, request timeout,
 * wrong account or password, and slider refresh. Callers use them to choose a response for each
 * category. Each method holds no state and compares only against a fixed set of constants. A null
 * argument yields false in every method.
 */
package com.huawei.hwmbiz.exception;

import com.huawei.hwmsdk.enums.SDKERR;

import java.util.ArrayList;
import java.util.List;

public class SDKErrorCodeTransform {
    public static boolean isNetworkError(SDKERR errorCode) {
        // The list is rebuilt on each call, and only these twenty entries decide membership.
        // Constants such as SDK_LOGIN_XML_PARSE_ERROR or SDK_LOGIN_BASE64_ENCODE_ERROR therefore
        // count as network errors here. Any further code that should count must be added to this
        // list.
        List<SDKERR> networkErrList = new ArrayList<>();
        networkErrList.add(SDKERR.SDK_LOGIN_NETWORK_ERROR);
        networkErrList.add(SDKERR.SDK_LOGINLOGIC_NETWORK_ERROR);
        networkErrList.add(SDKERR.SDK_LOGIN_DNS_ERROR);
        networkErrList.add(SDKERR.SDK_LOGIN_REQUEST_FAILED);
        networkErrList.add(SDKERR.SDK_LOGIN_CURLE_COULDNT_RESOLVE_PROXY);
        networkErrList.add(SDKERR.SDK_LOGIN_CURLE_COULDNT_RESOLVE_HOST);
        networkErrList.add(SDKERR.SDK_LOGIN_CURLE_COULDNT_CONNECT);
        networkErrList.add(SDKERR.SDK_LOGIN_MSG_TOOLARGE);
        networkErrList.add(SDKERR.SDK_LOGIN_BASE64_ENCODE_ERROR);
        networkErrList.add(SDKERR.SDK_LOGIN_XML_PARSE_ERROR);
        networkErrList.add(SDKERR.SDK_LOGIN_SECURE_LIB_ERROR);
        networkErrList.add(SDKERR.SDK_LOGIN_FIREWALL_DETECT_PARAM_ERROR);
        networkErrList.add(SDKERR.SDK_LOGIN_BUILD_STG_TUNNEL_FAIL);
        networkErrList.add(SDKERR.SDK_LOGIN_UPDATE_STG_SERVER_ERROR);
        networkErrList.add(SDKERR.SDK_LOGIN_TUP_CPYPT_ENCRYPT_ERROR);
        networkErrList.add(SDKERR.SDK_LOGIN_IN_DOWNLOADING_CANNOT_DOWNLOAD_AGAIN);
        networkErrList.add(SDKERR.SDK_LOGIN_FILE_OPEART_FAIL);
        networkErrList.add(SDKERR.SDK_LOGIN_RSP_BODY_NULL);
        networkErrList.add(SDKERR.SDK_LOGIN_PROBE_SERVER_NUMBER_ZERO_ERR);
        networkErrList.add(SDKERR.SDK_LOGIN_GET_BEST_LOCAL_IP_FAIL);
        if (networkErrList.contains(errorCode)) {
            return true;
        }
        return false;
    }
    public static boolean isRequestTimeOut(SDKERR errorCode) {
        // Enum constants are singletons, so == is an exact identity check and needs no null guard.
        if ((errorCode == SDKERR.SDK_LOGIN_TIMEOUT) || (errorCode == SDKERR.SDK_LOGINLOGIC_REQUEST_TIMEOUT)) {
            return true;
        }
        return false;
    }
    public static boolean isAccountOrPwdError(SDKERR errCode) {
        // A missing user and a failed app id auth are reported the same way as a wrong password.
        if (errCode == SDKERR.USG_ERR_PASSWORD || errCode == SDKERR.USG_USER_NOT_EXIST||errCode == SDKERR.USG_APPID_AUTH_FAILED) {
            return true;
        }
        return false;
    }

    public static boolean isRefreshSlider(SDKERR errCode) {
        if (errCode == SDKERR.USG_CHECK_SLIDER_FAILED || errCode == SDKERR.USG_SLIDER_VERIFY_CODE_ERROR ||
                errCode == SDKERR.USG_SLIDER_GET_NEW_VERIFY_CODE || errCode == SDKERR.USG_SLIDER_VERIFY_CODE_INVALID) {
            return true;
        }
        return false;
    }
}
