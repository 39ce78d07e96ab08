/*
 * Abstract Runnable whose subclasses must supply a task name, which toString puts before the
 * default object string.
 */
package com.huawei.hwmconf.presentation.model

abstract class InMeetingPermissionRunnable: Runnable {
    /**
     * 当前任务名称
     */
    abstract val taskName: String

    override fun toString(): String {
        return "$taskName:${super.toString()}"
    }
}
