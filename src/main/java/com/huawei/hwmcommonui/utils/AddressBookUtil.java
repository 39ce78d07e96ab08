/*
 * Queries the device contacts and delivers the matching list asynchronously through a HwmCallback.
 * query stores the caller's arguments in the public fields, then doQuery reads those fields back.
 * doQuery initializes Contacts with the stored activity and can restrict the query to contacts
 * with a phone number. For a non-empty keyword it also adds OR-ed "contains" conditions over name,
 * phone and email fields. The query itself runs inside a task started on Foundation's thread
 * handle, which reports either the result or a failure.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.Contacts;
import com.huawei.hwmfoundation.utils.contact.Query;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class AddressBookUtil {
    public static final String TAG = AddressBookUtil.class.getSimpleName();

    public HwmCallback<List<Contact>> requestHandler;

    public Activity mContext;

    public String mKeyword;

    public boolean hasPhoneNumber;

    public AddressBookUtil() {

    }

    public void query(Activity context, String keyword, boolean hasPhoneNumber, boolean
            hasMail, HwmCallback<List<Contact>> requestHandler) {
        HCLog.i(TAG, "get contact, enter ");
        this.requestHandler = requestHandler;
        mContext = context;
        mKeyword = keyword;
        this.hasPhoneNumber = hasPhoneNumber;
        doQuery();
    }

    /**
     * Runs on whatever values query last stored, so calling it directly before query uses null
     * fields.
     */
    public final void doQuery() {
        Contacts.initialize(mContext);

        HCLog.i(TAG, "get contact");

        Query query = Contacts.getQuery();
        if (hasPhoneNumber) {
            HCLog.i(TAG, "get contact, has phone number");
            query.hasPhoneNumber();
        }
        // An empty or null keyword skips filtering, so every contact (or every contact with a
        // phone number) is returned.
        if (!TextUtils.isEmpty(mKeyword)) {
            //构建模糊搜索条件
            List<Query> fuzzySearch = new ArrayList<>();
            query.include(Contact.Field.ContactId, Contact.Field.DisplayName,
                    Contact.Field.FamilyName, Contact.Field.GivenName, Contact.Field.PhoneNumber,
                    Contact.Field.PhoneNormalizedNumber, Contact.Field.Email);
            for (Contact.Field field : query.getInclude()) {
                fuzzySearch.add(Contacts.getQuery().whereContains(field, mKeyword));
                query.or(fuzzySearch);
            }
        }
        // Copied to a local so that this run still reports to its own callback even if a later
        // query call replaces requestHandler.
        final HwmCallback<List<Contact>> handler = requestHandler;
        Foundation.getThreadHandle().start(() -> {
            try {
                // find runs inside the started task, so the callback is invoked from there and not
                // on the caller's stack.
                handler.onSuccess(query.find());
            } catch (Exception e) {
                // Every exception is reported with code 0 and a fixed message; the exception
                // details only go to the log.
                handler.onFailed(0, "failed to query contact data.");
                HCLog.e(TAG, "failed to doQuery. Exception: " + e.toString());
            }
        });
    }
}
