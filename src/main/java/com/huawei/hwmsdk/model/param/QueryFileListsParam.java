/*
 * Describes a file-list query: a server type, a folder, a result limit, a millisecond timestamp
 * threshold and a QueryDocType filter, each with a chaining setter and a plain getter that returns
 * the stored value.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.DocServerType;
import com.huawei.hwmsdk.enums.QueryDocType;

/**
 * 查询文件列表参数
 *
 */
public class QueryFileListsParam {
    /**
     * 服务器类型
     */
    public DocServerType serverType;

    /**
     * 查询文件夹
     */
    public String folder;

    /**
     * 本次查询返回的最大条数
     */
    public int limit;

    /**
     * 大于该时间戳的结果, 单位:ms
     */
    public long lastTimeStamp;

    /**
     * 查询的文件列表类型，若为空，则默认查询所有的文件列表
     */
    public QueryDocType queryDocType;

    public QueryFileListsParam setServerType(DocServerType serverType) {
        this.serverType = serverType;
        return this;
    }

    public DocServerType getServerType() {
        return serverType;
    }

    public QueryFileListsParam setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    /**
     * Stored unchecked, so 0 or negative limits reach the receiver exactly as given.
     */
    public QueryFileListsParam setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * A long is needed here because millisecond timestamps since the epoch are already far above
     * 2,147,483,647, the largest int value.
     */
    public QueryFileListsParam setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
        return this;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    /**
     * The setter stores null as is rather than substituting a default type.
     */
    public QueryFileListsParam setQueryDocType(QueryDocType queryDocType) {
        this.queryDocType = queryDocType;
        return this;
    }

    public QueryDocType getQueryDocType() {
        return queryDocType;
    }
}
