/*
 * Works like the plain request observable, but a progress callback installed on param emits
 * intermediate progress while the body is sent. The final event pairs the parsed value with the
 * body size. Progress events stop once the subscriber disposes.
 */
package rxhttp;

import com.huawei.cloudlink.http.wrapper.entity.Progress;
import com.huawei.cloudlink.http.wrapper.param.Param;
import com.huawei.cloudlink.http.wrapper.parse.Parser;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sends a request with a body, emitting the upload's progress as it goes and, last, a completed
 * progress whose result is the parsed response.
 */
public class ObservableUpload<T> extends Observable<Progress<T>> {
    public final Param param;

    public final Parser<T> parser;

    public ObservableUpload(Param param, Parser<T> parser) {
        this.param = param;
        this.parser = parser;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Progress<T>> observer) {
        CallDisposable disposable = new CallDisposable();
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        try {
            // Installed before newCall builds the request from param.
            param.setProgressCallback((progress, current, total) -> {
                if (!disposable.isDisposed()) {
                    observer.onNext(new Progress<>(progress, current, total));
                }
            });
            Call call = HttpSender.newCall(param);
            disposable.setCall(call);
            T value;
            // Read before execute; OkHttp reports a contentLength of -1 when the length is
            // unknown, so the completed progress can carry -1.
            long size = call.request().body() == null ? 0L : call.request().body().contentLength();
            try (Response response = call.execute()) {
                value = parser.onParse(response);
            }
            // A dispose during the call drops the result without sending any event.
            if (!disposable.isDisposed()) {
                observer.onNext(Progress.completed(value, size));
                observer.onComplete();
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // Errors after dispose go to the global RxJava handler, because the observer takes no
            // more events.
            if (disposable.isDisposed()) {
                RxJavaPlugins.onError(e);
            } else {
                observer.onError(e);
            }
        }
    }
}
