/*
 * Keeps the user's external contacts in a cache and mirrors them into two local databases.
 * forceLoad first emits the database copy when it is non-empty, then always loads from the server
 * through loadFromUSG. reloadAllDbExternal then rewrites the external-contact table, sets the
 * cache data, and replaces the external rows in the corporate-contact table with converted copies.
 * It posts MyFavouriteContactChange and emits the list only after those writes finish. Emitters
 * here never call onComplete.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;

import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.contact.db.impl.ExternalContactInfoDBImpl;
import com.huawei.hwmbiz.contact.eventbus.MyFavouriteContactChange;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * cache of external contacts
 */
public class ExternalContactsCache extends AbsCache<List<ExternalContactInfoModel>> {
    public static final String TAG = "ExternalContactsCache";
    public Application application;

    public ExternalContactsCache(Application application) {
        super("ExternalContactsCache");
        this.application = application;
    }

    /**
     * Returns the instance ApiFactory hands out for this class; synchronized, so concurrent
     * callers are serialised.
     */
    public static synchronized ExternalContactsCache getInstance(Application application) {
        return ApiFactory.getInstance().<ExternalContactsCache>getCacheInstane(ExternalContactsCache.class,
            application);
    }

    /**
     * A database failure is only logged and not forwarded, so subscribers then get nothing. In
     * forceLoad this also means the server load is never reached.
     */
    public final Observable<List<ExternalContactInfoModel>> loadFromDB() {
        return Observable.create(emitter ->
            ExternalContactInfoDBImpl.getInstance(application).queryAllExternalContact()
                .subscribe(list -> {
                    HCLog.i(TAG, "loadFromDB success. size:" + list.size());
                    emitter.onNext(list);
                }, throwable -> {
                    HCLog.i(TAG, "loadFromDB failed:" + throwable.toString());
                })
        );
    }

