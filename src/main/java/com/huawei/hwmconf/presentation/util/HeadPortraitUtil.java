package com.huawei.hwmconf.presentation.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmfoundation.utils.BitmapUtil;

import java.io.File;

/**
 * Loads a downloaded head portrait from its file.
 */
public class HeadPortraitUtil {
    private HeadPortraitUtil() {
    }

    /**
     * Returns null when there is no path or no file behind it; the picture is decoded at the head
     * portrait request size.
     */
    public static Bitmap decodeBitmapFromHeadPath(HeadPortraitUpdatePath headPath) {
        if (headPath == null || TextUtils.isEmpty(headPath.getPath()) || !new File(headPath.getPath()).isFile()) {
            return null;
        }
        return BitmapUtil.decodeBitmapFromFile(headPath.getPath(), ConfUI.REQUEST_HEAD_PORTRAIT_SIZE,
                ConfUI.REQUEST_HEAD_PORTRAIT_SIZE);
    }
}
