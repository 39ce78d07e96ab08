/*
 * Wraps the native login-module calls for upload info, server log collection and upgrade download
 * as RxJava streams. Results come back two ways: a per-request callback registered under the
 * param's response key, which here only reports failures, and global callbacks keyed by NotifyKey
 * ids, which carry the data through onNext. registerServerCollectLog sends no command and uses
 * only a global callback. Its registration is guarded by the registerServerCollectLogLock field,
 * which every subscription on the instance shares.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupLoginApi;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

public class TupLogin implements TupLoginApi {
    public static final String TAG = TupLogin.class.getSimpleName();

    public static final int TUP_MODULE_KEY_LOGIN = 5;

    /**
     * Guards the registration of the server-collect-log notify callback and is shared by every
     * subscription to registerServerCollectLog on this instance.
     */
    public AtomicSyncLock registerServerCollectLogLock = new AtomicSyncLock("registerServerCollectLogLock");

    public static TupLoginApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupLogin.class, false);
    }

    /**
     * Request ids paired with the description strings that TupParam sends alongside them.
     */
    public enum ApiKey {
        GET_UPLOAD_INFO(0x00050031, "tup_login_get_upload_info"),
        QUERY_VERSION_INFO(0x0005002E, "tup_login_query_version_info"),
        DOWNLOAD_UPGRADE_FILE(0x0005002F, "tup_login_download_upgrade_file");

        public int cmd;
        public String description;

        ApiKey(int cmd, String description) {
            this.cmd = cmd;
            this.description = description;
        }

        public int getCmd() {
            return cmd;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Ids of notifications the native side pushes back, which are matched by global callbacks
     * rather than by a request's response key. GET_UPLOAD_INFO shares its description with the
     * ApiKey constant of the same name but has a different id.
     */
    public enum NotifyKey {
        GET_UPLOAD_INFO(0x0005802B, "tup_login_get_upload_info"),
        SERVER_COLLECT_LOG(0x00058034, "tup_server_collect_log"),
        QUERY_VERSION_INFO(0x00058027,"tup_login_query_version_info"),
        DOWNLOAD_UPGRADE_FILE(0x00058029, "tup_login_download_upgrade_file"),
        DOWNLOAD_UPGRADE_FILE_PROGRESS(0x00058028, "tup_login_download_upgrade_file_progress");

        public int notify;
        public String description;

        NotifyKey(int notify, String description) {
            this.notify = notify;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    @Override
    public Observable<TupResult> getUploadInfo(String fileName, int fileType, int isLogined, String userId, String serverAddr, int serverPort) {
        HCLog.i(TAG, " getUploadInfo start ");
        return Observable.create(emitter -> {
            // isLogined becomes a boolean: 0 gives false and any other value, for example 2, gives
            // true. All request fields are nested under req_info.
            TupParam tupParam = TupParam.newInstance(ApiKey.GET_UPLOAD_INFO.getCmd(),
                ApiKey.GET_UPLOAD_INFO.getDescription(), new JSONObject().put("req_info",
                    new JSONObject()
                        .put("file_name", fileName)
                        .put("file_type", fileType)
                        .put("is_logined", isLogined != 0)
                        .put("user_id", userId)
                        .put("server_addr", serverAddr)
                        .put("server_port", serverPort)));
            // A nonzero result becomes onError. A zero result emits nothing here, because the data
            // comes from the notify callback registered below.
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " getUploadInfo end ");
                TupResult tupResult = TupResult.newInstance(result);
                if (tupResult.getResult() != 0) {
                    HCLog.e(TAG, "call tup failed, check the params");
                    emitter.onError(new IllegalArgumentException("call tup failed, check the params"));
                }
            };
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupCallback notifyCallback = (tupCode, result) -> {
                emitter.onNext(TupResult.newInstance(result));
            };
            // Both callbacks are in place before the send, so neither the immediate response nor
            // the notification can arrive before its handler exists.
            TupCallbackManager.getInstance().addGlobalCallback(NotifyKey.GET_UPLOAD_INFO.notify, notifyCallback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_LOGIN, tupParam);
        });
    }

    @Override
    public Observable<TupResult> registerServerCollectLog(){
        HCLog.i(TAG, " registerServerCollectLog start ");
        return Observable.create(emitter -> {
            TupCallback notifyCallback = (tupCode, result) -> {
                HCLog.i(TAG, " registerServerCollectLog end ");
                TupResult tupResult = TupResult.newInstance(result);
                if (tupResult.getResult() != 0) {
                    HCLog.e(TAG, "Tup notify callback failed");
                    emitter.onError(new IllegalArgumentException("Tup notify callback failed"));
                    return;
                }
                if (tupResult.getParam() == null) {
                    HCLog.e(TAG, "Tup notify callback. param is empty");
                    emitter.onError(new IllegalArgumentException("Tup notify callback. param is empty"));
                    return;
                }
                emitter.onNext(tupResult);
            };
            // The callback is added only when shouldDoAndTryLockWhenAction returns true. When it
            // returns false, this subscriber's emitter is never wired to any callback and receives
            // nothing.
            if (registerServerCollectLogLock.shouldDoAndTryLockWhenAction()) {
                TupCallbackManager.getInstance().addGlobalCallback(NotifyKey.SERVER_COLLECT_LOG.notify, notifyCallback);
                HCLog.i(TAG, "registerServerCollectLog success.");
            } else {
                HCLog.i(TAG, "serverCollectLog has registered.");
            }
            // The lock is released on both branches. No command is sent, so events arrive only
            // when the native side pushes SERVER_COLLECT_LOG.
            registerServerCollectLogLock.tryUnlock();
        });
    }

    @Override
    public Observable<TupResult> downloadUpgradeFile(String downloadUrl, String computeHash, boolean normalHash, long fileSize) {
        HCLog.i(TAG, " downloadUpgradeFile start ");
        return Observable.create(emitter -> {
            TupCallback callback = (tupCode, result) -> {
                HCLog.i(TAG, " downloadUpgradeFile end ");
                TupResult tupResult = TupResult.newInstance(result);
                if (tupResult.getResult() != 0) {
                    HCLog.e(TAG, ApiKey.DOWNLOAD_UPGRADE_FILE.description + " call failed");
                    emitter.onError(new IllegalArgumentException(ApiKey.DOWNLOAD_UPGRADE_FILE.description + " call failed"));
                }
            };
            // download_timeout is fixed at 300. computeHash and normalHash go out as they stand
            // under file_path and keep_download, and the whole object is nested under
            // download_info.
            JSONObject jsonObject = new JSONObject().put("download_timeout", 300)
                .put("version_path", downloadUrl)
                .put("file_path", computeHash)
                .put("keep_download", normalHash)
                .put("local_file_size", fileSize);
            TupParam tupParam = TupParam.newInstance(ApiKey.DOWNLOAD_UPGRADE_FILE.getCmd(),
                ApiKey.DOWNLOAD_UPGRADE_FILE.getDescription(), new JSONObject().put("download_info", jsonObject));
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            // Completion and progress notifications feed the same onNext, so subscribers must tell
            // them apart from the TupResult contents.
            TupCallback notifyCallback = (tupCode, result) -> {
                emitter.onNext(TupResult.newInstance(result));
            };
            TupCallbackManager.getInstance().addGlobalCallback(NotifyKey.DOWNLOAD_UPGRADE_FILE.notify, notifyCallback);
            TupCallback progressCallback = (tupCode, result) -> {
                emitter.onNext(TupResult.newInstance(result));
            };
            TupCallbackManager.getInstance().addGlobalCallback(NotifyKey.DOWNLOAD_UPGRADE_FILE_PROGRESS.notify, progressCallback);
            // Unlike getUploadInfo, this sends the param's string form through sendCMD rather than
            // passing the TupParam to sendCmdForNative.
            TupManager.getInstance().sendCMD(TUP_MODULE_KEY_LOGIN, tupParam.toString());
        });
    }
}
