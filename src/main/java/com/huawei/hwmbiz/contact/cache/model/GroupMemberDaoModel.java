package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

/**
 * A group member record, stored and read through Gson with these field names.
 */
public class GroupMemberDaoModel extends BaseModel {
    public String groupid = "";

    public String account = "";

    public String showaccount = "";

    public String getAccount() {
        return account;
    }

    public String getShowaccount() {
        return showaccount;
    }
}
