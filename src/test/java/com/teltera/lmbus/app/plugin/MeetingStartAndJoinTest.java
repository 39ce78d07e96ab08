/*
 * Signs in, starts an audio meeting with a guest password and two invitees, and parses the
 * resolved conference as JSON to check the subject, the password and an all-digit id. It then
 * joins that meeting by password while the meeting screen is open. The right password resolves,
 * while a wrong password or an unknown id is rejected and the meeting screen stays in front.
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

/** startMeeting and the joins by id and password, called through the bridge after signing in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class MeetingStartAndJoinTest {

    @Test
    public void startAMeetingThenJoinItByPassword() throws Exception {
        Launcher app = new Launcher();
        app.start();
        app.step(new JSONObject(MeetingSignInTest.LOGIN));
        String started = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'startMeeting','data':{'subject':'Weekly sync',"
                + "'confType':'CONF_AUDIO','needPassword':true,'guestPwd':'123456','attendees':["
                + "{'accountId':'u2002','appId':'lmbus-meeting-app','name':'Li Si'},{'accountId':'u3003','appId':'lmbus-meeting-app','name':'Wang Wu'}]}}"));
        assertTrue(started, started.contains("-> resolved {\"result\":{"));
        // The printout reads "... -> resolved {json}". Since "resolved " is 9 characters, indexOf
        // plus 9 lands on the opening brace, and the rest parses as the result object.
        JSONObject conf = new JSONObject(started.substring(started.indexOf("resolved ") + 9)).getJSONObject("result");
        assertEquals("Weekly sync", conf.getString("confSubject"));
        // The returned confPwd is the guestPwd given to startMeeting.
        assertEquals("123456", conf.getString("confPwd"));
        assertTrue(conf.getString("confId").matches("\\d+"));
        assertTrue(app.front() instanceof InMeetingActivity);

        // A successful join resolves with the string "null" as its result.
        String joined = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByPassword','data':{'confId':'$confId','nickname':'Zhao Liu','password':'123456'}}"));
        assertTrue(joined, joined.endsWith("-> resolved {\"result\":\"null\"}"));
        String wrong = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByPassword','data':{'confId':'$confId','nickname':'Zhao Liu','password':'000000'}}"));
        assertTrue(wrong, wrong.contains("-> rejected {\"message\":\"加入会议失败: "));
        String unknown = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByPassword','data':{'confId':'100000001','nickname':'Zhao Liu','password':'123456'}}"));
        assertTrue(unknown, unknown.contains("-> rejected {\"message\":\"加入会议失败: "));
        assertTrue(app.front() instanceof InMeetingActivity);
    }
}
