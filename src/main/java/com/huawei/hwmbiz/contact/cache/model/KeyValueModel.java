/*
 * Pairs an int key type with a string value; the only constructor takes both, so every instance
 * starts with both given.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

public class KeyValueModel extends BaseModel {
    //键类型
    public int keytype;

    //值
    public String match_value;


    public KeyValueModel(int keytype, String match_value) {
        this.keytype = keytype;
        this.match_value = match_value;
    }


    public int getKeytype() {
        return keytype;
    }

    public void setKeytype(int keytype) {
        this.keytype = keytype;
    }

    public String getMatch_value() {
        return match_value;
    }

    public void setMatch_value(String match_value) {
        this.match_value = match_value;
    }
}
