/*
 * A search result entry that adds a description and top and bottom divider flags to the inherited
 * type and contact detail. Each of its own setters returns this typed as the subclass so they can
 * be chained. The inherited setType and setmContactDetail return the base type, which ends any
 * chain of subclass calls.
 */
package com.huawei.contact.model;

public class ContactSearchItemRootModel extends ContactSearchResultModel {
    public String description;

    public boolean showDividerTop;

    public boolean showDividerBottom;

    public String getDescription() {
        return description;
    }

    public ContactSearchItemRootModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isShowDividerTop() {
        return showDividerTop;
    }

    public ContactSearchItemRootModel setShowDividerTop(boolean showDividerTop) {
        this.showDividerTop = showDividerTop;
        return this;
    }

    public boolean isShowDividerBottom() {
        return showDividerBottom;
    }

    public ContactSearchItemRootModel setShowDividerBottom(boolean showDividerBottom) {
        this.showDividerBottom = showDividerBottom;
        return this;
    }
}
