/*
 * Stand-in for the native meeting engine: its private entry (HwmPrivateNativeSDK). initPrivate
 * keeps the app id the engine works for; the private clients get the addresses of the engine's
 * objects; the private JSON callback is remembered like the others.
 */
package standin.meetingengine;

import com.huawei.hwmsdk.jni.HwmPrivateNativeSDK;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HwmPrivateNativeSDK.class)
public class ShadowHwmPrivateNativeSDK {
    @Implementation
    protected static long getPrivateCallApi() {
        return 0x2001L;
    }

    @Implementation
    protected static long getPrivateConfArAssistApi() {
        return 0x2002L;
    }

    @Implementation
    protected static long getPrivateConfCtrlApi() {
        return 0x2003L;
    }

    @Implementation
    protected static long getPrivateConfMgrApi() {
        return 0x2004L;
    }

    @Implementation
    protected static long getPrivateConfShareApi() {
        return 0x2005L;
    }

    @Implementation
    protected static long getPrivateConfStateApi() {
        return 0x2006L;
    }

    @Implementation
    protected static long getPrivateDeviceMgrApi() {
        return 0x2007L;
    }

    @Implementation
    protected static long getPrivateLoginApi() {
        return 0x2008L;
    }

    @Implementation
    protected static long getPrivateNetworkApi() {
        return 0x2009L;
    }

    @Implementation
    protected static long getPrivateUtilsApi() {
        return 0x200aL;
    }

    @Implementation
    protected static int initPrivate(AndroidAppInfoParamPrivate param) {
        MeetingService.get().appId = param == null ? null : param.getAppId();
        return 0;
    }

    @Implementation
    protected static int setPrivateJsonCallback(long callback) {
        return NativeBridge.register("PrivateJson", callback);
    }
}
