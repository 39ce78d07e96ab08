/*
 * Builds the rationale dialog from the config that newInstance stores in its arguments, and hands
 * the host's callbacks to the click listener. onAttach runs before onCreateDialog, so the
 * callbacks are known by the time the dialog is built. A host without them leaves the listener
 * with null.
 */
package com.huawei.clpermission;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * Shows why permissions are needed; the host activity, when it implements
 * CLEasyPermission.RationaleCallbacks, hears which button was pressed.
 */
public class CLRationaleDialogFragment extends DialogFragment {
    public static final String TAG = "CLRationaleDialogFragment";

    /**
     * Null when the host activity does not implement the callbacks.
     */
    public CLEasyPermission.RationaleCallbacks mRationaleCallbacks;

    public static CLRationaleDialogFragment newInstance(String positiveButton, String negativeButton,
                                                        String rationaleMsg, int requestCode,
                                                        int whichPermissionsList, String... permissions) {
        CLRationaleDialogFragment fragment = new CLRationaleDialogFragment();
        fragment.setArguments(new CLRationaleDialogConfig(positiveButton, negativeButton, rationaleMsg,
            requestCode, whichPermissionsList, permissions).toBundle());
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CLEasyPermission.RationaleCallbacks) {
            mRationaleCallbacks = (CLEasyPermission.RationaleCallbacks) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment applies its own cancelable flag to the dialog, overriding the builder's,
        // so this line is what keeps back presses from closing it.
        setCancelable(false);
        // Read from the arguments rather than from fields, so the texts survive the fragment being
        // recreated.
        CLRationaleDialogConfig config = new CLRationaleDialogConfig(getArguments());
        return config.createDialog(getActivity(), new CLRationaleDialogClickListener(config, mRationaleCallbacks));
    }

    /**
     * Shows the dialog even after the activity saved its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // commitAllowingStateLoss avoids the exception commit throws after onSaveInstanceState;
        // the added fragment may be lost if that saved state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
