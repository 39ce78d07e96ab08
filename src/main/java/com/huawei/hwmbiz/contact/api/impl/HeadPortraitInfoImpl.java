/*
 * Manages user avatar images: uploading a local image, downloading one per size from the
 * profile-images endpoint, caching files in a folder per login user, and finding cached files on
 * disk. Downloads run through `downloadHeadPortrait(uuid, size)`. That method reads the stored
 * etag via `handleEtag`, fetches into a random temporary file, renames it onto the final `.png`
 * path under `FILE_RENAME_LOCK`, then records the model in the database and posts an update event.
 * The `getAvatarPath*` methods first look for a cached `.png`, `.jpg` or `.jpeg` file. Depending
 * on the corporate download switch and a force flag, they then start a download. Every async
 * method wraps inner subscriptions in `Observable.create` and reports results through the outer
 * emitter.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.HeadPortraitConstant;
import com.huawei.hwmbiz.contact.HeadPortraitSize;
import com.huawei.hwmbiz.contact.api.HeadPortraitInfoApi;
import com.huawei.hwmbiz.contact.cache.MyHeadportraitCache;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.db.impl.HeadPortraitInfoDBImpl;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdateState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.CommonConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the avatar API on top of the network dependency, the login cache and the avatar
 * database. Callers obtain the instance through `getInstance` rather than the constructor.
 */
public class HeadPortraitInfoImpl implements HeadPortraitInfoApi {
    public static final String TAG = HeadPortraitInfoImpl.class.getSimpleName();

    /**
     * Static, so it is shared by every instance. It makes the rename-then-delete of a temporary
     * download file one step, so concurrent downloads into the same folder do not interleave.
     */
    public static final Object FILE_RENAME_LOCK = new Object();

    /**
     * Passed to every cache and database singleton this class calls.
     */
    public Application mApplication;

    public HeadPortraitInfoImpl(Application application) {
        this.mApplication = application;
    }

