/*
 * Exposes the native layer's key-management and crypto operations as RxJava streams. Every method
 * follows the same pattern inside Observable.create: it builds a TupParam from an ApiKey command
 * id, a description string and a JSON argument. It then registers a callback under the param's
 * response key and sends the param to module TUP_MODULE_KEY_SUPPORT, and the reply reaches the
 * subscriber through onNext as a TupResult. The class keeps no instance state, and nothing here
 * enforces an order between starting the key store and using it.
 */
package com.huawei.cloudlink.tup.impl;

import android.util.Base64;

import com.huawei.cloudlink.tup.TupKmcApi;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class TupKmc implements TupKmcApi {
    public static final String TAG = TupKmc.class.getSimpleName();

    public static final int TUP_MODULE_KEY_SUPPORT = 4;
    public static final int CRYPT_KEY_LENGTH = 32;
    public static final int RANDOM_NUM_LENGTH = 16;

    /**
     * Bare int command ids for TupParam. Unlike the enums in the sibling classes they carry no
     * description, so each method supplies its own description string.
     */
    public static class ApiKey {
        public static final int DERIVEKEY = 0x00040001;
        public static final int ENCRYPT = 0x00040002;
        public static final int DECRYPT = 0x00040003;
        public static final int GET_REAL_RANDOM = 0x00040004;
        public static final int STARTKMC = 0x00040005;
        public static final int STOP_KMC=0x00040006;
        public static final int DERIVEKEY_EX = 0X00040009;
        public static final int IS_PLAIN_PRIVATE_PEM = 0X0004000A;       //判断是否明文私钥
        public static final int IS_CIPHER_VALID = 0X0004000B;      //判断密文私钥是否validate
        public static final int ENCRYPT_PRIVATE_KEY = 0X0004000C;      //加密私钥
        public static final int ENCRYPTKMC = 0X00040007;
        public static final int DECRYPTKMC = 0X00040008;
        public static final int KMC_SET_LOGPATH = 0X0004000D;
    }

    /**
     * Returns the instance that ApiFactory provides for TupKmc, typed as the TupKmcApi interface.
     */
    public static TupKmcApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupKmc.class, false);
    }

    /**
     * 导出数据加密密钥
     *
     * @param salt       盐值
     * @param saltLen    盐值长度
     * @param dkLen      派生密钥的长度
     * @return TupResult
     * @deprecated use getDeriveKey(String salt, int saltLen, int dkLen, String iv)
     */
    @Override
    @Deprecated
    public Observable<TupResult> getDeriveKey(String salt, int saltLen, int dkLen) {
        // The emitter only ever receives onNext, so the stream never completes by itself. A
        // subscriber that wants one result must take the first item or dispose.
        return Observable.create(emitter -> {
            TupCallback callback = (tupCode, result) -> {
                emitter.onNext(TupResult.newInstance(result));
            };
            TupParam tupParam = new TupParam(ApiKey.DERIVEKEY ,"tup_commonlib_crypt_pkcs5_derive_key",
                new JSONObject().put("salt", salt).put("saltLen", saltLen).put("dklen", dkLen));
            // Registration comes before the send, so a reply that arrives as soon as the command
            // goes out still finds its callback.
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    @Override
    public Observable<TupResult> getDeriveKey(String salt, int saltLen, int dkLen, String iv) {
        return Observable.create(emitter -> {
            TupCallback callback = (tupCode, result) -> {
                emitter.onNext(TupResult.newInstance(result));
            };
            // Same request as the deprecated overload plus an iv field, sent under DERIVEKEY_EX
            // instead of DERIVEKEY, with the same salt, saltLen and dklen keys.
            TupParam tupParam = new TupParam(ApiKey.DERIVEKEY_EX ,"tup_commonlib_crypt_pkcs5_derive_key_ex",
                new JSONObject().put("salt", salt).put("saltLen", saltLen).put("dklen", dkLen).put("iv", iv));
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    @Override
    public Observable<TupResult> getRealRandom(int randLen){
        return Observable.create(emitter -> {
            // randLen goes out under the key RandLen. The param is built before the callback is
            // registered because registration needs the param's response key.
            TupParam tupParam = TupParam.newInstance(ApiKey.GET_REAL_RANDOM,
                "tup_commonlib_crypt_realrandom", new JSONObject().put("RandLen", randLen));
            TupCallback callback = (tupCode, result) -> {
                emitter.onNext(TupResult.newInstance(result));
            };
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    @Override
    public Observable<TupResult> startKmc(String logFile, String keyStoreFile, String keyStoreFileBak) {
        HCLog.i(TAG, " startKmc start ");
        return Observable.create(emitter -> {
            // The three paths are passed as given, under LogFile, KeyStoreFile and
            // KeyStoreFileBak. The start and end log lines bracket the wait for the native reply.
            TupParam tupParam = TupParam.newInstance(ApiKey.STARTKMC,
                "tup_kmc_start", new JSONObject().put("LogFile", logFile)
                    .put("KeyStoreFile", keyStoreFile).put("KeyStoreFileBak", keyStoreFileBak));
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " startKmc end ");
                emitter.onNext(TupResult.newInstance(result));
            };
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    @Override
    public Observable<TupResult> setLogPath(String logFile) {
        HCLog.i(TAG, " setKMCLogPath start ");
        return Observable.create(emitter -> {
            // Only the log path is sent, under the same LogFile key that startKmc uses.
            TupParam tupParam = TupParam.newInstance(ApiKey.KMC_SET_LOGPATH,
                    "tup_kmc_set_log_path", new JSONObject().put("LogFile", logFile));
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " setKMCLogPath end ");
                emitter.onNext(TupResult.newInstance(result));
            };
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    @Override
    public Observable<TupResult> stopKmc() {
        HCLog.i(TAG, " stopKmc start ");
        return Observable.create(emitter -> {
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " stopKmc end ");
                emitter.onNext(TupResult.newInstance(result));
            };
            // A null JSON argument is passed, since this command takes no input.
            TupParam tupParam = TupParam.newInstance(ApiKey.STOP_KMC,
                "tup_kmc_stop", null);
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    @Override
    public Observable<TupResult> encryptKmc(String plainText){
        HCLog.i(TAG, " encryptKmc start ");
        return Observable.create(emitter -> {
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " encryptKmc end ");
                emitter.onNext(TupResult.newInstance(result));
            };
            // The text is UTF-8 encoded, then Base64 encoded with DEFAULT flags, which also append
            // a line break; for example "hi" becomes "aGk=" followed by a newline. A null
            // plainText throws here, and create turns that throw into onError.
            String param = Base64.encodeToString(plainText.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            TupParam tupParam = TupParam.newInstance(ApiKey.ENCRYPTKMC,
                "tup_kmc_encrypt", new JSONObject().put("PlainText", param));
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    @Override
    public Observable<TupResult> decryptKMC(String cipherText){
        HCLog.i(TAG, " decryptKMC start ");
        return Observable.create(emitter -> {
            // Unlike encryptKmc, cipherText is sent unchanged under the key CiperText, with no
            // Base64 step on this side.
            TupParam tupParam = TupParam.newInstance(ApiKey.DECRYPTKMC,
                "TUP_KMC_DECRYPT", new JSONObject().put("CiperText", cipherText));
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " decryptKMC end ");
                emitter.onNext(TupResult.newInstance(result));
            };
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    /**
     * 数据加密
     * @param plainText 待加密数据
     * @param key 加密密钥
     * @param iv 初始化向量
     * @return TupResult
     */
    @Override
    public Observable<TupResult> encrypt(String plainText, String key, String iv){
        HCLog.i(TAG, " encrypt start ");
        return Observable.create(emitter -> {
            // Key, IV and plaintext go out exactly as given. This method does no encoding or
            // length checking, unlike encryptKmc, which Base64-encodes its input.
            TupParam tupParam = TupParam.newInstance(ApiKey.ENCRYPT,
                    "tup_commonlib_crypt_encrypt", new JSONObject()
                        .put("Key", key)
                        .put("IV", iv)
                        .put("PlainText", plainText));
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " encrypt end ");
                emitter.onNext(TupResult.newInstance(result));
            };
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }

    /**
     * 数据解密
     * @param cipher 待解密数据
     * @param key 解密密钥
     * @param iv 初始化向量
     * @return TupResult
     */
    @Override
    public Observable<TupResult> decrypt(String cipher, String key, String iv){
        HCLog.i(TAG, " decrypt start ");
        return Observable.create(emitter -> {
            // Mirrors encrypt, except that the input travels under the lowercase key cipher while
            // Key and IV keep their capitalised names.
            TupParam tupParam = TupParam.newInstance(ApiKey.DECRYPT,
                "tup_commonlib_crypt_decrypt", new JSONObject()
                    .put("Key", key)
                    .put("IV", iv)
                    .put("cipher", cipher));
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " decrypt end ");
                emitter.onNext(TupResult.newInstance(result));
            };
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, tupParam);
        });
    }
}
