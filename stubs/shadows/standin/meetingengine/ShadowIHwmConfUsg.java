/*
 * Stand-in for the native meeting engine: IHwmConfUsg (usage reports). Its callback objects are
 * remembered like the others; its text getters answer an empty JSON object (the in-memory
 * MeetingService has nothing of that kind), every other call the instrumented default (0 =
 * success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmConfUsg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmConfUsg.class)
public class ShadowIHwmConfUsg {
    @Implementation
    protected int setConfUsgNotifyCallback(long callback) {
        return NativeBridge.register("ConfUsgNotify", callback);
    }

    @Implementation
    protected int setConfUsgResultCallback(long callback) {
        return NativeBridge.register("ConfUsgResult", callback);
    }
}
