/*
 * Keeps avatar tag records (account plus small, medium and large etags) in a private database
 * chosen by the logged-in user's uuid, and checks the avatar image cache on disk. Each database
 * method wraps the same chain in Observable.create: fetch the current user uuid from
 * LoginInfoCache, flatMap into a PrivateDB call, then turn the result into onNext or onError.
 * getInstance must run before any method, because it sets the static mApplication that every chain
 * reads. queryHeadPortraitInfo joins the two stores and removes a record whose image file is gone.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.HeadPortraitConstant;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.db.HeadPortraitInfoDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadPortraitInfoDBImpl implements HeadPortraitInfoDB {
    public static final String TAG = "HeadPortraitInfoDBImpl";

    /**
     * Shared by every instance and overwritten on each getInstance call. The methods read it only
     * when a subscriber subscribes, so the most recently passed Application is the one used.
     */
    public static Application mApplication;

    /**
     * Records the application first, then returns whatever instance ApiFactory supplies for this
     * class, so the field is set before any method can run.
     */
    public static synchronized HeadPortraitInfoDB getInstance(Application application) {
        mApplication = application;
        return ApiFactory.getInstance().getApiInstance(HeadPortraitInfoDBImpl.class, false);
    }

    @Override
    public Observable<Boolean> saveHeadPortraitInfo(final HeadPortraitInfoModel info) {
        HCLog.i(TAG, "[saveHeadPortraitInfo] " + StringUtil.formatString(info.getUuid()));
        // Errors from the uuid lookup or the insert are reported as onNext(false), not onError, so
        // subscribers only ever receive a boolean.
        return Observable.create(subscriber -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).addAvatarTag(info.getUuid(), info.getEtagSmall(),
                        info.getEtagMiddle(), info.getEtagLarge())).subscribe(result -> {
                    // The insert answers with a JSON object whose "result" counts as success only
                    // when positive: 0 or -1 emits false and logs "reason", while 1 emits true.
                    if (result.getInt("result") <= 0) {
                        HCLog.w(TAG, "[saveHeadPortraitInfo] failed: " + result.getString("reason"));
                        subscriber.onNext(false);
                    } else {
                        HCLog.i(TAG, "[saveHeadPortraitInfo] succeed.");
                        subscriber.onNext(true);
                    }
                }, throwable -> {
                    HCLog.e(TAG, "[saveHeadPortraitInfo] failed: " + throwable.toString());
                    subscriber.onNext(false);
                }));
    }

    @Override
    public Observable<Integer> deleteHeadPortraitInfo(String uuid) {
        HCLog.i(TAG, "[deleteHeadPortraitInfo] " + StringUtil.formatString(uuid));
        // Passes 1 with the contact uuid, the same pair queryHeadPortraitInfo uses for its
        // single-record lookup. It emits the PrivateDB result code, and failures go to onError.
        return Observable.create(subscriber -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid).delAvatarTag(1, uuid)).subscribe(result -> {
                    HCLog.i(TAG, "[deleteHeadPortraitInfo] succeed.");
                    subscriber.onNext(result.getResult());
                }, throwable -> {
                    HCLog.e(TAG, "[deleteHeadPortraitInfo] failed: " + throwable.toString());
                    subscriber.onError(throwable);
                }));
    }

    @Override
    public Observable<Integer> deleteAllHeadPortraitInfo() {
        HCLog.i(TAG, "[deleteAllHeadPortraitInfo] start.");
        // Passes 2 with an empty uuid, the same pair queryAllHeadPortraitInfo uses. It clears
        // records only; cached image files stay until deleteAllHeadPortraitImage runs.
        return Observable.create(subscriber -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid).delAvatarTag(2, "")).subscribe(result -> {
                    HCLog.i(TAG, "[deleteAllHeadPortraitInfo] succeed.");
                    subscriber.onNext(result.getResult());
                }, throwable -> {
                    HCLog.e(TAG, "[deleteAllHeadPortraitInfo] failed: " + throwable.toString());
                    subscriber.onError(throwable);
                }));
    }

    @Override
    public void deleteAllHeadPortraitImage() {
        // Runs synchronously on the caller's thread and removes files under the cache root,
        // covering every user's subfolder, without touching database records.
        FileUtil.deleteAllFiles(new File(HeadPortraitConstant.AVATAR_CACHE_PATH));
    }

    @Override
    public Observable<HeadPortraitInfoModel> queryHeadPortraitInfo(final String uuid) {
        HCLog.d(TAG, "[queryHeadPortraitInfo] " + StringUtil.formatString(uuid));
        // A one-element array lets the flatMap lambda pass the user uuid to the subscribe lambda,
        // which needs it to build the per-user image paths. A plain local variable could not be
        // reassigned from inside a lambda.
        final String[] userUuidHolder = new String[1];
        return Observable.create(subscriber -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userUuid -> {
                    userUuidHolder[0] = userUuid;
                    return PrivateDB.getInstance(mApplication, userUuid).queryAvatarTag(1, uuid);
                }).subscribe(result -> {
                    // The model starts empty and is emitted on every branch. No record, duplicate
                    // records or a missing image file therefore give callers a model with unset
                    // fields rather than an error.
                    HeadPortraitInfoModel headPortraitInfoModel = new HeadPortraitInfoModel();
                    JSONObject info = result.getParam();
                    // "_retlen" is the number of matching rows. Only exactly 1 reaches the branch
                    // that reads the row.
                    if (info.getInt("_retlen") == 0) {
                        HCLog.i(TAG, "[queryHeadPortraitInfo] failed: No Result.");
                    } else if (info.getInt("_retlen") > 1) {
                        HCLog.w(TAG, "[queryHeadPortraitInfo] failed: reduplicated Result: " + info.getInt("_retlen"));
                    } else {
                        // With user uuid "u1" and contact "c9", this is AVATAR_CACHE_PATH +
                        // "/u1/c9.png". The .jpg and .jpeg candidates differ only in extension.
                        String savePathPNG = HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + userUuidHolder[0] + "/" + uuid + ".png";
                        String savePathJPG = HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + userUuidHolder[0] + "/" + uuid + ".jpg";
                        String savePathJPEG = HeadPortraitConstant.AVATAR_CACHE_PATH + "/" + userUuidHolder[0] + "/" + uuid + ".jpeg";
                        File filePNG = new File(savePathPNG);
                        File fileJPG = new File(savePathJPG);
                        File fileJPEG = new File(savePathJPEG);
                        // The record exists but no image file does, so the record is removed in a
                        // detached subscription whose outcome is only logged, and the empty model
                        // is still emitted.
                        if (!filePNG.exists() && !fileJPG.exists() && !fileJPEG.exists()) {
                            HCLog.i(TAG, "[queryHeadPortraitInfo] headportrait not exist: " + StringUtil.formatString(uuid));
                            deleteHeadPortraitInfo(uuid).subscribe(
                                    deleteCount -> HCLog.i(TAG, "deleteHeadPortraitInfo"),
                                    throwable -> HCLog.e(TAG, throwable.toString()));
                        } else {
                            HCLog.i(TAG, "[queryHeadPortraitInfo] succeed.");
                            JSONObject headPortraitItem =
                                    (JSONObject) info.getJSONArray("_avatartaglist").get(0);
                            headPortraitInfoModel.setUuid(headPortraitItem.getString("account"));
                            headPortraitInfoModel.setEtagLarge(headPortraitItem.getString("etag_large"));
                            headPortraitInfoModel.setEtagMiddle(headPortraitItem.getString("etag_medium"));
                            headPortraitInfoModel.setEtagSmall(headPortraitItem.getString("etag_small"));
                            // The path is the first of the .png, .jpg and .jpeg files that
                            // exists.
                            headPortraitInfoModel.setPath(filePNG.exists() ? savePathPNG
                                    : (fileJPG.exists() ? savePathJPG : savePathJPEG));
                        }
                    }
                    subscriber.onNext(headPortraitInfoModel);
                }, throwable -> {
                    HCLog.e(TAG, "[queryHeadPortraitInfo] failed: " + throwable.toString());
                    subscriber.onError(throwable);
                }));
    }

    @Override
    public Observable<List<HeadPortraitInfoModel>> queryAllHeadPortraitInfo() {
        HCLog.d(TAG, "[queryAllHeadPortraitInfo]");
        return Observable.create(subscriber -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid).queryAvatarTag(2, "")).subscribe(result -> {
                    HCLog.i(TAG, "[queryAllHeadPortraitInfo] got response.");

                    List<HeadPortraitInfoModel> headPortraitList = new ArrayList<>();
                    JSONObject info = result.getParam();
                    // When _retlen is zero or less, an empty list is emitted. Otherwise the loop
                    // is bounded by the array's own length, not by _retlen.
                    if (info.getInt("_retlen") > 0) {
                        HCLog.i(TAG, "[queryAllHeadPortraitInfo] got results: " + info.getInt("_retlen"));
                        JSONArray headPortraitList1 = info.getJSONArray("_avatartaglist");
                        for (int i = 0; i < headPortraitList1.length(); i++) {
                            JSONObject headPortraitItem = (JSONObject) headPortraitList1.get(i);
                            HeadPortraitInfoModel headPortraitInfoModel = new HeadPortraitInfoModel();
                            headPortraitInfoModel.setUuid(headPortraitItem.getString("account"));
                            headPortraitInfoModel.setEtagLarge(headPortraitItem.getString("etag_large"));
                            headPortraitInfoModel.setEtagMiddle(headPortraitItem.getString("etag_medium"));
                            headPortraitInfoModel.setEtagSmall(headPortraitItem.getString("etag_small"));
                            headPortraitList.add(headPortraitInfoModel);
                        }
                    } else {
                        HCLog.i(TAG, "[queryAllHeadPortraitInfo] got no result.");
                    }
                    subscriber.onNext(headPortraitList);
                }, throwable -> {
                    HCLog.e(TAG, "[queryAllHeadPortraitInfo] failed: " + throwable.toString());
                    subscriber.onError(throwable);
                }));
    }
}
