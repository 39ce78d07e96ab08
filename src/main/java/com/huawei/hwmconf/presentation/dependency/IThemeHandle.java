/*
 * Lets an implementer pick the experience-conference video background resource and apply a theme
 * font to text views.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.widget.TextView;

/**
 * 主题句柄
 *
 */
public interface IThemeHandle {

    int getExperienceConfVideoBackgroundRes();

    void setThemeFont(TextView tv);
}
