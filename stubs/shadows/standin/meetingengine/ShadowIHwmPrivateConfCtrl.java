/*
 * Stand-in for the native meeting engine: IHwmPrivateConfCtrl (private conference control). Its callback objects are remembered like
 * the others; its text getters answer an empty JSON object (the in-memory MeetingService has
 * nothing of that kind), every other call the instrumented default (0 = success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmPrivateConfCtrl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateConfCtrl.class)
public class ShadowIHwmPrivateConfCtrl {
    @Implementation
    protected String getConfExtendConfig() {
        return "{}";
    }

    @Implementation
    protected int setPrivateConfCtrlNotifyCallback(long callback) {
        return NativeBridge.register("PrivateConfCtrlNotify", callback);
    }

    @Implementation
    protected int setPrivateConfCtrlResultCallback(long callback) {
        return NativeBridge.register("PrivateConfCtrlResult", callback);
    }
}
