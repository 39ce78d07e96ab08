/*
 * Stand-in for the native meeting engine: IHwmPrivateConfState (private conference state). Its
 * callback objects are remembered like the others; its text getters answer an empty JSON object
 * (the in-memory MeetingService has nothing of that kind), every other call the instrumented
 * default (0 = success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmPrivateConfState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateConfState.class)
public class ShadowIHwmPrivateConfState {
    @Implementation
    protected int setPrivateConfStateNotifyCallback(long callback) {
        return NativeBridge.register("PrivateConfStateNotify", callback);
    }
}
