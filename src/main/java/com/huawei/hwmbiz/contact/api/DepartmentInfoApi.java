/*
 * Declares asynchronous department operations, each returning an RxJava Observable: downloading
 * the department records for a code, reading and setting the page size, and downloading one page
 * of a department's contacts. The four downloadDepartmentContactInfo overloads add, in
 * combination, a flag for sub-departments and a search scope.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface DepartmentInfoApi extends UnClearableApi {
    Observable<List<DepartmentInfoModel>> downloadDepartmentInfo(String departmentCode);

    Observable<Boolean> setPageSize(int size);

    Observable<Integer> getPageSize();

    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentCode, int pageNo);

    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentCode, int pageNo, CorporateContactSearchConstant.CorporateContactSearchScope scope);

    /**
     * querySubDept is a boxed Boolean, so it can also be passed as null.
     */
    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentCode, Boolean querySubDept, int pageNo);

    Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(String departmentCode, Boolean querySubDept, int pageNo, CorporateContactSearchConstant.CorporateContactSearchScope scope);
}
