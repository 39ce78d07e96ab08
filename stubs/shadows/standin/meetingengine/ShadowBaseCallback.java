/*
 * Stand-in for the native meeting engine: BaseCallback.nativeCreate, where the engine makes its
 * native object for a Java callback object and keeps a reference to it (see NativeBridge).
 */
package standin.meetingengine;

import com.huawei.hwmsdk.common.BaseCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(BaseCallback.class)
public class ShadowBaseCallback {
    @RealObject
    private BaseCallback realObject;

    @Implementation
    protected long nativeCreate(String name) {
        return NativeBridge.create(realObject);
    }
}
