/*
 * Checks that startMeeting with no attendees key still resolves with the conference of the given
 * subject and brings the meeting screen to the front.
 */
package com.teltera.lmbus.app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.teltera.lmbus.app.Launcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** startMeeting without an attendees array: an instant meeting with no invitees. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class MeetingStartWithoutAttendeesTest {

    @Test
    public void startMeetingWithNoAttendeesAnswersTheCall() throws Exception {
        Launcher app = new Launcher();
        app.start();
        app.step(new JSONObject(MeetingSignInTest.LOGIN));
        String started = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'startMeeting','timeout':5000,"
                + "'data':{'subject':'Instant meeting','confType':'CONF_AUDIO'}}"));
        assertTrue(started, started.contains("-> resolved {\"result\":{"));
        // Skips the 9 characters of "resolved " to parse the JSON printed after it and take its
        // result object.
        JSONObject conf = new JSONObject(started.substring(started.indexOf("resolved ") + 9)).getJSONObject("result");
        assertEquals("Instant meeting", conf.getString("confSubject"));
        assertTrue(app.front() instanceof InMeetingActivity);
    }
}
