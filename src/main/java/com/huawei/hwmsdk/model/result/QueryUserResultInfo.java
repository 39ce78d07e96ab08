/*
 * Pairs a result count with a UserInfo list, each set through its own chainable setter.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class QueryUserResultInfo {

    /**
     * 查询的用户结果个数
     */
    public int queryUserInfoResultNum;
    /**
     * 查询的用户信息列表
     */
    public List<UserInfo> pQueryUserInfoList;

    /**
     * The count is stored apart from the list, so it can differ from pQueryUserInfoList.size(),
     * and nothing keeps the two equal.
     */
    public QueryUserResultInfo setQueryUserInfoResultNum(int queryUserInfoResultNum) {
        this.queryUserInfoResultNum = queryUserInfoResultNum;
        return this;
    }

    public int getQueryUserInfoResultNum() {
        return this.queryUserInfoResultNum;
    }

    public QueryUserResultInfo setPQueryUserInfoList(List<UserInfo> pQueryUserInfoList) {
        this.pQueryUserInfoList = pQueryUserInfoList;
        return this;
    }

    public List<UserInfo> getPQueryUserInfoList() {
        return this.pQueryUserInfoList;
    }
}
