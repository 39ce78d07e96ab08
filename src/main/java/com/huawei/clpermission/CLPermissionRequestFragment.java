/*
 * A headless Fragment that asks for the runtime permissions marked DENIED in a map of permission
 * to CLGrantResult, then reports the updated map to a listener. After build sets the map, listener
 * and request code, go() attaches the fragment on the main thread, and onActivityCreated starts
 * the request. Results are written back into the same map, and the fragment removes itself after
 * the callback. A matching onActivityResult replays the request once through run().
 */
package com.huawei.clpermission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Window;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CLPermissionRequestFragment extends Fragment implements Runnable {

    /**
     * build stores the caller's map by reference, and onRequestPermissionsResult writes into it,
     * so the caller and the listener see the same updated instance.
     */
    public Map<String, CLGrantResult> mPermissionGrantMap  = new HashMap<>();

    public CLPermissionRequestListener mPermissionRequestListener;

    public int mRequestCode;

    /**
     * Becomes true on the first matching onActivityResult, so later results with the same code do
     * not schedule another request.
     */
    public boolean isBackCall;

    public static CLPermissionRequestFragment build(Map<String, CLGrantResult> permissionGrantMap, CLPermissionRequestListener permissionRequestListener, int requestCode) {
        // A non-positive code is only logged; the fragment is still built with it.
        if (requestCode <= 0) {
            HCLog.e(CLEasyPermission.TAG, "request code is require");
        }
        CLPermissionRequestFragment permissionRequestFragment = new CLPermissionRequestFragment();
        permissionRequestFragment.mRequestCode = requestCode;
        permissionRequestFragment.setPermissionGrantMap(permissionGrantMap);
        permissionRequestFragment.setPermissionRequestListener(permissionRequestListener);
        return permissionRequestFragment;
    }

    public void setPermissionRequestListener(CLPermissionRequestListener permissionRequestListener) {
        this.mPermissionRequestListener = permissionRequestListener;
    }

    public void setPermissionGrantMap(Map<String, CLGrantResult> permissionGrantMap) {
        this.mPermissionGrantMap = permissionGrantMap;
    }

    public void go(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("activity is null!!");
        }
        if (!(Looper.getMainLooper().equals(Looper.myLooper()))) {
            throw new RuntimeException("you must request permission in main thread!!");
        }
        // The isAdded check stops a repeated go() from adding the same instance twice; the
        // fragment's tag is the activity's class name.
        if (!isAdded()) {
            activity.getFragmentManager().beginTransaction().add(this, activity.getClass().getName()).commitAllowingStateLoss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isBackCall && requestCode == this.mRequestCode) {
            isBackCall = true;
            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    // Posts this fragment as a Runnable after 500 ms, and run() calls
                    // startRequestPermission again; if there is no window, nothing is replayed.
                    window.getDecorView().postDelayed(this, 500L);
                }
            }
        }
    }


    @Override
    public void run() {
        startRequestPermission();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startRequestPermission();
    }

    public final void startRequestPermission() {
        ArrayList<String> permissions = new ArrayList<>();

        for (Map.Entry<String, CLGrantResult> entry : this.mPermissionGrantMap.entrySet()) {
            if (entry.getValue() == CLGrantResult.DENIED) {
                permissions.add(entry.getKey());
            }
        }

        for (String perm : permissions) {
            HCLog.i(CLEasyPermission.TAG, "need request perms：" + perm);
        }

        // With no DENIED entries the listener gets the map at once and the fragment removes
        // itself. If the listener is null, the empty-array check below returns instead, and the
        // fragment stays attached.
        if (permissions.isEmpty() && this.mPermissionRequestListener != null) {
            HCLog.i(CLEasyPermission.TAG, "no need request permission ,callback");
            this.mPermissionRequestListener.onGrant(mPermissionGrantMap, this.mRequestCode);
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            return;
        }
        String[] permissionArr = permissions.toArray(new String[permissions.size()]);
        if (permissionArr.length == 0) {
            return;
        }

        // The request is deferred through HwmContext with a 200L argument, and the isAdded check
        // inside skips it if the fragment was detached in the meantime.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (isAdded()) {
                requestPermissions(permissionArr, this.mRequestCode);
            }
        }, 200L);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        // Results for any other code are ignored without touching the map or calling the listener.
        if (requestCode != this.mRequestCode) {
            HCLog.i(CLEasyPermission.TAG, "requestCode is different, ignore");
            return;
        }

        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                HCLog.i(CLEasyPermission.TAG, "onRequestPermissionsResult return result，perm：" + permissions[i] + "  need perm：" + grantResults[i]);
                String permission = permissions[i];
                // 安装权限需要进行单独处理
                if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
                    if (getActivity() != null && CLPermissionUtils.isHasInstallPermission(getActivity().getApplicationContext())) {
                        mPermissionGrantMap.put(permission, CLGrantResult.GRANT);
                    } else {
                        mPermissionGrantMap.put(permission, CLGrantResult.DENIED);
                    }
                } else {
                    // grantResults is read at the same index as permissions, so the two arrays are
                    // treated as parallel.
                    this.mPermissionGrantMap.put(permissions[i], (grantResults[i] == PackageManager.PERMISSION_GRANTED) ? CLGrantResult.GRANT : CLGrantResult.DENIED);
                }
            }
        }

        Set<Map.Entry<String, CLGrantResult>> entries = this.mPermissionGrantMap.entrySet();
        HCLog.i(CLEasyPermission.TAG, "result：");
        for (Map.Entry<String, CLGrantResult> entry : entries) {
            HCLog.i(CLEasyPermission.TAG, "perm：" + entry.getKey() + "  status：" + entry.getValue());
        }

        if (this.mPermissionRequestListener != null) {
            this.mPermissionRequestListener.onGrant(this.mPermissionGrantMap, this.mRequestCode);
        }

        getFragmentManager().beginTransaction().remove(this).commit();
    }

}
