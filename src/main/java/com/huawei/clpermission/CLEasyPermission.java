/*
 * Collects Android runtime permissions through a fluent builder, checks each on the device, and
 * hands the results to CLPermissionRequestFragment to make the request. request stores the
 * listener and starts pollPermission, which removes permissions one at a time from
 * mPermissionList, records GRANT or DENIED in mPermissionGrantMap and recurses. A denied
 * permission with a rationale listener pauses polling until that listener calls next, which
 * resumes, marks the permission IGNORE, or cancels.
 */
package com.huawei.clpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.IPermissionHandle;
import com.huawei.hwmlogger.HCLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *<pre>
 *使用示例
 *CLEasyPermission.with(YourActivity.this)
 *      .setRequestCode(REQUEST_PERMISSION_CODE)
 *      .addPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.BODY_SENSORS)
 *      .request(this);
 *</pre>
 **/

public class CLEasyPermission implements CLNextAction {

    public static final String TAG = "CLEasyPermission";

    //请求的权限集合
    public List<String> mPermissionList = new LinkedList<>();

    //请求的请求码
    public int mRequestCode;

    //请求权限时，有些厂商需要弹出提示框让用户做选择。CLRequestPermissionRationalListener接口 onRequestPermissionRational返回该提示框是否允许弹出 ok 表示该对话框允许弹出，否则不弹
    public Map<String, CLRequestPermissionRationalListener> mRequestPermissionRationalListenerMap = new HashMap<>();

    //当前 activity
    public Activity mActivity;

    //权限授权结果的缓存
    public Map<String, CLGrantResult> mPermissionGrantMap = new HashMap<>();

    //当前正在处理的权限
    public String mCurPermission;

    //历史请求中最后设置的callback
    public CLPermissionRequestListener mPermissionRequestListener;


    public CLEasyPermission(Activity activity) {
        mActivity = activity;
    }

    public static CLEasyPermission with(Activity activity) {
        return new CLEasyPermission(activity);
    }

