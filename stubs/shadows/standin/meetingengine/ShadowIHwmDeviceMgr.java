/*
 * Stand-in for the native meeting engine: the local devices (IHwmDeviceMgr). Mic, speaker and
 * camera are kept by the in-memory MeetingService; switching one changes this client's state in
 * its conference and sends the device and attendee notifications the meeting screens listen for.
 */
package standin.meetingengine;

import static standin.meetingengine.EngineEvents.DEVICE_NOTIFY;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SpecialDeviceBusinessType;
import com.huawei.hwmsdk.jni.IHwmDeviceMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmDeviceMgr.class)
public class ShadowIHwmDeviceMgr {
    @Implementation
    protected int setConfDeviceNotifyCallback(long callback) {
        return NativeBridge.register(DEVICE_NOTIFY, callback);
    }

    @Implementation
    protected int setConfDeviceResultCallback(long callback) {
        return NativeBridge.register("ConfDeviceResult", callback);
    }

    @Implementation
    protected String getCameraDevices() {
        return "{}";
    }

    @Implementation
    protected String getSpecialDeviceCpuLevel(SpecialDeviceBusinessType specialDeviceBusinessType) {
        return "{}";
    }

    @Implementation
    protected int muteMicrophone(boolean isMute) {
        MeetingService s = MeetingService.get();
        s.micOn = !isMute;
        if (s.self != null) {
            s.self.micOn = s.micOn;
        }
        changed();
        return 0;
    }

    @Implementation
    protected int muteSpeaker(boolean isMute) {
        MeetingService.get().speakerOn = !isMute;
        changed();
        return 0;
    }

    @Implementation
    protected int openCamera(boolean isOnOff) {
        MeetingService s = MeetingService.get();
        s.cameraOn = isOnOff;
        if (s.self != null) {
            s.self.cameraOn = isOnOff;
        }
        changed();
        return 0;
    }

    private static void changed() {
        MeetingService s = MeetingService.get();
        EngineEvents.devicesChanged();
        if (s.conf != null) {
            EngineEvents.attendeesChanged(s.conf);
        }
    }

    @Implementation
    protected boolean getMicState() {
        return MeetingService.get().micOn;
    }

    @Implementation
    protected boolean getSpeakState() {
        return MeetingService.get().speakerOn;
    }

    @Implementation
    protected int getCameraState() {
        return (MeetingService.get().cameraOn ? DeviceStatus.DEVICE_ON : DeviceStatus.DEVICE_OFF).getValue();
    }

    @Implementation
    protected int getAudioState() {
        return (MeetingService.get().conf != null ? AudioState.AUDIO_STATE_CONNECTED
                : AudioState.AUDIO_STATE_DISCONNECTED).getValue();
    }
}
