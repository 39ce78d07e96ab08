/*
 * Supplies the body for HWMHttpJsonParam. buildRequestBody runs when the request is built, so
 * setJsonParams and add must be called before that.
 */
package com.huawei.cloudlink.http.wrapper.param;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A JSON body: the text given by setJsonParams, else an object of the added parameters.
 */
public class JsonParam extends Param<JsonParam> {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public String jsonParams;

    public JsonParam(String url, String method) {
        super(url, method);
    }

    public JsonParam setJsonParams(String json) {
        this.jsonParams = json;
        return this;
    }

    @Override
    public RequestBody buildRequestBody() {
        String json = jsonParams;
        // Only null selects the parameter map. An empty string set by setJsonParams is sent as an
        // empty body.
        if (json == null) {
            JSONObject object = new JSONObject();
            try {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    // A value org.json refuses, such as NaN, surfaces as an unchecked
                    // IllegalArgumentException instead of a checked JSONException. The member
                    // order in the JSON text need not follow insertion order.
                    object.put(param.getKey(), param.getValue());
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            json = object.toString();
        }
        return RequestBody.create(json, JSON);
    }
}
