/*
 * Wraps another request body so that the bytes the delegate writes pass through a counting sink
 * that feeds a ProgressTracker. The content type and length come from the delegate unchanged.
 */
package com.huawei.cloudlink.http.wrapper.progress;

import com.huawei.cloudlink.http.wrapper.callback.ProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that reports the upload's progress as it is written.
 */
public class ProgressRequestBody extends RequestBody {
    public final RequestBody delegate;

    public final ProgressCallback callback;

    public ProgressRequestBody(RequestBody delegate, ProgressCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo call makes a new tracker that starts at zero, so a retried upload reports
        // from 0% again. With a length of 200, 50 written bytes give 25%.
        final ProgressTracker tracker = new ProgressTracker(callback, 0, contentLength());
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                tracker.add(byteCount);
            }
        });
        delegate.writeTo(counting);
        // The buffer above the counting sink may still hold bytes. Flushing pushes them through
        // write so the tracker reaches the full length.
        counting.flush();
    }
}
