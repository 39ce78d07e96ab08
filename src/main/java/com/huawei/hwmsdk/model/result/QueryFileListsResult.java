/*
 * Pairs a total document count with a DocFileInfo list. The count is set apart from the list and
 * may differ from its size, because nothing keeps the two in step.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class QueryFileListsResult {
    /**
     * 文档列表总数
     */
    public int totalCount;

    /**
     * 文档列表
     */
    public List<DocFileInfo> docListInfo;

    public QueryFileListsResult setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Stores the list reference without copying it.
     */
    public QueryFileListsResult setDocListInfo(List<DocFileInfo> docListInfo) {
        this.docListInfo = docListInfo;
        return this;
    }

    public List<DocFileInfo> getDocListInfo() {
        return this.docListInfo;
    }
}
