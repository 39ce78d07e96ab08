/*
 * Checks a server for a newer app version, then downloads, verifies and installs the upgrade
 * package through the native SDK login API, reporting progress over EventBus. checkUpgrade and
 * downloadUpgradeFileAgain both start from queryUpgradeInfo, which combines the cached server
 * address and port with an account from getUUidForCheckUpdate, calls queryVersionInfo, and keeps
 * the answer only if isHighVersion and isHighPlatform accept it. downloadUpgradeFile registers
 * loginNotifyCallback for progress before starting the native download and removes it in both SDK
 * callbacks; on success, doUserTrackDownloadUpgradeFile verifies and installs the APK. The static
 * isDownloading flag and downloadDisposable field are shared with stopDownloadFile, which cancels
 * only while a download is marked active. Several failure paths post a sticky
 * UpgradeProgressState(-1) to end the loading count.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmbiz.eventbus.UpgradeProgressState;
import com.huawei.hwmbiz.eventbus.UpgradeState;
import com.huawei.hwmbiz.eventbus.UpgradeStatusState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.login.api.UpgradeApi;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.UpgradeInfoModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.LoginNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.VersionInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * getInstance hands creation to ApiFactory, passing this class and the application. The
 * constructor only stores the application, which is later used for context, caches, the upgrade
 * directory and APK handling.
 */
public class UpgradeImpl implements UpgradeApi {
    public static final String TAG = "UpgradeImpl";

    // 升级软件类别
    public static final String UPGRADE_PLATFORM = "cloudlink-android";

    /**
     * Supplies the context for version names, login caches, the upgrade directory, and APK
     * inspection and install.
     */
    public Application mApplication;

    /**
     * Static, so every instance sees the same flag. It is set when a native download starts and
     * cleared in either SDK callback or by stopDownloadFile.
     */
    public static boolean isDownloading;

    /**
     * Set to an empty Disposable when a download starts and set to null in the SDK callbacks.
     * stopDownloadFile cancels only while this is non-null.
     */
    public Disposable downloadDisposable;

    public UpgradeImpl(Application application) {
        mApplication = application;
    }

    /**
     * Synchronized so that concurrent callers reach ApiFactory one at a time.
     */
    public static synchronized UpgradeApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(UpgradeImpl.class, application, true);
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Wraps queryUpgradeInfo: each result is posted as a sticky UpgradeState and then forwarded.
     * Any query failure is replaced by a BizException with Upgrade_Query_Error, so the original
     * cause survives only in the log.
     */
    @Override
    public Observable<UpgradeInfoModel> checkUpgrade(boolean... param) {
        HCLog.i(TAG, "checkUpgrade: start");
        return Observable.create(emitter -> queryUpgradeInfo()
            .subscribe(/* onNext */ upgradeInfoModel -> {
                // The flag is true when no argument is given or the first argument is true. For
                // example, checkUpgrade() and checkUpgrade(true) give true, while
                // checkUpgrade(false) gives false.
                EventBus.getDefault().postSticky(new UpgradeState(upgradeInfoModel, param.length == 0 || param[0]));
                emitter.onNext(upgradeInfoModel);
            }, /* onError */ throwable -> {
                HCLog.e(TAG, "checkUpgrade error:" + throwable.toString());
                emitter.onError(new BizException(Error.Upgrade_Query_Error));
            })
        );
    }

