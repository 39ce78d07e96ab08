package com.huawei.hwrouter.audiorouter.command;

import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

/**
 * Route command that hands its work to a DeviceReceiver.
 */
public class DeviceConcreteCommand implements DeviceCommand {
    private final DeviceReceiver mReceiver;

    public DeviceConcreteCommand(DeviceReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    public DeviceReturnType execute() {
        return mReceiver.action();
    }
}
