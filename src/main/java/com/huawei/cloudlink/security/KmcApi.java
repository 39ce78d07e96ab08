/*
 * Declares key-management operations as Observables. startKmc has an overload taking a sandbox
 * path, and a boolean flag is read with isNeedStop and written with setNeedStop.
 */
package com.huawei.cloudlink.security;

import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * Key management: starting the key store and protecting passwords and tokens with it.
 */
public interface KmcApi extends UnClearableApi {
    Observable<TupResult> startKmc();

    Observable<TupResult> startKmc(String sandboxPath);

    Observable<String> decryptPassword(String passwordFromServer, String userRandomFromServer, String iv);

    /**
     * Takes and emits a LoginRecord, so the decrypted token comes back inside a record rather than
     * as a string.
     */
    Observable<LoginRecord> decryptRefreshToken(LoginRecord loginRecord);

    Observable<ProxyPassword> encryptPassword(String pwd);

    boolean isNeedStop();

    void setNeedStop(boolean isNeedStop);
}
