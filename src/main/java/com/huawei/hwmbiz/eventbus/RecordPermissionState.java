/*
 * Carries whether record permission is held, as a final flag that a receiver reads through
 * isHasRecordPermission().
 */
package com.huawei.hwmbiz.eventbus;

public class RecordPermissionState {
    public final boolean hasRecordPermission;

    public RecordPermissionState(boolean hasRecordPermission) {
        this.hasRecordPermission = hasRecordPermission;
    }

    public boolean isHasRecordPermission() {
        return hasRecordPermission;
    }
}
