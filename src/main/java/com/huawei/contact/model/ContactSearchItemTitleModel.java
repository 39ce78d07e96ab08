package com.huawei.contact.model;

/**
 * Title row of a group of search results.
 */
public class ContactSearchItemTitleModel extends ContactSearchResultModel {
    public String title;

    public String getTitle() {
        return title;
    }

    public ContactSearchItemTitleModel setTitle(String title) {
        this.title = title;
        return this;
    }
}
