package com.huawei.hwmsdk.model.result;

/**
 * @sdkApi
 */
public class CallInfo {
    /**
     * The three flags are independent booleans defaulting to false. Nothing here keeps isCaller
     * and isCallOut consistent with each other.
     */
    public boolean isCaller;
    public boolean isVideo;
    public boolean isCallOut;
    public String peerNumber;
    public String peerDisplayName;

    /**
     * The explicit empty constructor leaves every field at its default: false for the flags and
     * null for the strings.
     */
    public CallInfo() {
    }

    /**
     * set isCaller
     *
     * @param isCaller isCaller
     * @return this
     * @sdkApi
     */
    public CallInfo setIsCaller(boolean isCaller) {
        // Setters assign without checks and return this for chaining.
        this.isCaller = isCaller;
        return this;
    }

    /**
     * get isCaller
     *
     * @return isCaller
     * @sdkApi
     */
    public boolean getIsCaller() {
        return isCaller;
    }

    /**
     * set isVideo
     *
     * @param isVideo isVideo
     * @return this
     * @sdkApi
     */
    public CallInfo setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    /**
     * get isVideo
     *
     * @return isVideo
     * @sdkApi
     */
    public boolean getIsVideo() {
        return isVideo;
    }

    /**
     * set peerNumber
     *
     * @param peerNumber peerNumber
     * @return this
     * @sdkApi
     */
    public CallInfo setPeerNumber(String peerNumber) {
        this.peerNumber = peerNumber;
        return this;
    }

    /**
     * get peerNumber
     *
     * @return peerNumber
     * @sdkApi
     */
    public String getPeerNumber() {
        return peerNumber;
    }

    /**
     * set peerDisplayName
     *
     * @param peerDisplayName peerDisplayName
     * @return this
     * @sdkApi
     */
    public CallInfo setPeerDisplayName(String peerDisplayName) {
        this.peerDisplayName = peerDisplayName;
        return this;
    }

    /**
     * get peerDisplayName
     *
     * @return peerDisplayName
     * @sdkApi
     */
    public String getPeerDisplayName() {
        return peerDisplayName;
    }

    /**
     * set isCallOut
     *
     * @param isCallOut isCallOut
     * @return this
     * @sdkApi
     */
    public CallInfo setIsCallOut(boolean isCallOut) {
        this.isCallOut = isCallOut;
        return this;
    }

    /**
     * get isCallOut
     *
     * @return isCallOut
     * @sdkApi
     */
    public boolean getIsCallOut() {
        return isCallOut;
    }
}
