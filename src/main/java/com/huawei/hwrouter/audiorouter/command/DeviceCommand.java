package com.huawei.hwrouter.audiorouter.command;

import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

/**
 * A device action that DeviceInvoker runs on its worker thread.
 */
public interface DeviceCommand {
    DeviceReturnType execute();
}
