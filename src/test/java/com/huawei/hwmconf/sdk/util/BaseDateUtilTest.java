/*
 * Checks the date helpers on conference times. A first argument written with slashes gives zero
 * days instead of an exception, and a date-only string is not reported as another day.
 */
package com.huawei.hwmconf.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Conference times that are not in the "yyyy-MM-dd HH:mm" form count as no day apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDateUtilTest {
    @Test
    public void datesInAnotherFormDoNotCrash() {
        Utils.setApplication(RuntimeEnvironment.getApplication());
        assertEquals(0, BaseDateUtil.getPlusDays("2026/12/17 10:00", "2026-12-18 10:00"));
        assertFalse(BaseDateUtil.notSameDay("2099-12-17"));
        // Days are counted by calendar date, not by 24-hour spans: 23:00 to 01:00 the next day is
        // two hours apart yet gives 1.
        assertEquals(1, BaseDateUtil.getPlusDays("2026-12-17 23:00", "2026-12-18 01:00"));
    }
}
