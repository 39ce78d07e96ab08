/*
 * Enumerates the reasons local recording stops, from UI input to leaving, role change, disk, file,
 * buffer and I/O failures, as codes 0 to 9, and resolves codes with enumOf.
 */
package com.huawei.hwmsdk.enums;

/**
* 停止本地录制原因
*
*/
public enum StopLocalRecordReason {
    STOP_LOCAL_RECORD_INPUT_UI(0, " TODO "),
    STOP_LOCAL_RECORD_LEAVE_CONF(1, " TODO "),
    STOP_LOCAL_RECORD_ROLE_CHANGED(2, " TODO "),
    STOP_LOCAL_RECORD_DISK_SPACE_NOT_ENOUGH(3, " TODO "),
    STOP_LOCAL_RECORD_CREATE_FILE_FAILED(4, " TODO "),
    STOP_LOCAL_RECORD_AUDIO_FRAME_EMPTY(5, " TODO "),
    STOP_LOCAL_RECORD_ALLOCATE_BUFFER_FAILED(6, " TODO "),
    STOP_LOCAL_RECORD_MOVETO_WAITINGROOM(7, " TODO "),
    STOP_LOCAL_RECORD_IO_ERROR_DELAY(8, " TODO "),
    STOP_LOCAL_RECORD_SEGMENTED_RECORDING(9, " TODO "),
    ;

    public int value;
    public String description;

    StopLocalRecordReason(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans every constant and returns the one whose value equals the code, so 3 gives
     * STOP_LOCAL_RECORD_DISK_SPACE_NOT_ENOUGH; codes outside 0 to 9 return null.
     */
    public static StopLocalRecordReason enumOf(int value) {
        for (StopLocalRecordReason temp : values()) {
            if (temp.value == value) {
                return temp;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
};
