package com.huawei.cloudlink.http.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns a response into the value a request gives.
 */
public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
