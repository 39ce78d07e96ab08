/*
 * Stand-in for the native meeting engine: IHwmPrivateUtils (utilities and usage events). Its
 * callback objects are remembered like the others; its text getters answer an empty JSON object
 * (the in-memory MeetingService has nothing of that kind), every other call the instrumented
 * default (0 = success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmPrivateUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateUtils.class)
public class ShadowIHwmPrivateUtils {
    @Implementation
    protected String getDeviceGuid() {
        return "{}";
    }

    @Implementation
    protected int setPrivateUtilsNotifyCallback(long callback) {
        return NativeBridge.register("PrivateUtilsNotify", callback);
    }

    @Implementation
    protected int setPrivateUtilsResultCallback(long callback) {
        return NativeBridge.register("PrivateUtilsResult", callback);
    }
}
