/*
 * The base for search result entries: an item type tag and a ContactDetailModel, both null until
 * set. The setters return this typed as the base class, so subclasses that chain calls must call
 * their own setters first.
 */
package com.huawei.contact.model;

import com.huawei.contact.presenter.ContactSearchResultItemType;

public class ContactSearchResultModel {
    public ContactSearchResultItemType type;

    public ContactDetailModel mContactDetail;

    public ContactSearchResultItemType getType() {
        return type;
    }

    public ContactSearchResultModel setType(
        ContactSearchResultItemType type) {
        this.type = type;
        return this;
    }

    public ContactDetailModel getmContactDetail() {
        return mContactDetail;
    }

    public ContactSearchResultModel setmContactDetail(
        ContactDetailModel contactDetail) {
        mContactDetail = contactDetail;
        return this;
    }
}
