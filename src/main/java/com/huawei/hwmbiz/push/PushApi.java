package com.huawei.hwmbiz.push;

import io.reactivex.rxjava3.core.Observable;

/**
 * The host's push channel, handed in through the SDK config.
 */
public interface PushApi {
    boolean isSupport();

    boolean hasPushPlatform();

    void register();

    Observable<Boolean> registerPush();

    Observable<Boolean> unRegisterPush();

    void addUTPush();
}