    /**
     * Synchronized so that concurrent first calls go through the factory one at a time.
     */
    public static synchronized HeadPortraitInfoApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(HeadPortraitInfoImpl.class, application, true);
    }

    @CheckToken
    @Override
    public Observable<Integer> uploadHeadPortrait(String path) {
        HCLog.i(TAG, "[uploadHeadPortrait] start.");
        // Waits for the request dependency (host, port, token) before building the request.
        // Progress values are emitted with `onNext`, success with `onComplete`, and each failure
        // with `onError`.
        return Observable.create(emitter -> {
            ContactRequestDepency
                    .waitContactRequestDepency(mApplication)
                    .subscribe(contactRequestDepency -> {
                        // `Locale.ENGLISH` keeps the port digits in ASCII whatever the device
                        // locale is.
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/profile-images", contactRequestDepency.getHost(), contactRequestDepency.getPort());
                        // The content type defaults to JPEG and switches to PNG only when the path
                        // text ends in `png`, without checking for a dot. For example, `a.jpg` is
                        // sent as `image/jpeg`, and the error line below is still logged for it.
                        String mime = "image/jpeg";
                        if (path.endsWith("png")) {
                            mime = "image/png";
                        } else {
                            HCLog.e(TAG, "uploadHeadPortrait, path not end with png");
                        }
                        HCLog.d(TAG, "[uploadHeadPortrait] url " + url);
                        // The file is streamed with the login token header. Each progress callback
                        // is delivered on the Android main thread and forwarded as an `onNext`
                        // value.
                        HWMHttp.postStream(url)
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .addHeader("Content-Type", mime)
                                .add("file_path", new File(path))
                                .asUpload(progress -> {
                                    emitter.onNext(progress.getProgress());
                                }, AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                    // Completion is signalled before the own-avatar refresh
                                    // starts. That refresh only logs its outcome and cannot turn a
                                    // finished upload into an error.
                                    emitter.onComplete();

                                    //第一时间更新自己的头像
                                    MyHeadportraitCache.getInstance(mApplication).loadMyHeadportraitFromUSG()
                                            .subscribe(headPortraitInfoModel -> {
                                                HCLog.i(TAG, "loadMyHeadportraitFromUSG");
                                            }, throwable -> {
                                                HCLog.e(TAG, throwable.toString());
                                            });

                                    HCLog.i(TAG, "[uploadHeadPortrait] succeed.");
                                }, throwable -> {
                                    HCLog.e(TAG, "[uploadHeadPortrait] failed: " + throwable.toString());
                                    // Errors are mapped by type. An HTTP status error becomes a
                                    // `ServerException` carrying the status code and the
                                    // `x-request-id` response header. A socket timeout becomes the
                                    // network-timeout error, a refused connection becomes the
                                    // disconnected error, and anything else becomes the
                                    // unknown-server error.
                                    if (throwable instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) throwable;
                                        emitter.onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                                httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                                    } else if (throwable instanceof SocketTimeoutException) {
                                        HCLog.e(TAG, "[uploadHeadPortrait] timeout");
                                        emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Common_Network_Timeout));
                                    } else if (throwable instanceof ConnectException) {
                                        HCLog.e(TAG, "[uploadHeadPortrait] network error");
                                        emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Common_Network_Disconnected));
                                    } else {
                                        emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Common_Api_ServerUnknowError));
                                    }
                                });
                    }, throwable -> {
                        // A failure while waiting for the request dependency is logged and
                        // passed on to the returned Observable as an error.
                        HCLog.e(TAG, "[uploadHeadPortrait]: " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable<HeadPortraitInfoModel> downloadHeadPortrait(String uuid) {
        HCLog.i(TAG, "[downloadHeadPortrait], start: " + uuid);
        // Queries the database record and then blocks on the login cache data before asking for
        // the LARGE size. The values from those two steps are not passed on; an error in either
        // reaches the emitter, and then no request is made.
        return Observable.create(emitter -> HeadPortraitInfoDBImpl.getInstance(mApplication).queryHeadPortraitInfo(uuid).
                map((result) -> {
                    return result.getEtagLarge();
                })
                .map((etagLarge) -> {
                    return LoginInfoCache.getInstance(mApplication).getCacheDataAsyncBlock();
                })
                .flatMap((bean -> {
                    return downloadHeadPortrait(uuid, HeadPortraitSize.LARGE);
                }))
                .subscribe(result -> {
                    emitter.onNext(result);
                }, throwable -> {
                    emitter.onError(throwable);
                }));
    }

    @CheckToken
    @Override
    public Observable<HeadPortraitInfoModel> downloadHeadPortrait(String uuid, HeadPortraitSize size) {
        HCLog.i(TAG, "[downloadHeadPortrait] with size, start: " + uuid);
        // Lambdas can capture only effectively final locals, so these one-element arrays carry
        // values between the chained steps. Each is filled in an earlier `flatMap` or `map` before
        // `subscribe` reads it.
        String[] token = new String[1];
        String[] url = new String[1];
        String[] avatarPath = new String[1];
        HeadPortraitSize[] headPortraitSize = new HeadPortraitSize[1];
        return Observable.create(emitter -> ContactRequestDepency
                .waitContactRequestDepency(mApplication)
                .filter(dep -> {
                    if (NativeSDK.getConfStateApi().getSelfIsAnonymous()) {
                        return false;
                    } else {
                        return true;
                    }
                })
                .flatMap(contactRequestDepency -> {
                    token[0] = contactRequestDepency.getToken();
                    // The query carries the requested user id and the size's describe text; the
                    // host and port come from the dependency.
                    url[0] = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/profile-images?id=%s&size=%s",
                            contactRequestDepency.getHost(), contactRequestDepency.getPort(), uuid, size.getDescribe());
                    return LoginInfoCache.getInstance(mApplication).getUserUuidBlock();
                })
                .flatMap(userUuid -> {
                    // The cache path is always `<AVATAR_CACHE_PATH>/<login uuid>/<uuid>.png`,
                    // whatever image type the server returns.
                    avatarPath[0] = HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + userUuid + "/" + uuid + ".png";
                    return HeadPortraitInfoDBImpl.getInstance(mApplication).queryHeadPortraitInfo(uuid);
                })
                .map(headPortraitInfoModel -> {
                    // Returns the etag stored for this size, or an empty string when the cached
                    // file is missing or empty.
                    return handleEtag(size, avatarPath, headPortraitSize, headPortraitInfoModel);
                })
                .subscribe(etag -> {
                    // Starts the HTTP request. The `Disposable` it returns is not kept here.
                    httpGetHeadPortraitInfo(uuid, size, token[0], url[0], avatarPath[0], emitter, etag);
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    /**
     * Downloads into a temporary file next to `avatarPath`. On status 200 or 304 it moves that
     * file into place and stores the response `Etag` in the field for the requested size. It emits
     * the model, then saves it to the database. For other status codes the model is still emitted,
     * with only the uuid set.
     */
    public final Disposable httpGetHeadPortraitInfo(String uuid, HeadPortraitSize size, String token,
            String url, String avatarPath, ObservableEmitter<HeadPortraitInfoModel> emitter, String etag) {
        // The temporary name lives in the same directory as the final file, so the later rename
        // stays inside one folder.
        String downLoadPath = createDownLoadPath(avatarPath);
        HCLog.i(TAG, "start httpGetHeadPortraitInfo");
        return HWMHttp.get(url)
                .addHeader("X-Auth-Token", token)
                .addHeader("if-none-match", etag)
                .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule())
                .asDownloadFull(downLoadPath)
                .map(response -> {
                    HCLog.i(TAG, "[downloadHeadPortrait] with size,  get response: " + response.code());
                    HeadPortraitInfoModel headPortraitInfoModel = new HeadPortraitInfoModel();
                    headPortraitInfoModel.setUuid(uuid);
                    // Both 200 and 304 take the same path: rename, set the path, record the etag.
                    if (response.code() == 200 || response.code() == 304) {
                        HCLog.i(TAG, "[downloadHeadPortrait] with size,  succeed.");
                        renameDownLoadFile(downLoadPath, avatarPath);
                        headPortraitInfoModel.setPath(avatarPath);
                        // Sizes are compared by code. Anything that is not SMALL or MIDDLE is
                        // stored as the large etag.
                        if (size.getCode() == HeadPortraitSize.SMALL.getCode()) {
                            headPortraitInfoModel.setEtagSmall(response.header("Etag"));
                        } else if (size.getCode() == HeadPortraitSize.MIDDLE.getCode()) {
                            headPortraitInfoModel.setEtagMiddle(response.header("Etag"));
                        } else {
                            headPortraitInfoModel.setEtagLarge(response.header("Etag"));
                        }
                    } else {
                        HCLog.e(TAG, "response code not 200 or 304");
                    }
                    // Emitted inside `map`, so callers receive the model before the database save
                    // in `subscribe` runs.
                    emitter.onNext(headPortraitInfoModel);
                    return headPortraitInfoModel;
                })
                .subscribe(headPortraitInfoModel -> {
                    saveHeadProtraitInfoToDB(uuid, avatarPath, headPortraitInfoModel);
                }, (error) -> {
                    HCLog.i(TAG, "[downloadHeadPortrait] with size,  failed: " + error.toString());
                    // An HTTP status error becomes a `ServerException` with the status code and
                    // `x-request-id`. Other errors are passed on unchanged.
                    if (error instanceof HttpStatusCodeException) {
                        HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) error;
                        emitter.onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                    } else {
                        emitter.onError(error);
                    }
                });
    }

    /**
     * Picks the etag field that matches the size and records the chosen size in
     * `headPortraitSize[0]`. For example, MIDDLE with an existing 10-byte file returns
     * `etagMiddle`. If that file is missing or 0 bytes, it returns "" instead, so the request
     * carries no stored tag.
     */
    public final String handleEtag(HeadPortraitSize size, String[] avatarPath,
            HeadPortraitSize[] headPortraitSize, HeadPortraitInfoModel headPortraitInfoModel) {
        File file = new File(avatarPath[0]);
        String etag;
        if (size.getCode() == HeadPortraitSize.SMALL.getCode()) {
            headPortraitSize[0] = HeadPortraitSize.SMALL;
            etag = headPortraitInfoModel.getEtagSmall();
        } else if (size.getCode() == HeadPortraitSize.MIDDLE.getCode()) {
            headPortraitSize[0] = HeadPortraitSize.MIDDLE;
            etag = headPortraitInfoModel.getEtagMiddle();
        } else {
            headPortraitSize[0] = HeadPortraitSize.LARGE;
            etag = headPortraitInfoModel.getEtagLarge();
        }
        if (!file.exists() || file.length() == 0) {
            HCLog.i(TAG, "file not exist !");
            etag = "";
        }
        return etag;
    }

    /**
     * Does nothing when either path is empty. The rename and the delete run under the shared lock.
     * The delete removes the temporary file if the rename did not consume it.
     */
    public final void renameDownLoadFile(String downLoadPath, String avatarPath) {
        if (TextUtils.isEmpty(downLoadPath) || TextUtils.isEmpty(avatarPath)) {
            return;
        }
        File downLoadFile = new File(downLoadPath);
        synchronized (FILE_RENAME_LOCK) {
            boolean renameResult = FileUtil.fileRename(downLoadFile, avatarPath);
            HCLog.i(TAG, "[downloadHeadPortrait] renameDownLoadFile: " + renameResult);
            downLoadFile.delete();
        }
    }

    /**
     * Keeps the folder and the extension and swaps the base name for a random UUID. For example,
     * `/c/u1/abc.png` becomes `/c/u1/<random-uuid>.png`. The path must contain a `.` after its
     * last `/`; otherwise `replace` throws `StringIndexOutOfBoundsException`.
     */
    public final String createDownLoadPath(String avatarPath) {
        String replacePath = UUID.randomUUID().toString();
        StringBuilder stringBuilder = new StringBuilder(avatarPath);
        stringBuilder.replace(stringBuilder.lastIndexOf("/") + 1, stringBuilder.lastIndexOf("."), replacePath);
        return stringBuilder.toString();
    }

    /**
     * Acts only when the final file exists and has content, and returns early for a model whose
     * uuid is "". It posts `HeadPortraitUpdateState` before the save starts. The save result is
     * only logged.
     */
    public final void saveHeadProtraitInfoToDB(String uuid, String avatarPath, HeadPortraitInfoModel headPortraitInfoModel) {
        File file = new File(avatarPath);
        if (file.exists() && file.length() > 0) {
            if (headPortraitInfoModel.getUuid().equals("")) {
                return;
            }
            HeadPortraitInfoModel model = new HeadPortraitInfoModel(headPortraitInfoModel);
            model.setPath(avatarPath);
            EventBus.getDefault().post(new HeadPortraitUpdateState(uuid, avatarPath));
            HeadPortraitInfoDBImpl.getInstance(mApplication)
                    .saveHeadPortraitInfo(model)
                    .subscribe(result -> {
                        HCLog.i(TAG, "saveHeadPortraitInfo");
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
        } else {
            HCLog.e(TAG, "downloadHeadPortrait file not existed, or file length 0");
        }
    }

    @Override
    public Observable<HeadPortraitInfoModel> getHeadportrait(String uuid) {
        HCLog.i(TAG, "[getHeadportrait] start: " + StringUtil.formatString(uuid));
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock().subscribe(userUuid -> {
            String headPortraitPathPng =
                    HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + userUuid + "/" + uuid + ".png";
            String headPortraitPathJpg =
                    HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + userUuid + "/" + uuid + ".jpg";
            String headPortraitPathJpeg =
                    HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + userUuid + "/" + uuid + ".jpeg";
            HeadPortraitInfoModel headPortraitInfoModel = new HeadPortraitInfoModel();
            headPortraitInfoModel.setUuid(uuid);
            if (new File(headPortraitPathPng).exists()) {
                headPortraitInfoModel.setPath(headPortraitPathPng);
                HCLog.i(TAG, "[getHeadportrait] png succeed: " + StringUtil.formatString(uuid));
            } else if (new File(headPortraitPathJpg).exists()) {
                headPortraitInfoModel.setPath(headPortraitPathJpg);
                HCLog.i(TAG, "[getHeadportrait] jpg succeed: " + StringUtil.formatString(uuid));
            } else if (new File(headPortraitPathJpeg).exists()) {
                headPortraitInfoModel.setPath(headPortraitPathJpeg);
                HCLog.i(TAG, "[getHeadportrait] jpeg succeed: " + StringUtil.formatString(uuid));
            } else {
                headPortraitInfoModel.setUuid("");
                HCLog.i(TAG, "[getHeadportrait] failed: " + StringUtil.formatString(uuid));
            }
            emitter.onNext(headPortraitInfoModel);
        }, (error) -> {
            HCLog.i(TAG, "[getHeadportrait] failed: " + error.toString());
            emitter.onError(error);
        }));
    }

    @Override
    public Observable<List<HeadPortraitInfoModel>> getAllHeadportrait() {
        HCLog.i(TAG, "[getAllHeadportrait] start.");
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock().
            subscribe(userUuid -> {
                // Lists only this login user's folder; subfolders are not searched.
                String avatarPath = HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + userUuid;
                File folder = new File(avatarPath);
                // listFiles returns null when the folder does not exist, which yields an empty
                // list. A failure to read the login uuid is logged and passed on as an error.
                File[] listOfFiles = folder.listFiles();
                List<HeadPortraitInfoModel> headPortraitInfoModels = new ArrayList<>();
                if (listOfFiles != null) {
                    getPortraitInfo(listOfFiles, headPortraitInfoModels);
                }
                HCLog.i(TAG, "[getAllHeadportrait] succeed, already downloaded count: "
                        + headPortraitInfoModels.size());
                emitter.onNext(headPortraitInfoModels);
            }, (error) -> {
                HCLog.e(TAG, error.toString());
                emitter.onError(error);
            }));
    }

    /**
     * Adds one model per file ending in `.png`, `.jpeg` or `.jpg`, and logs other files as
     * invalid. The uuid is the name cut at its last dot, so `abc.def.png` gives `abc.def`. The
     * path is the canonical path, or "" if resolving it throws. The remaining constructor fields
     * are empty strings.
     */
    public final void getPortraitInfo(File[] listOfFiles, List<HeadPortraitInfoModel> headPortraitInfoModels) {
        for (File file : listOfFiles) {
            if (file.getName().endsWith(".png") || file.getName().endsWith(".jpeg")
                    || file.getName().endsWith(".jpg")) {
                String cPath = "";
                try {
                    cPath = file.getCanonicalPath();
                } catch (IOException e) {
                    HCLog.e(TAG, "IOException");
                }
                String fileNameWithOutExt = file.getName();
                if (fileNameWithOutExt != null) {
                    // remove extension
                    int index = fileNameWithOutExt.lastIndexOf(".");
                    if (index != -1) {
                        fileNameWithOutExt = fileNameWithOutExt.substring(0, index);
                    }
                }
                headPortraitInfoModels.add(new HeadPortraitInfoModel(fileNameWithOutExt, "", "", "", cPath));
            } else {
                HCLog.e(TAG, "[getAllHeadportrait] error, invalid headportrait file: "
                        + file.getName());
            }
        }
    }

    @Override
    public Observable<String> getAvatarPath(String userUuid, boolean forceDownload) {
        return Observable.create(emitter -> getHeadportrait(userUuid)
                .map((HeadPortraitInfoModel model) -> {
                    String localAvatarPath = model.getPath();
                    if (StringUtil.isNotEmpty(localAvatarPath)) {
                        emitter.onNext(localAvatarPath);
                    }
                    return localAvatarPath;
                })
                .flatMap(localAvatarPath -> {
                    // 找到后台下载开关，true为开启，下载头像，false为不允许下载，接口返回为NULL时不允许下载
                    boolean isAllowDownload = findHeadDownloadStrategy();
                    // 根据localAvatarPath和后台下载开关，决定是否返回一下，以及是否下载头像
                    if (isAllowDownload || forceDownload) {
                        if (StringUtil.isNotEmpty(localAvatarPath) && (!forceDownload)) {
                            return Observable.empty();
                        }
                        // localAvatarPath 为空 或者开启下载的时候，返回下载头像
                        return downloadHeadPortrait(userUuid);
                    } else {
                        // 不允许下载，可以请求本地头像地址为空的时候，返回一下
                        if (StringUtil.isEmpty(localAvatarPath)) {
                            emitter.onNext("");
                        }
                        return Observable.empty();
                    }
                })
                .map(HeadPortraitInfoModel::getPath)
                .subscribe(portraitPath -> {
                    // A download that produced no path is reported as "".
                    if (TextUtils.isEmpty(portraitPath)) {
                        HCLog.i(TAG, "this user don't have new head portrait");
                        emitter.onNext("");
                    } else {
                        // The update event is posted only for a non-empty downloaded path, before
                        // the path is emitted.
                        EventBus.getDefault().post(new HeadPortraitUpdatePath(userUuid, portraitPath));
                        // 返回最新或者刚刚下载完头像
                        emitter.onNext(portraitPath);
                    }
                }, e -> {
                    HCLog.i(TAG, "failed to get avatar path: " + e.toString());
                    emitter.onNext("");
                }));
    }

    /**
     * Returns false for a null config, a null or empty config list, or a missing
     * `downloadHeadPortraitSwitch` key. Otherwise the first matching entry decides:
     * `Boolean.parseBoolean` gives true only for "true" in any letter case.
     */
    public final boolean findHeadDownloadStrategy() {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam == null) {
            HCLog.i(TAG, "corpConfigParam is null");
            return false;
        }
        List<CommonConfig> commonConfigs = corpConfigParam.getCommonConfigs();
        if (commonConfigs == null || commonConfigs.isEmpty()) {
            HCLog.i(TAG, "commonConfigs is null or empty");
            return false;
        }

        // 获取下载开关
        for (CommonConfig common : commonConfigs) {
            if ("downloadHeadPortraitSwitch".equals(common.getKey())) {
                return Boolean.parseBoolean(common.getValue());
            }
        }
        return false;
    }

    @Override
    public Observable<HeadPortraitInfoModel> getAvatarPathModel(String userUuid) {
        // Starts true and is cleared once a local file is emitted, so the downloaded model is then
        // dropped. The flag is created once per call, so every subscription to the returned
        // Observable shares it.
        final AtomicReference<Boolean> isFinishFlag = new AtomicReference<>(true);
        return Observable.create(emitter -> getHeadportrait(userUuid)
                .map((HeadPortraitInfoModel model) -> {
                    String localAvatarPath = model.getPath();
                    if (StringUtil.isNotEmpty(localAvatarPath)) {
                        isFinishFlag.set(false);
                        emitter.onNext(model);
                    }
                    return localAvatarPath;
                })
                .flatMap(localAvatarPath -> {
                    // Always downloads the large size, whether or not a local file was found.
                    return downloadHeadPortrait(userUuid);
                })
                .subscribe(model -> {
                    if (isFinishFlag.get()) {
                        emitter.onNext(model);
                    }
                }, e -> {
                    HCLog.i(TAG, "failed to get avatar path: " + e.toString());
                    // Failures emit an empty model instead of an error.
                    emitter.onNext(new HeadPortraitInfoModel());
                }));
    }

    @Override
    public Observable<String> getAvatarPathLocal(String userUuid) {
        // Reads only the local cache and never downloads; a lookup failure emits "".
        return Observable.create(emitter -> getHeadportrait(userUuid)
                .subscribe(model -> {
                    emitter.onNext(model.getPath());
                }, e -> {
                    HCLog.i(TAG, "failed to get avatar path: " + e.toString());
                    emitter.onNext("");
                }));
    }

    @Override
    public String getAvatarPathSyn(String userUuid) {
        String loginUserUuid = LoginInfoCache.getInstance(mApplication).getUserUuidSyn();
        if (TextUtils.isEmpty(loginUserUuid)) {
            return "";
        }
        String headPortraitPathPng =
                HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + loginUserUuid + "/" + userUuid + ".png";
        String headPortraitPathJpg =
                HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + loginUserUuid + "/" + userUuid + ".jpg";
        String headPortraitPathJpeg =
                HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + loginUserUuid + "/" + userUuid + ".jpeg";
        String portraitPath = "";
        if (new File(headPortraitPathPng).exists()) {
            portraitPath = headPortraitPathPng;
        } else if (new File(headPortraitPathJpg).exists()) {
            portraitPath = headPortraitPathJpg;
        } else if (new File(headPortraitPathJpeg).exists()) {
            portraitPath = headPortraitPathJpeg;
        }
        return portraitPath;
    }
}
