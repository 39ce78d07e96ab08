/*
 * Describes a user lookup: an id type, a requested count and a list of ReqUserParam entries, with
 * chaining setters and plain getters.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.UserIdType;

import java.util.List;

/**
 * 查询用户信息参数
 *
 */
public class QueryUserInfoParam {
    /**
     * 用户ID类型
     */
    public UserIdType userType;

    /**
     * 请求用户信息数量
     */
    public int reqUserInfoNum;

    /**
     * 用户请求信息列表
     */
    public List<ReqUserParam> pReqUserInfoList;

    public QueryUserInfoParam setUserType(UserIdType userType) {
        this.userType = userType;
        return this;
    }

    public UserIdType getUserType() {
        return userType;
    }

    /**
     * Stored independently of pReqUserInfoList; the setter does not read the list, so a list of 3
     * entries with a count of 0 is kept exactly as given.
     */
    public QueryUserInfoParam setReqUserInfoNum(int reqUserInfoNum) {
        this.reqUserInfoNum = reqUserInfoNum;
        return this;
    }

    public int getReqUserInfoNum() {
        return reqUserInfoNum;
    }

    /**
     * Keeps the caller's list reference, so adding to that list afterwards changes what
     * getPReqUserInfoList returns.
     */
    public QueryUserInfoParam setPReqUserInfoList(List<ReqUserParam> pReqUserInfoList) {
        this.pReqUserInfoList = pReqUserInfoList;
        return this;
    }

    public List<ReqUserParam> getPReqUserInfoList() {
        return pReqUserInfoList;
    }
}
