/*
 * Stand-in for the native meeting engine: IHwmPrivateConfShare (screen and data sharing). Its
 * callback objects are remembered like the others; its text getters answer an empty JSON object
 * (the in-memory MeetingService has nothing of that kind), every other call the instrumented
 * default (0 = success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmPrivateConfShare;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateConfShare.class)
public class ShadowIHwmPrivateConfShare {
    @Implementation
    protected int setPrivateConfShareNotifyCallback(long callback) {
        return NativeBridge.register("PrivateConfShareNotify", callback);
    }

    @Implementation
    protected int setPrivateConfShareResultCallback(long callback) {
        return NativeBridge.register("PrivateConfShareResult", callback);
    }
}
