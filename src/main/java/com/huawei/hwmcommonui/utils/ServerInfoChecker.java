/*
 * Pushes the cached login server settings into the native SDKs and reports the outcome as an Rx
 * stream. setServerInfo reads LoginSettingCache, sets the server address and port on the network
 * API, then configures TLS verification and the CA path on the private network API. On completion
 * it emits true. A null application or a cache error emits false instead.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Application;

import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.ServerInfo;

import io.reactivex.rxjava3.core.Observable;

public class ServerInfoChecker {
    public static final String TAG = "ServerInfoChecker";
    /**
     * Created lazily by getInstance, whose synchronized modifier guards the creation.
     */
    public static volatile ServerInfoChecker mInstance = null;

    public static synchronized ServerInfoChecker getInstance() {
        if (mInstance == null) {
            mInstance = new ServerInfoChecker();
        }
        return mInstance;
    }

    /**
     * set Server Info
     *
     * @param application Application Lifecycle
     * @return rx interface return value: true: success false: fail
     */
    public Observable<Boolean> setServerInfo(Application application) {
        // The work starts only when something subscribes, and each subscription repeats it.
        return Observable.create(e -> {
            if (application == null) {
                e.onNext(false);
                return;
            }
            LoginSettingCache.getInstance(application)
                    .getCacheDataAsyncBlock()
                    .subscribe(serverInfo -> {
                        HCLog.i(TAG, "setServerInfo addr: " + StringUtil.formatString(serverInfo.getServerAddress())
                                + ", port: " + StringUtil.formatString(serverInfo.getServerPort()));
                        HCLog.i(TAG, "setServerInfo isSupportCACertCheck: " + serverInfo.getIsSupportCACertCheck());
                        ServerInfo serverAddrPort = new ServerInfo();
                        serverAddrPort.setServerAddr(serverInfo.getServerAddress());
                        // The cache keeps the port as a string, so it is converted to an int here.
                        serverAddrPort.setServerPort(StringUtil.string2Int(serverInfo.getServerPort()));
                        NativeSDK.getNetworkApi().setServerAddress(serverAddrPort);
                        VerifyParam verifyParam = new VerifyParam();
                        // Server certificate verification is turned on only when the cached flag
                        // converts to 1, for example "1"; a value of "0" gives VERIFY_MODE_NONE.
                        verifyParam.setVerifyMode(
                                StringUtil.string2Int(serverInfo.getIsSupportCACertCheck()) == 1 ?
                                        VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
                        // A null CA path becomes an empty string, so the parameter never carries
                        // null.
                        verifyParam.setCertPath(Login.getServerCaHandle().getCaPath() == null ? ""
                                : Login.getServerCaHandle().getCaPath());
                        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);
                        e.onNext(true);
                    }, error -> {
                        HCLog.e(TAG, "[setServerInfo]: " + error.toString());
                        e.onNext(false);
                    });
        });
    }
}
