/*
 * Holds one fuzzy-search match as a matched String value and an int keytype. Each has a getter and
 * a chainable setter, and no field is validated.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 联系人模糊搜索返回的联系人信息
 */
public class DBMatchInfo {
    public String match_value;
    public int keytype;

    public DBMatchInfo setMatch_value(String match_value) {
        this.match_value = match_value;
        return this;
    }

    public String getMatch_value() {
        return match_value;
    }

    public DBMatchInfo setKeytype(int keytype) {
        this.keytype = keytype;
        return this;
    }

    public int getKeytype() {
        return keytype;
    }
}
