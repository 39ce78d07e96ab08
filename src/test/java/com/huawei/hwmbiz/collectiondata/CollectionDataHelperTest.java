package com.huawei.hwmbiz.collectiondata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The ids offered to the collected-info page: the phone list and the SmartRooms list each hold the
 * entries of every platform plus those of their own.
 */
public class CollectionDataHelperTest {
    @Test
    public void eachPlatformListsItsOwnEntries() {
        String phone = CollectionDataHelper.getInfoIdList();
        assertTrue(phone.contains("{id: 'model'}"));
        assertTrue(phone.contains("{id: 'mac'}"));
        assertTrue(phone.contains("{id: 'avatar'}"));
        assertFalse(phone.contains("{id: 'sn'}"));

        String rooms = CollectionDataHelper.getInfoIdListForSmartRooms();
        assertTrue(rooms.contains("{id: 'sn'}"));
        assertFalse(rooms.contains("{id: 'mac'}"));
    }
}
