/*
 * A Robolectric shadow makes IHwmConfState.getBreakoutConfInfo return fixed JSON.
 * ConfInfo.newInstance is then given a MeetingInfo marked as a breakout sub-conference. The
 * resulting id, subject and password must come from the JSON's mainConfInfo, not from the
 * MeetingInfo, and the breakout flag must be kept.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The conference data built from the meeting info in a breakout sub-conference.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ConfInfoTest.InBreakoutSubConf.class)
public class ConfInfoTest {
    /** The engine while this client is in a sub-conference of meeting 900100200. */
    @Implements(IHwmConfState.class)
    public static class InBreakoutSubConf {
        @Implementation
        protected String getBreakoutConfInfo() {
            // The main meeting data sits under basicConfInfoInBreakoutConf.mainConfInfo. The chair
            // and general passwords differ, so the test can tell which one ConfInfo uses.
            return "{\"basicConfInfoInBreakoutConf\":{\"mainConfInfo\":{\"confID\":\"900100200\","
                + "\"displayID\":\"900100200\",\"title\":\"Weekly sync\",\"chairPwd\":\"111111\","
                + "\"generalPwd\":\"222222\"}}}";
        }
    }

    @Test
    public void aSubConferenceCarriesTheMainConferenceIdAndSubject() {
        MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.setIsBreakoutSubConf(true);
        // The sub-conference's own id and subject differ from the JSON, so equal values in the
        // assertions can only come from the JSON.
        meetingInfo.setConfId("900100200-1");
        meetingInfo.setConfSubject("Room 1");

        ConfInfo confInfo = ConfInfo.newInstance(meetingInfo);
        assertEquals("900100200", confInfo.confId);
        assertEquals("Weekly sync", confInfo.confSubject);
        // ConfInfo takes generalPwd, not chairPwd.
        assertEquals("222222", confInfo.confPwd);
        assertTrue(confInfo.isInBreakoutSubConf);
    }
}
