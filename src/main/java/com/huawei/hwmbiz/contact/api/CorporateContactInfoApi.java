/*
 * Declares the corporate contact operations, each answering through an Observable. They upload
 * your own signature, name and mobile number, and download the details of one user, of yourself or
 * of several users. They also search contacts by number, account, third-party account or search
 * key, with paged variants. Searches yield a search result model; lookups of one user yield a
 * contact model.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONException;

public interface CorporateContactInfoApi extends UnClearableApi {
    Observable<Boolean> uploadSignature(String signature);

    Observable<Boolean> uploadName(String name);

    Observable<Boolean> uploadMobile(String mobile);

    Observable<CorporateContactInfoModel> downloadUserDetail(String uuid);

    Observable<CorporateContactInfoModel> downloadMyInfo();

    /**
     * The only method declared to throw JSONException, so callers must catch or declare it.
     */
    Observable<List<CorporateContactInfoModel>> downloadUserDetailList(List<String> uuidList) throws JSONException;

    Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number);

    Observable<List<CorporateContactInfoModel>> queryUserDetailsByNumber(String number);

    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(String searchKey);

    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int offset, int pageSize, String searchKey);

    Observable<CorporateContactInfoSearchResultModel> queryHardTerminal(int offset, int pageSize, String searchKey);

    Observable<CorporateContactInfoSearchResultModel> queryUserDetails(int offSet, int count, String searchKey);

    /**
     * The fullest search: besides offset, page size and key, it takes a department code, a flag
     * for sub-departments and a search scope, whose description is the searchScope request value.
     */
    Observable<CorporateContactInfoSearchResultModel> queryUserDetail(int offset, int pageSize, String searchKey, String deptCode, boolean querySubDept, CorporateContactSearchConstant.CorporateContactSearchScope searchScope);

    Observable<CorporateContactInfoModel> queryUserDetailByThirdAccount(String thirdAccount);

    Observable<CorporateContactInfoModel> queryUserDetailByAccount(String account);

    Observable<CorporateContactInfoSearchResultModel> queryUserDetailsMyDept(int offset, int count);
}
