package com.huawei.hwmconf.presentation.view

import android.graphics.Bitmap

/**
 * Describe: 会中与会人员视图
 */
interface ParticipantBaseView {

    /**
     * 更新头像
     *
     * @param bitmap  图片
     */
    fun updateHeadPortrait(bitmap: Bitmap?)
}
