/*
 * Holds one stored key-value row, an int id plus string key and value, each with a getter and a
 * chainable setter that stores its argument and returns this.
 */
package com.huawei.hwmsdk.model.result;

/**
 * key-value数据库信息
 */
public class DBKeyValue {

    public int id;
    public String strkey;
    public String strvalue;

    public DBKeyValue setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public DBKeyValue setStrkey(String strkey) {
        this.strkey = strkey;
        return this;
    }

    public String getStrkey() {
        return strkey;
    }

    public DBKeyValue setStrvalue(String strvalue) {
        this.strvalue = strvalue;
        return this;
    }

    public String getStrvalue() {
        return strvalue;
    }
}
