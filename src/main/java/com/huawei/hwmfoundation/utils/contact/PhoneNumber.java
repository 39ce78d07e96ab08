package com.huawei.hwmfoundation.utils.contact;

/**
 * A phone number of a phone contact, as typed and in E.164 form when the phone knows it.
 */
public class PhoneNumber {
    public String number;

    public String normalizedNumber;

    public PhoneNumber(String number, String normalizedNumber) {
        this.number = number;
        this.normalizedNumber = normalizedNumber;
    }

    public String getNumber() {
        return number;
    }

    public String getNormalizedNumber() {
        return normalizedNumber;
    }
}
