package com.teltera.lmbus.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hwmcommonui.utils.WxService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the chat app's answers (a share's result) through its open SDK, then closes; also
 * answers a Cordova callback with an error code and message.
 */
public class EntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "EntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!WxService.getInstance(this).getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "chat app answered: type " + resp.getType() + ", errCode " + resp.errCode + ", " + resp.errStr);
        finish();
    }

    /**
     * Answers the callback: success for code 0, else an error carrying the code and the message.
     */
    public static void sendResult(CallbackContext ctx, int errCode, String message) {
        if (ctx == null) {
            return;
        }
        if (errCode == 0) {
            ctx.success(message);
            return;
        }
        JSONObject error = new JSONObject();
        try {
            error.put("errCode", errCode);
            error.put("message", message);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        ctx.error(error);
    }
}
