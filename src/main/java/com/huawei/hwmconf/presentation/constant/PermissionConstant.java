/*
 * Maps Android permission names to pairs of string resource ids used when asking for or explaining
 * a permission. Each map is a double-brace-initialized anonymous HashMap subclass filled once when
 * the class loads, and a permission with no entry yields null from get.
 */
package com.huawei.hwmconf.presentation.constant;

import android.Manifest;

import com.huawei.hwmsdk.R;

import java.util.HashMap;
import java.util.Map;

public class PermissionConstant {
    /**
     * Index 0 is a dialog title resource and index 1 names the permission. Only CAMERA and
     * RECORD_AUDIO use the system-permission title, and the other five use the alternative title.
     */
    public static final Map<String, int[]> PERMISSION_TITLE_MAP = new HashMap<String, int[]>() {
        {
            put(Manifest.permission.CAMERA, new int[] {R.string.hwmconf_system_permission_dialog_title, R.string.hwmconf_permission_camera});
            put(Manifest.permission.RECORD_AUDIO, new int[] {R.string.hwmconf_system_permission_dialog_title, R.string.hwmconf_permission_audio});
            put(Manifest.permission.READ_CONTACTS, new int[] {R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_contacts});
            put(Manifest.permission.READ_PHONE_STATE, new int[] {R.string.hwmconf_no_system_permission_dialog_title,
                    R.string.hwmconf_launcher_permission_phone});
            // Both storage permissions resolve to the same title pair.
            put(Manifest.permission.READ_EXTERNAL_STORAGE, new int[] {R.string.hwmconf_no_system_permission_dialog_title,
                    R.string.hwmconf_launcher_permission_storage});
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new int[] {R.string.hwmconf_no_system_permission_dialog_title,
                    R.string.hwmconf_launcher_permission_storage});
            put(Manifest.permission.BLUETOOTH_CONNECT, new int[] {R.string.hwmconf_no_system_permission_dialog_title, R.string.hwmconf_bluetooth});
        }
    };
    /**
     * Index 0 is the permission's label and index 1 its description, keyed by the same seven
     * permissions as the title map.
     */
    public static final Map<String, int[]> PERMISSION_RATIONALE_MAP = new HashMap<String, int[]>() {
        {
            put(Manifest.permission.CAMERA, new int[] {R.string.hwmconf_camera_permission, R.string.hwmconf_camera_permission_desc});
            put(Manifest.permission.RECORD_AUDIO, new int[] {R.string.hwmconf_microphone_permission, R.string.hwmconf_microphone_permission_desc});
            put(Manifest.permission.READ_CONTACTS, new int[] {R.string.hwmconf_address_book_permission, R.string.hwmconf_address_book_permission_desc});
            put(Manifest.permission.READ_PHONE_STATE, new int[] {R.string.hwmconf_phone_state_permission, R.string.hwmconf_phone_state_perm_desc});
            // Read and write storage share one label and description pair.
            put(Manifest.permission.READ_EXTERNAL_STORAGE, new int[] {R.string.hwmconf_storage_permission, R.string.hwmconf_phone_permission_des});
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new int[] {R.string.hwmconf_storage_permission, R.string.hwmconf_phone_permission_des});
            put(Manifest.permission.BLUETOOTH_CONNECT, new int[] {R.string.hwmconf_bluetooth_permission, R.string.hwmconf_nearby_equipment_des});
        }
    };
}
