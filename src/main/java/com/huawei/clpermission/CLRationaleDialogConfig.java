/*
 * Carries one rationale dialog's texts and request data from a DialogFragment's creation to its
 * dialog. toBundle writes the fields into the fragment's arguments, and the Bundle constructor
 * reads them back under the same keys. Because of this the dialog can be rebuilt after the
 * fragment is recreated. createDialog turns the texts into a two-button AlertDialog that cannot be
 * cancelled.
 */
package com.huawei.clpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * What a rationale dialog says and which request it belongs to; travels in the dialog
 * fragment's arguments.
 */
public class CLRationaleDialogConfig {
    /**
     * These keys must match in toBundle and the Bundle constructor; a value written under one name
     * and read under another comes back as null or 0.
     */
    public static final String KEY_POSITIVE_BUTTON = "positiveButton";
    public static final String KEY_NEGATIVE_BUTTON = "negativeButton";
    public static final String KEY_RATIONALE_MESSAGE = "rationaleMsg";
    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_PERMISSIONS_LIST = "whichPermissionsList";
    public static final String KEY_PERMISSIONS = "permissions";

    public String positiveButton;
    public String negativeButton;
    public String rationaleMsg;
    public int requestCode;
    public int whichPermissionsList;
    public String[] permissions;

    public CLRationaleDialogConfig(String positiveButton, String negativeButton, String rationaleMsg,
                                   int requestCode, int whichPermissionsList, String[] permissions) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rationaleMsg = rationaleMsg;
        this.requestCode = requestCode;
        this.whichPermissionsList = whichPermissionsList;
        this.permissions = permissions;
    }

    public CLRationaleDialogConfig(Bundle bundle) {
        // Missing keys read as null for the strings and the array, and as 0 for the ints.
        this(bundle.getString(KEY_POSITIVE_BUTTON), bundle.getString(KEY_NEGATIVE_BUTTON),
            bundle.getString(KEY_RATIONALE_MESSAGE), bundle.getInt(KEY_REQUEST_CODE),
            bundle.getInt(KEY_PERMISSIONS_LIST), bundle.getStringArray(KEY_PERMISSIONS));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_POSITIVE_BUTTON, positiveButton);
        bundle.putString(KEY_NEGATIVE_BUTTON, negativeButton);
        bundle.putString(KEY_RATIONALE_MESSAGE, rationaleMsg);
        bundle.putInt(KEY_REQUEST_CODE, requestCode);
        bundle.putInt(KEY_PERMISSIONS_LIST, whichPermissionsList);
        bundle.putStringArray(KEY_PERMISSIONS, permissions);
        return bundle;
    }

    /**
     * Both buttons share listener, which tells them apart by its which argument
     * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). setCancelable(false) keeps back
     * presses and outside touches from closing the dialog without an answer.
     */
    public AlertDialog createDialog(Context context, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(rationaleMsg)
            .setPositiveButton(positiveButton, listener)
            .setNegativeButton(negativeButton, listener)
            .create();
    }
}
