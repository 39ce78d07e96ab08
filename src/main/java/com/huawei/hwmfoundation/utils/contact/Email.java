package com.huawei.hwmfoundation.utils.contact;

/**
 * An e-mail address of a phone contact.
 */
public class Email {
    public String address;

    public Email(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
