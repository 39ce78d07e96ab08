package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ShareType;

/**
 * sharingInfo
 * 共享信息
 */
public class SharingInfo {

    /**
     * 是否正在共享
     */
    public boolean isSharing;

    /**
     * 共享类型
     */
    public ShareType shareType;

    /**
     * 是否正在共享
     *
     * @param isSharing 是否正在共享
     * @return SharingInfo - 共享信息
     */
    public SharingInfo setIsSharing(boolean isSharing) {
        // isSharing and shareType are independent. shareType may be null while isSharing is true,
        // or set while it is false, since nothing here ties them together.
        this.isSharing = isSharing;
        return this;
    }

    /**
     * 是否正在共享
     *
     * @return boolean - 是否正在共享
     */
    public boolean getIsSharing() {
        return isSharing;
    }

    /**
     * 共享类型
     *
     * @param shareType 共享类型
     * @return SharingInfo - 共享信息
     */
    public SharingInfo setShareType(ShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    /**
     * 共享类型
     *
     * @return ShareType - 共享类型
     */
    public ShareType getShareType() {
        return shareType;
    }
}
