// Stand-in for the maker's 5G kit IInteractionConnectProcess: told whether the link to the modem service is up
// (result code 0).
package com.huawei.hms5gkit.agentservice.interaction.controller;

import com.huawei.hms5gkit.agentservice.interaction.model.InteractionResponse;

public interface IInteractionConnectProcess {
    void onConnect(InteractionResponse response);
}
