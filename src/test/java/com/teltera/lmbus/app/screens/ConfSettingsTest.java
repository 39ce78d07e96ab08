/*
 * Opens the more menu of an audio meeting, checks that it offers chat and the settings entry, and
 * follows the settings entry into the conference settings screen. That screen must list the
 * audio/video, in-meeting control, participant permission and common groups with their items. The
 * test then taps the lock switch and checks that both the switch and the SDK's lock state turn on.
 * Finally it checks that a host role change leaves the settings page with a single child.
 */
package com.teltera.lmbus.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.teltera.lmbus.app.Launcher;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "more" menu opens the conference settings, which show the handle's groups and items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class ConfSettingsTest {
    @Test
    public void moreMenuOpensTheSettingsWhoseLockItemLocksTheMeeting() throws Exception {
        Launcher app = new Launcher();
        Screens.startMeeting(app, "'confType':'CONF_AUDIO'");
        Activity meeting = app.front();
        Screens.tap(app, "hwmconf_inmeeting_more_btn");
        assertTrue(Screens.topTexts().containsAll(Arrays.asList(meeting.getString(R.string.hwmconf_chat),
                meeting.getString(R.string.hwmconf_set_fixed))));

        Screens.tap(app, meeting.getString(R.string.hwmconf_set_fixed));
        Activity settings = app.front();
        assertTrue(settings instanceof ConfSettingActivity);
        List<String> shown = Screens.topTexts();
        // Each id is resolved to its text in the settings activity and looked up among the shown
        // texts. On failure the message names the missing text and what was shown.
        for (int text : new int[] {R.string.hwmconf_setting_audio_video, R.string.hwmconf_mine_calling_setting_howl_auto_mute,
                R.string.hwmconf_setting_conf_in_control, R.string.hwmconf_lock, R.string.hwmconf_allow_incoming_call,
                R.string.hwmconf_setting_participant_permission, R.string.hwmconf_allow_ummute_self,
                R.string.hwmconf_setting_common, R.string.hwmconf_network_check}) {
            assertTrue(settings.getString(text) + " in " + shown, shown.contains(settings.getString(text)));
        }

        // The switch and the SDK both start unlocked, so a single tap must flip both.
        Switch lock = settings.findViewById(R.id.hwmconf_confsetting_lock_meeting);
        assertFalse(lock.isChecked());
        assertFalse(NativeSDK.getConfStateApi().getConfIsLocked());
        Screens.tap(app, "hwmconf_confsetting_lock_meeting");
        assertTrue(lock.isChecked());
        assertTrue(NativeSDK.getConfStateApi().getConfIsLocked());

        // A role change rebuilds the settings in place rather than adding a second page.
        ((ConfSettingActivity) settings).mConfSettingPresenter.handleSelfRoleChanged(ConfRole.ROLE_HOST);
        assertEquals(1, ((ConfSettingActivity) settings).mConfSettingPage.getChildCount());
    }
}
