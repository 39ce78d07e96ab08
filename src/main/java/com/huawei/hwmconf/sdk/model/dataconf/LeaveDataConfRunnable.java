/*
 * Leaves the data conference as a named task for DataConfLocker, reading and changing the shared
 * state of the given DataConfService. When no conference exists it returns at once. Otherwise it
 * deletes the current whiteboard document, leaves the conference, optionally waits 50 ms, then
 * exits the SDK, in that order.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.hwmlogger.HCLog;

public class LeaveDataConfRunnable implements DataConfLocker.DataConfLockRunnable {

    private final DataConfService dataConfService;

    private final boolean isNeedDelayExit;

    public LeaveDataConfRunnable(DataConfService dataConfService, boolean isNeedDelayExit) {
        this.dataConfService = dataConfService;
        this.isNeedDelayExit = isNeedDelayExit;
    }

    @Override
    public void run() {
        HCLog.i(DataConfService.TAG, "enter leaveDataConf ");
        if (dataConfService.conf == null) {
            HCLog.i(DataConfService.TAG, "leaveDataConf conf == null, no need to exit!! ");
            return;
        }

        // A document id of 0 means no current whiteboard document, so deletion is skipped.
        if (dataConfService.mCurrentDocID != 0) {
            dataConfService.delWBDoc(dataConfService.mCurrentDocID);
        }
        dataConfService.confLeave();
        // An interrupt during the 50 ms pause is only logged, and exitSdk still runs.
        if (isNeedDelayExit) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                HCLog.i(DataConfService.TAG, "InterruptedException");
            }
        }
        dataConfService.exitSdk();
    }

    @Override
    public String getTaskName() {
        return "leaveDataConf";
    }

}
