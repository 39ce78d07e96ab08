/*
 * Lets a subscriber's dispose cancel an OkHttp call even when dispose comes before the call
 * exists: setCall checks the flag after storing the call, and dispose sets the flag before reading
 * the call.
 */
package rxhttp;

import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;

/**
 * Cancels the running call when the subscriber disposes.
 */
public class CallDisposable implements Disposable {
    public volatile boolean disposed;

    public volatile Call call;

    public void setCall(Call call) {
        this.call = call;
        if (disposed) {
            call.cancel();
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
