/*
 * Declares local storage operations for ExternalContactInfoModel, each returning an RxJava
 * Observable: saving one or many contacts, querying by id, by id list, by phone or all at once,
 * modifying, and deleting by one id or a list of ids.
 */
package com.huawei.hwmbiz.contact.db;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ExternalContactInfoDB extends UnClearableApi {
    Observable<Boolean> saveExternalContact(ExternalContactInfoModel contactInfoModel);

    Observable<Boolean> saveExternalContacts(List<ExternalContactInfoModel> contactInfoModelList);

    Observable<ExternalContactInfoModel> queryExternalContactById(String id);

    Observable<List<ExternalContactInfoModel>> queryExternalContactByIdList(List<String> idList);

    Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phone);

    Observable<List<ExternalContactInfoModel>> queryAllExternalContact();

    /**
     * Modifying reports success as a Boolean, as the save and delete calls do.
     */
    Observable<Boolean> modifyExternalContact(ExternalContactInfoModel externalContactInfoModel);

    Observable<Boolean> deleteExternalContact(String id);

    Observable<Boolean> deleteExternalContact(List<String> contactIdList);
}
