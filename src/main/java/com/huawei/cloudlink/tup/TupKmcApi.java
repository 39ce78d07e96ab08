/*
 * Declares native crypto commands as Observables of TupResult: key derivation, random bytes,
 * starting and stopping the key store, and encryption with either the store or an explicit key and
 * iv.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * Key management and crypto commands of the native layer.
 */
public interface TupKmcApi extends UnClearableApi {
    @Deprecated
    Observable<TupResult> getDeriveKey(String salt, int saltLen, int dkLen);

    Observable<TupResult> getDeriveKey(String salt, int saltLen, int dkLen, String iv);

    Observable<TupResult> getRealRandom(int randLen);

    /**
     * Takes the log file, the key store file and its backup as separate paths.
     */
    Observable<TupResult> startKmc(String logFile, String keyStoreFile, String keyStoreFileBak);

    Observable<TupResult> setLogPath(String logFile);

    Observable<TupResult> stopKmc();

    Observable<TupResult> encryptKmc(String plainText);

    Observable<TupResult> decryptKMC(String cipherText);

    Observable<TupResult> encrypt(String plainText, String key, String iv);

    Observable<TupResult> decrypt(String cipher, String key, String iv);
}
