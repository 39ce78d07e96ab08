/*
 * Reports whether a concurrent resource is valid and when it expires. The expiry date is kept as a
 * String, so the class neither parses it nor checks its format. Setters chain.
 */
package com.huawei.hwmsdk.model.result;

public class ConcurrentResource {
    /*
     * 是否有效
     */
    public boolean isValid;
    /*
     * 到期日
     */
    public String expireDate;

    /**
     * 设置是否有效
     * @param valid
     */
    public ConcurrentResource setIsValid(boolean valid) {
        // The parameter is named valid, so no "this." is needed; renaming it to isValid would
        // leave the field unchanged.
        isValid = valid;
        return this;
    }

    /**
     * 获取是否有效
     */
    public boolean getIsValid() {
        return this.isValid;
    }
    /**
     * 设置到期日
     * @param expireDate
     */
    public ConcurrentResource setExpireDate(String expireDate) {
        // A date that has already passed does not change isValid; the two fields are set
        // independently.
        this.expireDate = expireDate;
        return this;
    }

    /**
     * 获取到期日
     */
    public String getExpireDate() {
        return this.expireDate;
    }

}
