package com.huawei.hwmconf.presentation.dependency;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Layout of the large-video page: the local video window and the avatars shown without video.
 */
public interface ILargeVideoStrategy {
    ViewGroup.LayoutParams getLocalVideoLayoutParams();

    void setLocalVideoLayoutParams(ViewGroup.LayoutParams params);

    void addAvatarView(Context context, RelativeLayout parent, int id, boolean isRemote);
}
