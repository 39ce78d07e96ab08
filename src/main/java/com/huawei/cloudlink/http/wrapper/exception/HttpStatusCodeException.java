/*
 * Builds the failure from a response whose body text and headers stay readable to callers.
 * errorCodeOf decides which code they see.
 */
package com.huawei.cloudlink.http.wrapper.exception;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A server answered with a status that is no success. errorCode is the error code in a JSON
 * answer ("error_code", "errorCode" or "code"), else the status code.
 */
public class HttpStatusCodeException extends IOException {
    private static final long serialVersionUID = 1L;

    public final String statusCode;

    public final String errorCode;

    /**
     * Transient, so it is left out of serialization and reads as null on a deserialized copy.
     */
    public final transient Headers responseHeaders;

    public final String result;

    /**
     * Reads (and so closes) the response's body.
     */
    public HttpStatusCodeException(Response response) throws IOException {
        this(response, readBody(response));
    }

    public HttpStatusCodeException(Response response, String result) {
        // A 404 "Not Found" for GET /a/b gives the message "404 Not Found GET /a/b". The query
        // string is left out because only the encoded path is used.
        super(response.code() + " " + response.message() + " " + response.request().method() + " "
            + response.request().url().encodedPath());
        this.statusCode = String.valueOf(response.code());
        this.responseHeaders = response.headers();
        this.result = result;
        this.errorCode = errorCodeOf(result, statusCode);
    }

    public static String readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        // A missing body gives an empty string, which errorCodeOf then maps to the status code.
        return body == null ? "" : body.string();
    }

    public static String errorCodeOf(String result, String statusCode) {
        // Only text that starts with '{' after trimming is parsed. The keys are tried in order and
        // the first non-empty value wins. For example, {"code":1,"errorCode":"E1"} gives "E1", and
        // {"error_code":""} falls through to the status code.
        if (result != null && result.trim().startsWith("{")) {
            try {
                JSONObject json = new JSONObject(result);
                for (String key : new String[] {"error_code", "errorCode", "code"}) {
                    String value = json.optString(key, "");
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
            } catch (JSONException e) {
                // not JSON after all: the status code stands
            }
        }
        return statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    public String getResult() {
        return result;
    }
}
