/*
 * Minimal attendee record for gallery video pages, holding a user id and whether that user is the
 * local one.
 */
package com.huawei.hwmconf.presentation.model;

import android.graphics.drawable.Drawable;

import com.huawei.hwmconf.presentation.util.SignalImageResUtil;
import com.huawei.hwmconf.sdk.util.Utils;

public class ConfAttendeeEntity {
    public boolean isSelf;
    public int userId;

    /**
     * Static: it resolves the drawable for a signal quality through SignalImageResUtil and the
     * application's resources, using no instance state.
     */
    public static Drawable getSignalImage(int quality) {
        return Utils.getApp().getResources().getDrawable(SignalImageResUtil.getSignalImageRes(quality));
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Only the user id is printed; isSelf is left out.
        return "ConfAttendeeEntity{" +
            " confAttendeeUserId='" + userId + '\'' +
            '}';
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }
}
