package rxhttp;

import com.huawei.cloudlink.http.wrapper.entity.Progress;
import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.cloudlink.http.wrapper.param.Param;
import com.huawei.cloudlink.http.wrapper.utils.IOUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads into destPath, emitting the progress as it goes and, last, a completed progress whose
 * result is destPath. With an offset, the request asks only for the rest (the caller sets the
 * range), and a partial answer (206) is appended to the file.
 */
public class ObservableDownload extends Observable<Progress<String>> {
    public final Param param;

    public final String destPath;

    public final long offset;

    public ObservableDownload(Param param, String destPath, long offset) {
        this.param = param;
        this.destPath = destPath;
        this.offset = offset;
    }

    @Override
    protected void subscribeActual(Observer<? super Progress<String>> observer) {
        CallDisposable disposable = new CallDisposable();
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        try {
            Call call = HttpSender.newCall(HttpSender.clone((progress, current, total) -> {
                if (!disposable.isDisposed()) {
                    observer.onNext(new Progress<>(progress, current, total));
                }
            }), param);
            disposable.setCall(call);
            long size;
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new HttpStatusCodeException(response);
                }
                size = save(response.body(), response.code() == 206 && offset > 0);
            }
            if (!disposable.isDisposed()) {
                observer.onNext(Progress.completed(destPath, size));
                observer.onComplete();
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (disposable.isDisposed()) {
                RxJavaPlugins.onError(e);
            } else {
                observer.onError(e);
            }
        }
    }

    /**
     * Writes the body to destPath (appending when asked) and returns the file's size.
     */
    public final long save(ResponseBody body, boolean append) throws IOException {
        File file = new File(destPath);
        if (body != null && !IOUtil.write(body.byteStream(), file, append)) {
            throw new IOException("cannot create " + file.getParent());
        }
        return file.length();
    }
}
