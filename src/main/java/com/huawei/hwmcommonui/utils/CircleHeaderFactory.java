/*
 * Builds the default circular avatar for an attendee from the pinyin and display name that
 * NameUtil derives for that attendee.
 */
package com.huawei.hwmcommonui.utils;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

public class CircleHeaderFactory {
    /**
     * 创建默认圆形头像
     */
    public static CircleHeaderDefaultDrawable createDefaultHeaderDrawable(AttendeeBaseInfo
                                                                                  attendeeBaseInfo) {
        String pinyin = NameUtil.getPinyin(attendeeBaseInfo);
        String displayName = NameUtil.getName(attendeeBaseInfo);
        // Uses the application context from Utils.getApp, so no Activity is needed to create the
        // drawable.
        return new CircleHeaderDefaultDrawable(Utils.getApp(), pinyin, displayName);
    }
}
