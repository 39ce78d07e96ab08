package com.huawei.hwmconf.presentation.dependency;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Extra views the embedder adds to the meeting screen's title bar.
 */
public interface IInMeetingTitleBarMenu {
    List<View> getOtherExtMenu(Context context);
}
