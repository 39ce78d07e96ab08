package com.huawei.hwmsdk.model.result;

/**
 * 共享分享信息
 */
public class ScreenShareInfo {
    /**
     * Every field is public and also has a fluent setter, so values can be changed without going
     * through a setter. Nothing here checks ranges or keeps the fields consistent with each other.
     */
    public int confHandle;
    public int selfUserId;
    public boolean isAppShare;
    public boolean isControlForbidden;
    public boolean isAnnoForbidden;
    public boolean isSupportShareStrategy;
    /**
     * The owner name and uri start as null and stay null until set, so callers reading them must
     * handle null.
     */
    public String shareOwnerName;
    public String shareOwnerUri;
    public int shareDeviceType;
    public int shareUserId;
    /**
     * Width and height are independent ints with no check. An unset object reports 0 by 0, so any
     * ratio derived from them must guard against zero.
     */
    public int orginalWidth;
    public int originalHeight;
    /**
     * The capability and forbidden flags default to false. An object built without setHasAnno
     * reads as having no annotation capability, and one built without setIsControlForbidden reads
     * as control allowed.
     */
    public boolean hasAnno;
    /**
     * shareWnd is stored as a plain int; it is neither wrapped nor validated here.
     */
    public int shareWnd;
    public boolean hasRemoteControlCapacity;

    /**
     * 会议句柄
     *
     * @param confHandle - 会议句柄
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setConfHandle(int confHandle) {
        // Setters return this so calls can be chained, e.g. new
        // ScreenShareInfo().setConfHandle(h).setSelfUserId(u). Each setter only stores its
        // argument.
        this.confHandle = confHandle;
        return this;
    }

    /**
     * 会议句柄
     *
     * @return int - 会议句柄
     */
    public int getConfHandle() {
        return confHandle;
    }

    /**
     * 自己的用户id
     *
     * @param selfUserId - 自己的用户id
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setSelfUserId(int selfUserId) {
        this.selfUserId = selfUserId;
        return this;
    }

    /**
     * 自己的用户id
     *
     * @return int - 自己的用户id
     */
    public int getSelfUserId() {
        return selfUserId;
    }

    /**
     * 是否是App共享
     *
     * @param isAppShare - 是否是App共享
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setIsAppShare(boolean isAppShare) {
        this.isAppShare = isAppShare;
        return this;
    }

    /**
     * 是否是App共享
     *
     * @return boolean - 是否是App共享
     */
    public boolean getIsAppShare() {
        return isAppShare;
    }

    /**
     * 是否禁止远程控制
     *
     * @param isControlForbidden - 是否禁止远程控制
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setIsControlForbidden(boolean isControlForbidden) {
        this.isControlForbidden = isControlForbidden;
        return this;
    }

    /**
     * 是否禁止远程控制
     *
     * @return boolean - 是否禁止远程控制
     */
    public boolean getIsControlForbidden() {
        return isControlForbidden;
    }

    /**
     * 是否禁止批注
     *
     * @param isAnnoForbidden - 是否禁止批注
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setIsAnnoForbidden(boolean isAnnoForbidden) {
        this.isAnnoForbidden = isAnnoForbidden;
        return this;
    }

    /**
     * 是否禁止批注
     *
     * @return boolean - 是否禁止批注
     */
    public boolean getIsAnnoForbidden() {
        return isAnnoForbidden;
    }

    /**
     * 是否支持共享策略
     *
     * @param isSupportShareStrategy - 是否支持共享策略
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setIsSupportShareStrategy(boolean isSupportShareStrategy) {
        this.isSupportShareStrategy = isSupportShareStrategy;
        return this;
    }

    /**
     * 是否支持共享策略
     *
     * @return boolean - 是否支持共享策略
     */
    public boolean getIsSupportShareStrategy() {
        return isSupportShareStrategy;
    }

    /**
     * 共享发起者名称
     *
     * @param shareOwnerName - 共享发起者名称
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setShareOwnerName(String shareOwnerName) {
        this.shareOwnerName = shareOwnerName;
        return this;
    }

    /**
     * 共享发起者名称
     *
     * @return String - 共享发起者名称
     */
    public String getShareOwnerName() {
        return shareOwnerName;
    }

    /**
     * 共享方设备类型
     *
     * @param shareDeviceType - 共享方设备类型
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setShareDeviceType(int shareDeviceType) {
        this.shareDeviceType = shareDeviceType;
        return this;
    }

    /**
     * 共享方设备类型
     *
     * @return int - 共享方设备类型
     */
    public int getShareDeviceType() {
        return shareDeviceType;
    }

    /**
     * 共享发起者uri
     *
     * @param shareOwnerUri - 共享发起者uri
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setShareOwnerUri(String shareOwnerUri) {
        this.shareOwnerUri = shareOwnerUri;
        return this;
    }

    /**
     * 共享发起者uri
     *
     * @return String - 共享发起者uri
     */
    public String getShareOwnerUri() {
        return shareOwnerUri;
    }

    /**
     * 用户id
     *
     * @param shareUserId - 用户id
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setShareUserId(int shareUserId) {
        this.shareUserId = shareUserId;
        return this;
    }

    /**
     * 用户id
     *
     * @return int - 用户id
     */
    public int getShareUserId() {
        return shareUserId;
    }

    /**
     * 分享者桌面原始宽度
     *
     * @param orginalWidth - 分享者桌面原始宽度
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setOrginalWidth(int orginalWidth) {
        this.orginalWidth = orginalWidth;
        return this;
    }

    /**
     * 分享者桌面原始宽度
     *
     * @return int - 分享者桌面原始宽度
     */
    public int getOrginalWidth() {
        return orginalWidth;
    }

    /**
     * 分享者桌面原始高度
     *
     * @param originalHeight - 分享者桌面原始高度
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
        return this;
    }

    /**
     * 分享者桌面原始高度
     *
     * @return int - 分享者桌面原始高度
     */
    public int getOriginalHeight() {
        return originalHeight;
    }

    /**
     * 此共享是否有批注能力
     *
     * @param hasAnno - 此共享是否有批注能力
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setHasAnno(boolean hasAnno) {
        this.hasAnno = hasAnno;
        return this;
    }

    /**
     * 此共享是否有批注能力
     *
     * @return boolean - 此共享是否有批注能力
     */
    public boolean getHasAnno() {
        return hasAnno;
    }

    /**
     * 共享窗句柄
     *
     * @param shareWnd - 共享窗句柄
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setShareWnd(int shareWnd) {
        this.shareWnd = shareWnd;
        return this;
    }

    /**
     * 共享窗句柄
     *
     * @return int - 共享窗句柄
     */
    public int getShareWnd() {
        return shareWnd;
    }

    /**
     * 此共享是否有远程控制能力
     *
     * @param hasRemoteControlCapacity - 此共享是否有远程控制能力
     * @return ScreenShareInfo - 共享信息
     */
    public ScreenShareInfo setHasRemoteControlCapacity(boolean hasRemoteControlCapacity) {
        this.hasRemoteControlCapacity = hasRemoteControlCapacity;
        return this;
    }

    /**
     * 此共享是否有远程控制能力
     *
     * @return boolean - 此共享是否有远程控制能力
     */
    public boolean getHasRemoteControlCapacity() {
        return hasRemoteControlCapacity;
    }

}
