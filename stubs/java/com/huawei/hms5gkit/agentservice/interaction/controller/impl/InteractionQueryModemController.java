// Stand-in for the maker's 5G kit modem controller: a plain in-memory modem service (no modem here) that
// connects on register, starts and stops its service on notify (type 0 start, 1 stop), takes filter rules and
// thresholds while running, and answers each request with its serial number on the main thread.
package com.huawei.hms5gkit.agentservice.interaction.controller.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms5gkit.agentservice.interaction.controller.IInteractionConnectProcess;
import com.huawei.hms5gkit.agentservice.interaction.controller.IInteractionQueryModem;
import com.huawei.hms5gkit.agentservice.interaction.controller.IInteractionResProcess;
import com.huawei.hms5gkit.agentservice.interaction.model.InteractionArg;
import com.huawei.hms5gkit.agentservice.interaction.model.InteractionResponse;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.SetPriFilterRulesInfo;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.SetRptThresholdInfo;

public final class InteractionQueryModemController implements IInteractionQueryModem {
    private static final InteractionQueryModemController INSTANCE = new InteractionQueryModemController();
    private static final int RESULT_OK = 0;
    private static final int RESULT_FAILED = 1;
    private static final int REPLY = 0;

    private IInteractionResProcess resProcess;
    private boolean connected;
    private boolean serviceRunning;

    private InteractionQueryModemController() {
    }

    public static InteractionQueryModemController getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized boolean registerCallback(Context context, IInteractionResProcess resProcess,
        IInteractionConnectProcess connectProcess, int serviceType) {
        if (context == null || resProcess == null) {
            return false;
        }
        this.resProcess = resProcess;
        connected = true;
        if (connectProcess != null) {
            new Handler(Looper.getMainLooper()).post(() -> connectProcess.onConnect(new InteractionResponse(RESULT_OK, 0, REPLY, 0, null)));
        }
        return true;
    }

    @Override
    public synchronized void unRegisterCallback() {
        connected = false;
        serviceRunning = false;
        resProcess = null;
    }

    @Override
    public synchronized boolean getAidlConnectStatus() {
        return connected;
    }

    @Override
    public synchronized boolean query(InteractionArg arg) {
        return reply(arg, connected && serviceRunning);
    }

    @Override
    public synchronized boolean setState(InteractionArg arg) {
        Object args = arg.getArgs();
        boolean known = args instanceof SetPriFilterRulesInfo || args instanceof SetRptThresholdInfo;
        return reply(arg, connected && serviceRunning && known);
    }

    @Override
    public synchronized boolean notify(InteractionArg arg) {
        boolean ok = connected && (arg.getType() == 0 || arg.getType() == 1);
        if (ok) {
            serviceRunning = arg.getType() == 0;
        }
        return reply(arg, ok);
    }

    private boolean reply(InteractionArg arg, boolean ok) {
        IInteractionResProcess target = resProcess;
        if (target == null) {
            return false;
        }
        InteractionResponse response = new InteractionResponse(ok ? RESULT_OK : RESULT_FAILED, arg.getSn(), REPLY, 0, null);
        new Handler(Looper.getMainLooper()).post(() -> target.onResponse(response));
        return true;
    }
}
