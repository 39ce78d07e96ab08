/*
 * Checks, through the launcher's plug-in steps, that a host who started a video meeting and left
 * it can rejoin it by random code. A wrong code and a wrong meeting id are each rejected, and the
 * main screen stays in front. Only the right pair opens the meeting screen again. The two taps
 * must come in this order: the toolbar's Leave first, then the menu item.
 */
package com.teltera.lmbus.app.plugin;

import static org.junit.Assert.assertTrue;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.teltera.lmbus.app.Launcher;
import com.teltera.lmbus.app.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** joinMeetingByRandom: a meeting the user left is joined again with the random code of its guest link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class MeetingJoinByRandomTest {

    @Test
    public void joinByTheRandomCodeOnlyWithTheRightCode() throws Exception {
        Launcher app = new Launcher();
        app.start();
        app.step(new JSONObject(MeetingSignInTest.LOGIN));
        app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'startMeeting','data':{'subject':'Design review','confType':'CONF_VIDEO','attendees':[]}}"));
        app.step(new JSONObject("{'tap':'Leave'}"));
        app.step(new JSONObject("{'tap':'Leave meeting'}"));
        assertTrue(app.front() instanceof MainActivity);

        // This call uses the same '$confId' token as the final join, so only the random value
        // differs from the call that succeeds.
        String wrong = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByRandom','data':{'confId':'$confId','nickname':'Zhang San','random':'0000000000000000'}}"));
        assertTrue(wrong, wrong.contains("-> rejected {\"message\":\"加入会议失败: "));
        // Here the random value matches the final join and only the meeting id differs, so each
        // rejection covers one wrong field.
        String unknown = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByRandom','data':{'confId':'100000001','nickname':'Zhang San','random':'$confGuestUri:last'}}"));
        assertTrue(unknown, unknown.contains("-> rejected {\"message\":\"加入会议失败: "));
        assertTrue(app.front() instanceof MainActivity);

        String joined = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByRandom','data':{'confId':'$confId','nickname':'Zhang San','random':'$confGuestUri:last'}}"));
        // A successful join resolves with the string "null" as its result, not a JSON null, and
        // the step's printout ends with it.
        assertTrue(joined, joined.endsWith("-> resolved {\"result\":\"null\"}"));
        assertTrue(app.front() instanceof InMeetingActivity);
    }
}
