package com.huawei.cloudlink.http.wrapper.parse;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;

import java.io.IOException;

import okhttp3.Response;

/**
 * The body of a successful response as text; any other status throws HttpStatusCodeException.
 */
public class SimpleParser implements Parser<String> {
    @Override
    public String onParse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new HttpStatusCodeException(response);
        }
        return HttpStatusCodeException.readBody(response);
    }
}
