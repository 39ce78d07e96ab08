/*
 * Cordova plugin that connects JavaScript calls to the IWWAPI SDK for app registration, auth
 * requests and an install check. execute dispatches "init", "sendAuthRequest" and
 * "isWWAppInstalled". init keeps appId, agentId and schema in fields and in private shared
 * preferences. getWWAPI builds the SDK object lazily from those fields, or from the preferences
 * after a restart. The other two actions depend on that, so they see no API until init has stored
 * a non-empty appId.
 */
package com.teltera.lmbus.app.cordova.wework;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.teltera.lmbus.app.wxapi.EntryActivity;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class Wework extends CordovaPlugin {
    public static final String TAG = "Cordova.Plugin.Wework";

    protected String appId;
    protected String agentId;
    protected String schema;
    protected IWWAPI wwAPI;
    protected CordovaPreferences wx_preferences;

    public Wework() {
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        Log.d(TAG, "plugin initialized.");
    }

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext ctx) throws JSONException {
        Log.d(TAG, String.format("%s is called. Callback ID: %s.", action, ctx.getCallbackId()));

        if (action.equals("init")) {
            return initWWAPI(args, ctx);
        } else if (action.equals("sendAuthRequest")) {
            return sendAuthRequest(args, ctx);
        } else if (action.equals("isWWAppInstalled")) {
            return isInstalled(ctx);
        }
        return false;
    }

    /**
     * Reads positions 0 to 2 as appId, agentId and schema. A missing argument throws a
     * JSONException, which ends in ctx.error(0) and false. The fields are set even when
     * saveAppInfo skips persisting an empty appId.
     */
    protected boolean initWWAPI(CordovaArgs args, final CallbackContext ctx) {
        try {
            String _appId = args.getString(0);
            String _agentId = args.getString(1);
            String _schema = args.getString(2);

            this.appId = _appId;
            this.agentId = _agentId;
            this.schema = _schema;
            saveAppInfo(this.cordova.getActivity(), _appId, _agentId, _schema);

            ctx.success(0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());

            ctx.error(0);
            return false;
        }
    }

    /**
     * Returns null while no non-empty appId is known. For example, after a restart with appId null
     * and no saved data, the preferences give "", so wwAPI stays null and this is retried on the
     * next call.
     */
    public IWWAPI getWWAPI(Context ctx) {
        if (this.wwAPI == null) {

            if (this.appId == null || this.appId.length() == 0) {
                String[] info = getSavedInfo(ctx);
                this.appId = info[0];
                this.agentId = info[1];
                this.schema = info[2];
            }

            if (this.appId != null && this.appId.length() > 0) {
                this.wwAPI = new WeworkAPIImpl(ctx);
                this.wwAPI.registerApp(this.schema);
            }
        }
        return this.wwAPI;
    }


    /**
     * The auth reply arrives later through the handler, so the callback is first held open with a
     * NO_RESULT result. The state is the current time in milliseconds and is echoed back with the
     * code on success.
     */
    protected boolean sendAuthRequest(CordovaArgs args, final CallbackContext ctx) {
        IWWAPI wwapi = getWWAPI(this.cordova.getActivity());
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = this.schema;
        req.appId = this.appId;
        req.agentId = this.agentId;
        req.state = String.valueOf(System.currentTimeMillis());

        IWWAPIEventHandler handler = new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage resp) {
                if (resp instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp res = (WWAuthMessage.Resp) resp;
                    // Only errCode -1, 1 and 0 finish the callback. Any other code, or a reply
                    // that is not a WWAuthMessage.Resp, leaves it pending.
                    if (res.errCode == -1) {//用户点击取消并返回
                        EntryActivity.sendResult(ctx, res.errCode, "用户点击取消并返回");
                    } else if (res.errCode == 1) {//发送失败
                        EntryActivity.sendResult(ctx, res.errCode, "发送失败");
                    } else if (res.errCode == 0) {//认证成功并回调
                        JSONObject authResult = new JSONObject();
                        try {
                            authResult.put("code", res.code);
                            authResult.put("state", res.state);
                            ctx.success(authResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }
            }
        };

        // The null check comes first so that a missing API counts as a failed send rather than
        // throwing.
        boolean bSend = wwapi != null && wwapi.sendMessage(req, handler);
        if (bSend) {
            Log.i(TAG, "Auth request has been sent successfully.");
            // keepCallback keeps the callback open so the handler can still call success or error
            // on it.
            sendNoResultPluginResult(ctx);
            return true;
        }
        Log.i(TAG, "Auth request has been sent unsuccessfully.");
        ctx.error("发送请求失败");
        return true;
    }


    /**
     * Reports 1 when the app is installed and 0 when it is not. It calls error(0) only when the
     * API object cannot be built.
     */
    protected boolean isInstalled(final CallbackContext ctx) {
        IWWAPI wwapi = getWWAPI(this.cordova.getActivity());
        if (wwapi == null) {
            ctx.error(0);
            return true;
        }
        if (!wwapi.isWWAppInstalled()) {
            ctx.success(0);
        } else {
            ctx.success(1);
        }
        return true;
    }

    /**
     * Returns appId, agentId and schema in that order, which getWWAPI relies on. A missing key
     * reads as an empty string.
     */
    public String[] getSavedInfo(Context ctx) {
        // The file name TAG must match the one used by saveAppInfo.
        SharedPreferences prefs = ctx.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String appId = prefs.getString("appId", "");
        String agentId = prefs.getString("agentId", "");
        String schema = prefs.getString("schema", "");
        return new String[]{appId, agentId, schema};
    }

    /**
     * commit writes to disk before returning. Its boolean result is not checked.
     */
    public void saveAppInfo(Context ctx, String appId, String agentId, String schema) {
        if (appId == null || appId.length() == 0) {
            // 不保存无效的
            return;
        }
        SharedPreferences.Editor editor = ctx.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        editor.putString("appId", appId);
        editor.putString("agentId", agentId);
        editor.putString("schema", schema);
        editor.commit();
    }

    /**
     * A NO_RESULT result with keepCallback set sends nothing to JavaScript but keeps the callback
     * open for a later reply.
     */
    private void sendNoResultPluginResult(CallbackContext callbackContext) {
        PluginResult pluginResult = new PluginResult(PluginResult.Status.NO_RESULT);
        pluginResult.setKeepCallback(true);
        callbackContext.sendPluginResult(pluginResult);
    }
}
