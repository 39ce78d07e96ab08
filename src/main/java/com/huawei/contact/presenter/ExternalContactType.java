package com.huawei.contact.presenter;

/**
 * Kind of an external contact, as the contact models store it (a number in text form).
 */
public enum ExternalContactType {
    /**
     * An external contact of the enterprise address book.
     */
    EXTERNAL_CONTACT_TYPE_ENTERPRISE("1");

    private final String type;

    ExternalContactType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
