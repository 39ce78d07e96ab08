/*
 * Turns a rationale dialog click into a callback carrying the request code from the config.
 * BUTTON_POSITIVE maps to onRationaleAccepted, and every other button maps to onRationaleDenied.
 */
package com.huawei.clpermission;

import android.content.DialogInterface;

/**
 * Listener to respond to dialog clicks and translate the {@code which} argument.
 */
public class CLRationaleDialogClickListener implements DialogInterface.OnClickListener {

    public CLRationaleDialogConfig mConfig;

    public CLEasyPermission.RationaleCallbacks mRationaleCallbacks;


    public CLRationaleDialogClickListener(CLRationaleDialogConfig config, CLEasyPermission.RationaleCallbacks mRationaleCallbacks) {
        this.mConfig = config;
        this.mRationaleCallbacks = mRationaleCallbacks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        int requestCode = mConfig.requestCode;

        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (mRationaleCallbacks != null) {
                mRationaleCallbacks.onRationaleAccepted(requestCode);
            }
        } else {
            // This branch also covers a neutral button; a null callback makes either click do
            // nothing.
            if (mRationaleCallbacks != null) {
                mRationaleCallbacks.onRationaleDenied(requestCode);
            }
        }
    }
}
