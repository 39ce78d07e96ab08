/*
 * Unchecked exception carrying an Error constant, plus an optional request id and extra text, and
 * building its readable form in toString. No message is passed to RuntimeException, so
 * getMessage() stays null and callers read the fields instead.
 */
package com.huawei.hwmbiz.exception;

public class BizException extends RuntimeException {
    public static final long serialVersionUID = -1855314330140667410L;

    public Error error;

    public String requestId;

    public String extraInfo;

    public BizException(Error error) {
        this.error = error;
    }

    public BizException(Error error, String requestId) {
        this.error = error;
        this.requestId = requestId;
    }

    public BizException(Error error, String requestId, String extraInfo) {
        this.error = error;
        this.requestId = requestId;
        this.extraInfo = extraInfo;
    }

    public Error getError() {
        return error;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        // E.g. Login_ERR_PARAM_ERROR with no request id gives "errorCode:11. errorMessage:参数错误.
        // requestId:. extraInfo:". With no error, a null requestId prints as "requestId: null".
        if (error != null) {
            return "errorCode:" + error.getCode() + ". errorMessage:" + error.getMessage() + ". requestId:"
                    + (requestId == null ? "" : requestId) + ". extraInfo:" + (extraInfo == null ? "" : extraInfo);
        } else {
            return "requestId: " + requestId;
        }
    }
}