    public CLEasyPermission setRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    /**
     * Null or empty strings are skipped. Duplicates are kept and each copy is checked in turn,
     * with the later result overwriting the earlier one in mPermissionGrantMap.
     */
    public CLEasyPermission addPermission(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return this;
        }
        mPermissionList.add(permission);
        return this;
    }

    /**
     * Elements are added as given, without the empty-string check that addPermission applies.
     */
    public CLEasyPermission addPermissions(String... permissions) {
        if (permissions != null && permissions.length > 0) {
            mPermissionList.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public CLEasyPermission addPermissions(String[]... permissions) {
        if (permissions == null || permissions.length <= 0) {
            return this;
        }
        for (String[] p : permissions) {
            mPermissionList.addAll(Arrays.asList(p));
        }
        return this;
    }

    public CLEasyPermission addPermissions(List<String> permissionList) {
        if (permissionList == null || permissionList.isEmpty()) {
            return this;
        }
        mPermissionList.addAll(permissionList);
        return this;
    }

    /**
     * A later call for the same permission replaces the earlier listener; a null listener or an
     * empty permission is ignored.
     */
    public CLEasyPermission addRequestPermissionRationaleHandler(String permission,
                                                                 CLRequestPermissionRationalListener listener) {
        if (!TextUtils.isEmpty(permission) && (listener != null)) {
            mRequestPermissionRationalListenerMap.put(permission, listener);
        }
        return this;
    }

    /**
     * 判断权限是否被允许
     */
    public static boolean isPermissionGrant(Context context, String... permissions) {
        // With no permissions given, the loop does not run and the result is true; a null context
        // always gives false.
        if (context == null) {
            return false;
        }
        for (String p : permissions) {
            if (context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否应该弹出 Rationale对话框
     */
    public static boolean shouldShowRationalDialog(Activity activity, String permission) {
        return getPermissionHandle().shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Prefers the handle from Foundation. If Foundation throws IllegalStateException or returns
     * null, it falls back to a handle that answers false below Android 6.0 (API 23) and otherwise
     * asks the activity.
     */
    public static IPermissionHandle getPermissionHandle() {
        IPermissionHandle handle = null;
        try {
            handle = Foundation.getPermissionHandle();
        } catch (IllegalStateException e) {
            HCLog.i(TAG, e.getMessage());
        }
        if (handle == null) {
            handle = (activity,permission) -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(
                    permission);
        }
        return handle;
    }

    /**
     * 打开权限设置界面
     */
    public static void openSettingPage(Context context) {
        CLEasyPermission.openSettingPage(context, false);
    }

    public static void openSettingPage(Context context, boolean shouldStartForResult) {
        CLPermissionSettingPage.start(context, shouldStartForResult);
    }

    public void request(CLPermissionRequestListener listener) {
        Log.i(TAG, "request my permissions");
        // A null listener makes the call a silent no-op, checked before the empty-list rule.
        if (listener == null) {
            return;
        }
        // pollPermission drains this list, so once a run has reached the request fragment, calling
        // request again on the same instance throws here.
        if (mPermissionList.isEmpty()) {
            throw new RuntimeException("must add some permission to request!!");
        }

        // Before Android 6.0, every listed permission is reported GRANT at once. No rationale
        // listener is consulted, no fragment is started, and the listener is not stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //小于 6.0 或者非 6.0,直接回调成功
            Log.i(TAG, "targetSdk < 23 ,no need to request permission dynamic");
            Map<String, CLGrantResult> map = new HashMap<>();
            for (String p : mPermissionList) {
                map.put(p, CLGrantResult.GRANT);
            }
            listener.onGrant(map, mRequestCode);
            return;
        }
        CLPermissionUtils.checkPermissions(this.mActivity,this.mPermissionList);
        // The listener must be stored before polling, since the final step and next(STOP) read it
        // from this field.
        mPermissionRequestListener = listener;
        pollPermission();
    }

    /**
     * 开始轮询权限,权限请求在fragment中实现,需要单独轮询
     */
    public final void pollPermission() {
        // Each permission checked without a pause adds one nested call. Example: CAMERA granted
        // and RECORD_AUDIO denied with a rationale listener gives {CAMERA: GRANT, RECORD_AUDIO:
        // DENIED}, then the listener is called and polling waits. next(IGNORE) then rewrites
        // RECORD_AUDIO to IGNORE, the list is now empty, and the fragment starts.
        Log.i(TAG, "pollPermission enter");
        //当所有权限被处理过之后，请求所有权限
        if (mPermissionList.isEmpty()) {
            Log.i(TAG, "permission check finished,start request permisssion");
            // The fragment receives the accumulated result map, the stored listener and the
            // request code, and is attached to mActivity.
            CLPermissionRequestFragment.build(mPermissionGrantMap,
                    mPermissionRequestListener, mRequestCode).go(mActivity);
            return;
        }
        // Relies on mPermissionList being the LinkedList it is initialized to; pollFirst removes
        // the head, so each call advances the queue.
        String permission = ((LinkedList<String>) mPermissionList).pollFirst();
        //特殊适配
        if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
            //不能以这个权限做判断，只要在 manifest 中申请了就会返回true
            boolean isHasInstall = CLPermissionUtils.isHasInstallPermission(mActivity);
            if (isHasInstall) {
                mPermissionGrantMap.put(permission, CLGrantResult.GRANT);
                pollPermission();
            } else {
                // A denied install-packages permission is never passed to a rationale listener.
                mPermissionGrantMap.put(permission, CLGrantResult.DENIED);
                pollPermission();
            }
            return;
        }
        if (mActivity.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "pollPermission granted");
            mPermissionGrantMap.put(permission, CLGrantResult.GRANT);
            pollPermission();
        } else {
            Log.i(TAG, "pollPermission denied");
            mPermissionGrantMap.put(permission, CLGrantResult.DENIED);
            //如果配置了该权限Rationale对话框回调,也就是允许弹出 Rationale,触发该回调
            if (mRequestPermissionRationalListenerMap.get(permission) != null) {
                mCurPermission = permission;
                CLRequestPermissionRationalListener listener = mRequestPermissionRationalListenerMap
                        .get(permission);
                if (listener != null) {
                    listener.onRequestPermissionRational(permission,
                            mActivity.shouldShowRequestPermissionRationale(permission), this);
                }
            } else {
                pollPermission();
            }
        }
    }

    /**
     * 显示框回调
     */
    @Override
    public void next(CLNextActionType type) {
        // 捕获，处理空指针
        if (type == null) {
            // A null type is treated like IGNORE.
            mPermissionGrantMap.put(mCurPermission, CLGrantResult.IGNORE);
            pollPermission();
            return;
        }
        switch (type) {
            case NEXT: {
                // NEXT leaves the DENIED entry unchanged.
                pollPermission();
                break;
            }
            case IGNORE: {
                mPermissionGrantMap.put(mCurPermission, CLGrantResult.IGNORE);
                pollPermission();
                break;
            }
            case STOP: {
                // STOP reports the current permission to onCancel and ends the run: the remaining
                // permissions stay unpolled and no fragment is started.
                mPermissionRequestListener.onCancel(mCurPermission);
                break;
            }
            default:
                HCLog.w(TAG, "on default case");
                break;
        }
    }

    /**
     *RationaleCallbacks 接口
     *
     */
    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }
}
