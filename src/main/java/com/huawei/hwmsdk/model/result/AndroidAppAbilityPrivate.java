/*
 * Collects six boolean switches and one AndroidAppIdeaHubCodeTableType. Each has a setter that
 * returns this and a getter, so a whole set can be built in one chained expression. The booleans
 * default to false and the enum to null until they are set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AndroidAppIdeaHubCodeTableType;

public class AndroidAppAbilityPrivate {
    public boolean supportPairServer;
    public boolean supportHdSvc;
    public AndroidAppIdeaHubCodeTableType ideaHubCodeTableType;
    public boolean supportEncodedStream;
    public boolean enableCamera2;
    public boolean isHardCodecForced;
    public boolean isH265Disabled;

    /**
     * Example: new AndroidAppAbilityPrivate().setSupportHdSvc(true).setIsH265Disabled(true) leaves
     * the other four booleans false and the code table type null.
     */
    public AndroidAppAbilityPrivate setSupportPairServer(boolean supportPairServer) {
        this.supportPairServer = supportPairServer;
        return this;
    }

    public boolean getSupportPairServer() {
        return this.supportPairServer;
    }

    public AndroidAppAbilityPrivate setSupportHdSvc(boolean supportHdSvc) {
        this.supportHdSvc = supportHdSvc;
        return this;
    }

    public boolean getSupportHdSvc() {
        return this.supportHdSvc;
    }

    /**
     * This is the only non-boolean field; it stays null until this setter is called.
     */
    public AndroidAppAbilityPrivate setIdeaHubCodeTableType(AndroidAppIdeaHubCodeTableType ideaHubCodeTableType) {
        this.ideaHubCodeTableType = ideaHubCodeTableType;
        return this;
    }

    public AndroidAppIdeaHubCodeTableType getIdeaHubCodeTableType() {
        return this.ideaHubCodeTableType;
    }

    public AndroidAppAbilityPrivate setSupportEncodedStream(boolean supportEncodedStream) {
        this.supportEncodedStream = supportEncodedStream;
        return this;
    }

    public boolean getSupportEncodedStream() {
        return this.supportEncodedStream;
    }

    /**
     * Unlike the other setters, its parameter is named enable, but it writes enableCamera2 in the
     * same way.
     */
    public AndroidAppAbilityPrivate setEnableCamera2(boolean enable) {
        this.enableCamera2 = enable;
        return this;
    }

    public boolean getEnableCamera2() {
        return this.enableCamera2;
    }

    /**
     * isHardCodecForced and isH265Disabled are independent; setting one never changes the other.
     */
    public AndroidAppAbilityPrivate setIsHardCodecForced(boolean isHardCodecForced) {
        this.isHardCodecForced = isHardCodecForced;
        return this;
    }

    public boolean getIsHardCodecForced() {
        return this.isHardCodecForced;
    }

    public AndroidAppAbilityPrivate setIsH265Disabled(boolean isH265Disabled) {
        this.isH265Disabled = isH265Disabled;
        return this;
    }

    public boolean getIsH265Disabled() {
        return this.isH265Disabled;
    }
}
