/*
 * Wraps a single String value with a getter and a setter that returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

/**
 * salt数据库信息
 */
public class DBSalt {
    public String strvalue;

    public DBSalt setStrvalue(String strvalue) {
        this.strvalue = strvalue;
        return this;
    }

    public String getStrvalue() {
        return strvalue;
    }
}
