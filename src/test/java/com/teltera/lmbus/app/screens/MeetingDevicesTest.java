/*
 * Starts a video meeting with mic and camera on and checks the bottom bar's four buttons and their
 * order. It then taps the mic and camera buttons twice each. Each tap swaps the button's drawable
 * and the SDK's device state, and the mic tap also sets the user's mute flag in the attendee list.
 * The speaker button moves the audio route from loudspeaker to earpiece, and resetting the route
 * with a null argument returns it to loudspeaker.
 */
package com.teltera.lmbus.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.hwmconf.presentation.view.component.ConfToolbarButton;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.teltera.lmbus.app.Launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In a video meeting the mic, speaker and camera buttons change state and the service follows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class MeetingDevicesTest {
    @Test
    public void micSpeakerAndCameraButtonsSwitchTheDevicesInTheService() throws Exception {
        Launcher app = new Launcher();
        Screens.startMeeting(app, "'confType':'CONF_VIDEO','micOn':true,'cameraOn':true");
        Activity screen = app.front();
        ViewGroup bar = screen.findViewById(R.id.bottom_bar);
        List<Integer> buttons = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            buttons.add(bar.getChildAt(i).getId());
        }
        // In a video meeting the camera button takes the second place, where the audio meeting
        // shows the speaker button.
        assertEquals(Arrays.asList(R.id.hwmconf_inmeeting_mic_btn, R.id.hwmconf_inmeeting_video_btn,
                R.id.hwmconf_inmeeting_participants_btn, R.id.hwmconf_inmeeting_more_btn), buttons);
        assertTrue(NativeSDK.getDeviceMgrApi().getMicState());
        // micOn and cameraOn in the start settings leave both devices on when the screen opens.
        assertEquals(DeviceStatus.DEVICE_ON, NativeSDK.getDeviceMgrApi().getCameraState());

        ConfToolbarButton mic = bar.findViewById(R.id.hwmconf_inmeeting_mic_btn);
        ConfToolbarButton camera = bar.findViewById(R.id.hwmconf_inmeeting_video_btn);
        assertEquals(R.drawable.hwmconf_toolbar_btn_mic, mic.getImage());
        assertEquals(R.drawable.hwmconf_toolbar_btn_camera, camera.getImage());

        Screens.tap(app, "hwmconf_inmeeting_mic_btn");
        assertEquals(R.drawable.hwmconf_toolbar_btn_mic_mute, mic.getImage());
        assertFalse(NativeSDK.getDeviceMgrApi().getMicState());
        // Muting shows in three places: the icon, the SDK's mic state and the self entry of the
        // attendee list.
        assertTrue(Screens.self().getIsMute());
        Screens.tap(app, "hwmconf_inmeeting_mic_btn");
        assertEquals(R.drawable.hwmconf_toolbar_btn_mic, mic.getImage());
        assertTrue(NativeSDK.getDeviceMgrApi().getMicState());
        assertFalse(Screens.self().getIsMute());

        Screens.tap(app, "hwmconf_inmeeting_video_btn");
        assertEquals(R.drawable.hwmconf_toolbar_btn_camera_close, camera.getImage());
        assertEquals(DeviceStatus.DEVICE_OFF, NativeSDK.getDeviceMgrApi().getCameraState());
        Screens.tap(app, "hwmconf_inmeeting_video_btn");
        assertEquals(R.drawable.hwmconf_toolbar_btn_camera, camera.getImage());
        assertEquals(DeviceStatus.DEVICE_ON, NativeSDK.getDeviceMgrApi().getCameraState());

        // A video meeting starts on the loudspeaker route.
        assertEquals(AudioRouteType.AUDIO_ROUTE_SPEAK, NativeSDK.getDeviceMgrApi().getAudioRoute());
        // btn_speaker is not among the bar's four children checked above, yet it is tapped here by
        // its id name.
        Screens.tap(app, "btn_speaker");
        assertEquals(AudioRouteType.AUDIO_ROUTE_EARPIECE, NativeSDK.getDeviceMgrApi().getAudioRoute());

        // Resetting the route with no call or meeting result at hand sets it up for the meeting in progress.
        AudioRouteHelper.resetAudioRoute(null);
        assertEquals(AudioRouteType.AUDIO_ROUTE_SPEAK, NativeSDK.getDeviceMgrApi().getAudioRoute());
    }
}
