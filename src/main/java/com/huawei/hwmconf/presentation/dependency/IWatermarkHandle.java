package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * The watermark image drawn over a meeting screen.
 */
public interface IWatermarkHandle {
    Bitmap getWatermarkBitMap(Activity activity);
}
