/*
 * Stand-in for the native meeting engine: the network settings (IHwmNetwork). The server address
 * the app sets is kept; it is where the service says the user signed in, and it makes the guest
 * links of its conferences.
 */
package standin.meetingengine;

import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.jni.IHwmNetwork;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmNetwork.class)
public class ShadowIHwmNetwork {
    @Implementation
    protected int setServerAddress(ServerInfo serverInfo) {
        if (serverInfo != null) {
            MeetingService.get().serverAddr = MeetingService.orEmpty(serverInfo.serverAddr);
            MeetingService.get().serverPort = serverInfo.serverPort;
        }
        return 0;
    }

    @Implementation
    protected String getNetworkModeInfo(AccessAddrType accessAddrType) {
        return "{}";
    }
}
