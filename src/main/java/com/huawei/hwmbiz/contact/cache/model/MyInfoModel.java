/*
 * Adds no fields to CorporateContactInfoModel; the second constructor builds one from an existing
 * corporate contact through the superclass.
 */
package com.huawei.hwmbiz.contact.cache.model;

/**
 * The signed-in user's own contact details.
 */
public class MyInfoModel extends CorporateContactInfoModel {
    public static final long serialVersionUID = 1L;

    public MyInfoModel() {
        super();
    }

    public MyInfoModel(CorporateContactInfoModel corporateContactInfo) {
        super(corporateContactInfo);
    }
}
