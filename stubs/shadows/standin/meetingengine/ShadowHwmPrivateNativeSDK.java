/*
 * Stand-in for the native meeting engine: its private entry (HwmPrivateNativeSDK). initPrivate
 * starts the in-memory meeting service empty, keeps the app id the engine works for and puts the
 * meeting service's HTTPS API (ServiceApi) in front of the app's HTTP client; the private clients
 * get the addresses of the engine's objects; JSON commands go to the engine's modules (KeyService)
 * and their replies to the private JSON callback.
 */
package standin.meetingengine;

import rxhttp.HttpSender;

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
        MeetingService.get().clear();
        MeetingService.get().appId = param == null ? null : param.getAppId();
        // the meeting service's HTTPS API answers from here on (see ServiceApi)
        synchronized (HttpSender.class) {
            if (!HttpSender.interceptors.contains(ServiceApi.INSTANCE)) {
                HttpSender.interceptors.add(0, ServiceApi.INSTANCE);
                HttpSender.releaseOkHttpClient();
            }
        }
        return 0;
    }

    @Implementation
    protected static int setPrivateJsonCallback(long callback) {
        return NativeBridge.register("PrivateJson", callback);
    }

    /** A JSON command to one of the engine's modules; the reply comes through the private JSON callback. */
    @Implementation
    protected static int sendPrivateJsonMsg(int type, String jsonContent) {
        NativeBridge.callWith("PrivateJson", "notifyMsgFunPtr", type, KeyService.handle(type, jsonContent));
        return 0;
    }
}
