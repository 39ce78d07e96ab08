package com.huawei.hwmbiz.im;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Chat text is filtered against the loaded word list: a sensitive word becomes stars, the text
 * around it stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensitiveWordFilterTest {
    @Test
    public void onlyTheSensitiveWordIsStarred() {
        SensitiveWordFilter filter = new SensitiveWordFilter();
        filter.loadData("bad,badminton");

        assertEquals("no ***mouthing, just *********", filter.doFilter("no badmouthing, just badminton"));
    }
}
