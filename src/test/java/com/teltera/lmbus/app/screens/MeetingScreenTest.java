/*
 * Starts an audio meeting and checks that the meeting activity is in front, showing the subject
 * twice and the formatted id. It also checks that the SDK holds the same id the call printed. The
 * bottom bar must hold mic, speaker, participants and more, in that order. The more menu offers
 * chat and settings but no invite entry.
 */
package com.teltera.lmbus.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.teltera.lmbus.app.Launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The meeting screen opens with the subject, the id and the toolbar of the app's audio handle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class MeetingScreenTest {
    @Test
    public void audioMeetingShowsSubjectIdAndTheAppsToolbarWhoseMoreMenuHasNoInvite() throws Exception {
        Launcher app = new Launcher();
        String started = Screens.startMeeting(app, "'confType':'CONF_AUDIO'");
        String confId = Screens.value(started, "confId");
        assertTrue(started, started.contains("-> resolved"));

        Activity screen = app.front();
        assertTrue(screen instanceof InMeetingActivity);
        // The id printed by startMeeting is the one the SDK reports for the meeting in progress.
        assertEquals(confId, NativeSDK.getConfStateApi().getMeetingInfo().getConfId());
        assertEquals("Weekly sync", ((TextView) screen.findViewById(R.id.hwmconf_conf_subject)).getText().toString());
        // The title shows the id as passed through StringUtil.formatConfId.
        assertEquals(StringUtil.formatConfId(confId), ((TextView) screen.findViewById(R.id.conf_title)).getText().toString());
        assertEquals("Weekly sync", ((TextView) screen.findViewById(R.id.conf_audio_conf_title)).getText().toString());

        ViewGroup bar = screen.findViewById(R.id.bottom_bar);
        List<Integer> buttons = new ArrayList<>();
        // Child ids are collected in layout order, so the list comparison below also checks the
        // order.
        for (int i = 0; i < bar.getChildCount(); i++) {
            buttons.add(bar.getChildAt(i).getId());
        }
        assertEquals(Arrays.asList(R.id.hwmconf_inmeeting_mic_btn, R.id.hwmconf_inmeeting_speaker_btn,
                R.id.hwmconf_inmeeting_participants_btn, R.id.hwmconf_inmeeting_more_btn), buttons);
        assertTrue(bar.isShown());

        Screens.tap(app, "hwmconf_inmeeting_more_btn");
        List<String> more = Screens.topTexts();
        assertTrue(more.toString(), more.containsAll(Arrays.asList(screen.getString(R.string.hwmconf_chat),
                screen.getString(R.string.hwmconf_set_fixed))));
        // No invite item appears in this menu, although attendees were passed to startMeeting.
        assertFalse(more.toString(), more.contains(screen.getString(R.string.hwmconf_invite_participant)));
    }
}
