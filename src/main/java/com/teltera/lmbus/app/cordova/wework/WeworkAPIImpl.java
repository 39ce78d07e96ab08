/*
 * Keeps at most one auth request pending: sendMessage checks for the work-chat app, builds the
 * explicit auth intent, registers a one-shot receiver for the schema's action, then starts the
 * activity. The receiver unregisters itself on the first answer and turns the answer's extras into
 * a response for the handler. registerApp must be called first, because without a schema
 * sendMessage returns false.
 */
package com.teltera.lmbus.app.cordova.wework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

/**
 * The app's own link to the work-chat app: registers the app's schema, tells whether the work-chat
 * app is installed, sends it the auth request and hands its answer to the handler. The work-chat app
 * answers with a broadcast whose action is the registered schema, carrying errCode, code and state.
 */
public class WeworkAPIImpl implements IWWAPI {
    static final String WW_PACKAGE = "com.tencent.wework";
    static final String ACTION_AUTH = "com.tencent.wework.api.action.AUTH";

    private final Context context;
    private String schema;
    private BroadcastReceiver pendingReceiver;

    public WeworkAPIImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean registerApp(String schema) {
        this.schema = schema;
        // The schema is stored even when it is null or empty, and then sendMessage refuses to
        // send.
        return schema != null && schema.length() > 0;
    }

    @Override
    public boolean isWWAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WW_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
        if (!(message instanceof WWAuthMessage.Req) || !isWWAppInstalled()) {
            return false;
        }
        WWAuthMessage.Req req = (WWAuthMessage.Req) message;
        Intent intent = new Intent(ACTION_AUTH).setPackage(WW_PACKAGE)
                .putExtra("sch", req.sch)
                .putExtra("appid", req.appId)
                .putExtra("agentid", req.agentId)
                .putExtra("state", req.state)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Either no activity in the work-chat package takes the auth action, or no schema is set
        // to receive the answer; nothing has been registered yet in either case.
        if (intent.resolveActivity(context.getPackageManager()) == null || schema == null || schema.isEmpty()) {
            return false;
        }
        // A new request replaces an unanswered one: the old receiver is unregistered, so its
        // answer never reaches its handler.
        if (pendingReceiver != null) {
            context.unregisterReceiver(pendingReceiver);
            pendingReceiver = null;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent answer) {
                // Ignores a broadcast that reaches a receiver which is no longer the pending one.
                if (pendingReceiver != this) {
                    return;
                }
                pendingReceiver = null;
                context.unregisterReceiver(this);
                WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                // A missing errCode reads as 1, so an answer without one reaches the handler as
                // non-zero.
                resp.errCode = answer.getIntExtra("errCode", 1);
                resp.code = answer.getStringExtra("code");
                resp.state = answer.getStringExtra("state");
                if (handler != null) {
                    handler.handleResp(resp);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(schema), Context.RECEIVER_EXPORTED);
        pendingReceiver = receiver;
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.e(Wework.TAG, "cannot reach the work-chat app: " + e.getMessage());
            // Undoes the registration so that a failed start leaves no pending receiver.
            pendingReceiver = null;
            context.unregisterReceiver(receiver);
            return false;
        }
    }
}
