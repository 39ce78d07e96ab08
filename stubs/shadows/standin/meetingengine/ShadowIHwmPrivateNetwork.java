/*
 * Stand-in for the native meeting engine: IHwmPrivateNetwork (private network settings). Its
 * callback objects are remembered like the others; its text getters answer an empty JSON object
 * (the in-memory MeetingService has nothing of that kind), every other call the instrumented
 * default (0 = success, false).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.IHwmPrivateNetwork;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateNetwork.class)
public class ShadowIHwmPrivateNetwork {
    @Implementation
    protected String getMsUrl() {
        return "{}";
    }

    @Implementation
    protected String getSvnUrl() {
        return "{}";
    }
}
