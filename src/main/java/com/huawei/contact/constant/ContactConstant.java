/*
 * Compile-time constants for the contact feature: action name strings, integer limits, a root
 * department code, number-type labels, and two nested groups of menu item identifiers. There is no
 * logic here, so every value is fixed when it is compiled and is used by whatever code refers to
 * it.
 */
package com.huawei.contact.constant;

public class ContactConstant {
    /*
     * addressbook
     */
    public static final String EXTERNAL_CONTACT_TYPE = "PERSONAL";

    public static final String CANCEL_COLLECT_CONTACT = "cancelCollectContact";

    public static final String COLLECT_CONTACT = "collectContact";

    public static final String SAVE_CUSTOM_CONTACT = "saveCustomContact";

    public static final String SAVE_OUTER_CONTACT_DRAFT = "saveOuterContactDraft";

    public static final String OPEN_CONTACT_DETAIL = "openContactDetail";

    public static final String RELOAD_CONTACT_LIST = "reloadContactList";

    public static final String CREATE_NEW_GROUP = "createNewGroup";

    public static final int MAX_CONTACTS_PER_GROUP = 3;

    public static final int MAX_ADD_COUNT = 500;

    public static final int NUMBER_COLUMNS = 5;

    public static final String ROOT_DEPT_CODE = "1";

    public static final String UT_NUMBER_TYPE_MOBILE = "mobile";

    /**
     * This value is the same string as the bind_no JSON key that both contact models use for the
     * bind number.
     */
    public static final String UT_NUMBER_TYPE_BIND_NO = "bind_no";

    /**
     * Menu identifiers grouped under the contact detail menu. Each value repeats its constant's
     * name, except for CONTACT_DETAIL_ADD_EXTERNAL_CONTACT.
     */
    public static class ContactDetailMenu {
        public static final String CONTACT_DETAIL_INVITE_ENTERPRISE_MEMBERS
                = "CONTACT_DETAIL_INVITE_ENTERPRISE_MEMBERS";

        public static final String CONTACT_DETAIL_DIAL_BY_MEETING
                = "CONTACT_DETAIL_DIAL_BY_MEETING";

        /**
         * The stored string leaves out EXTERNAL, so any code that matches on the raw value must
         * use CONTACT_DETAIL_ADD_CONTACT, not the constant's name.
         */
        public static final String CONTACT_DETAIL_ADD_EXTERNAL_CONTACT
                = "CONTACT_DETAIL_ADD_CONTACT";

        public static final String CONTACT_DETAIL_DIAL_BY_MOBILE
                = "CONTACT_DETAIL_DIAL_BY_MOBILE";

        public static final String CONTACT_DETAIL_DELETE
                = "CONTACT_DETAIL_DELETE";

        public static final String CONTACT_DETAIL_EDIT
                = "CONTACT_DETAIL_EDIT";
    }

    public static class ContactSearchMenu {
        public static final String CONTACT_SEARCH_ADD_EXTERNAL
                = "CONTACT_SEARCH_ADD_EXTERNAL";
    }
}
