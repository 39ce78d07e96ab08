/*
 * Stand-in for the native meeting engine: its entry (HwmNativeSDK), which hands out the addresses
 * of the engine's objects behind the public clients, and its version.
 */
package standin.meetingengine;

import static standin.meetingengine.NativeBridge.json;

import com.huawei.hwmsdk.jni.HwmNativeSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HwmNativeSDK.class)
public class ShadowHwmNativeSDK {
    static final String VERSION = "1.0.0-standin";

    @Implementation
    protected static long getConfCtrlApi() {
        return 0x1001L;
    }

    @Implementation
    protected static long getConfMgrApi() {
        return 0x1002L;
    }

    @Implementation
    protected static long getConfStateApi() {
        return 0x1003L;
    }

    @Implementation
    protected static long getConfUsgApi() {
        return 0x1004L;
    }

    @Implementation
    protected static long getDeviceMgrApi() {
        return 0x1005L;
    }

    @Implementation
    protected static long getLoginApi() {
        return 0x1006L;
    }

    @Implementation
    protected static long getNetworkApi() {
        return 0x1007L;
    }

    @Implementation
    protected static String getSdkInfo() {
        return json("sdkInfo", json("version", VERSION)).toString();
    }
}
