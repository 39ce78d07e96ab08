package com.huawei.cloudlink.http.wrapper.param;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A file sent as the whole body, typed by the Content-Type header (octet-stream when there is
 * none); the other parameters go into the query.
 */
public class StreamParam extends Param<StreamParam> {
    public StreamParam(String url, String method) {
        super(url, method);
    }

    @Override
    public RequestBody buildRequestBody() {
        String type = headers.get("Content-Type");
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        for (Object value : params.values()) {
            if (value instanceof File) {
                return RequestBody.create((File) value, mediaType);
            }
        }
        return RequestBody.create(new byte[0], mediaType);
    }

    @Override
    public HttpUrl buildHttpUrl() {
        return withQuery(super.buildHttpUrl());
    }
}
