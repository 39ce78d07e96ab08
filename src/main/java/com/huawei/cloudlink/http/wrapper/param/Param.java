package com.huawei.cloudlink.http.wrapper.param;

import com.huawei.cloudlink.http.wrapper.callback.ProgressCallback;
import com.huawei.cloudlink.http.wrapper.progress.ProgressRequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request being described: method, address, headers and parameters. What the parameters
 * become (query, form fields, JSON members, the uploaded file) depends on the kind of request.
 */
public abstract class Param<P extends Param<P>> {
    public final String url;

    public final String method;

    public final Headers.Builder headers = new Headers.Builder();

    public final Map<String, Object> params = new LinkedHashMap<>();

    public ProgressCallback progressCallback;

    public Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public final P self() {
        return (P) this;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Headers getHeaders() {
        return headers.build();
    }

    public P addHeader(String name, String value) {
        headers.add(name, value);
        return self();
    }

    /**
     * A null value leaves the parameter out.
     */
    public P add(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return self();
    }

    /**
     * Asks for the resource from byte start on, to resume a download.
     */
    public P setRangeHeader(long start) {
        if (start > 0) {
            headers.set("Range", "bytes=" + start + "-");
        }
        return self();
    }

    /**
     * The upload of the body reports its progress here.
     */
    public P setProgressCallback(ProgressCallback callback) {
        this.progressCallback = callback;
        return self();
    }

    /**
     * The body to send; null for a request without one.
     */
    public abstract RequestBody buildRequestBody();

    public HttpUrl buildHttpUrl() {
        return HttpUrl.get(url);
    }

    public Request buildRequest() {
        RequestBody body = buildRequestBody();
        if (body != null && progressCallback != null) {
            body = new ProgressRequestBody(body, progressCallback);
        }
        return new Request.Builder().url(buildHttpUrl()).headers(headers.build()).method(method, body).build();
    }

    /**
     * Adds each parameter that is no file to the address as a query parameter.
     */
    public final HttpUrl withQuery(HttpUrl httpUrl) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (!(param.getValue() instanceof java.io.File)) {
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return builder.build();
    }
}
