/*
 * Stand-in for the native meeting engine: IHwmPrivateConfArAssist (AR assistance). Its callback
 * objects are remembered like the others; its text getters answer an empty JSON object (the in-
 * memory MeetingService has nothing of that kind), every other call the instrumented default (0 =
 * success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmPrivateConfArAssist;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateConfArAssist.class)
public class ShadowIHwmPrivateConfArAssist {
    @Implementation
    protected String getArAssistUserInfo() {
        return "{}";
    }

    @Implementation
    protected int setPrivateConfArAssistNotifyCallback(long callback) {
        return NativeBridge.register("PrivateConfArAssistNotify", callback);
    }

    @Implementation
    protected int setPrivateConfArAssistResultCallback(long callback) {
        return NativeBridge.register("PrivateConfArAssistResult", callback);
    }
}
