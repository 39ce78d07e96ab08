package com.huawei.clpermission;

/**
 * Asked before a denied permission is requested again; shouldShow tells whether Android would
 * show its rationale. The listener answers through next.
 */
public interface CLRequestPermissionRationalListener {
    void onRequestPermissionRational(String permission, boolean shouldShow, CLNextAction next);
}
