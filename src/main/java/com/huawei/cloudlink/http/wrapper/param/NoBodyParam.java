package com.huawei.cloudlink.http.wrapper.param;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * A request without a body (GET): the parameters go into the query.
 */
public class NoBodyParam extends Param<NoBodyParam> {
    public NoBodyParam(String url, String method) {
        super(url, method);
    }

    @Override
    public RequestBody buildRequestBody() {
        return null;
    }

    @Override
    public HttpUrl buildHttpUrl() {
        return withQuery(super.buildHttpUrl());
    }
}
