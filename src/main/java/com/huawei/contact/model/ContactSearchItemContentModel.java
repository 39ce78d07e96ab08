/*
 * A search result entry that adds a name and a description. Its setters return this as the
 * subclass, but the inherited setType returns the base type, so call these setters before setType
 * in a chain.
 */
package com.huawei.contact.model;

public class ContactSearchItemContentModel extends ContactSearchResultModel {
    public String name;

    public String description;

    public String getName() {
        return name;
    }

    public ContactSearchItemContentModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ContactSearchItemContentModel setDescription(String description) {
        this.description = description;
        return this;
    }
}
