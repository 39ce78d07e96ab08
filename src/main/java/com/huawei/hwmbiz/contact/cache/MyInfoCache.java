/*
 * Caches the signed-in user's own contact details as a MyInfoModel. The details are loaded from
 * the local contact table by uuid, or downloaded from the server using the uuid in the login
 * record. The download path fills an empty bind number from the login SIP number, writes the
 * record back to the database when it has a bind number, and stores the result with setCacheData.
 * forceLoad reads the database first and then always downloads. Its subscriber gets the database
 * copy when that copy has an account, otherwise the downloaded one or an error. Each new cache
 * value posts sticky signature and name events.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.NameUploadState;
import com.huawei.hwmbiz.eventbus.SignatureUploadState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

public class MyInfoCache extends AbsCache<MyInfoModel> {
    public static final String TAG = MyInfoCache.class.getSimpleName();
    public Application application;

    public static synchronized MyInfoCache getInstance(Application application) {
        // Delegates creation and lookup to ApiFactory; the method is static synchronized, so
        // concurrent callers are serialised here.
        return ApiFactory.getInstance().getCacheInstane(MyInfoCache.class, application);
    }

    public MyInfoCache(Application application) {
        super(TAG);
        this.application = application;
    }

    public MyInfoModel getMyInfo() {
        return getCacheData();
    }

    public final Observable<MyInfoModel> loadMyInfoFromDB() {
        // Waits for the user uuid, queries the stored corporate contact row for it, and wraps each
        // result in a new MyInfoModel.
        return LoginInfoCache.getInstance(application).getUserUuidBlock().flatMap(uuid -> {
            HCLog.i(TAG, "[loadMyInfoFromDB]. uuid:" + StringUtil.formatString(uuid));
            return CorporateContactInfoDBImpl.getInstance(application).queryCorporateContactInfoByUuid(uuid);
        }).map(MyInfoModel::new);
    }

    public Observable<MyInfoModel> loadMyInfoFromUSG() {
        // Carries the login SIP number from the first step to the map step below, which receives
        // only the downloaded contact; it is read back at index 0.
        final List<String> sipNumber = new ArrayList<>();
        return LoginInfoCache.getInstance(application).getCacheDataAsyncBlock().flatMap(loginInfoModel -> {
            HCLog.i(TAG, "[loadMyInfoFromUSG]. uuid:" + StringUtil.formatString(loginInfoModel.getUserUuid()));
            sipNumber.add(loginInfoModel.getSipNumber());
            return CorporateContactInfoImpl.getInstance(application).downloadUserDetail(loginInfoModel.getUserUuid());
        }).map(corporateContactInfoModel -> {
            MyInfoModel myInfoModel = new MyInfoModel(corporateContactInfoModel);
            String tempSipNumber = sipNumber.get(0);
            // This runs only when a SIP number exists and the download has no bind number. For
            // example "8001@domain" becomes "8001", while "@x" keeps its whole text because the
            // "@" sits at index 0.
            if (!TextUtils.isEmpty(tempSipNumber) && TextUtils.isEmpty(myInfoModel.getBindNum())) {
                int idx = tempSipNumber.indexOf("@");
                if (idx > 0) {
                    tempSipNumber = tempSipNumber.split("@")[0];
                }
                myInfoModel.setBindNum(tempSipNumber);
                // Both models get the value so the database copy and the cached copy agree.
                corporateContactInfoModel.setBindNum(tempSipNumber);
            }
            if (!TextUtils.isEmpty(corporateContactInfoModel.getBindNum())) {
                // The save is subscribed to but not awaited. Its outcome is only logged, and the
                // cache is set below whether or not the save succeeds.
                CorporateContactInfoDBImpl.getInstance(application).saveCorporateContactInfo(corporateContactInfoModel)
                    .subscribe(o -> HCLog.i(TAG, "saveCorporateContactInfo"), throwable -> HCLog.e(TAG, throwable.toString()));
            } else {
                HCLog.i(TAG, "get myinfo cache bindno is empty");
            }
            setCacheData(myInfoModel);
            return myInfoModel;
        });
    }


    @Override
    public Observable<MyInfoModel> forceLoad() {
        // Starts as true, so the download result reaches the subscriber unless a database copy
        // with an account is delivered first. An AtomicReference lets the lambdas below change the
        // captured value.
        AtomicReference<Boolean> isNotifyClient = new AtomicReference<>(true);
        return Observable.create(emitter -> {
            // The download always runs after the database step, on success or failure. It
            // refreshes the cache even when the subscriber has already been completed with the
            // database copy.
            Action action = () ->
                loadMyInfoFromUSG().subscribe(myInfoModel -> {
                    if (isNotifyClient.get()) {
                        emitter.onNext(myInfoModel);
                        emitter.onComplete();
                    }
                }, throwable -> {
                    HCLog.i(TAG, "[MyInfoCache] loadFromUsg failed: " + throwable.toString());
                    if (isNotifyClient.get()) {
                        // The download error is replaced by a generic one; its details appear only
                        // in the log line above.
                        emitter.onError(new Throwable("forceLoad failed"));
                    }
                });
            loadMyInfoFromDB()
                .subscribe(myInfoModel -> {
                    // An empty account marks the database copy as unusable. For example, a row
                    // with account "" leaves the flag true, so the subscriber waits for the
                    // download.
                    isNotifyClient.set(StringUtil.isEmpty(myInfoModel.getAccount()));
                    if (!isNotifyClient.get()) {
                        emitter.onNext(myInfoModel);
                        emitter.onComplete();
                    }
                    action.run();
                }, throwable -> {
                    HCLog.i(TAG, "[MyInfoCache] loadFromDB failed: " + throwable.toString());
                    // A database failure leaves the flag true, so the download decides what the
                    // subscriber receives.
                    action.run();
                });
        });
    }

    @Override
    public void beforeSetNewCacheData(MyInfoModel infoModel) {
        HCLog.i(TAG, "EventBus post update MyInfoCache.");
        // Both events are posted as sticky on every new value, without comparing it to the old
        // one. A subscriber that registers later still receives the latest of each.
        EventBus.getDefault().postSticky(new SignatureUploadState(true));
        EventBus.getDefault().postSticky(new NameUploadState(true));
    }

    public MyInfoModel getMyInfoCacheSyn() {
        return getCacheData();
    }

}