    /**
     * Resolves the account sent with the version query. It uses the cached login uuid when
     * non-empty; otherwise it takes the first login record, in list order, that has a non-empty
     * account. Errors from either source are passed on unchanged.
     */
    public final Observable<String> getUUidForCheckUpdate() {
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUUid()
            .subscribe(/* onNext */ uUid -> {
                if (TextUtils.isEmpty(uUid)) {
                    LoginSettingImpl.getInstance(mApplication).queryAllLoginRecord()
                        .subscribe(/* onNext */ loginRecords -> {
                            // A null or empty record list yields an empty string rather than an
                            // error, so the version query can still run without an account.
                            if (loginRecords == null || loginRecords.isEmpty()) {
                                HCLog.e(TAG, "loginRecords isEmpty");
                                emitter.onNext("");
                                return;
                            }

                            // Returns after the first match, so at most one account is emitted
                            // from the record list.
                            for (LoginRecord loginRecord : loginRecords) {
                                if (!TextUtils.isEmpty(loginRecord.getAccount())) {
                                    emitter.onNext(loginRecord.getAccount());
                                    HCLog.i(TAG, "getUUidForCheckUpdate by loginRecord");
                                    return;
                                }
                            }
                        }, /* onError */ throwable -> emitter.onError(throwable));
                } else {
                    HCLog.i(TAG, "getUUidForCheckUpdate by login");
                    emitter.onNext(uUid);
                }
            }, /* onError */ throwable -> emitter.onError(throwable))
        );
    }

    /**
     * Produces an UpgradeInfoModel that is filled only when the server reports an inconsistent
     * version that is both newer than the installed one and allowed on this OS level.
     */
    public final Observable<UpgradeInfoModel> queryUpgradeInfo() {
        HCLog.i(TAG, "queryUpgradeInfo: start");
        // The zip function writes these values and the later flatMap step reads them for the same
        // emission, so a plain array carries the address, port text and account between the two
        // steps.
        String[] params = new String[3];
        String localVersion = DeviceUtil.getVersionName(mApplication.getApplicationContext());

        // zip waits for one item from each source, the cached login settings and the account,
        // before combining them.
        return Observable.create(emitter -> Observable.zip(LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock(), getUUidForCheckUpdate(), (bean, s) -> {
            params[0] = bean.getServerAddress();
            params[1] = bean.getServerPort();
            params[2] = s;
            return true;
        }).flatMap(ret -> {
            // A null or unparsable port falls back to 0 and the query still runs; queryVersionInfo
            // rejects only an empty server address or local version.
            int port = 0;
            try {
                port = Integer.parseInt(params[1]);
            } catch (NumberFormatException e) {
                HCLog.e(TAG, " NumberFormatException " + e.toString());
            }

            return queryVersionInfo(params[0], port, params[2], localVersion);
        }).subscribe(/* onNext */ queryVersionInfoResult -> {
                UpgradeInfoModel upgradeInfoModel = new UpgradeInfoModel();
                // When the result is consistent, or when either check below fails, nothing is
                // copied and the model is emitted with whatever defaults UpgradeInfoModel has.
                if (!queryVersionInfoResult.getIsConsistent()) {
                    if (isHighVersion(localVersion, queryVersionInfoResult.getUpgradingVersion())
                            && isHighPlatform(queryVersionInfoResult.getMinPlatformVersion())) {
                        upgradeInfoModel.setDownloadUrl(queryVersionInfoResult.getVersionPath());
                        upgradeInfoModel.setDownloadVersion(queryVersionInfoResult.getUpgradingVersion());
                        upgradeInfoModel.setWhatsNewCHN(queryVersionInfoResult.getVersionDescription());
                        upgradeInfoModel.setWhatsNewENG(queryVersionInfoResult.getVersionDescriptionEn());
                        // The boolean force flag is stored as 1 for true and 0 for false.
                        upgradeInfoModel.setIsForceUpdate(queryVersionInfoResult.getIsForceUpgrade() ? 1 : 0);
                        upgradeInfoModel.setTrialVersion(queryVersionInfoResult.getIsTrialVersion());
                    }
                } else {
                    HCLog.i(TAG, "queryUpgradeInfo: queryVersionInfo result is consistent");
                }
                HCLog.i(TAG, "UpgradeInfoModel: " + upgradeInfoModel.toString());
                emitter.onNext(upgradeInfoModel);
            }, /* onError */ throwable -> emitter.onError(throwable))
        );
    }

    /**
     * Bridges the callback-based native query into an Observable. It emits the result once on
     * success, and errors on SDK failure or on a null result. The native call is made again on
     * every subscription.
     */
    public final Observable<QueryVersionInfoResult> queryVersionInfo(String serverUrl, int serverPort,
                    String uUid, String localVersion) {
        HCLog.i(TAG, "queryVersionInfo: start");
        return Observable.create(emitter -> {
            // UPGRADE_PLATFORM is a non-empty constant, so in practice only an empty server URL or
            // local version reaches this error.
            if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(localVersion)
                    || TextUtils.isEmpty(UPGRADE_PLATFORM)) {
                emitter.onError(new IllegalArgumentException("queryVersionInfo: param is null"));
                return;
            }

            VersionInfo versionInfo = new VersionInfo();
            versionInfo.setCurrentVersion(localVersion);
            versionInfo.setLastestLoginedType(2);
            versionInfo.setServerPort(serverPort);
            versionInfo.setServerUrl(serverUrl);
            versionInfo.setSoftwareType(UPGRADE_PLATFORM);
            versionInfo.setUserAccount(uUid);

            NativeSDK.getLoginApi().queryVersionInfo(versionInfo, new SdkCallback<QueryVersionInfoResult>() {
                        @Override
                        public void onFailed(SDKERR sdkerr) {
                            HCLog.e(TAG, "queryVersionInfo failed: " + sdkerr);
                            emitter.onError(new IllegalArgumentException("queryVersionInfo failed: " + sdkerr));
                        }

                        @Override
                        public void onSuccess(QueryVersionInfoResult queryVersionInfoResult) {
                            if (queryVersionInfoResult == null) {
                                HCLog.e(TAG, "queryVersionInfoResult obj is invalids. ");
                                emitter.onError(new IllegalArgumentException("queryVersionInfo queryVersionInfoResult is null"));
                                return;
                            }
                            emitter.onNext(queryVersionInfoResult);
                        }
                    }
            );
        });
    }

    /**
     * Re-queries the server. When a download URL is present, it records a usage counter with the
     * installed and target versions, then resumes the download with isKeepDownload set to true and
     * forwards each boolean result. Query or download errors post a sticky progress of -1 and
     * become Upgrade_Download_Error.
     */
    @Override
    public Observable<Boolean> downloadUpgradeFileAgain() {
        HCLog.i(TAG, "downloadUpgradeFileAgain: start");
        return Observable.create(emitter ->
            queryUpgradeInfo()
                .filter(upgradeInfoModel -> {
                    // An empty URL means no newer version was accepted. The outer emitter
                    // completes here and the filter drops the item, so no download starts.
                    if (!upgradeInfoModel.getDownloadUrl().equals("")) {
                        return true;
                    }
                    // downloadUrl is empty which means error, send -1 event to finish loading count
                    EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
                    emitter.onComplete();
                    return false;
                })
                .flatMap(upgradeInfoModel -> {
                    Foundation.getUTHandle().addUTActionCounter(
                            "ut_event_common_upgrade",
                            null,
                            DeviceUtil.getVersionName(mApplication.getApplicationContext()),
                            upgradeInfoModel.getDownloadVersion());
                    return downloadUpgradeFile(upgradeInfoModel.getDownloadUrl(), true);
                })
                .subscribe(/* onNext */ emitter::onNext,
                            /* onError */ throwable -> {
                                // send -1 event to finish loading count
                                EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
                                HCLog.e(TAG, "downloadUpgradeFileAgain error:" + throwable.toString());
                                emitter.onError(new BizException(Error.Upgrade_Download_Error));
                            },
                            /* onComplete */ () -> HCLog.i(TAG, "downloadUpgradeFileAgain complete"))
        );
    }

    /**
     * Runs after a native download succeeds. If the APK verifies, it emits true and starts
     * installation. Otherwise it emits false, posts -1 progress, raises UPGRADE_APK_INVALID and
     * posts an UpgradeStatusState. The emitter may be null, in which case only the events,
     * installation and tracking happen.
     */
    public final void doUserTrackDownloadUpgradeFile(long startTime, String mApkFilePath, String downloadUrl,
            ObservableEmitter<Boolean> emitter) {
        String status;
        File file = new File(mApkFilePath);
        PackageInfo packageInfo = DeviceUtil.getPackageInfoFromApk(mApplication, mApkFilePath);
        ApplicationInfo applicationInfo = DeviceUtil.getApplicationInfoFromApk(mApplication, mApkFilePath);

        if (DeviceUtil.verifyApk(mApplication, mApkFilePath)) {
            status = "success";
            if (emitter != null) {
                emitter.onNext(true);
            }
            DeviceUtil.installApk(mApplication, mApkFilePath);
        } else {
            status = "fail";
            if (emitter != null) {
                emitter.onNext(false);
            }
            // apk verification failed, send -1 event to finish loading count
            EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
            if (emitter != null) {
                emitter.onError(new BizException(Error.UPGRADE_APK_INVALID));
            }
            EventBus.getDefault().post(new UpgradeStatusState(1000));
        }

        // Tracking needs the downloaded APK's package and application info; if either cannot be
        // read, the method stops after verification.
        if (applicationInfo == null || packageInfo == null) {
            return;
        }

        // Reports the elapsed milliseconds since startTime, and the file size, or -1 when the file
        // is missing. It also sends the package name, version and SDK levels of the APK next to
        // those of the running app. ApplicationInfo.minSdkVersion exists from Android N (API 24),
        // so -1 is sent on older devices.
        Foundation.getUTHandle().addUTUpgradeVerify(
            status,
            Long.toString(System.currentTimeMillis() - startTime),
            downloadUrl,
            file.exists() ? file.length() : -1,
            packageInfo.packageName,
            mApplication.getPackageName(),
            packageInfo.versionName,
            DeviceUtil.getVersionName(mApplication),
            applicationInfo.targetSdkVersion,
            mApplication.getApplicationInfo().targetSdkVersion,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? applicationInfo.minSdkVersion : -1,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mApplication.getApplicationInfo().minSdkVersion : -1);
    }

    /**
     * Starts the native download into the upgrade directory and emits one boolean per outcome:
     * false on SDK failure, or the verification result on success. A request to resume a partial
     * file is dropped when no local file of positive size exists.
     */
    @Override
    public Observable<Boolean> downloadUpgradeFile(String downloadUrl, boolean isKeepDownload) {
        HCLog.i(TAG, "downloadUpgradeFile: start");
        return Observable.create(emitter -> {
            boolean keepDownload = isKeepDownload;
            if (TextUtils.isEmpty(downloadUrl)) {
                HCLog.e(TAG, "downloadUpgradeFile: downloadUrl is null");
                emitter.onError(new BizException(Error.Upgrade_Download_Illegal_Argument));
                return;
            }

            isDownloading = true;
            downloadDisposable = Disposable.empty();

            String filePath = FileUtil.getUpgradePath(mApplication);
            String normalized = downloadUrl.replaceAll("//", "/");
            String fileName = normalized.isEmpty() ? "" : normalized.substring(normalized.lastIndexOf("/") + 1);
            // apkPath serves the resume size check and the later verification, while the SDK is
            // given the upgrade directory resolved from Utils.getApp().
            final String apkPath = filePath + '/' + fileName;
            long fileSize = 0;

            if (keepDownload) {
                fileSize = FileUtil.getFileSize(apkPath);
                HCLog.i(TAG, "downloadUpgradeFile: keep download, file size= " + fileSize);
                if (fileSize <= 0) {
                    keepDownload = false;
                }
            }

            // Registered before the download call so that progress notifications during the
            // download reach loginNotifyCallback; both SDK callbacks remove it again.
            NativeSDK.getLoginApi().addLoginNotifyCallback(loginNotifyCallback);

            final long startTime = System.currentTimeMillis();
            DownloadUpgradeInfo downloadUpgradeInfo = new DownloadUpgradeInfo();
            downloadUpgradeInfo.setVersionPath(downloadUrl);
            downloadUpgradeInfo.setKeepDownload(keepDownload);
            downloadUpgradeInfo.setDownloadTimeout(300);
            downloadUpgradeInfo.setFilePath(FileUtil.getUpgradePath(Utils.getApp()));
            downloadUpgradeInfo.setLocalFileSize((int) fileSize);

            NativeSDK.getLoginApi().downloadUpgradeFile(downloadUpgradeInfo, new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.i(TAG, " downloadUpgradeFile onFailed error : " + sdkerr);
                    isDownloading = false;
                    downloadDisposable = null;
                    EventBus.getDefault().postSticky(new UpgradeProgressState(-1));
                    // Failure is delivered as a false value rather than an error, so the error
                    // handler in downloadUpgradeFileAgain does not run for it; the -1 progress
                    // above ends the loading count instead.
                    emitter.onNext(false);
                    NativeSDK.getLoginApi().removeLoginNotifyCallback(loginNotifyCallback);
                }

                @Override
                public void onSuccess(Void object) {
                    HCLog.i(TAG, " downloadUpgradeFile onSuccess apkPath : " + apkPath);
                    isDownloading = false;
                    downloadDisposable = null;
                    // Verification and installation run inside this callback, before the progress
                    // listener is removed.
                    doUserTrackDownloadUpgradeFile(startTime, apkPath, downloadUrl, emitter);
                    NativeSDK.getLoginApi().removeLoginNotifyCallback(loginNotifyCallback);
                }
            });
        });
    }

    /**
     * Does nothing unless a download is marked active and downloadDisposable is set. In that case
     * it clears both, then asks the SDK to cancel and only logs the outcome.
     */
    @Override
    public void stopDownloadFile() {
        HCLog.i(TAG, " stopDownloadFile isDownloading : " + isDownloading + " , downloadDisposable : " + (downloadDisposable == null));
        if (!isDownloading) {
            return;
        }

        if (downloadDisposable != null) {
            isDownloading = false;
            downloadDisposable.dispose();
            downloadDisposable = null;

            NativeSDK.getLoginApi().cancelDownloadUpgrade(new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR error) {
                    HCLog.e(TAG, "Cancel download failed : " + error.getDescription());
                }

                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, "Cancel download success");
                }
            });
        }
    }

    /**
     * Progress listener registered for each download. It converts byte counts into a percentage
     * and posts it as a sticky UpgradeProgressState, skipping notifications that have no info or a
     * zero total size.
     */
    public final LoginNotifyCallback loginNotifyCallback = new LoginNotifyCallback() {
        @Override
        public void onDownloadUpgradeFileProgressNotify(SDKERR sdkerr, DownloadProgressInfo progressInfo) {
            if (progressInfo == null || progressInfo.getTotalFileSize() == 0) {
                HCLog.e(TAG, " onDownloadUpgradeFileProgressNotify invalid progressInfo ");
                return;
            }

            long totalSize = progressInfo.getTotalFileSize();
            long curSize = progressInfo.getCurFileSize();
            // For example, 2,500,000 of 10,000,000 bytes gives 25.
            int progress = calcPercent(totalSize, curSize);

            HCLog.i(TAG, " onDownloadUpgradeFileProgressNotify curSize : " + curSize + " , totalSize : " + totalSize + " , percent : " + progress);
            EventBus.getDefault().postSticky(new UpgradeProgressState(progress));
        }
    };

    /**
     * Compares dotted versions field by field as integers, treating missing fields as zero, and
     * returns true only when the first differing field is larger in newVersion. For example, 1.2.9
     * against 1.10 compares 2 with 10 in the second field and returns true, while 1.2 against
     * 1.2.0 finds no difference and returns false. A non-numeric field returns false.
     */
    public final boolean isHighVersion(String currentVersion, String newVersion) {
        if (!isValidVersion(currentVersion, newVersion)) {
            return false;
        }

        String[] current = currentVersion.split("[.]");
        String[] online = newVersion.split("[.]");

        int maxLength = Math.max(current.length, online.length);
        for (int i = 0; i < maxLength; i++) {
            try {
                int onlineNum = i < online.length ? Integer.parseInt(online[i]) : 0;
                int currentNum = i < current.length ? Integer.parseInt(current[i]) : 0;

                if (onlineNum > currentNum) {
                    return true;
                } else if (onlineNum < currentNum) {
                    return false;
                } else {
                    HCLog.i(TAG, "isHighVersion run else");
                }
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "NumberFormatException : " + e.toString());
                return false;
            }
        }

        return false;
    }

    /**
     * Rejects empty strings and identical strings, so the field comparison runs only on two
     * distinct, non-empty versions.
     */
    public final boolean isValidVersion(String currentVersion, String onlineVersion) {
        if (currentVersion.equals("") || onlineVersion.equals("")) {
            HCLog.i(TAG, "isHighVersion: same version");
            return false;
        } else if (currentVersion.equals(onlineVersion)) {
            HCLog.i(TAG, "isHighVersion: same version");
            return false;
        }

        return true;
    }

    /**
     * Returns false only when minVersion parses to an API level above the running SDK_INT; a null
     * or non-numeric value counts as no restriction. For example, 29 on API 28 gives false, and 28
     * on API 28 gives true.
     */
    public final boolean isHighPlatform(String minVersion) {
        try {
            int platformVersion = Integer.parseInt(minVersion);
            if (platformVersion > Build.VERSION.SDK_INT) {
                HCLog.i(TAG, "current platform version is less than minPlatformVersion");
                return false;
            } else {
                HCLog.i(TAG, "current platform version is greater than minPlatformVersion");
            }
        } catch (NumberFormatException e) {
            HCLog.w(TAG, "parseInt failed: " + minVersion);
        }

        return true;
    }

    /**
     * Returns 0 unless both sizes are positive. The result truncates toward zero, so 999 of 1000
     * gives 99, and it exceeds 100 if curSize passes totalSize.
     */
    public final int calcPercent(double totalSize, double curSize) {
        return (totalSize > 0 && curSize > 0) ? (int) (curSize / totalSize * 100) : 0;
    }
}
