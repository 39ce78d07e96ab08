/*
 * Packages user feedback and device logs and uploads them. The description and screenshots are
 * written into a staging folder under the app's external files directory, selected logs are added
 * as log.zip, and the folder is zipped into an output folder. The zip is then uploaded either as a
 * multipart form to an OPS endpoint or as a streamed PUT to an upload URL returned by
 * TupLogin.getUploadInfo. Each public flow is an RxJava chain (createFeedbackFile, then
 * createFeedbackZip, then getUploadInfo, then an upload step) that removes its temporary files and
 * reports the outcome through the UT handle. Cached login and profile lookups are turned into
 * synchronous values by blocking on CountDownLatch instances.
 */
package com.huawei.hwmbiz.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.cloudlink.http.wrapper.HWMHttpFormParam;
import com.huawei.cloudlink.http.wrapper.HWMHttpStreamParam;
import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.GenerateProxyResult;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.eventbus.FeedbackProgressState;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.feedback.FeedbackApi;
import com.huawei.hwmbiz.feedback.model.FeedbackConstant;
import com.huawei.hwmbiz.feedback.model.FeedbackDTO;
import com.huawei.hwmbiz.feedback.model.FeedbackModel;
import com.huawei.hwmbiz.feedback.model.ImportantLogEnum;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.proxy.ProxyExtensions;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Feedback implementation obtained through getInstance; the stored Application supplies the
 * caches, the external files directory and the network checks used by every flow.
 */
public class FeedbackApiImpl implements FeedbackApi {
    public static final String TAG = "FeedbackApiImpl";

    public Application mApplication;
    /**
     * Starts empty and is filled by getOutputFilePath on first use, once the external files
     * directory is known; every zip produced here is written under this path.
     */
    public String outputFilePath = "";

    public FeedbackApiImpl(Application application) {
        this.mApplication = application;
    }

