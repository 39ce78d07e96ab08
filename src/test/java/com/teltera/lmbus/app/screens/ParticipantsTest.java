/*
 * Starts an audio meeting with two invitees, opens the participants screen, and works on the
 * signed-in user's own entry through its menu. Unmuting changes both the attendee record and the
 * SDK mic. Renaming changes the attendee list, the SDK's self name and the list on screen. With no
 * micOn in the start settings, the user starts muted.
 */
package com.teltera.lmbus.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.teltera.lmbus.app.Launcher;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The participants list, the app's participant menu, unmute and rename through it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class ParticipantsTest {
    @Test
    public void participantsAreListedAndTheMenuUnmutesAndRenames() throws Exception {
        Launcher app = new Launcher();
        Screens.startMeeting(app, "'confType':'CONF_AUDIO'");
        Screens.tap(app, "hwmconf_inmeeting_participants_btn");
        Activity screen = app.front();
        assertTrue(screen instanceof ParticipantActivity);
        assertTrue(Screens.texts().containsAll(Arrays.asList("Zhang San", "Li Si", "Wang Wu")));
        assertTrue(Screens.self().getIsMute());

        // The menu that opens is headed by Zhang San, the signed-in user, as the assertion below
        // checks.
        Screens.tap(app, "participant_displayname");
        List<String> menu = Screens.topTexts();
        // The menu's last text is dropped before the ordered comparison, so only the name and the
        // three actions are checked.
        assertEquals(Arrays.asList("Zhang San", screen.getString(R.string.hwmconf_unmute),
                screen.getString(R.string.hwmconf_rename), screen.getString(R.string.hwmconf_release_chairman)).toString(),
                menu.subList(0, menu.size() - 1).toString());
        Screens.tap(app, screen.getString(R.string.hwmconf_unmute));
        assertFalse(Screens.self().getIsMute());
        assertTrue(NativeSDK.getDeviceMgrApi().getMicState());

        Screens.tap(app, "participant_displayname");
        // Reopened after unmuting, the menu now includes the mic label.
        assertTrue(Screens.topTexts().contains(screen.getString(R.string.hwmconf_toolbar_btn_mic_str)));
        Screens.tap(app, screen.getString(R.string.hwmconf_rename));
        // The new name is typed into the edit dialog's field and then confirmed.
        Screens.type(app, "edit_dialog_edit_text_layout", "Zhang San (PM)");
        Screens.tap(app, "hwmconf_participant_item_rename_confirm");
        assertEquals("Zhang San (PM)", Screens.self().getName());
        assertEquals("Zhang San (PM)", NativeSDK.getConfStateApi().getSelfName().getName());
        assertTrue(Screens.texts().contains("Zhang San (PM)"));
    }
}
