/*
 * Makes one blocking call per subscription: it builds the call from param, executes it, parses the
 * response with parser, then emits one value and completes, or emits an error.
 */
package rxhttp;

import com.huawei.cloudlink.http.wrapper.parse.Parser;
import com.huawei.cloudlink.http.wrapper.param.Param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sends the request on the subscribing thread when subscribed, and emits the parsed response.
 */
public class ObservableHttp<T> extends Observable<T> {
    public final Param param;

    public final Parser<T> parser;

    public ObservableHttp(Param param, Parser<T> parser) {
        this.param = param;
        this.parser = parser;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        CallDisposable disposable = new CallDisposable();
        observer.onSubscribe(disposable);
        // The observer may dispose inside onSubscribe, and then no request is sent.
        if (disposable.isDisposed()) {
            return;
        }
        T value;
        try {
            Call call = HttpSender.newCall(param);
            disposable.setCall(call);
            // The response is closed as soon as onParse returns, so the parser must read the body
            // within onParse.
            try (Response response = call.execute()) {
                value = parser.onParse(response);
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // After dispose the observer takes no more events, so the error goes to the global
            // RxJava handler.
            if (disposable.isDisposed()) {
                RxJavaPlugins.onError(e);
            } else {
                observer.onError(e);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onNext(value);
            observer.onComplete();
        }
    }
}
