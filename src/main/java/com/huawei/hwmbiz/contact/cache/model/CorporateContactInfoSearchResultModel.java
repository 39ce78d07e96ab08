package com.huawei.hwmbiz.contact.cache.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a corporate contact search: where it starts, its size, the server's total match
 * count and the contacts of this page. An empty result has no contacts and a total of 0.
 */
public class CorporateContactInfoSearchResultModel {
    public int pageIndex;

    public int pageSize;

    public int totalCount;

    public List<CorporateContactInfoModel> corporateContactInfoModelList = new ArrayList<>();

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CorporateContactInfoModel> getCorporateContactInfoModelList() {
        return corporateContactInfoModelList;
    }

    public void setCorporateContactInfoModelList(List<CorporateContactInfoModel> corporateContactInfoModelList) {
        this.corporateContactInfoModelList = corporateContactInfoModelList;
    }
}
