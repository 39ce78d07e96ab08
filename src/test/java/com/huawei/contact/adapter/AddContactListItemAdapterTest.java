package com.huawei.contact.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A department row shows as added only when an added attendee belongs to that very department.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddContactListItemAdapterTest {
    @Test
    public void departmentIsAddedOnlyByItsOwnCode() {
        ContactModel attendee = new ContactModel();
        attendee.setDeptCodes(new JSONArray().put("0101"));
        AddContactListItemAdapter adapter = new AddContactListItemAdapter(null, null, new ArrayList<>());
        adapter.setAddAttendeeModels(Collections.singletonList(attendee));

        DeptItemModel parent = new DeptItemModel();
        parent.setDeptCode("01");
        DeptItemModel own = new DeptItemModel();
        own.setDeptCode("0101");
        assertFalse(adapter.isChildContactAdded(parent));
        assertTrue(adapter.isChildContactAdded(own));
    }
}
