/*
 * Builds and runs a filtered read of the device address book. Builder calls set a phone-number
 * requirement, substring conditions per field and a list of alternative queries. find() loads
 * every name, phone and e-mail data row, groups the rows into Contact objects by contact id, and
 * keeps the contacts for which matches() holds. Matching ignores case and recurses through the
 * alternatives.
 */
package com.huawei.hwmfoundation.utils.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A search of the phone's address book (needs READ_CONTACTS). A contact is found when it meets
 * this query's conditions and, if alternatives were given with or(), at least one of them.
 */
public class Query {
    public final Context context;

    /**
     * A LinkedHashSet, so a repeated field is stored once and the fields keep the order they were
     * first added in.
     */
    public final Set<Contact.Field> include = new LinkedHashSet<>();

    /**
     * Keyed by field, so a second whereContains on the same field replaces the first text. All
     * entries must hold, and they are checked in insertion order.
     */
    public final Map<Contact.Field, String> contains = new LinkedHashMap<>();

    public final List<Query> alternatives = new ArrayList<>();

    public boolean needPhoneNumber = false;

    public Query(Context context) {
        this.context = context;
    }

    /**
     * Only contacts with at least one phone number.
     */
    public Query hasPhoneNumber() {
        needPhoneNumber = true;
        return this;
    }

    /**
     * The fields this query is about.
     */
    public Query include(Contact.Field... fields) {
        Collections.addAll(include, fields);
        return this;
    }

    public Set<Contact.Field> getInclude() {
        return include;
    }

    /**
     * Only contacts one of whose values of field contains text, ignoring case.
     */
    public Query whereContains(Contact.Field field, String text) {
        contains.put(field, text);
        return this;
    }

    /**
     * Sets the alternatives, one of which a contact must meet.
     */
    public Query or(List<Query> queries) {
        // Replaces rather than appends, so calling or() twice keeps only the second list.
        alternatives.clear();
        alternatives.addAll(queries);
        return this;
    }

    public boolean matches(Contact contact) {
        if (needPhoneNumber && contact.getPhoneNumbers().isEmpty()) {
            return false;
        }
        for (Map.Entry<Contact.Field, String> condition : contains.entrySet()) {
            if (!containsText(contact, condition.getKey(), condition.getValue())) {
                return false;
            }
        }
        // With no alternatives, the own conditions alone decide. Otherwise each alternative is
        // checked in full, including its own phone-number flag and its own conditions.
        if (alternatives.isEmpty()) {
            return true;
        }
        for (Query alternative : alternatives) {
            if (alternative.matches(contact)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsText(Contact contact, Contact.Field field, String text) {
        // A null text becomes an empty needle, which any non-null value contains. Null values are
        // skipped, so a contact with a null display name still fails a DisplayName condition.
        // Example: needle "ann" against "JOANNA" lowers it to "joanna", which contains the needle,
        // so the result is true. Locale.ROOT keeps the lowercasing the same on every device
        // locale.
        String needle = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (String value : contact.values(field)) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the names, numbers and addresses of the address book and returns the contacts that
     * match, ordered by display name.
     */
    public List<Contact> find() {
        // A LinkedHashMap keeps contacts in the order their first row arrives. The rows are sorted
        // by DISPLAY_NAME ASC, so the result comes out in name order.
        Map<Long, Contact> byId = new LinkedHashMap<>();
        String[] projection = {
            ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3,
            ContactsContract.Data.DATA4
        };
        // Only name, phone and e-mail rows are selected, so the final else branch below sees only
        // e-mail rows.
        String selection = ContactsContract.Data.MIMETYPE + " IN (?, ?, ?)";
        String[] args = {
            CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            CommonDataKinds.Email.CONTENT_ITEM_TYPE
        };
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
            selection, args, ContactsContract.Data.DISPLAY_NAME + " ASC")) {
            // The resolver may return null. try-with-resources does not close a null resource, and
            // this guard then ends the loop, so the result is an empty list.
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Contact contact = byId.get(id);
                // One contact spans several rows, and its display name is taken from the first row
                // seen.
                if (contact == null) {
                    contact = new Contact(id);
                    contact.displayName = cursor.getString(2);
                    byId.put(id, contact);
                }
                String mimeType = cursor.getString(1);
                if (CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // For structured-name rows, DATA2 is the given name and DATA3 the family name
                    // (cursor columns 4 and 5).
                    contact.givenName = cursor.getString(4);
                    contact.familyName = cursor.getString(5);
                } else if (CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // For phone rows, DATA1 is the number as stored and DATA4 the normalized form,
                    // which can be null.
                    contact.phoneNumbers.add(new PhoneNumber(cursor.getString(3), cursor.getString(6)));
                } else {
                    contact.emails.add(new Email(cursor.getString(3)));
                }
            }
        }
        // Filtering waits until every row is read, because one contact's conditions can depend on
        // several rows, such as a phone row and an e-mail row.
        List<Contact> found = new ArrayList<>();
        for (Contact contact : byId.values()) {
            if (matches(contact)) {
                found.add(contact);
            }
        }
        return found;
    }
}
