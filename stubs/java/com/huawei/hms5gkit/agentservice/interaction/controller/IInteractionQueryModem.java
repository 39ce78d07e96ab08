// Stand-in for the maker's 5G kit IInteractionQueryModem: the calls to the phone's modem service.
package com.huawei.hms5gkit.agentservice.interaction.controller;

import android.content.Context;

import com.huawei.hms5gkit.agentservice.interaction.model.InteractionArg;

public interface IInteractionQueryModem {
    boolean registerCallback(Context context, IInteractionResProcess resProcess, IInteractionConnectProcess connectProcess,
        int serviceType);

    void unRegisterCallback();

    boolean getAidlConnectStatus();

    boolean query(InteractionArg arg);

    boolean setState(InteractionArg arg);

    boolean notify(InteractionArg arg);
}
