/*
 * Holds one configuration row with an int id, a string key and a string value. Its setters store
 * their arguments unchanged and return this, so calls can be chained.
 */
package com.huawei.hwmsdk.model.result;

/**
 * config数据库信息
 */
public class DBSysKeyValue {

    /**
     * 存储的记录Id
     */
    public int id;

    /**
     * 存储的key值
     */
    public String strkey;

    /**
     * 存储的value值
     */
    public String strvalue;

    public DBSysKeyValue setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public DBSysKeyValue setStrkey(String strkey) {
        this.strkey = strkey;
        return this;
    }

    public String getStrkey() {
        return strkey;
    }

    public DBSysKeyValue setStrvalue(String strvalue) {
        this.strvalue = strvalue;
        return this;
    }

    public String getStrvalue() {
        return strvalue;
    }
}
