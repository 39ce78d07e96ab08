/*
 * Sorts three attendees whose numbers are 0, 3 and 14 characters long with AddAttendeeComparator.
 * Starting from the order empty, long, short, the expected result is empty, short, long.
 */
package com.huawei.hwmconf.sdk.util;

import static org.junit.Assert.assertEquals;

import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The order in which attendees to add are sent: no number first, then the shorter numbers.
 */
public class AddAttendeeComparatorTest {
    @Test
    public void emptyNumberSortsFirstWhateverTheInputOrder() {
        AttendeeBaseInfo noNumber = new AttendeeBaseInfo().setNumber("");
        AttendeeBaseInfo shortNumber = new AttendeeBaseInfo().setNumber("123");
        AttendeeBaseInfo longNumber = new AttendeeBaseInfo().setNumber("+8613800000000");
        // The long number is placed before the short one, so the short number can only come second
        // if the sort reorders them.
        List<AttendeeBaseInfo> attendees = new ArrayList<>(Arrays.asList(noNumber, longNumber, shortNumber));
        // Collections.sort sorts the list in place, so the same list is compared afterwards.
        Collections.sort(attendees, new AddAttendeeComparator());
        assertEquals(Arrays.asList(noNumber, shortNumber, longNumber), attendees);
    }
}
