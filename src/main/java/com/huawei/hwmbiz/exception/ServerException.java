/*
 * Maps server result code strings to Error values for the exception, and reads status codes or an
 * HTTP 429 condition from thrown errors. Both constructors look the given code up in the shared
 * static map and pass the result to the superclass. getStatusCodeFromThrowable turns an HTTP
 * wrapper exception or a BizException into an int. The two isHttpError429 overloads answer the
 * same 429 question, one for a Throwable and one for an SDKERR value.
 */
package com.huawei.hwmbiz.exception;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.HashMap;
import java.util.Map;

public class ServerException extends BizException {
    public static final String TAG = "ServerException";

    /**
     * Keys are matched as exact strings, so "429" maps but "0429" does not. Both "000000000" and
     * "0" map to Contact_COMMON_OK. Double-brace initialization makes this an anonymous HashMap
     * subclass, and the map is public, static and mutable.
     */
    public static Map<String, Error> errorHashMap = new HashMap<String, Error>() {
        {
            put("200", Error.Contact_HTTP_Error200);
            put("204", Error.Contact_HTTP_Error204);
            put("304", Error.Contact_HTTP_Error304);

            put("400", Error.Contact_HTTP_Error400);
            put("401", Error.Contact_HTTP_Error401);
            put("403", Error.Contact_HTTP_Error403);
            put("404", Error.Contact_HTTP_Error404);
            put("413", Error.Contact_HTTP_Error413);
            put("415", Error.Contact_HTTP_Error415);
            put("429", Error.Contact_HTTP_Error429);
            put("500", Error.Contact_HTTP_Error500);

            put("000000000", Error.Contact_COMMON_OK);
            put("000000001", Error.Contact_COMMON_Failed);
            put("000000002", Error.Contact_COMMON_InternalError);
            put("000000003", Error.Contact_COMMON_IllegalArgument);
            put("000000004", Error.Contact_COMMON_IllegalAccess);
            put("201090001", Error.Contact_COMMON_DuplicateName);
            put("201090003", Error.Contact_COMMON_NameInUsed);

            put("0", Error.Contact_COMMON_OK);
            put("1", Error.Contact_CONTACT_NoChange);
            put("2", Error.Contact_CONTACT_NotExisted);
            put("3", Error.Contact_CONTACT_NoPermission);

            put("202040001", Error.Contact_HEADPORTRAIT_NotExisted);
            put("202040002", Error.Contact_HEADPORTRAIT_InvalidType);
            put("202040003", Error.Contact_HEADPORTRAIT_InvalidSize);
            put("202040004", Error.Contact_HEADPORTRAIT_InvalidBody);
            put("USG.201040063", Error.Member_HTTP_Error_Sensitive_words);
        }
    };

    public ServerException(String code) {
        // A code that is not a key makes get return null, and that null is what the superclass
        // receives.
        super(errorHashMap.get(code));
    }

    public ServerException(String code, String message) {
        super(errorHashMap.get(code), message);
    }

    /**
     * 服务端Http请求结果异常code获取
     */
    public static int getStatusCodeFromThrowable(Throwable throwable) {
        // 0 is the fallback result for null input, for an unparsable status string, and for any
        // throwable that is neither of the two types handled below.
        int statusCode = 0;
        if (throwable == null) {
            return statusCode;
        }

        if (throwable instanceof HttpStatusCodeException) {
            HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) throwable;
            try {
                // Example: a status string "404" yields 404. A non-numeric string is logged and
                // leaves the result at 0.
                statusCode = Integer.parseInt(httpStatusCodeException.getStatusCode());
            } catch (NumberFormatException exception) {
                HCLog.e(TAG, "parseInt failed NumberFormatException " + exception.toString());
            }
        } else if (throwable instanceof BizException) {
            BizException bizException = (BizException) throwable;
            // For a BizException, including a ServerException, the code comes from its Error value
            // rather than from a parsed string.
            statusCode = bizException.getError().getCode();
        }

        return statusCode;
    }

    /**
     * http 429 错误码判断
     *
     * @param throwable Throwable
     * @return boolean 是否为http 429 错误
     */
    public static boolean isHttpError429(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        if (throwable instanceof HttpStatusCodeException) {
            HCLog.i(TAG, " throwable is HttpStatusCodeException ");
            HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
            // This branch compares the error code string against "429", not the status code that
            // getStatusCodeFromThrowable parses.
            return "429".equals(httpException.getErrorCode());
        } else if (throwable instanceof ServerException) {
            HCLog.i(TAG, " throwable is ServerException ");

            ServerException serverException = (ServerException) throwable;
            // A ServerException built with code "429" holds Contact_HTTP_Error429 from the map, so
            // it matches here.
            return serverException.getError() == Error.Contact_HTTP_Error429;
        }

        return false;
    }

    /**
     * http 429 错误码判断
     *
     * @param sdkerr SDKERR
     * @return boolean 是否为http 429 错误
     */
    public static boolean isHttpError429(SDKERR sdkerr) {
        // True only for these three SDK codes; any other value, including null, gives false.
        return sdkerr == SDKERR.SDK_LOGIN_E_ERR_HTTP_BUSY || sdkerr == SDKERR.SDK_CONFCTRL_E_ERR_HTTP_BUSY ||
                sdkerr == SDKERR.CMS_CONF_SERVER_FLOW_CONTROL;
    }
}
