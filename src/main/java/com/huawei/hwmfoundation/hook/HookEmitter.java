/*
 * Stands between an Observable source and its real emitter, adding a report to ApiHookDispatcher
 * for each item and error under one Api. HookObservableOnSubscribe creates one per subscription.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

/**
 * Forwards items, errors, completion, disposables and cancellables to the wrapped emitter.
 * isDisposed always returns false and serialize returns null.
 */
public class HookEmitter<T> implements ObservableEmitter<T> {

    public ObservableEmitter emitter;

    public Api api;

    public HookEmitter(Api api, ObservableEmitter emitter) {
        this.api = api;
        this.emitter = emitter;
    }

    @Override
    public void onNext(@NonNull T t) {
        if (null != emitter) {
            emitter.onNext(t);
            // Every item counts as a success, so a source that emits three items produces three
            // success reports, all timed from the same start.
            ApiHookDispatcher.dispatchSuccess(api, t);
        }
    }

    @Override
    public void onError(@NonNull Throwable t) {
        if (null != emitter) {
            emitter.onError(t);
            // Completion is forwarded but not reported; only items and errors reach the listeners.
            ApiHookDispatcher.dispatchFailed(api, t);
        }
    }

    @Override
    public void onComplete() {
        if (null != emitter) {
            emitter.onComplete();
        }
    }

    @Override
    public void setDisposable(@Nullable Disposable disposable) {
        if (null != emitter) {
            emitter.setDisposable(disposable);
        }
    }

    @Override
    public void setCancellable(@Nullable Cancellable cancellable) {
        if (null != emitter) {
            emitter.setCancellable(cancellable);
        }
    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    @NonNull
    @Override
    public ObservableEmitter<T> serialize() {
        return null;
    }

    @Override
    public boolean tryOnError(@NonNull Throwable t) {
        // A failure is reported only when the wrapped emitter accepted the error, so an error
        // after disposal yields false and no report.
        if (null != emitter && emitter.tryOnError(t)) {
            ApiHookDispatcher.dispatchFailed(api, t);
            return true;
        }
        return false;
    }
}