    /**
     * Hands its own emitter to reloadAllDbExternal, so the server list reaches subscribers only
     * after the database writes, or at once when it is empty. Server errors are forwarded through
     * onError.
     */
    public Observable<List<ExternalContactInfoModel>> loadFromUSG() {
        return Observable.create(emitter -> ExternalContactInfoImpl.getInstance(application).queryAllExternalContact()
            .subscribe(list -> {
                HCLog.i(TAG, "[loadFromUSG] succeed. size:" + list.size());
                reloadAllDbExternal(list, emitter);
            }, e -> {
                emitter.onError(e);
                HCLog.e(TAG, "[loadFromUSG] failed " + e.toString());
            }));
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> forceLoad() {
        HCLog.i(TAG, "forceload");
        // An empty database result is not emitted. A non-empty one is emitted first, so
        // subscribers get cached data before the server answers.
        return Observable.create(emitter -> loadFromDB()
            .flatMap(list1 -> {
                if (list1.isEmpty()) {
                    return Observable.just(false);
                } else {
                    emitter.onNext(list1);
                    return Observable.just(true);
                }
            })
            .flatMap(new Function<Boolean, Observable<List<ExternalContactInfoModel>>>() {
                @Override
                public Observable<List<ExternalContactInfoModel>> apply(Boolean isLoadFromDbSuccess) {
                    return loadFromUSG();
                }
            })
            .subscribe(emitter::onNext, throwable -> {
                HCLog.i(TAG, "forceLoad failed. reason:" + throwable.toString());
            }));
    }

    @Override
    public void beforeSetNewCacheData(List<ExternalContactInfoModel> newCacheData) {
        HCLog.i(TAG, "update ExternalContactsCache.");
    }

    /**
     * Replaces stored external contacts with the given list. A null or empty list skips the
     * external table and setCacheData entirely. It only emits, posts the change event and deletes
     * the corporate table's external rows.
     */
    public final void reloadAllDbExternal(List<ExternalContactInfoModel> externalContactInfoModels, Emitter emitter) {
        if (null == externalContactInfoModels || externalContactInfoModels.size() == 0) {
            HCLog.i(TAG, "[reloadAllDbExternal] empty externalContacts");
            EventBus.getDefault().post(new MyFavouriteContactChange());
            emitter.onNext(externalContactInfoModels);
            CorporateContactInfoDBImpl.getInstance(application)
                .deleteCorpDbExternalContact()
                .subscribe(deletedRecords ->
                    HCLog.i(TAG, "[reloadAllDbExternal] deleteCorpDbExternalContact result : " + deletedRecords),
                    throwable ->
                        HCLog.e(TAG, "[reloadAllDbExternal] deleteCorpDbExternalContact throwable \uff1a"
                            + throwable.toString()));
            return;
        }

        final List<ExternalContactInfoModel> externalContactFullList = externalContactInfoModels;
        List<CorporateContactInfoModel> corporateContactInfos = new ArrayList<>();
        // Collects the ids of the incoming contacts; deleteExternalContact removes rows matching
        // these ids before the full list is saved again.
        List<String> externalContacts = new ArrayList<>();
        for (ExternalContactInfoModel externalContactInfoModel : externalContactInfoModels) {
            externalContacts.add(externalContactInfoModel.getId());
        }

        ExternalContactInfoDBImpl.getInstance(application).deleteExternalContact(externalContacts)
            .flatMap(isDbSuccess -> {
                if (isDbSuccess) {
                    return ExternalContactInfoDBImpl.getInstance(application)
                        .saveExternalContacts(externalContactFullList);
                } else {
                    // A failed delete skips the save but does not stop the chain; the cache and
                    // corporate table are still updated below.
                    return Observable.just(false);
                }
            })
            .flatMap(saveRet -> {
                HCLog.i(TAG, "[reloadAllDbExternal] save to external db result:" + saveRet);
                // setCacheData runs whatever the save result was. The converted list is filled
                // here, before the next flatMap saves it.
                setCacheData(externalContactFullList);
                for (ExternalContactInfoModel externalContact : externalContactFullList) {
                    corporateContactInfos.add(transPersonalExternalToCorp(externalContact));
                }
                return CorporateContactInfoDBImpl.getInstance(application).deleteCorpDbExternalContact();
            })
            .flatMap(deletedNum -> CorporateContactInfoDBImpl.getInstance(application)
                .saveCorporateContactInfo(corporateContactInfos))
            .subscribe(saveRet -> {
                HCLog.i(TAG, "[saveToCropContactDb] save to db result:" + saveRet);
                EventBus.getDefault().post(new MyFavouriteContactChange());
                emitter.onNext(externalContactFullList); // notify cache data change after save db.
            }, e -> {
                emitter.onError(e);
                EventBus.getDefault().post(new MyFavouriteContactChange());
                HCLog.e(TAG, "[reloadAllDbExternal] save to db failed:" + e.toString());
            });
    }

    /**
     * Copies an external contact into a corporate-contact model. The single department name fills
     * the name, Chinese-name and English-name fields. Phone maps to mobile, position to title, and
     * id to contactId. The result is flagged as external and collected, with external type 0.
     */
    public final CorporateContactInfoModel transPersonalExternalToCorp(ExternalContactInfoModel external) {
        CorporateContactInfoModel corporateContactInfoModel = new CorporateContactInfoModel();
        corporateContactInfoModel.setAddress(external.getAddress());
        corporateContactInfoModel.setCorpName(external.getCorpName());
        corporateContactInfoModel.setDeptName(external.getDeptName());
        corporateContactInfoModel.setDeptNameCn(external.getDeptName());
        corporateContactInfoModel.setDeptNameEn(external.getDeptName());
        corporateContactInfoModel.setEmail(external.getEmail());
        corporateContactInfoModel.setMobile(external.getPhone());
        corporateContactInfoModel.setName(external.getName());
        corporateContactInfoModel.setTitle(external.getPosition());
        corporateContactInfoModel.setContactId(external.getId());
        corporateContactInfoModel.setExternalContact(true);
        corporateContactInfoModel.setExternalType(0);
        corporateContactInfoModel.setCollected(true);
        return corporateContactInfoModel;
    }
}
