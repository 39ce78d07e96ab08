/*
 * Stand-in for the native meeting engine: IHwmPrivateCall (point-to-point calls, which no job
 * makes). Its callback objects are remembered like the others; its text getters answer an empty
 * JSON object (the in-memory MeetingService has nothing of that kind), every other call the
 * instrumented default (0 = success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmPrivateCall;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateCall.class)
public class ShadowIHwmPrivateCall {
    @Implementation
    protected String getCallInfo() {
        return "{}";
    }

    @Implementation
    protected String getPeerInfo() {
        return "{}";
    }

    @Implementation
    protected int setPrivateCallNotifyCallback(long callback) {
        return NativeBridge.register("PrivateCallNotify", callback);
    }

    @Implementation
    protected int setPrivateCallResultCallback(long callback) {
        return NativeBridge.register("PrivateCallResult", callback);
    }
}
