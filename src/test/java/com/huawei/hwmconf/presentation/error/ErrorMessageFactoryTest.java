/*
 * Turns error codes into screen texts through ErrorMessageFactory. The tests check the local
 * tables, empty results for unknown codes and null, a service-supplied text taking precedence, and
 * which codes need no tip. setUp gives Utils the application and installs a BaseUTHandle before
 * any factory call. The remote error list set through ErrorMsgHelper lasts across tests, so setUp
 * and tearDown both clear it, and only theServiceTextWinsOverTheLocalOne fills it.
 */
package com.huawei.hwmconf.presentation.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hwmbiz.login.model.config.ErrorConfig;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.BaseUTHandle;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Error codes become the texts the meeting screens show: the meeting service's own text first,
 * then the local tables, nothing for codes nobody knows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorMessageFactoryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.setApplication(app);
        Foundation.utHandle = new BaseUTHandle();
        // Clearing first keeps a service text left by an earlier test from replacing the local
        // text these tests expect.
        ErrorMsgHelper.updateRemoteErrorCode(null);
    }

    @After
    public void tearDown() {
        ErrorMsgHelper.updateRemoteErrorCode(null);
    }

    @Test
    public void knownCodesGiveTheirLocalText() {
        // Only in the int table.
        assertEquals(app.getString(R.string.hwmconf_has_been_locked), ErrorMessageFactory.create(842));
        // In both tables: the SDKERR table's text.
        assertEquals(app.getString(R.string.hwmconf_notify_join_failed_max_participant),
            ErrorMessageFactory.create(SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER.getValue()));
        // The SDKERR overload is given the enum directly rather than its int value.
        assertEquals(app.getString(R.string.hwmconf_meeting_not_exist_or_ended),
            ErrorMessageFactory.create(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST));
        // The raised-hands limit is filled in.
        assertEquals(String.format(app.getString(R.string.hwmconf_handsup_attendees_reached_max), 100),
            ErrorMessageFactory.create(SDKERR.CMS_OVER_MAX_ALLOW_HAND_NUMBER));
        // Conference-end reasons come from the hang-up table.
        assertEquals(app.getString(R.string.hwmconf_reason_nostream_hangup),
            ErrorMessageFactory.createErrorMsg(SDKERR.SDK_CONFCTRL_CONF_END_NOSTREAM));
        // validateError is true for a code that has a local text.
        assertTrue(ErrorMessageFactory.validateError(842));
    }

    @Test
    public void unknownCodesGiveNoText() {
        // Every miss returns an empty string rather than null.
        assertEquals("", ErrorMessageFactory.create(123456789));
        assertEquals("", ErrorMessageFactory.create((SDKERR) null));
        // This code has a text through create, yet createErrorMsg returns nothing for it, so
        // createErrorMsg consults only the hang-up table.
        assertEquals("", ErrorMessageFactory.createErrorMsg(SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER));
        assertEquals("", ErrorMessageFactory.createErrorMsg(null));
        assertFalse(ErrorMessageFactory.validateError(123456789));
    }

    @Test
    public void theServiceTextWinsOverTheLocalOne() {
        // The service entry keys code 842 as a string. The test expects the entry's fourth
        // argument as the text.
        ErrorMsgHelper.updateRemoteErrorCode(Collections.singletonList(
            new ErrorConfig("842", 0, "远端文本", "text from the service", null)));
        assertEquals("text from the service", ErrorMessageFactory.create(842));
        // A code absent from the service list still gets its local text, so the service list
        // overrides entry by entry rather than replacing the tables.
        assertEquals(app.getString(R.string.hwmconf_is_ended), ErrorMessageFactory.create(17));
    }

    @Test
    public void onlyTheQuietCodesNeedNoTip() {
        // isNoRequiredTips takes an int. Having a local text (842) is not enough, and an unknown
        // code is false as well.
        assertTrue(ErrorMessageFactory.isNoRequiredTips(SDKERR.CMS_AUTH_INVALID_UUID.getValue()));
        assertFalse(ErrorMessageFactory.isNoRequiredTips(842));
        assertFalse(ErrorMessageFactory.isNoRequiredTips(123456789));
    }
}
