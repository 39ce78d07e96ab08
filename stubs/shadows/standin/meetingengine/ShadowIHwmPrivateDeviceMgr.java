/*
 * Stand-in for the native meeting engine: IHwmPrivateDeviceMgr (private device settings). Its
 * callback objects are remembered like the others; its text getters answer an empty JSON object
 * (the in-memory MeetingService has nothing of that kind), every other call the instrumented
 * default (0 = success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateDeviceMgr.class)
public class ShadowIHwmPrivateDeviceMgr {
    @Implementation
    protected String getAICapability() {
        return "{}";
    }

    @Implementation
    protected int setPrivateConfDeviceNotifyCallback(long callback) {
        return NativeBridge.register("PrivateConfDeviceNotify", callback);
    }

    @Implementation
    protected int setPrivateConfDeviceResultCallback(long callback) {
        return NativeBridge.register("PrivateConfDeviceResult", callback);
    }

    @Implementation
    protected int setPrivateE2EENotifyCallback(long callback) {
        return NativeBridge.register("PrivateE2EENotify", callback);
    }
}
