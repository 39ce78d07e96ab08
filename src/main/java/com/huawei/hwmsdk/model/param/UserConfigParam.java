/*
 * Carries three user configuration values, one boolean flag and two enum choices. Setters assign
 * without checks and return this for chaining, and getters read the public fields back, so a
 * direct field write is also seen through the getters.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfigCloudVirtualBackgroundType;
import com.huawei.hwmsdk.enums.ConfigServerCodecType;

public class UserConfigParam {
    public UserConfigParam() {
    }

    public UserConfigParam setOnlineLinkageNotification(boolean onlineLinkageNotification) {
        this.onlineLinkageNotification = onlineLinkageNotification;
        return this;
    }

    public boolean getOnlineLinkageNotification() {
        return onlineLinkageNotification;
    }

    public UserConfigParam setEnableServerCodec(ConfigServerCodecType enableServerCodec) {
        this.enableServerCodec = enableServerCodec;
        return this;
    }

    public ConfigServerCodecType getEnableServerCodec() {
        return enableServerCodec;
    }

    public UserConfigParam setCloudVirtualBackgroundType(
            ConfigCloudVirtualBackgroundType cloudVirtualBackgroundType) {
        this.cloudVirtualBackgroundType = cloudVirtualBackgroundType;
        return this;
    }

    public ConfigCloudVirtualBackgroundType getCloudVirtualBackgroundType() {
        return cloudVirtualBackgroundType;
    }

    /**
     * Reads false until set, while the two enum fields start as null, so a reader must handle an
     * unset choice.
     */
    public boolean onlineLinkageNotification;
    public ConfigServerCodecType enableServerCodec;
    public ConfigCloudVirtualBackgroundType cloudVirtualBackgroundType;
}
