/*
 * Offers two ways to build an Observable from an ObservableOnSubscribe. The String overload wraps
 * a plain ObservableCreate in HookObservable, which hands each subscription to the inner
 * observable unchanged. The Api overload wraps the source in HookObservableOnSubscribe so that
 * emissions are reported, and returns an ordinary created Observable.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

public class HookObservable<T> extends Observable<T> {

    public Observable mObservable;

    public ObservableOnSubscribe mObservableOnSubscribe;

    public HookObservable(Observable observable, ObservableOnSubscribe mObservableOnSubscribe) {
        mObservable = observable;
        this.mObservableOnSubscribe = mObservableOnSubscribe;
    }

    public static <T> Observable<T> hookCreate(String apiName, final ObservableOnSubscribe<T> source) {
        // This path adds no reporting. The source is kept in the field and the subscription goes
        // straight to the inner ObservableCreate.
        return new HookObservable<T>(RxJavaPlugins.onAssembly(new ObservableCreate<T>(source)), source);
    }

    /**
     * 针对 rxjava  Observable  API hook 处理.
     *
     * @param api api whose results are reported to the hook listeners
     * @param source original subscribe source
     * @param <T> item type
     * @return observable that reports emitted items and errors
     */
    public static <T> Observable<T> hookCreate(Api api, ObservableOnSubscribe<T> source) {
        // A null source fails at assembly time with this message, not later at subscription.
        Objects.requireNonNull(source, "source is null");
        HookObservableOnSubscribe<T> onSubscribe = new HookObservableOnSubscribe<>(api, source);
        // onAssembly applies any global RxJavaPlugins assembly hook, just as Observable.create
        // does.
        return RxJavaPlugins.onAssembly(new ObservableCreate<T>(onSubscribe));
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // The observable is read on each subscription, so setObservable changes the target for
        // later subscribers.
        mObservable.subscribe(observer);
    }

    public Observable getObservable() {
        return mObservable;
    }

    public void setObservable(Observable observable) {
        mObservable = observable;
    }

    public ObservableOnSubscribe getObservableOnSubscribe() {
        return mObservableOnSubscribe;
    }

    public void setObservableOnSubscribe(ObservableOnSubscribe observableOnSubscribe) {
        mObservableOnSubscribe = observableOnSubscribe;
    }
}
