/*
 * Native login entry points on one shared instance. Requests return an int code at once. Callbacks
 * are registered by native address through setLoginNotifyCallback and setLoginResultCallback.
 * State such as login state or corporate configuration is read synchronously as JSON, or as a
 * boolean for getSupportWaitingRoom.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.QueryNonceType;
import com.huawei.hwmsdk.model.param.QueryUserInfoParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.UploadInfo;
import com.huawei.hwmsdk.model.result.VersionInfo;

/**
 * Java side of the native login calls. The int results are SDKERR codes and the String results
 * JSON.
 */
public class IHwmLogin {
    /**
     * Created eagerly at class load; getInstance returns this same object.
     */
    public static final IHwmLogin INSTANCE = new IHwmLogin();

    public static IHwmLogin getInstance() {
        return INSTANCE;
    }

    public native int applyObsJsonConfigFromDB();

    public native int cancelDownloadUpgrade();

    public native int clearLoginCache();

    public native int downloadUpgradeFile(DownloadUpgradeInfo downloadUpgradeInfo);

    public native String getCorpConfigInfo();

    public native String getDeprecatedSDKCheckInfo();

    public native String getLoginStateInfo();

    public native boolean getSupportWaitingRoom(boolean isLocal);

    /**
     * A zero code only means the request was accepted. As SdkCallback's contract describes, the
     * result arrives later and is matched under the request name.
     */
    public native int loginByAppId(AppIdAuthInfo appIdAuthInfo);

    public native int logout();

    /**
     * startIndex goes to native code unchecked, so a negative value arrives as is.
     */
    public native int netDialTest(int startIndex);

    public native int queryNonce();

    public native int queryNonceInfoByType(QueryNonceType queryNonceType);

    public native int queryUserInfo(QueryUserInfoParam paramInfo);

    public native int queryVersionInfo(VersionInfo versionInfo);

    public native int requestUploadInfo(UploadInfo uploadInfo);

    public native int setLoginNotifyCallback(long callback);

    /**
     * Takes BaseCallback.getcPointer(), not a Java callback object.
     */
    public native int setLoginResultCallback(long callback);

    public native int switchToBackground();

    public native int switchToForeground();
}
