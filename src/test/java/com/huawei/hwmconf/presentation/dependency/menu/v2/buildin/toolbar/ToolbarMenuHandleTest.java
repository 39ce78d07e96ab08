/*
 * Compares menus by the runtime classes of their items, in order. It checks the built-in audio
 * toolbar for a normal meeting and for a webinar audience. It also checks each of the app's custom
 * handles against its built-in counterpart. ConfUIConfig is a shared singleton: tests change its
 * meeting type and role, and tearDown puts back NORMAL and ATTENDEE. The helpers turn menus into
 * class lists, and assertDropped expects the custom more menu to equal the built-in one minus the
 * invite and record entries.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MicMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.MoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.SpeakerMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.VoteBtnMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.GrantOrCancelLocalRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.InviteMoreMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.more.OpenOrCloseRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.InviteOrCancelShareMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.participant.ParticipantMenuHandle;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.teltera.lmbus.app.plugin.CustomConfAudioToolbarHandle;
import com.teltera.lmbus.app.plugin.CustomConfVideoToolbarHandle;
import com.teltera.lmbus.app.plugin.CustomParticipantMenuHandle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The toolbar and participant menus the meeting screens are built from, the built-in ones and the
 * app's own handles, which leave out the invite and record entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolbarMenuHandleTest {
    /**
     * Runs after every test. theAudioBarGetsTheVoteButtonOnlyForAWebinarAudience expects these two
     * values before it changes them, so a leftover webinar audience role would break its first
     * assertion.
     */
    @After
    public void tearDown() {
        ConfUIConfig.getInstance().setConfType(ConfType.NORMAL);
        ConfUIConfig.getInstance().setConfRole(ConfRole.ROLE_ATTENDEE);
    }

    @Test
    public void theAudioBarGetsTheVoteButtonOnlyForAWebinarAudience() {
        // The same handle builds its items twice. The second list differs only because the config
        // changed in between, so buildMenuItems reads the config on each call.
        ConfAudioToolbarHandle handle = new ConfAudioToolbarHandle();
        assertEquals(Arrays.asList(MicMenu.class, SpeakerMenu.class, ParticipantMenu.class, MoreMenu.class),
            classes(handle.buildMenuItems()));

        ConfUIConfig.getInstance().setConfType(ConfType.WEBINAR);
        ConfUIConfig.getInstance().setConfRole(ConfRole.ROLE_AUDIENCE);
        // For a webinar audience, VoteBtnMenu is inserted between ParticipantMenu and MoreMenu.
        // The other four items keep their order.
        assertEquals(Arrays.asList(MicMenu.class, SpeakerMenu.class, ParticipantMenu.class, VoteBtnMenu.class,
            MoreMenu.class), classes(handle.buildMenuItems()));
    }

    @Test
    public void theAppsToolbarsDropInviteAndRecordFromTheirMoreMenus() {
        assertDropped(new ConfAudioToolbarHandle(), new CustomConfAudioToolbarHandle());
        assertDropped(new ConfVideoToolbarHandle(), new CustomConfVideoToolbarHandle());
    }

    /**
     * The custom participant handle must give the built-in item list with the invite-to-share and
     * local-record-grant entries taken out.
     */
    @Test
    public void theAppsParticipantMenuDropsInviteToShareAndRecordGrant() {
        HWMBizSdk.sApplication = RuntimeEnvironment.getApplication();
        List<Class<?>> expected = classes(new ParticipantMenuHandle().buildParticipantItemMenuItems());
        // List.remove(Object) removes only the first match and does nothing when there is none. If
        // an entry was never in the base list, the expectation is simply the whole base list.
        expected.remove(InviteOrCancelShareMenu.class);
        expected.remove(GrantOrCancelLocalRecordMenu.class);
        assertEquals(expected, classes(new CustomParticipantMenuHandle().buildParticipantItemMenuItems()));
    }

    /**
     * The custom handle's main bar must match the base bar item for item. Its more menu must equal
     * the base more menu minus two classes, with the remaining order unchanged.
     */
    private static void assertDropped(IToolbarMenuStrategy base, IToolbarMenuStrategy custom) {
        assertEquals(classes(base.buildMenuItems()), classes(custom.buildMenuItems()));
        List<Class<?>> expected = classes(base.buildMoreMenuItems());
        expected.remove(InviteMoreMenu.class);
        expected.remove(OpenOrCloseRecordMenu.class);
        assertEquals(expected, classes(custom.buildMoreMenuItems()));
    }

    /**
     * Maps each menu to its runtime class, keeping order, so lists built as new instances can be
     * compared with equals. An empty menu gives an empty list.
     */
    private static List<Class<?>> classes(List<IConfMenu> menus) {
        List<Class<?>> classes = new ArrayList<>();
        for (IConfMenu menu : menus) {
            classes.add(menu.getClass());
        }
        return classes;
    }
}
