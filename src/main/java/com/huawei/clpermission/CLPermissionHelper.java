/*
 * Maps named permission-type strings to Android permission arrays and request codes, and checks
 * whether those permissions are granted or permanently denied. convertPermissionType2Perm resolves
 * a type through PermissionEnum, then filters the result against permissionInManifest, a static
 * cache of the app's requested permissions that is loaded lazily from PackageManager on first use.
 * Grant checks and rationale checks are delegated to CLEasyPermission.
 * showRequestPermissionRationale shows a CLRationaleDialogFragment unless one is already attached
 * under the same tag.
 */
package com.huawei.clpermission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class CLPermissionHelper {

    public static final String TAG = CLPermissionHelper.class.getSimpleName();

    /**
     * Permissions listed here are dropped from a resolved set, with an error log, when the
     * manifest does not request them; any other permission missing from the manifest is still
     * returned.
     */
    public static final String[] WEAK_REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.PROCESS_OUTGOING_CALLS
    };

    /**
     * 类型对向description
     */
    public enum PermissionEnum {
        /**
         * Each constant pairs the string that callers pass as a permission type with the
         * permissions to request and a default request code; lookups compare against the string,
         * not the enum name.
         */
        AUDIO("AUDIO_PERMISSION", new String[]{Manifest.permission.RECORD_AUDIO}, 102),
        CAMERA("CAMERA_PERMISSION", new String[]{Manifest.permission.CAMERA}, 101),
        /**
         * Uses the same permission set as CAMERA and differs only in its lookup string and request
         * code.
         */
        FRONT_CAMERA("FRONT_CAMERA_PERMISSION", new String[]{Manifest.permission.CAMERA}, 116),
        PHONE_STATE("PHONE_PERMISSION", new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS}, 103),
        STORAGE("STORAGE_PERMISSION", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 104),

        AUDIO_CAMERA("AUDIO_AND_CAMERA_PERMISSION", new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA}, 105),
        AUDIO_PHONE_STATE("AUDIO_PHONE_STATE_PERMISSION",
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS}, 112),
        AUDIO_CAMERA_PHONE_STATE("AUDIO_CAMERA_PHONE_STATE_PERMISSION",
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS}, 113),
        TAKE_CAMERA("TAKE_CAMERA_PERMISSION", new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 106),
        LAUNCH("LAUNCH_PERMISSION", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS}, 107),
        /**
         * Shares request code 107 with LAUNCH, so a result carrying 107 cannot tell these two
         * types apart by code alone.
         */
        SDK_LAUNCH("SDK_LAUNCH_PERMISSION", new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA}, 107),
        TAKE_PICTURE("TAKE_PICTURE_PERMISSION",
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 114),
        HICAR_ACCESS("HICAR_ACCESS_PERMISSION",
                new String[]{"com.huawei.permission.DISTRIBUTED_VIRTUALDEVICE", Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, 115);

        /**
         * These fields are public and mutable, and typeToSet hands out permissionTypeSet itself
         * rather than a copy, so writing to a returned array changes the constant for every later
         * caller.
         */
        public String permissionTypeStr;
        public String[] permissionTypeSet;
        public int permissionRequestCode;

        PermissionEnum(String permissionTypeStr, String[] permissionTypeSet, int permissionRequestCode) {
            this.permissionTypeStr = permissionTypeStr;
            this.permissionTypeSet = permissionTypeSet;
            this.permissionRequestCode = permissionRequestCode;
        }

        /**
         * Scans values() in declaration order and returns the first exact, case-sensitive match;
         * for example, "CAMERA_PERMISSION" yields {CAMERA}. Returns null for a null, empty or
         * unknown type.
         */
        public static String[] typeToSet(String permissionType) {
            if (TextUtils.isEmpty(permissionType)) {
                return null;
            }
            String[] typeSet = null;
            for (PermissionEnum permissionEnum : PermissionEnum.values()) {
                if (permissionEnum.permissionTypeStr.equals(permissionType)) {
                    typeSet = permissionEnum.permissionTypeSet;
                    break;
                }
            }
            return typeSet;
        }

        /**
         * Uses the same scan as typeToSet and returns 0 for a null, empty or unknown type, so 0
         * never names a real entry.
         */
        public static int typeToRequestCode(String permissionType) {
            if (TextUtils.isEmpty(permissionType)) {
                return 0;
            }
            int requestCode = 0;
            for (PermissionEnum permissionEnum : PermissionEnum.values()) {
                if (permissionEnum.permissionTypeStr.equals(permissionType)) {
                    requestCode = permissionEnum.permissionRequestCode;
                    break;
                }
            }
            return requestCode;
        }
    }


    /**
     * Stays null until a PackageManager lookup succeeds and yields a non-null array; while it is
     * null, each conversion retries the lookup.
     */
    public static String[] permissionInManifest;

    /**
     * @param requestPermissionType 需求权限类型
     * @param context 上下文
     * @return 该需求类型对应的权限名数组
     */
    public static String[] convertPermissionType2Perm(Context context, String requestPermissionType)
            throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (TextUtils.isEmpty(requestPermissionType)) {
            throw new IllegalArgumentException("permission type is null");
        }
        // Validation runs in order: null context, then an empty type, then an unknown type. Each
        // case throws IllegalArgumentException, which hasPermissionWithType relies on.
        String[] requestPermissions = PermissionEnum.typeToSet(requestPermissionType);
        if (requestPermissions == null) {
            throw new IllegalArgumentException("permission type is unknown");
        }
        if (permissionInManifest == null) {
            initPermissionsInManifest(context);
        }
        // When the manifest list is null or empty, the enum's own array is returned unfiltered.
        // Otherwise, for PHONE_STATE with PROCESS_OUTGOING_CALLS absent from the manifest, the
        // result is {READ_PHONE_STATE}.
        if (permissionInManifest != null && permissionInManifest.length != 0) {
            List<String> permission2Apply = new ArrayList<>();
            for (String permission : requestPermissions) {
                if (isExistInManifest(permission)) {
                    permission2Apply.add(permission);
                } else if (isInWeakRequiredPermissions(permission)) {
                    HCLog.e(TAG, permission + " is not defined in manifest");
                } else {
                    permission2Apply.add(permission);
                }
            }
            requestPermissions = new String[permission2Apply.size()];
            permission2Apply.toArray(requestPermissions);
        }
        return requestPermissions;
    }

    /**
     * Requires permissionInManifest to be non-null, since iterating a null array throws
     * NullPointerException; convertPermissionType2Perm calls this only after checking that.
     */
    public static boolean isExistInManifest(String requestPermission) {
        for (String permission4Manifest : permissionInManifest) {
            if (requestPermission.equals(permission4Manifest)) {
                return true;
            }
        }
        return false;
    }



    public static boolean isInWeakRequiredPermissions(String permission) {
        for (String requiredPermission : WEAK_REQUIRED_PERMISSIONS) {
            if (permission.equals(requiredPermission)) {
                return true;
            }
        }
        return false;
    }



    /**
     * On NameNotFoundException the cache keeps its previous value, which is normally null, so the
     * next conversion tries again.
     */
    public static void initPermissionsInManifest(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            permissionInManifest = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "initPermissionsInManifest has exception");
        }
    }



    /**
     * Only null throws here; an empty or unknown type falls through to typeToRequestCode and
     * returns 0.
     */
    public static int getDefaultRequestCodeFromType(String permissionType) throws IllegalArgumentException {
        if (permissionType == null) {
            throw new IllegalArgumentException("permission type is null");
        }
        return PermissionEnum.typeToRequestCode(permissionType);
    }



    /**
     * Any IllegalArgumentException from the conversion (null context, empty or unknown type) is
     * logged and reported as not granted.
     */
    public static boolean hasPermissionWithType(Context context, String requestPermissionType) {
        try {
            String[] perm = convertPermissionType2Perm(context, requestPermissionType);
            return CLEasyPermission.isPermissionGrant(context, perm);
        } catch (IllegalArgumentException e) {
            Foundation.getJavaLoggerHandler().e(TAG, e.toString());
            return false;
        }
    }



    public static boolean hasPermissionWithPerm(Context context, String perm) {
        return CLEasyPermission.isPermissionGrant(context, perm);
    }


    /**
     * 权限列表中是否有一个被永久拒绝
     * @param activityFragment fragment或activity
     * @param requestPermissions 需要申请的权限
     * @return 是否存在一个被永久拒绝
     */
    public static boolean somePermissionPermanentlyDenied(Activity activityFragment, List<String> requestPermissions) {
        if (activityFragment == null || requestPermissions == null) {
            return false;
        }
        // A permission counts as permanently denied when it is not granted and CLEasyPermission
        // says no rationale should be shown; the loop returns at the first such permission, and an
        // empty list gives false.
        for (String requestPermission : requestPermissions) {
            if (!hasPermissionWithPerm(activityFragment, requestPermission)
                    && !CLEasyPermission.shouldShowRationalDialog(activityFragment, requestPermission)) {
                return true;
            }
        }
        return false;
    }



    public static boolean permissionPermanentlyDenied(Activity activityFragment, String requestPermission) {
        if (activityFragment == null || TextUtils.isEmpty(requestPermission)) {
            return false;
        }
        // Uses the same test as somePermissionPermanentlyDenied for a single permission; a null
        // activity or empty permission gives false.
        return !hasPermissionWithPerm(activityFragment, requestPermission)
                && !CLEasyPermission.shouldShowRationalDialog(activityFragment, requestPermission);
    }



    public static void showRequestPermissionRationale(Activity activity, String rationale, String positiveButton,
            String negativeButton, int requestCode, int whichPermissionsList, String... requiredPermissions) {

        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getFragmentManager();
        // The lookup by tag stops a second rationale dialog from being stacked on the activity
        // while one is already attached.
        Fragment fragment = fm.findFragmentByTag(CLRationaleDialogFragment.TAG);
        if (fragment instanceof CLRationaleDialogFragment) {
            Log.d(CLEasyPermission.TAG, "Found existing fragment, not showing rationale.");
            return;
        }

        CLRationaleDialogFragment.newInstance(positiveButton, negativeButton, rationale, requestCode,
                whichPermissionsList, requiredPermissions).showAllowingStateLoss(fm, CLRationaleDialogFragment.TAG);
    }
}
