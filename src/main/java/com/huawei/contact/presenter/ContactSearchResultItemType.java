package com.huawei.contact.presenter;

/**
 * Kind of a row in the contact lists and search results; its number is the row's view type.
 */
public enum ContactSearchResultItemType {
    ITEM_TYPE_TITLE(0),
    ITEM_TYPE_CONTENT(1),
    ITEM_TYPE_DEPARTMENT(2),
    ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT(3),
    ITEM_TYPE_SHOW_ALL_MINE_CONTACT(4),
    ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL(5),
    ITEM_TYPE_SHOW_ALL_PHONE_CONTACT(6),
    ITEM_TYPE_SHOW_ALL_PHONE_NUMBER(7),
    ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL(8),
    ITEM_TYPE_PHONE_CONTACT(9),
    ITEM_TYPE_PHONE_NUMBER(10),
    ITEM_TYPE_EMAIL(11),
    ITEM_TYPE_NEW_INVITEE_JOIN(12);

    private final int type;

    ContactSearchResultItemType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * @param type a view type
     * @return the kind with that number, null for an unknown number
     */
    public static ContactSearchResultItemType valueOf(int type) {
        for (ContactSearchResultItemType itemType : values()) {
            if (itemType.type == type) {
                return itemType;
            }
        }
        return null;
    }
}
