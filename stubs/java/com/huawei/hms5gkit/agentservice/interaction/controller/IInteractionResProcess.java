// Stand-in for the maker's 5G kit IInteractionResProcess: receives the modem service's replies and notifications.
package com.huawei.hms5gkit.agentservice.interaction.controller;

import com.huawei.hms5gkit.agentservice.interaction.model.InteractionResponse;

public interface IInteractionResProcess {
    void onResponse(InteractionResponse response);
}
