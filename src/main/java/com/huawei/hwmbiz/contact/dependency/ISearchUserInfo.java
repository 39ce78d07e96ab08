package com.huawei.hwmbiz.contact.dependency;

import android.app.Application;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Looks up the details of users by their ids.
 */
public interface ISearchUserInfo {
    Observable<List<CorporateContactInfoModel>> queryUserDetailById(Application application, List<String> userIdList);
}
