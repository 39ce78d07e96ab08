/*
 * Caches the signed-in user's head-portrait record. It reads the record from the local database by
 * the user's uuid, or downloads it, saves it to the database and reads it back. forceLoad pushes
 * the database copy to its subscriber first and then starts the download path. The download path
 * stores the fresh record through setCacheData instead of emitting it to that subscriber. When
 * afterSetNewCacheData sees a non-null cacheData that is not isEqual to the new record, it posts a
 * HeaderImageUploadState event on the default EventBus.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;

import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.db.impl.HeadPortraitInfoDBImpl;
import com.huawei.hwmbiz.eventbus.HeaderImageUploadState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;

public class MyHeadportraitCache extends AbsCache<HeadPortraitInfoModel> {
    public static final String TAG = MyHeadportraitCache.class.getSimpleName();

    public Application application;

    /**
     * Delegates creation and lookup to ApiFactory for this class and application; the method is
     * static synchronized, so concurrent callers pass through it one at a time.
     */
    public static synchronized MyHeadportraitCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(MyHeadportraitCache.class, application);
    }

    public MyHeadportraitCache(Application application) {
        super(TAG);
        this.application = application;
    }

    public final Observable<HeadPortraitInfoModel> loadMyHeadportraitFromDB() {
        // Waits for the user uuid from LoginInfoCache, then emits whatever the database layer
        // returns when queried for that uuid.
        return LoginInfoCache.getInstance(application).getUserUuidBlock()
            .flatMap(uuid -> HeadPortraitInfoDBImpl.getInstance(application).queryHeadPortraitInfo(uuid));
    }

    public Observable<HeadPortraitInfoModel> loadMyHeadportraitFromUSG() {
        return Observable.create(emitter -> {
            // The chain runs download, then save, then a fresh database read. The value that is
            // cached and emitted is therefore the one read back after saving, not the raw
            // download.
            LoginInfoCache.getInstance(application).getUserUuidBlock().flatMap(uuid -> {
                return HeadPortraitInfoImpl.getInstance(application).downloadHeadPortrait(uuid);
            }).flatMap(headPortraitInfoModel -> {
                return HeadPortraitInfoDBImpl.getInstance(application).saveHeadPortraitInfo(headPortraitInfoModel);
            }).flatMap(headPortraitInfoModel -> loadMyHeadportraitFromDB())
                .subscribe(headPortraitInfoModel -> {
                    HCLog.i(TAG, "[loadMyHeadportraitFromUSG] succeed.");
                    setCacheData(headPortraitInfoModel);
                    emitter.onNext(headPortraitInfoModel);
                }, throwable -> {
                    // Failures at any step are only logged. The outer emitter then receives
                    // neither a value nor an error, so a subscriber sees nothing.
                    HCLog.e(TAG, "[loadMyHeadportraitFromUSG] " + throwable.toString());
                });
        });
    }

    @Override
    public Observable<HeadPortraitInfoModel> forceLoad() {
        return Observable.create(emitter -> {
            loadMyHeadportraitFromDB().map(headPortraitInfoModel -> {
                // This map step hands the database copy to the subscriber as a side effect, before
                // the download chain is started.
                emitter.onNext(headPortraitInfoModel);
                return StringUtil.isEmpty(headPortraitInfoModel.getUuid());
            }).flatMap(isEmpty -> loadMyHeadportraitFromUSG())
                .subscribe(headPortraitInfoModel-> HCLog.i(TAG, ""), throwable -> HCLog.e(TAG, throwable.toString()));
        });
    }

    @Override
    public boolean afterSetNewCacheData(HeadPortraitInfoModel infoModel, HeadPortraitInfoModel cacheData) {
        // A null cacheData only logs. The event is posted only when cacheData exists and isEqual
        // reports a difference from infoModel, and the method returns true in every case.
        if (cacheData != null && !cacheData.isEqual(infoModel)) {
            HCLog.i(TAG, "EventBus post update MyHeadportraitCache.");
            EventBus.getDefault().post(new HeaderImageUploadState(true));
        } else {
            HCLog.i(TAG, "just update MyHeadportraitCache.");
        }
        return true;
    }

    @Override
    public void beforeSetNewCacheData(HeadPortraitInfoModel infoModel) {
    }
}
