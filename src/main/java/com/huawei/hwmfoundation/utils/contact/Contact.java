package com.huawei.hwmfoundation.utils.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact of the phone's address book with its names, numbers and e-mail addresses.
 */
public class Contact {
    /**
     * The parts of a contact a query can search.
     */
    public enum Field {
        ContactId, DisplayName, FamilyName, GivenName, PhoneNumber, PhoneNormalizedNumber, Email
    }

    public long id;

    public String displayName;

    public String familyName;

    public String givenName;

    public final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    public final List<Email> emails = new ArrayList<>();

    public Contact(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Never null; empty when the contact has no number.
     */
    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * Never null; empty when the contact has no address.
     */
    public List<Email> getEmails() {
        return emails;
    }

    /**
     * The values this contact has for a field.
     */
    public List<String> values(Field field) {
        List<String> values = new ArrayList<>();
        switch (field) {
            case ContactId:
                values.add(String.valueOf(id));
                break;
            case DisplayName:
                values.add(displayName);
                break;
            case FamilyName:
                values.add(familyName);
                break;
            case GivenName:
                values.add(givenName);
                break;
            case PhoneNumber:
                for (PhoneNumber number : phoneNumbers) {
                    values.add(number.getNumber());
                }
                break;
            case PhoneNormalizedNumber:
                for (PhoneNumber number : phoneNumbers) {
                    values.add(number.getNormalizedNumber());
                }
                break;
            case Email:
                for (Email email : emails) {
                    values.add(email.getAddress());
                }
                break;
            default:
                break;
        }
        return values;
    }
}
