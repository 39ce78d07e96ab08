/*
 * Follows one meeting through three exits. First the host leaves through the leave menu, which
 * also offers ending, and the SDK reports no meeting in progress. Next a guest joins by the
 * password set in Screens.startMeeting, sees the list without the host, and gets only the leave
 * item. Last, the host signs in again, rejoins as host and ends the meeting, after which a join is
 * rejected. The confId printed at the start is reused for every join.
 */
package com.teltera.lmbus.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.teltera.lmbus.app.Launcher;
import com.teltera.lmbus.app.MainActivity;
import com.teltera.lmbus.app.plugin.MeetingSignInTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Leaving and, as host, ending: the meeting screen closes and the service lets go of the user or the meeting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class LeaveAndEndTest {
    @Test
    public void hostLeavesGuestCannotEndAndHostEnds() throws Exception {
        Launcher app = new Launcher();
        // Screens.value pulls confId out of startMeeting's printout, so later joins can name this
        // meeting. For example, "confId":"123" gives 123.
        String confId = Screens.value(Screens.startMeeting(app, "'confType':'CONF_AUDIO'"), "confId");
        Activity meeting = app.front();
        String leave = meeting.getString(R.string.hwmconf_pop_item_leave_conf);
        String end = meeting.getString(R.string.hwmconf_pop_item_end_conf);

        Screens.tap(app, "hwmconf_inmeeting_leave_btn");
        // The host's leave menu lists ending next to leaving.
        assertTrue(Screens.topTexts().contains(end));
        Screens.tap(app, leave);
        assertTrue(app.front() instanceof MainActivity);
        assertFalse(NativeSDK.getConfMgrApi().isInConf());

        // a guest joins the meeting that goes on without its host, and may only leave it
        app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'logout'}"));
        // The password is the guestPwd 123456 that Screens.startMeeting sets for every meeting.
        String joined = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByPassword','data':{'confId':'"
                + confId + "','nickname':'Zhao Liu','password':'123456'}}"));
        assertTrue(joined, joined.contains("-> resolved"));
        assertTrue(app.front() instanceof InMeetingActivity);
        // Without a sign-in, the guest joins as an ordinary attendee.
        assertEquals(ConfRole.ROLE_ATTENDEE, NativeSDK.getConfStateApi().getSelfRole());
        List<String> present = new ArrayList<>();
        for (AttendeeInfo a : NativeSDK.getConfStateApi().getAttendeeList()) {
            present.add(a.getName());
        }
        assertTrue(present.toString(), present.contains("Zhao Liu"));
        // Zhang San, the host who left, is no longer among the attendees.
        assertFalse(present.toString(), present.contains("Zhang San"));
        Screens.tap(app, "hwmconf_inmeeting_leave_btn");
        List<String> menu = Screens.topTexts();
        assertTrue(menu.toString(), menu.contains(leave));
        // An attendee's leave menu has no end item.
        assertFalse(menu.toString(), menu.contains(end));
        Screens.tap(app, leave);
        assertTrue(app.front() instanceof MainActivity);

        // the host comes back and ends it: the service no longer holds the meeting
        app.step(new JSONObject(MeetingSignInTest.LOGIN));
        String back = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByPassword','data':{'confId':'"
                + confId + "','nickname':'Zhang San','password':'123456'}}"));
        assertTrue(back, back.contains("-> resolved"));
        // Rejoining while signed in as the creator gives back the host role, and with it the end
        // item tapped below.
        assertEquals(ConfRole.ROLE_HOST, NativeSDK.getConfStateApi().getSelfRole());
        Screens.tap(app, "hwmconf_inmeeting_leave_btn");
        Screens.tap(app, end);
        assertTrue(app.front() instanceof MainActivity);
        assertFalse(NativeSDK.getConfMgrApi().isInConf());
        String again = app.step(new JSONObject("{'plugin':'MeetingPlugin','method':'joinMeetingByPassword','data':{'confId':'"
                + confId + "','nickname':'Zhang San','password':'123456'}}"));
        // Once the meeting has ended, the same id and password no longer admit anyone.
        assertTrue(again, again.contains("-> rejected"));
    }
}