    /**
     * Synchronized on the class, so concurrent first callers are serialized through the ApiFactory
     * lookup that creates or returns the shared FeedbackApiImpl for this application.
     */
    public static synchronized FeedbackApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(FeedbackApiImpl.class, application, true);
    }

    /**
     * 创建反馈文件夹
     *
     * @param model 反馈信息
     * @param isQuickFeedback 是否快速反馈
     * @return 反馈文件夹路径
     */
    public final Observable<String> createFeedbackFile(FeedbackModel model, boolean isQuickFeedback) {
        // These four values are read when the Observable is built, not when it is subscribed, so
        // later changes to the model's description, images or log flag do not affect this run.
        final String feedbackDesc = model.optUserDesc();
        final String originDesc = model.getFeedbackDesc();
        final List<String> images = model.optImagesPath();
        final boolean isNeedUploadLog = model.isNeedUploadLog();
        return Observable.create(emitter -> {
            HCLog.i(TAG, "createFeedbackZip start. feedbackModel:" + model.toString());
            // Fails only when all three are missing: no images, an empty user description and no
            // log request. A single image with an empty description still proceeds.
            if (images.size() == 0 && TextUtils.isEmpty(feedbackDesc) && !isNeedUploadLog) {
                HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_ContentEmpty.toString());
                emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_ContentEmpty));
                return;
            }
            // The image size limit is checked before anything is copied, so an oversized selection
            // leaves the staging folder untouched.
            if (FeedbackApiImplExtend.isFeedbackImgExceedLimit(images)) {
                emitter.onError(
                        new BizException(Error.Feedback_UploadFeedbackFile_FileSizeExceedLimit));
                return;
            }
            // 拷贝文件到固定文件夹
            String feedbackPath = FileUtil.getExternalFilesDir(mApplication) + "/feedback/";
            // Passes getFeedbackDesc rather than optUserDesc. feedback.txt therefore receives the
            // full text composed by submitForwardlyFeedback, including the appended phone or email
            // and account lines.
            if (!createFeedbackFile(originDesc, images, feedbackPath)) {
                HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_FeedbackFileCreateFailed.toString());
                emitter.onError(
                        new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCreateFailed));
                return;
            }
            if (isNeedUploadLog) {
                // handleLog builds log.zip inside the logger's directory and copies it into the
                // staging folder; the original is removed just below, so only the staged copy
                // remains.
                if (!handleLog(feedbackPath, model, isQuickFeedback)) {
                    HCLog.e(TAG, Error.Feedback_CreateFeedbackZip_HandleLogFailed.toString());
                    emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_HandleLogFailed));
                    return;
                }

                // 删除log文件
                File logFile = new File(Foundation.getLogger().getLogPath() + "log.zip");
                logFile.delete();
            } else {
                HCLog.i(TAG, "createFeedbackZip no need uploadLog");
            }

            HCLog.i(TAG, "createFeedback Dir success:" + feedbackPath);
            // Emits the staging folder path as the single item that createFeedbackZip and
            // uploadCrashLog consume.
            emitter.onNext(feedbackPath);
        });
    }

    /**
     * Subscribes to createFeedbackFile, compresses the staging folder, deletes the folder, then
     * enforces the zip size cap before emitting the zip path and recording its size on the model.
     */
    public final Observable<String> createFeedbackZip(FeedbackModel model, boolean isQuickFeedback) {
        return Observable.create(emitter -> {
            createFeedbackFile(model, isQuickFeedback).subscribe(feedbackPath -> {
                // 压缩文件
                String zipFileName = compressFeedbackFile(feedbackPath, model.getKeyword(),
                        model.isAnonymous());
                // The staging folder is deleted right after compression whether or not it
                // succeeded; from here on, only the zip in the output folder holds the content.
                FileUtil.deleteAllFiles(new File(feedbackPath));
                if (TextUtils.isEmpty(zipFileName)) {
                    HCLog.e(TAG,
                            Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed.toString());
                    emitter.onError(new BizException(
                            Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
                    return;
                }

                // 判断反馈文件大小
                if (FileUtil.getFileSize(zipFileName) > 100 * 1024 * 1024) {
                    HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipSizeExceedLimit.toString());
                    BizException bizException =
                            new BizException(Error.Feedback_UploadFeedbackZip_ZipSizeExceedLimit);
                    emitter.onError(bizException);
                    utHandleFailure(model, !model.optImagesPath().isEmpty(), bizException);
                    FileUtil.deleteFile(zipFileName);
                    return;
                }
                if (!TextUtils.isEmpty(zipFileName)) {
                    // Logs only the file name: for a path ending in "/outputFile/x.zip", the text
                    // after the last separator is "x.zip".
                    HCLog.i(TAG,
                            "createFeedbackZip success:" + zipFileName.substring(
                                    zipFileName.lastIndexOf(File.separator) + 1));
                }
                emitter.onNext(zipFileName);
                // The size is stored in whole kilobytes by integer division, so a 2,047-byte zip
                // records 1.
                model.setLogSize(FileUtil.getFileSize(zipFileName) / 1024);
            }, emitter::onError);
        });
    }

    /**
     * Emits the result of the mail share. The body is the subject, then the device model, then
     * "Android " and the OS release, joined with no separator between the subject and the model.
     */
    public final Observable<Boolean> sendLogZipByEmail(String path, Context context, String artServer) {
        return Observable.create(emitter -> {
            String subject = artServer;
            String body = subject + Build.MODEL + " Android " + Build.VERSION.RELEASE;
            emitter.onNext(ShareUtil.shareToMailWithFile(subject, body, context, path));
        });
    }

    /**
     * feedbackFile to compress file
     *
     * @param feedbackPath 报错文件夹
     * @param keyword      关键字
     * @return compress file absolute path.return empty is err
     */
    @Override
    public String compressFeedbackFile(String feedbackPath, String keyword, boolean isAnonymous) {
        // FileUtil.compressFiles writes the produced zip path into compressFile[0]. An empty
        // return value signals failure, and createFeedbackZip treats it as a compression error.
        HCLog.i(TAG, "feedbackFile compress start");
        String logFileName = buildActiveFeedbackFileName(keyword, isAnonymous);
        List<String> paths = new ArrayList<>();
        paths.add(feedbackPath);
        String[] compressFile = new String[1];
        if (!FileUtil.compressFiles(paths, getOutputFilePath(), logFileName, compressFile)) {
            HCLog.e(TAG, "compress file failed");
            return "";
        }
        return compressFile[0];
    }

    /**
     * Name = display name from getLogShowName + "_" + a millisecond timestamp + a suffix chosen by
     * terminal type: "_Tv.zip" for android_smart, "_Android_SmartRoom.zip" for android_box,
     * otherwise ".zip".
     */
    public final String buildActiveFeedbackFileName(String keyword, boolean isAnonymous) {
        String format = "yyyy_MM_dd_HH_mm_ss_SSS";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        String date = sdf.format(Calendar.getInstance().getTime());
        String fileName;
        if ("android_smart".equals(TupConfig.getTvTerminalType())) {
            fileName = getLogShowName(keyword, isAnonymous) + "_" + date + "_Tv.zip";
        } else if ("android_box".equals(TupConfig.getTvTerminalType())) {
            fileName = getLogShowName(keyword, isAnonymous) + "_" + date + "_Android_SmartRoom.zip";
        } else {
            fileName = getLogShowName(keyword, isAnonymous) + "_" + date + ".zip";
        }
        return fileName;
    }

    /**
     * Precedence: masked show account, then account, then the nickname (only for non-anonymous
     * feedback), else "Anonymous". A keyword is joined with "_" in the first three cases but
     * appended directly in the fallback, so keyword "crash" with no identity gives
     * "Anonymouscrash".
     */
    public final String getLogShowName(String keyword, boolean isAnonymous) {
        HCLog.i(TAG, "[getLogShowName] start.");
        // One-element arrays act as out-parameters that getAccountInfo fills from inside its
        // callbacks; they start as "" so the emptiness checks below work when nothing is found.
        String[] showAccount = {""};
        String[] account = {""};
        String[] nickName = {""};
        getAccountInfo(isAnonymous, showAccount, account, nickName);

        String logName = "Anonymous";
        // 关键字不为空时
        if (!TextUtils.isEmpty(keyword)) {
            // 显示账号
            if (!TextUtils.isEmpty(showAccount[0])) {
                logName = hideNameMiddlePart(showAccount[0]) + "_" + keyword;
            } else if (!TextUtils.isEmpty(account[0])) {
                logName = account[0] + "_" + keyword;
                // 只要不是匿名反馈，就显示昵称
            } else if (!TextUtils.isEmpty(nickName[0]) && !isAnonymous) {
                logName = nickName[0] + "_" + keyword;
            } else {
                logName += keyword;
            }
        } else {
            if (!TextUtils.isEmpty(showAccount[0])) {
                logName = hideNameMiddlePart(showAccount[0]);
            } else if (!TextUtils.isEmpty(account[0])) {
                logName = account[0];
            } else if (!TextUtils.isEmpty(nickName[0]) && !isAnonymous) {
                logName = nickName[0];
            }
        }

        return logName;
    }

    /**
     * Blocks the caller until the login state is known and any follow-up lookup has finished.
     * Logged-in non-anonymous users get their profile account; anonymous feedback gets a nickname;
     * logged-out non-anonymous users get nothing filled.
     */
    public final void getAccountInfo(boolean isAnonymous, String[] showAccount, String[] account,
            String[] nickName) {
        CountDownLatch latch = new CountDownLatch(1);
        LoginInfoCache.getInstance(mApplication).isUserLogin().subscribe(isLogin -> {
            // The inner latch makes the login callback wait for the asynchronous profile or
            // nickname lookup, so the outer latch is released only after the arrays are filled or
            // the lookup has failed.
            CountDownLatch thisTimeLatch = new CountDownLatch(1);
            if (isLogin && !isAnonymous) {
                MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock().subscribe(myInfoModel -> {
                    getDisplayAccountAndUUid(showAccount, account, myInfoModel);
                    thisTimeLatch.countDown();
                }, getMyInfoErr -> {
                    HCLog.e(TAG, "[getLogShowName] get my info failed:" + getMyInfoErr.toString());
                    thisTimeLatch.countDown();
                });
            } else if (isAnonymous) {
                ConfSysDaoImpl.getInstance(mApplication).getNickName().subscribe(nickNameStr -> {
                    getNickName(nickName, nickNameStr);
                    thisTimeLatch.countDown();
                }, getNickNameErr -> {
                    HCLog.e(TAG, "[getLogShowName] getNickName failed: " + getNickNameErr.toString());
                    thisTimeLatch.countDown();
                });
            } else {
                thisTimeLatch.countDown();
            }

            try {
                thisTimeLatch.await();
            } catch (InterruptedException e) {
                HCLog.e(TAG, "[getLogShowName] await exception:" + e.toString());
            }
            latch.countDown();
        }, error -> HCLog.e(TAG, error.toString()));

        try {
            latch.await();
        } catch (InterruptedException e) {
            HCLog.e(TAG, "[getLogShowName] await exception:" + e.toString());
        }
    }

    /**
     * Strips all whitespace: nickname "My Phone" becomes "MyPhone". When the nickname is empty,
     * the whitespace-stripped device name is used instead; if that is also empty, the slot keeps
     * its previous value.
     */
    public final void getNickName(String[] nickName, String nickNameStr) {
        if (TextUtils.isEmpty(nickNameStr)) {
            String deviceName = DeviceUtil.getDeviceName(Utils.getApp());
            if (!TextUtils.isEmpty(deviceName)) {
                nickName[0] = deviceName.replaceAll("\\s*", "");
            }
        } else {
            nickName[0] = nickNameStr.replaceAll("\\s*", "");
        }
    }

    /**
     * Both slots are written only when the profile has a non-empty show account; otherwise they
     * stay as they were (initially ""), and getLogShowName falls through to its later branches.
     */
    public final void getDisplayAccountAndUUid(String[] showAccount, String[] account,
            MyInfoModel myInfoModel) {
        if (myInfoModel != null && !TextUtils.isEmpty(myInfoModel.getShowAccount())) {
            showAccount[0] = myInfoModel.getShowAccount().replaceAll("\\s*", "");
            account[0] = myInfoModel.getAccount();
        }
    }

    /**
     * Keeps round(length / 4) characters at each end and replaces the middle with "x". For
     * "abcdefgh" (length 8): limits are 2 and 6, giving "ab" + "xxxx" + "gh". For length 5:
     * round(1.25) = 1, giving first char + "xxx" + last char.
     */
    public final String hideNameMiddlePart(String showAccount) {
        if (TextUtils.isEmpty(showAccount)) {
            return "";
        }

        int length = showAccount.length();
        if (length <= 2) {
            // 显示账号小于等于2位数
            return showAccount.substring(0, 1) + "x";
        }

        int percent = 4;
        int hideLowerLimit = Math.round(length / (float) percent);
        int hideUpperLimit = length - hideLowerLimit;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hideUpperLimit - hideLowerLimit; ++i) {
            builder.append("x");
        }

        // 用x代替账号中间部分
        return showAccount.substring(0, hideLowerLimit) + builder + showAccount
                .substring(hideUpperLimit, length);
    }

    /**
     * Validates the zip path, records the zip size, then streams the file with PUT to the
     * upload_server_url found in the TupResult. It emits true when progress reaches 100, and
     * removes the zip after the transfer ends.
     */
    public final Observable<Boolean> uploadFeedbackZip(FeedbackModel model, TupResult tupResult,
            String zipFileName) {
        HCLog.i(TAG, "uploadFeedbackZip start");
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(zipFileName)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipPathEmpty.toString());
                emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty));
                return;
            }

            if (!FileUtil.isFile(zipFileName)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipNotValid.toString());
                emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipNotValid));
                return;
            }

            if (model != null) {
                model.setLogSize(FileUtil.getFileSize(zipFileName) / 1024);
            }

            // Relies on upload_info_result being present, which checkTupResult or checkUploadInfo
            // verified before this TupResult was emitted.
            JSONObject jsonObject = tupResult.getParam().optJSONObject("upload_info_result");
            final String obsUrl = jsonObject.optString("upload_server_url");
            if (model != null) {
                if (obsUrl != null && obsUrl.contains("?")) {
                    model.setObsUrl(obsUrl.substring(0, obsUrl.indexOf("?")));
                } else {
                    model.setObsUrl(obsUrl);
                }
                HCLog.i(TAG, " upload_server_url: " + model.getObsUrl());
            }
            // The x-real-upstream header carries the original scheme and host, while the request
            // target may be rewritten by getObsProxyUrl.
            Pair<String, String> pair = getObsProxyHeader(obsUrl);
            HWMHttpStreamParam uploadFeedbackFile =
                    HWMHttp.putStream(getObsProxyUrl(obsUrl))
                            .addHeader("Content-Type", jsonObject.optString("content_type"))
                            .addHeader(pair.first, pair.second).add("file_path", new File(zipFileName))
                            .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule());
            // A progress of -1 or 100 and above is treated as 100. At 100 the emitter signals true
            // and completes straight from the progress callback, before the subscribe callback
            // below deletes files.
            uploadFeedbackFile.asUpload(progress -> {
                int processTemp = progress.getProgress();
                HCLog.i(TAG, "feedback data uploading...process:" + processTemp + "%");
                if (processTemp == -1 || processTemp >= 100) {
                    processTemp = 100;
                }

                if (processTemp == 100) {
                    HCLog.i(TAG, "uploadFeedbackZip success");
                    emitter.onNext(true);
                    emitter.onComplete();
                }

                // Sticky posting keeps the latest FeedbackProgressState available to EventBus
                // subscribers that register after the event was sent.
                EventBus.getDefault().postSticky(new FeedbackProgressState(processTemp));
            })
            .subscribe(s -> {
                // 删除exception文件夹
                File exceptionFile = FileUtil.getFileByPath(
                        Foundation.getLogger().getLogPath() + "fr_exception");
                // After a finished transfer, the fr_exception folder under the log path is cleared
                // along with the uploaded zip.
                FileUtil.deleteFiles(exceptionFile);
                // 删除zip文件
                FileUtil.deleteFile(zipFileName);
            }, error -> {
                HCLog.e(TAG,
                        Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed.toString()
                                + "     reason: " + error.toString());
                // 删除zip文件
                FileUtil.deleteFile(zipFileName);
                // 429代表流控
                if (ServerException.isHttpError429(error)) {
                    emitter.onError(error);
                } else {
                    emitter.onError(new BizException(
                            Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed,
                            null,
                            error.toString() + error.getCause()));

                }
            });
        });
    }


    @Override
    public Observable<Boolean> submitQuickFeedback(FeedbackType type, String content) {
        HCLog.i(TAG, "submitQuickFeedback start.");
        // 打开ut开关
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_feedback");
        FeedbackModel model = new FeedbackModel(type, content, true);
        return submitFeedbackToOBS(model);
    }

    @Override
    public Observable<Boolean> submitForwardlyFeedback(FeedbackModel model) {
        HCLog.i(TAG, "submitForwardlyFeedback start.");
        // 打开ut开关
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_feedback");
        return Observable.create(emitter -> {
            if (!DeviceUtil.isNetworkConnected(mApplication)) {
                HCLog.e(TAG, Error.Common_Network_Disconnected.toString());
                emitter.onError(new BizException(Error.Common_Network_Disconnected));
                return;
            }
            final String[] showAccount = new String[1];
            LoginInfoCache.getInstance(mApplication).isUserLogin().flatMap(isLogin -> {
                if (isLogin && !model.isAnonymous()) {
                    return MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock();
                }
                CorporateContactInfoModel mine = new MyInfoModel();
                mine.setShowAccount("Anonymous");
                return Observable.just(mine);
            }).flatMap(myInfo -> {
                showAccount[0] = myInfo.getShowAccount();
                LoginStateInfo loginStateInfo =
                        PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
                // 反馈内容拼接
                String uuid = loginStateInfo != null ? loginStateInfo.getUuid() : "";
                String oriDesc = model.optUserDesc();
                // With desc "Crash on join", China site, phone "123", show account "Anonymous" and
                // uuid "u1", the result is "Crash on join\nFeedback phone:123\nFeedback
                // account:u1". Off the China site, the email is used instead of the phone.
                String feedbackDesc = oriDesc + "\n" + "Feedback " + (HWMBizSdk.getPublicConfigApi()
                        .isChinaSite() ? ("phone:" + model.getPhone())
                        : ("email:" + model.getEmail())) + "\n" + "Feedback account:" + (
                        "Anonymous".equals(showAccount[0]) ? uuid : showAccount[0]);
                model.setFeedbackDesc(feedbackDesc);
                return submitFeedback(model);
            }).subscribe(emitter::onNext, emitter::onError);
        });
    }

    @Override
    public Observable<Boolean> submitConfKeyLog(String fileName, String logDirPath) {
        HCLog.i(TAG, "submitConfKeyLog start.");
        FeedbackModel model = new FeedbackModel();
        model.setFeedbackType(FeedbackType.FEEDBACK_CONF_KEY_LOG);
        // 打开ut开关
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_feedback");
        return Observable.create(emitter -> {
            if (!DeviceUtil.isNetworkConnected(mApplication)) {
                HCLog.e(TAG, Error.Common_Network_Disconnected.toString());
                FileUtil.deleteAllFiles(FileUtil.getFileByPath(logDirPath));
                utHandleFailure(model, false, new BizException(Error.Common_Network_Disconnected));
                emitter.onError(new BizException(Error.Common_Network_Disconnected));
                return;
            }
            String[] zipPath = new String[1];
            HCLog.i(TAG, "submitConfKeyLog compress start");
            List<String> srcFilePathList = new ArrayList<>();
            srcFilePathList.add(logDirPath);
            // compressFiles reports the created zip's path through zipPath[0], which the upload
            // and the cleanup callbacks below reuse.
            boolean compressSuccess = FileUtil.compressFiles(srcFilePathList, getOutputFilePath(), fileName, zipPath);

            if (!compressSuccess) {
                HCLog.e(TAG, "compress file failed");
                zipPath[0] = "";
                FileUtil.deleteAllFiles(FileUtil.getFileByPath(logDirPath));
                BizException error = new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty);
                utHandleFailure(model, false, error);
                emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty));
                return;
            }

            getUploadInfo(zipPath[0]).flatMap(
                    tupResult -> uploadConfKeyLogZip(model, tupResult, zipPath[0]))
                    .subscribe(isUploadSuccess -> {
                        HCLog.i(TAG, "[submitConfKeyLog] success.");
                        FileUtil.deleteAllFiles(FileUtil.getFileByPath(logDirPath));
                        FileUtil.deleteFile(zipPath[0]);
                        emitter.onNext(isUploadSuccess);
                        utHandleSuccess(model, false);
                    }, error -> {
                        HCLog.i(TAG, "[submitConfKeyLog] uploadZip failed. error:" + error.toString());
                        FileUtil.deleteAllFiles(FileUtil.getFileByPath(logDirPath));
                        FileUtil.deleteFile(zipPath[0]);
                        emitter.onError(error);
                        utHandleFailure(model, false, error);
                    });
        });
    }

    /**
     * Same validation and streamed PUT as uploadFeedbackZip, but it posts no progress events and
     * deletes nothing, since submitConfKeyLog removes the files. Every failure, including HTTP
     * 429, is wrapped as FeedbackZipUploadFailed.
     */
    public final Observable<Boolean> uploadConfKeyLogZip(FeedbackModel model, TupResult tupResult,
                                                    String zipFileName) {
        HCLog.i(TAG, "uploadConfKeyLogZip start");
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(zipFileName)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipPathEmpty.toString());
                emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipPathEmpty));
                return;
            }

            if (!FileUtil.isFile(zipFileName)) {
                HCLog.e(TAG, Error.Feedback_UploadFeedbackZip_ZipNotValid.toString());
                emitter.onError(new BizException(Error.Feedback_UploadFeedbackZip_ZipNotValid));
                return;
            }

            if (model != null) {
                model.setLogSize(FileUtil.getFileSize(zipFileName) / 1024);
            }

            JSONObject jsonObject = tupResult.getParam().optJSONObject("upload_info_result");
            final String obsUrl = jsonObject.optString("upload_server_url");
            if (model != null) {
                if (obsUrl != null && obsUrl.contains("?")) {
                    model.setObsUrl(obsUrl.substring(0, obsUrl.indexOf("?")));
                } else {
                    model.setObsUrl(obsUrl);
                }
                HCLog.i(TAG, " upload_server_url: " + model.getObsUrl());
            }
            Pair<String, String> pair = getObsProxyHeader(obsUrl);
            HWMHttpStreamParam uploadFeedbackFile =
                    HWMHttp.putStream(getObsProxyUrl(obsUrl))
                            .addHeader("Content-Type", jsonObject.optString("content_type"))
                            .addHeader(pair.first, pair.second).add("file_path", new File(zipFileName))
                            .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule());
            uploadFeedbackFile.asUpload(progress -> {
                int processTemp = progress.getProgress();
                if (processTemp == -1 || processTemp >= 100) {
                    processTemp = 100;
                }

                if (processTemp == 100) {
                    HCLog.i(TAG, "uploadFeedbackZip success");
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }).subscribe(s -> {
                HCLog.i(TAG, "uploadFeedbackZip success");
            }, error -> {
                HCLog.e(TAG,
                        Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed.toString()
                                + "     reason: " + error.toString());
                emitter.onError(new BizException(
                        Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed,
                        null,
                        error.toString() + error.getCause()));
            });
        });
    }

    @Override
    public Observable<Boolean> submitEmailFeedback(Activity activity, String dataByType) {
        HCLog.i(TAG, "submitEmailFeedback start.");
        return createFeedbackZip(new FeedbackModel(true), true)
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(path -> sendLogZipByEmail(path, activity, dataByType));
    }

    /**
     * Chain: zip the feedback, load the profile (or an anonymous placeholder), read the nickname,
     * read the OPS address, wait for the contact dependency (token and port). It then uploads to
     * OPS when an address was found, otherwise through getUploadInfo and uploadFeedbackZip.
     */
    public final Observable<Boolean> submitFeedback(FeedbackModel model) {
        HCLog.i(TAG, "[submitFeedback] start.");
        return Observable.create(emitter -> {
            // One-element arrays carry values produced in earlier flatMap steps into later ones
            // and into the final subscriber.
            final String[] zipPath = new String[1];
            final MyInfoModel[] myInfo = new MyInfoModel[1];
            final String[] opsAddr = new String[1];
            // Here "quick feedback" means "has images". It is used only for the UT reports and is
            // unrelated to the false passed to createFeedbackZip.
            final boolean isQuickFeedback = !model.optImagesPath().isEmpty();
            createFeedbackZip(model, false)
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(path -> {
                        zipPath[0] = path;
                        // 获取自己的昵称和账号信息
                        if (!model.isAnonymous()) {
                            return MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock();
                        }
                        MyInfoModel mine = new MyInfoModel();
                        mine.setShowAccount("Anonymous");
                        return Observable.just(mine);
                    }).flatMap(myInfoTemp -> {
                myInfo[0] = myInfoTemp;
                return ConfSysDaoImpl.getInstance(mApplication).getNickName();
            }).flatMap(name -> {
                // Only the anonymous placeholder gets a name, from the nickname or else the device
                // name; a real profile keeps its own name.
                if (myInfo[0].getShowAccount().equals("Anonymous")) {
                    String nickName = name;
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = DeviceUtil.getDeviceName(Utils.getApp());
                    }
                    myInfo[0].setName(nickName);
                }

                return UsgConfigImpl.getInstance(mApplication).getOpsAddress();
            }).flatMap(opsUrl -> {
                int indexOfhost = opsUrl.lastIndexOf("/");
                if (indexOfhost >= 0 && (indexOfhost + 1) < opsUrl.length()) {
                    opsAddr[0] = opsUrl.substring(indexOfhost + 1);
                }
                HCLog.i(TAG, "ops addr is empty:" + TextUtils.isEmpty(opsAddr[0]));
                return ContactRequestDepency.waitContactRequestDepency(mApplication);
            }).subscribe(contactRequestDepency -> {
                FeedbackDTO feedbackDTO = new FeedbackDTO();
                feedbackDTO.setDescription(
                        new FeedbackDTO.Description("用户主动反馈", model.optUserDesc()));
                feedbackDTO.setTerminalInfo(new FeedbackDTO.TerminalInfo("SOFT", Build.MODEL));
                feedbackDTO.setUserInfo(new FeedbackDTO.UserInfo(myInfo[0].getName(),
                        myInfo[0].getAccount(), model.getPhone(), myInfo[0].getEmail()));

                if (!TextUtils.isEmpty(opsAddr[0])) {
                    // Locale.ENGLISH keeps the port formatted with ASCII digits whatever the
                    // device locale.
                    String opsUrl = String.format(Locale.ENGLISH, "https://%s:%d/v1/ops/das/feedback",
                            opsAddr[0], contactRequestDepency.getPort());
                    Pair<String, String> pair = getObsProxyHeader(opsUrl);
                    String proxyUrl = getObsProxyUrl(opsUrl);
                    HWMHttpFormParam submitFeedback =
                            HWMHttp.postForm(proxyUrl).addHeader(pair.first, pair.second);
                    submitToOPS(model, emitter, zipPath[0], isQuickFeedback, submitFeedback,
                            contactRequestDepency, feedbackDTO);
                } else {
                    getUploadInfo(zipPath[0])
                            .flatMap(tupResult -> uploadFeedbackZip(model, tupResult, zipPath[0]))
                            .subscribe(isSuccess -> {
                                        HCLog.i(TAG, "[submitFeedback] uploadFeedbackZip success.");
                                        emitter.onNext(isSuccess);
                                        FileUtil.deleteFile(zipPath[0]);
                                        utHandleSuccess(model, isQuickFeedback);
                                    },
                                    error -> {
                                        HCLog.i(TAG, "[submitFeedback] uploadFeedbackZip failed. error:"
                                                + error.toString());
                                        emitter.onError(error);
                                        FileUtil.deleteFile(zipPath[0]);
                                        utHandleFailure(model, isQuickFeedback, error);
                                    });
                }
            }, error -> {
                HCLog.e(TAG, "submitFeedback failed:" + error.toString());
                emitter.onError(error);
            });
        });
    }

    /**
     * Starts a stall timer, records the target URL plus the zip name on the model, and posts a
     * multipart form with the auth token, the JSON DTO and the zip. Success emits true and removes
     * fr_exception and the zip; failure maps the error before emitting it.
     */
    public final void submitToOPS(FeedbackModel model, ObservableEmitter<Boolean> emitter,
            String zipFileName, boolean isQuickFeedback, HWMHttpFormParam httpFormParam,
            ContactRequestDepency contactRequestDepency, FeedbackDTO feedbackDTO)
            throws UnsupportedEncodingException {
        final int[] currentProgress = {0};
        final int[] lastProgress = {0};

        setTimeSchedule(emitter, currentProgress, lastProgress);

        int index = zipFileName.lastIndexOf(File.separator);
        if (zipFileName.length() > index) {
            // The substring keeps the leading separator, so the recorded URL ends with "/name.zip"
            // appended to the form URL.
            String fileName = zipFileName.substring(index);
            model.setObsUrl(httpFormParam.getUrl() + fileName);
        }

        httpFormParam.addHeader("X-Auth-Token", contactRequestDepency.getToken())
                .addHeader("Content-Type", "multipart/form-data")
                .add("feedbackDTO", new Gson().toJson(feedbackDTO))
                .add("file", new File(zipFileName)).setMultiForm().asUpload(progress -> {
            currentProgress[0] = progress.getProgress();
            HCLog.i(TAG, "[submitFeedback] feedback data uploading...process:" + currentProgress[0]
                    + "%");
            // Only -1 and values above 100 are clamped; the shared currentProgress slot is what
            // setTimeSchedule samples to detect a stall.
            if (currentProgress[0] == -1 || currentProgress[0] > 100) {
                currentProgress[0] = 100;
            }

            if (currentProgress[0] == 100) {
                HCLog.i(TAG, "[submitFeedback] uploadFeedbackZip success");
            }

            // Unlike the OBS upload, progress here is posted as a normal (non-sticky) EventBus
            // event.
            EventBus.getDefault().post(new FeedbackProgressState(currentProgress[0]));
        }).subscribe(s -> {
            emitter.onNext(true);

            // 删除exception文件夹
            File exceptionFile = FileUtil.getFileByPath(
                    Foundation.getLogger().getLogPath() + "fr_exception");
            FileUtil.deleteFiles(exceptionFile);
            // 删除zip文件
            FileUtil.deleteFile(zipFileName);

            utHandleSuccess(model, isQuickFeedback);
        }, error -> {
            HCLog.e(TAG,
                    Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed.toString()
                            + "     reason: " + error.toString());
            // 删除zip文件
            FileUtil.deleteFile(zipFileName);
            utHandleFailure(model, isQuickFeedback, error);

            // Error mapping: 429 is passed on as is. An HttpStatusCodeException with code
            // "OPS.231000005" becomes UpToMaxUploadError, and other status errors become
            // FeedbackZipUploadFailed. SocketTimeoutException becomes Common_Network_Disconnected,
            // and anything else becomes FeedbackZipUploadFailed.
            if (ServerException.isHttpError429(error)) {
                emitter.onError(error);
            } else if (error instanceof HttpStatusCodeException) {
                HttpStatusCodeException exception = (HttpStatusCodeException) error;
                if (exception.getErrorCode().equals("OPS" + "." + 231000005)) {
                    Error uploadMaxErr = Error.Feedback_GetUploadInfo_UpToMaxUploadError;
                    HCLog.i(TAG, uploadMaxErr.toString());
                    emitter.onError(new BizException(uploadMaxErr));
                } else {
                    emitter.onError(new BizException(
                            Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed,
                            null,
                            error.toString() + error.getCause()));
                }
            } else {
                if (error instanceof SocketTimeoutException) {
                    BizException exception =
                            new BizException(Error.Common_Network_Disconnected);
                    emitter.onError(exception);
                } else {
                    BizException bizException = new BizException(
                            Error.Feedback_UploadFeedbackZip_FeedbackZipUploadFailed,
                            null,
                            error.toString() + error.getCause());
                    emitter.onError(bizException);
                }
            }
        });
    }

    /**
     * Samples the progress every 20,000 ms, starting 20,000 ms after scheduling. If progress is 40
     * at the first tick and still 40 at the second, the upload is reported as
     * Common_Network_Disconnected at 40 s; if it is still 0 at the first tick, the error comes at
     * 20 s.
     */
    public final void setTimeSchedule(ObservableEmitter<Boolean> emitter, int[] currentProgress,
                                 int[] lastProgress) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                HCLog.i(TAG, "[submitFeedback] timer lastProgress:" + lastProgress[0]);
                HCLog.i(TAG, "[submitFeedback] timer currentProgress:" + currentProgress[0]);
                if (lastProgress[0] == currentProgress[0]
                        && currentProgress[0] != 100) {
                    HCLog.e(TAG, "[submitFeedback] timer timeout.");
                    timer.cancel();
                    emitter.onError(new BizException(Error.Common_Network_Disconnected));
                    emitter.onComplete();
                } else {
                    // A changed sample becomes the new baseline; reaching 100 stops the timer
                    // without emitting anything, because the upload callbacks report completion.
                    lastProgress[0] = currentProgress[0];
                    if (currentProgress[0] == 100) {
                        HCLog.i(TAG, "[submitFeedback] upload completed. cancel timer.");
                        timer.cancel();
                    }
                }
            }
        }, 20000, 20000);
    }

    /**
     * Reports a failed submission to UT with type, log flag, user description, quick flag, contact
     * (phone on the China site, email elsewhere), the error, the size in KB and the recorded
     * upload URL.
     */
    public final void utHandleFailure(FeedbackModel model, boolean isQuickFeedback, Throwable error) {
        Foundation.getUTHandle()
                .addUTSubmitFeedback(model.getFeedbackType().getType(), model.isNeedUploadLog(),
                        model.optUserDesc(), isQuickFeedback,
                        HWMBizSdk.getPublicConfigApi().isChinaSite() ?
                                model.getPhone() :
                                model.getEmail(),
                        error, model.getLogSize(), model.getObsUrl());
    }

    /**
     * Same UT record as utHandleFailure, with a null error marking success; it reads the log size
     * and URL set on the model during zipping and upload.
     */
    public final void utHandleSuccess(FeedbackModel model, boolean isQuickFeedback) {
        Foundation.getUTHandle()
                .addUTSubmitFeedback(model.getFeedbackType().getType(), model.isNeedUploadLog(),
                        model.optUserDesc(), isQuickFeedback,
                        HWMBizSdk.getPublicConfigApi().isChinaSite() ?
                                model.getPhone() :
                                model.getEmail(),
                        null, model.getLogSize(), model.getObsUrl());
    }

    /**
     * Builds a quick-feedback zip on the sub-thread scheduler, gets upload info and uploads the
     * zip. The zip is deleted and a UT record is written on both success and failure.
     */
    public final Observable<Boolean> submitFeedbackToOBS(FeedbackModel model) {
        HCLog.i(TAG, "submitFeedbackToOBS start.");
        return Observable.create(emitter -> {
            final String[] zipPath = new String[1];
            final boolean isQuickFeedback = !model.optImagesPath().isEmpty();
            Observable<Boolean> observable =
                    createFeedbackZip(model, true).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(path -> {
                        zipPath[0] = path;
                        return getUploadInfo(zipPath[0]);
                    }).flatMap(tupResult -> uploadFeedbackZip(model, tupResult, zipPath[0]));
            observable.subscribe(isSuccess -> {
                FileUtil.deleteFile(zipPath[0]);
                utHandleSuccess(model, isQuickFeedback);
                emitter.onNext(isSuccess);
            }, error -> {
                FileUtil.deleteFile(zipPath[0]);
                utHandleFailure(model, isQuickFeedback, error);
                emitter.onError(error);
            });
        });
    }

    /**
     * Blocks until the login state, and the uuid for logged-in users, is known. It returns "uuid"
     * ("" when logged out) and "hasLogin" as the string "true" or "false".
     */
    public final Map<String, String> getLoginInfo() {
        Map<String, String> loginInfo = new HashMap<>();
        final String[] uuid = new String[1];
        final boolean[] isLogin = new boolean[1];

        CountDownLatch latch = new CountDownLatch(1);
        uuid[0] = "";
        isLogin[0] = false;
        LoginInfoCache.getInstance(mApplication).isUserLogin().subscribe(result -> {
            isLogin[0] = result;
            if (isLogin[0]) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // 已登录
                LoginInfoCache.getInstance(mApplication).getUUid().subscribe(value -> {
                    uuid[0] = value;
                    countDownLatch.countDown();
                }, error -> HCLog.e(TAG, error.toString()));
                countDownLatch.await();
            } else {
                HCLog.i(TAG, "getUploadInfo user has not login");
            }

            latch.countDown();
        }, error -> HCLog.e(TAG, error.toString()));

        try {
            latch.await();
        } catch (InterruptedException e) {
            HCLog.e(TAG, "[getUploadInfo] await exception:" + e.toString());
        }

        loginInfo.put("uuid", uuid[0]);
        loginInfo.put("hasLogin", String.valueOf(isLogin[0]));
        return loginInfo;
    }

    /**
     * Sends only the zip's file name (from the trimmed path), retry 0, and hasLogin as 1 or 0 to
     * the dispatcher from the login settings. A non-numeric port is logged and replaced by 0.
     */
    public final Observable<TupResult> getUploadInfoFromTup(LoginSetting loginSetting, String uuid,
                                                       boolean hasLogin, String zipFileName) {
        String dispatcherAddress = loginSetting.getServerAddress();
        String dispatcherPort = loginSetting.getServerPort();
        int port = 0;
        try {
            port = Integer.parseInt(dispatcherPort);
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "parseInt failed NumberFormatException " + e.toString());
        }
        return TupLogin.getInstance()
                .getUploadInfo(new File(zipFileName.trim()).getName(), 0, hasLogin ? 1 : 0, uuid,
                        dispatcherAddress, port);
    }

    /**
     * Returns null when the response is usable, otherwise the error for the first failed check.
     * Order: null result, non-zero result, null param, missing "result", the USG upload-limit
     * code, missing upload_info_result. Other non-zero "result" values pass through for
     * getUploadInfo to handle.
     */
    public final BizException checkTupResult(TupResult tupResult) {
        if (tupResult == null) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultEmpty.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupResultEmpty);
        }

        if (tupResult.getResult() != 0) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultError.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupResultError);
        }

        JSONObject tupParam = tupResult.getParam();
        if (tupParam == null) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamEmpty.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupParamEmpty);
        }

        if (!tupParam.has("result")) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamResultEmpty.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupParamResultEmpty);
        }

        int resultCode = tupParam.optInt("result");
        if (resultCode == Error.Feedback_USG_Log_Upload_Times_Exceed.getCode()) {
            HCLog.e(TAG, Error.Feedback_USG_Log_Upload_Times_Exceed.toString());
            return new BizException(Error.Feedback_USG_Log_Upload_Times_Exceed);
        }

        if (!tupParam.has("upload_info_result")) {
            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty.toString());
            return new BizException(Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty, "",
                    "result: " + tupResult.getResult());
        }

        return null;
    }

    /**
     * getUploadInfo from tup
     *
     * @param zipFileName zipFileName
     * @return TupResult
     */
    public final Observable<TupResult> getUploadInfo(String zipFileName) {
        HCLog.i(TAG, "getUploadInfo start");
        int[] retryNum = {0};
        final boolean[] redirect = new boolean[1];
        redirect[0] = false;

        // The login lookup runs when getUploadInfo is called, on the caller's thread, not when the
        // returned Observable is subscribed.
        Map<String, String> loginInfo = getLoginInfo();
        String uuid = loginInfo.get("uuid");
        boolean isLogin = Boolean.valueOf(loginInfo.get("hasLogin"));
        return Observable.create((ObservableEmitter<TupResult> emitter) -> {
            LoginSettingCache.getInstance(mApplication)
                    .getCacheDataAsyncBlock()
                    .flatMap(loginSetting -> getUploadInfoFromTup(loginSetting, uuid, isLogin,
                            zipFileName))
                    .flatMap(tupResult -> {
                        BizException bizException = checkTupResult(tupResult);
                        if (bizException != null) {
                            emitter.onError(bizException);
                            return Observable.empty();
                        }

                        JSONObject tupParam = tupResult.getParam();
                        int resultParam = tupParam.optInt("result");
                        JSONObject uploadInfoResult = tupParam.optJSONObject("upload_info_result");
                        // For result 38 with a redirect_url, the request is repeated against the
                        // host and port parsed from that URL. The redirect flag makes
                        // checkUploadInfo validate the second response, which skips checkTupResult
                        // and the checks below.
                        if (resultParam == 38 && uploadInfoResult.has("redirect_url")) {
                            redirect[0] = true;
                            String redirectUrl = uploadInfoResult.optString("redirect_url");
                            if (TextUtils.isEmpty(redirectUrl)) {
                                HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamRedirectUrlEmpty.toString());
                                emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamRedirectUrlEmpty));
                                return Observable.empty();
                            }

                            // parseRedirectUrl returns four slots: scheme, ":"+IPv4, host name,
                            // ":"+port. substring(1) drops the colon, so ":8443" becomes "8443";
                            // an empty port slot gives "0", and a parse failure leaves port 0.
                            List<String> ipAndNum = parseRedirectUrl(redirectUrl);
                            String addressIp =
                                    !TextUtils.isEmpty(ipAndNum.get(3)) ? ipAndNum.get(3).substring(1)
                                            : "0";
                            int port = 0;
                            try {
                                port = Integer.parseInt(addressIp);
                            } catch (NumberFormatException e) {
                                HCLog.e(TAG, "parseInt failed exception " + e.toString());
                            }

                            return TupLogin.getInstance()
                                    .getUploadInfo(
                                            new File(zipFileName.trim()).getName(),
                                            retryNum[0], isLogin ? 1 : 0, uuid,
                                            !TextUtils.isEmpty(ipAndNum.get(1)) ?
                                                    ipAndNum.get(1) :
                                                    ipAndNum.get(2),
                                            port);
                        }

                        // 日志上传次数达到上限，返回
                        if (resultParam == 60) {
                            HCLog.e(TAG, Error.Feedback_GetUploadInfo_UpToMaxUploadError.toString());
                            emitter.onError(new BizException(Error.Feedback_GetUploadInfo_UpToMaxUploadError));
                            return Observable.empty();
                        }

                        if (resultParam != 0) {
                            HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamResultError.toString());
                            emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamResultError));
                            return Observable.empty();
                        }

                        return Observable.just(tupResult);
                    }).subscribe(tupResult -> {
                checkUploadInfo(redirect[0], emitter, tupResult);
            }, error -> HCLog.e(TAG, "[getUploadInfo] failed:" + error.toString()));
        });
    }

    /**
     * The redirected response skipped checkTupResult, so it is checked here for a null result, a
     * null param and a missing upload_info_result before being emitted.
     */
    public final void checkUploadInfo(boolean isRetry, ObservableEmitter<TupResult> emitter,
            TupResult tupResult) {
        if (isRetry) {
            if (tupResult == null) {
                HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupResultEmpty.toString());
                emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupResultEmpty));
                return;
            }

            if (tupResult.getParam() == null) {
                HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamEmpty.toString());
                emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamEmpty));
                return;
            }

            if (tupResult.getParam().optJSONObject("upload_info_result") == null) {
                HCLog.e(TAG, Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty.toString());
                emitter.onError(new BizException(Error.Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty,
                        "", "result: " + tupResult.getResult()));
                return;
            }
        }
        HCLog.i(TAG, "getUploadInfo success");
        emitter.onNext(tupResult);
    }

    /**
     * Runs each of four patterns independently and stores the first match for each, or "" when
     * there is none. Slot indexes: 0 = https scheme, 1 = ":"+dotted IPv4, 2 = host name, 3 =
     * ":"+port digits.
     */
    public final List<String> parseRedirectUrl(String content) {
        List<String> ipAndNum = new ArrayList<>();
        List<String> regexList = Arrays.asList("(https\\:\\/\\/)",
                ":(\\d+\\.\\d+\\.\\d+\\.\\d+)",
                "(?=^.{3,255}$)[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+",
                "(?:\\:(\\d+))+");
        for (String regex : regexList) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                ipAndNum.add(matcher.group());
            } else {
                ipAndNum.add("");
            }
        }

        return ipAndNum;
    }

    /**
     * Deletes and recreates the folder, writes feedback.txt when desc is non-empty, and copies
     * each image under its own file name. Only a RuntimeException is caught, and it turns into
     * false.
     */
    public final boolean createFeedbackFile(String desc, List<String> imagePathList, String path) {
        HCLog.i(TAG, "createFeedbackFile start");
        // 删除相应反馈文件路径
        try {
            FileUtil.deleteDirOrFile(path);
            FileUtil.creatDir(path);

            // 写入文件供上传
            if (!TextUtils.isEmpty(desc)) {
                // Converts line breaks to CRLF, so "a\nb" is written as "a\r\nb".
                String crlfDesc = desc.replaceAll("\\n", "\r\n");
                HCLog.i(TAG, "createFeedbackFile write feedbackDesc");
                FileUtil.writeStringToFile(path, "feedback.txt", crlfDesc);

            } else {
                HCLog.i(TAG, "createFeedbackFile feedbackDesc is null");
            }

            // 拷贝文件到固定文件夹
            if (imagePathList.size() != 0) {
                HCLog.i(TAG, "createFeedbackFile copy image");
                for (String item : imagePathList) {
                    String fileName = new File(item).getName();
                    FileUtil.copyFile(item, path + fileName);
                }
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, "zipFeedbackFile makeDir exception = " + e);
            return false;
        }
        return true;
    }

    /**
     * First removes logs older than the age limit and files with unlisted suffixes. Quick feedback
     * then collects important top-level logs, the rtc, rtc2, mmr and eshare folders, and a subset
     * of dataconf logs; full feedback returns just the whole log directory.
     */
    public final List<String> checkLogsDir(String logDir, FeedbackModel model, boolean isQuickFeedback) {
        List<String> paths = new LinkedList<>();
        try {
            deleteExpiredLog(logDir);
            // 删除无效的文件
            deleteInvalidFile(logDir, getValidSuffix());
            if (isQuickFeedback) {
                // 快速反馈，保留所需日志即可
                cutImportantLog(logDir, paths, model.isQuickFeedback());
                paths.add(logDir + "rtc");
                paths.add(logDir + "rtc2");
                paths.add(logDir + "mmr");
                paths.add(logDir + "eshare");
                cutDataConfLog(logDir, paths);
            } else {
                paths.add(logDir);
            }

        } catch (IOException e) {
            HCLog.e(TAG, "IOException");
        }
        return paths;
    }

    /**
     * Sorted newest first, keeping the first 10 names starting with "dataconf" plus any later
     * names containing dataconf_oper_0 or dataconf_agent_0. With 12 dataconf files, the 10 newest
     * are kept, and the older two only if they match those two names.
     */
    public final void cutDataConfLog(String logPath, List<String> paths) {
        String dataPath = logPath + "dataconf";
        try {
            Set<Entry<String, Long>> entries =
                    FileUtil.getFilesPathAndModifyTime(dataPath, new HashMap<>()).entrySet();
            LinkedList<Entry<String, Long>> list = new LinkedList<Entry<String, Long>>(entries);
            Collections.sort(list, cutDataConfLogComparator);
            int dataCount = 0;
            // 按修改时间倒序，保留最近10个dataconf日志以及dataconf_oper_0和dataconf_agent_0日志
            for (Entry<String, Long> entry : list) {
                String path = entry.getKey();
                String name = new File(path).getName();
                if (name.startsWith("dataconf")
                        && dataCount < 10) {
                    paths.add(path);
                    dataCount++;
                } else if (name.contains("dataconf_oper_0")
                        || name.contains("dataconf_agent_0")) {
                    paths.add(path);
                }
            }
        } catch (IOException e) {
            HCLog.e(TAG, "[cutDataConfLog]");
        }
    }

    /**
     * Orders entries by modification time, newest first, with null entries placed last.
     */
    public Comparator<Entry<String, Long>> cutDataConfLogComparator = (o1, o2) -> {
        if ((o1 == null) && (o2 == null)) {
            return 0;
        }
        if (o1 == null) {
            return 1;
        }
        if (o2 == null) {
            return -1;
        }
        if (o1.getValue() > o2.getValue()) {
            return -1;
        } else if (o1.getValue() < o2.getValue()) {
            return 1;
        } else {
            return 0;
        }
    };

    /**
     * Looks only at direct children of the log folder, matching each against the first
     * ImportantLogEnum whose log name is a prefix. In quick mode, entries whose enum name contains
     * "hme" or "HME" are dropped unless they are HME_UI or HME_UI_1.
     */
    public final void cutImportantLog(String path, List<String> paths, boolean isQuickFeedback) {
        File file = new File(path);
        File[] childFile = file.listFiles();
        if (childFile == null) {
            return;
        }
        ImportantLogEnum[] importantLogs = ImportantLogEnum.values();
        for (File value : childFile) {
            String name = value.getName();
            ImportantLogEnum matchedLog = null;
            for (ImportantLogEnum log : importantLogs) {
                if (name != null && name.startsWith(log.getLogName())) {
                    matchedLog = log;
                    break;
                }
            }
            if (matchedLog == null) {
                continue;
            }
            boolean isHmeUiLog = matchedLog == ImportantLogEnum.HME_UI || matchedLog == ImportantLogEnum.HME_UI_1;
            boolean isHmeLog = matchedLog.getLogName().contains("hme") || matchedLog.getLogName().contains("HME");
            // 快速反馈时，hme日志只保留HME_UI相关的
            if (!isQuickFeedback || isHmeUiLog || !isHmeLog) {
                paths.add(value.getPath());
            }
        }
    }

    public final void deleteExpiredLog(String path) throws IOException {
        HCLog.i(TAG, "deleteExpiredLog start");
        // 删除一定时间以上的文件（15天以上的）
        Set<Entry<String, Long>> entries =
                FileUtil.getFilesPathAndModifyTime(path, new HashMap<>()).entrySet();
        for (Entry<String, Long> entry : entries) {
            // The current time is read for each entry. The limit 1296000000 ms equals 15 × 24 ×
            // 3600 × 1000, so a file modified exactly that long ago is kept and one a millisecond
            // older is deleted.
            long ntpTime = Calendar.getInstance().getTimeInMillis();
            Long modifyTime = entry.getValue();
            long timeInterval = ntpTime - modifyTime;
            if (timeInterval > 1296000000L) {
                HCLog.i(TAG, "deleteExpiredLog, file path = " + entry.getKey() + ", interval = "
                        + timeInterval);
                FileUtil.deleteFile(new File(entry.getKey()));
            }
        }
    }

    // 删除无效的日志
    public final void deleteInvalidFile(String path, Set<String> validSuffix) {
        // Breadth-first walk using files as a queue of directories; subfolders are appended and
        // processed later. If any listed directory returns null from listFiles, the whole walk
        // stops.
        List<File> files = new ArrayList<>();
        files.add(new File(path));

        while (!files.isEmpty()) {
            File[] childFile = files.get(0).listFiles();
            files.remove(0);
            if (childFile == null) {
                return;
            }

            for (File value : childFile) {
                if (deleteSmartRoomsIgnoredLogDir(value)) {
                    continue;
                }
                if (!value.isDirectory()) {
                    String fileName = value.getName();
                    // 判断文件后缀 组成
                    String fileSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                    if (!validSuffix.contains(fileSuffix)) {
                        FileUtil.deleteFile(value);
                    }
                } else {
                    files.add(value);
                }
            }
        }
    }

    /**
     * Only on SmartRooms devices, and only for directories whose name equals an entry in
     * SMART_ROOMS_IGNORE_LOG_DIR. The directory is deleted when its size exceeds 10485760 bytes
     * (10 × 1024 × 1024), and true tells the walk to skip it; a 5 MiB match returns false and is
     * scanned normally.
     */
    public final boolean deleteSmartRoomsIgnoredLogDir(File file) {
        if (!Login.isSmartRooms()) {
            return false;
        }

        if (file == null) {
            return false;
        }

        if (!file.isDirectory()) {
            return false;
        }

        for (String dirName : FeedbackConstant.SMART_ROOMS_IGNORE_LOG_DIR) {
            if (!TextUtils.equals(dirName, file.getName())) {
                continue;
            }

            long totalSize = FileUtil.getFileSize(file);
            HCLog.i(TAG, " deleteSmartRoomsIgnoredLogDir dirName : " + dirName + " , totalSize : " + totalSize);
            if (totalSize > 10485760L) {
                FileUtil.deleteDir(file);
                return true;
            }
        }

        return false;
    }

    /**
     * Builds log.zip inside the log directory, compressing the whole directory for full feedback
     * or only the selected paths for quick feedback, then copies it into the staging folder. It
     * returns false for an empty log path, an empty quick selection or a failed compression or
     * copy.
     */
    public final boolean handleLog(String path, FeedbackModel model, boolean isQuickFeedback) {
        HCLog.i(TAG, "checkLogsDir start");
        String dirPath = Foundation.getLogger().getLogPath();
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }

        List<String> paths = checkLogsDir(dirPath, model, isQuickFeedback);
        HCLog.i(TAG, "log compress start");
        String logZipPath = dirPath + "log.zip";
        boolean isSuccess;
        if (!isQuickFeedback) {
            isSuccess = FileUtil.compress(dirPath, logZipPath);
        } else {
            isSuccess = !paths.isEmpty() && FileUtil.compressFiles(paths, dirPath, "log.zip", null);
        }

        if (!isSuccess) {
            HCLog.e(TAG, "log compress failed");
            return false;
        }

        return FileUtil.copyFile(logZipPath, path + "log.zip");
    }

    /**
     * Suffix matching is exact and case-sensitive, so "LOG" or "Txt" files are deleted by
     * deleteInvalidFile.
     */
    public final Set<String> getValidSuffix() {
        Set<String> validSuffix = new HashSet<>();
        validSuffix.add("log");
        validSuffix.add("log_bak");
        validSuffix.add("txt");
        validSuffix.add("ini");
        validSuffix.add("zip");
        validSuffix.add("dmp");
        validSuffix.add("exc");
        validSuffix.add("idx");
        validSuffix.add("keystore");
        validSuffix.add("keystoreBak");
        return validSuffix;
    }

    /**
     * 上传媒体跟踪日志
     *
     * @param pathList 日志路径
     * @return 结果
     */
    @Override
    public Observable<Boolean> uploadMediaTraceLog(List<String> pathList) {
        // Zips the given paths into the output folder under the masked show name plus
        // "_MediaTrace_" and a second-resolution timestamp, then uploads through getUploadInfo and
        // uploadFeedbackZip with an empty FeedbackModel; that upload removes the zip when it ends.
        return Observable.create(emitter -> {
            if (pathList == null || pathList.isEmpty()) {
                HCLog.e(TAG, "uploadMediaTraceLog param is null or empty");
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }

            HCLog.i(TAG, "uploadMediaTraceLog start, pathList=" + pathList);
            String format = "yyyyMMdd_HHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String date = sdf.format(Calendar.getInstance().getTime());
            // getLogShowName blocks on the login and profile lookups on the subscribing thread; a
            // null keyword and non-anonymous mode yield just the identity part.
            String fileName = getLogShowName(null, false) + "_MediaTrace_" + date + ".zip";

            if (FileUtil.compressFiles(pathList, getOutputFilePath(), fileName, null)) {
                String filePath = getOutputFilePath() + fileName;
                getUploadInfo(filePath).subscribeOn(
                        Foundation.getThreadHandle().getSubThreadSchedule())
                        .flatMap(tupResult -> uploadFeedbackZip(new FeedbackModel(), tupResult, filePath))
                        .subscribe(emitter::onNext, emitter::onError);
            } else {
                emitter.onError(new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
            }
        });
    }

    /**
     * upload crash logs
     *
     * @param pathList path list
     * @param fileName zip file name
     * @return result
     */
    @Override
    public Observable<Boolean> uploadCrashLog(List<String> pathList, String fileName) {
        // Old crash zips in the output folder are removed when the Observable is built, before any
        // subscription.
        File crashLogFile = new File(getOutputFilePath());
        if (crashLogFile.exists()) {
            deleteCrashLogFile(crashLogFile);
        }

        return Observable.create(emitter -> {
            if (pathList == null || pathList.isEmpty()) {
                emitter.onError(new IllegalArgumentException("pathList is null"));
                return;
            }

            final String[] feedbackPath = new String[1];
            final String[] zipFileName = new String[1];
            FeedbackModel model = new FeedbackModel(true);
            model.setFeedbackType(FeedbackType.CRASH_FEEDBACK);
            model.setFeedbackDesc("Keywords:crash");

            createFeedbackFile(model, true).flatMap(feedbackFilePath -> {
                feedbackPath[0] = feedbackFilePath;
                // The staging folder is appended to the caller's pathList, so the list passed in
                // is modified and the crash zip contains both the given logs and the feedback
                // folder.
                pathList.add(feedbackFilePath);
                boolean compressSuccess =
                        FileUtil.compressFiles(pathList, getOutputFilePath(), fileName, null);
                if (!compressSuccess) {
                    HCLog.e(TAG, "[uploadCrashLog] compress failed");
                    emitter.onError(
                            new BizException(Error.Feedback_CreateFeedbackZip_FeedbackFileCompressFailed));
                } else {
                    zipFileName[0] = getOutputFilePath() + fileName;
                    return getUploadInfo(zipFileName[0]);
                }
                return Observable.just(new TupResult(""));
            }).flatMap(tupResult -> uploadFeedbackZip(model, tupResult, zipFileName[0]))
                    .subscribe(uploadSuccess -> {
                        HCLog.i(TAG, "[uploadCrashLog] success:" + uploadSuccess);
                        FileUtil.deleteAllFiles(new File(feedbackPath[0]));
                        emitter.onNext(uploadSuccess);
                        utHandleSuccess(model, !model.optImagesPath().isEmpty());
                    }, error -> {
                        HCLog.e(TAG, "[uploadCrashLog] error:" + error.toString());
                        FileUtil.deleteAllFiles(new File(feedbackPath[0]));
                        emitter.onError(error);
                        utHandleFailure(model, !model.optImagesPath().isEmpty(), error);
                    });
        });
    }

    /**
     * Deletes only regular files directly inside the folder whose names match isCrashLogFile;
     * subfolders and their contents are untouched.
     */
    public final void deleteCrashLogFile(File crashLogFile) {
        File[] files = crashLogFile.listFiles();
        for (File file : files) {
            if (file.isFile() && isCrashLogFile((file.getName()))) {
                file.delete();
            }
        }
    }

    public final boolean isCrashLogFile(String name) {
        // Both substrings must appear anywhere in the name, in any position.
        return name.contains("crash") && name.contains("huaweimeeting");
    }

    /**
     * Cached after the first success; while the external files directory is unavailable it returns
     * "" and tries again on the next call.
     */
    public final String getOutputFilePath() {
        if (TextUtils.isEmpty(outputFilePath) && !TextUtils.isEmpty(
                FileUtil.getExternalFilesDir(mApplication))) {
            outputFilePath = FileUtil.getExternalFilesDir(mApplication) + "/outputFile/";
            HCLog.i(TAG, "get outputFile Path:" + outputFilePath);
        }
        return outputFilePath;
    }

    /**
     * Keeps only scheme and host, so port, path and query are dropped from the x-real-upstream
     * value. A malformed URL gives the same header name with an empty value.
     */
    public final Pair<String, String> getObsProxyHeader(String url) {
        try {
            URL tempUrl = new URL(url);
            String host = tempUrl.getProtocol() + "://" + tempUrl.getHost();
            HCLog.i(TAG, " getObsProxyHeader key : x-real-upstream , value : " + host);
            return new Pair<>("x-real-upstream", host);
        } catch (MalformedURLException e) {
            HCLog.e(TAG, " getObsHeaderValue error : " + e);
            return new Pair<>("x-real-upstream", "");
        }
    }

    /**
     * Uses the proxy URL from ProxyExtensions when it is non-empty, otherwise returns the input
     * unchanged; only a masked form is logged.
     */
    public final String getObsProxyUrl(String url) {
        String obsProxyUrl = url;
        GenerateProxyResult result = ProxyExtensions.generateObsProxyUrl(url);
        if (!TextUtils.isEmpty(result.getResult())) {
            obsProxyUrl = result.getResult();
        }
        HCLog.i(TAG, " getObsProxyUrl obsProxyUrl : " + StringUtil.maskUrl(obsProxyUrl));
        return obsProxyUrl;
    }
}
