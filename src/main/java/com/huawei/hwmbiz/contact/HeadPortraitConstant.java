package com.huawei.hwmbiz.contact;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.FileUtil;

import java.io.File;

/**
 * 联系人模块常量
 */
public class HeadPortraitConstant {
    /**
     * 头像缓存目录
     */
    public static final String AVATAR_CACHE_PATH = FileUtil.getFileDirPath(Utils.getApp()) +
        File.separator + "avatar";
}
