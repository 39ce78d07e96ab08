package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * User apply through the company information list
 */
public class CorpApplicantList {

    /**
     * Query the offset
     */
    public int offset;

    /**
     * Query limit
     */
    public int limit;

    /**
     * Total of user apply through the company information
     */
    public int count;

    /**
     * Apply through the company information list
     */
    public List<CorpApplicantUserDetail> users;

    /**
     * offset and limit are stored unchecked, so negative values pass through unchanged.
     */
    public CorpApplicantList setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public CorpApplicantList setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * count is independent of users. Setting one never updates the other, so count may differ from
     * users.size().
     */
    public CorpApplicantList setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    /**
     * The list reference is kept, not copied.
     */
    public CorpApplicantList setUsers(List<CorpApplicantUserDetail> users) {
        this.users = users;
        return this;
    }

    public List<CorpApplicantUserDetail> getUsers() {
        return users;
    }
}
