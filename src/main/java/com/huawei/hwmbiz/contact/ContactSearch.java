/*
 * Holds the process-wide ISearchUserInfo used to look up corporate contact details, plus a lazily
 * created singleton. A caller may install its own implementation through setSearchUserInfo;
 * otherwise getSearchUserInfo creates a default that downloads details through
 * CorporateContactInfoImpl. All three static accessors are synchronized on the class, so
 * installing and reading do not race.
 */
package com.huawei.hwmbiz.contact;

import android.app.Application;

import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.dependency.ISearchUserInfo;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * 搜索联系人单例
 */
public class ContactSearch {
    public static final String TAG = "ContactSearch";
    /**
     * Marked volatile, and written only inside the synchronized getInstance.
     */
    public static volatile ContactSearch mInstance = null;

    public static ISearchUserInfo searchUserInfo;

    public static synchronized void setSearchUserInfo(ISearchUserInfo userInfo) {
        searchUserInfo = userInfo;
    }

    public static synchronized ContactSearch getInstance() {
        if (mInstance == null) {
            mInstance = new ContactSearch();
        }
        return mInstance;
    }

    /**
     * The default is created only while the field is null, so an implementation installed earlier
     * is kept, and setting null makes the next call recreate the default.
     */
    public static synchronized ISearchUserInfo getSearchUserInfo() {
        if (searchUserInfo == null) {
            searchUserInfo = new ISearchUserInfo() {
                @Override
                public Observable<List<CorporateContactInfoModel>> queryUserDetailById(Application
                    application, List<String> userIdList) {
                    // Becomes an error Observable if the download throws JSONException, so callers
                    // receive the failure.
                    Observable<List<CorporateContactInfoModel>> observableResult = null;
                    try {
                        observableResult = CorporateContactInfoImpl.getInstance(application)
                            .downloadUserDetailList(userIdList);
                    } catch (JSONException e) {
                        HCLog.i(TAG, "down load user detail" + e.toString());
                        observableResult = Observable.error(e);
                    }
                    return observableResult;
                }
            };
        }
        return searchUserInfo;
    }
}
