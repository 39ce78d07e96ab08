/*
 * Wraps response bodies in a ProgressResponseBody tied to the one callback given at construction.
 * The offset from rangeStart lets a resumed download report progress for the whole file.
 */
package com.huawei.cloudlink.http.wrapper.progress;

import com.huawei.cloudlink.http.wrapper.callback.ProgressCallback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that makes every response body report the download's progress. A response
 * to a range request ("Range: bytes=N-") counts the N bytes fetched before.
 */
public class ProgressInterceptor implements Interceptor {
    public final ProgressCallback callback;

    public ProgressInterceptor(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) {
            return response;
        }
        // Only a 206 partial response uses the offset. A server that ignores Range and answers 200
        // sends the whole file, so progress starts again from zero.
        long offset = response.code() == 206 ? rangeStart(chain.request().header("Range")) : 0L;
        return response.newBuilder().body(new ProgressResponseBody(response.body(), callback, offset)).build();
    }

    public static long rangeStart(String range) {
        if (range == null || !range.startsWith("bytes=")) {
            return 0L;
        }
        // Takes the text between "bytes=" and the first '-'. "bytes=1024-" and "bytes=1024-2047"
        // both give 1024, and a malformed start such as "bytes=abc-" gives 0.
        String start = range.substring("bytes=".length(), range.indexOf('-') < 0 ? range.length() : range.indexOf('-'));
        try {
            return Long.parseLong(start.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
