/*
 * Declares the external contact operations, each returning an RxJava Observable: adding, modifying
 * and deleting a contact, and looking contacts up by id, by phone number, by search key, in pages
 * or all at once. The Corp queries return corporate external contacts separately. Deletion takes
 * either one id or a list of ids.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ExternalContactInfoApi extends UnClearableApi {
    /**
     * Adding and modifying report success as a Boolean rather than returning the stored contact.
     */
    Observable<Boolean> addExternalContact(ExternalContactInfoModel externalContactInfoModel);

    Observable<ExternalContactInfoModel> queryExternalContactById(String id);

    Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phoneNumber);

    Observable<List<ExternalContactInfoModel>> queryExternalContact(String searchKey);

    Observable<List<ExternalContactInfoModel>> queryExternalContacts(String searchKey);

    Observable<List<ExternalContactInfoModel>> queryAllExternalContact();

    Observable<List<ExternalContactInfoModel>> queryExternalContact(int offset, int pageSize, String searchKey);

    Observable<Boolean> modifyExternalContact(ExternalContactInfoModel externalContactInfoModel);

    Observable<Boolean> deleteExternalContact(String id);

    Observable<Boolean> deleteExternalContact(List<String> idList);

    Observable<List<ExternalContactInfoModel>> queryAllCorpExternalContact();

    Observable<List<ExternalContactInfoModel>> queryCorpExternalContact(String searchKey);
}
