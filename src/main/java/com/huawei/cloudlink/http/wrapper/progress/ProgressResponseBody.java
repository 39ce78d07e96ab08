/*
 * Wraps a response body so that reads go through a counting source built once in the constructor.
 * source() always returns that same buffered source, so every consumer's reads update one tracker.
 */
package com.huawei.cloudlink.http.wrapper.progress;

import com.huawei.cloudlink.http.wrapper.callback.ProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports the download's progress as it is read.
 */
public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody delegate;

    public final BufferedSource source;

    public ProgressResponseBody(ResponseBody delegate, ProgressCallback callback, long offset) {
        this.delegate = delegate;
        // offset counts the bytes a resumed download already has. With offset 1000 and length 3000
        // the total is 4000, so reading the first 1000 bytes reports 50%.
        final ProgressTracker tracker = new ProgressTracker(callback, offset, delegate.contentLength());
        this.source = Okio.buffer(new ForwardingSource(delegate.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // End of stream returns -1, which must not lower the count.
                if (read > 0) {
                    tracker.add(read);
                }
                return read;
            }
        });
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
