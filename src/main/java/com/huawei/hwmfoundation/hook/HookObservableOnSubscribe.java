/*
 * Runs on each subscription. It wraps the emitter in a HookEmitter carrying the stored Api, then
 * runs the wrapped source with that emitter, so everything the source emits passes through the
 * reporting layer.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class HookObservableOnSubscribe <T> implements ObservableOnSubscribe<T> {

    public ObservableOnSubscribe observableOnSubscribe;

    public Api api;

    public HookObservableOnSubscribe(Api api, ObservableOnSubscribe<T> observableOnSubscribe) {
        this.api = api;
        this.observableOnSubscribe = observableOnSubscribe;
    }

    /**
     * subscribe needs observableOnSubscribe, which only the two-argument constructor sets; no
     * setter exists for it.
     */
    public HookObservableOnSubscribe() {

    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Throwable {
        // A new HookEmitter is made per subscription, but all of them share the api field, so
        // setApi affects later subscriptions.
        observableOnSubscribe.subscribe(new HookEmitter(api, emitter));
    }

    public Api getApi() {
        return api;
    }

    public void setApi(Api api) {
        this.api = api;
    }
}
