/*
 * Lists the contact home page tabs, each with a numeric type and a text key, and resolves a tab
 * from its key.
 */
package com.huawei.contact.presenter;

/*
* 联系人主页内容
**/
public enum ContactPageType {

    CONTACT_PAGE_TYPE_ALL(1, "all"),
    CONTACT_PAGE_TYPE_MY_FAVOURITE(2, "my_favourite"),
    CONTACT_PAGE_TYPE_PHONE_CONTACT(3, "phone_contact"),
    CONTACT_PAGE_TYPE_ENTERPRISE(4, "enterprise"),
    CONTACT_PAGE_TYPE_HARD_TERMINAL(5, "hard_terminal"),
    CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL(6, "enterprise_external");

    public int type;

    public String typeDesc;

    private ContactPageType(int type, String typeDesc) {
        this.type = type;
        this.typeDesc = typeDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    /**
     * Matches keys case-sensitively with equals; a null or unknown key gives
     * CONTACT_PAGE_TYPE_MY_FAVOURITE, not ALL, so "Enterprise" falls back while "enterprise" gives
     * CONTACT_PAGE_TYPE_ENTERPRISE.
     */
    public static ContactPageType valueOfDesc(String desc) {
        ContactPageType result = CONTACT_PAGE_TYPE_MY_FAVOURITE;

        for (ContactPageType value : ContactPageType.values()) {
            if (value.typeDesc.equals(desc)) {
                result = value;
                break;
            }
        }

        return result;
    }
}
