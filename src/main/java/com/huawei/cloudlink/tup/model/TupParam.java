/*
 * Builds an outgoing command as a JSON object with cmd, a serial number from Sno.buildSno(),
 * description and param. The cmd and sno values are also kept as fields so getRspKey can pass them
 * to CallBackId.
 */
package com.huawei.cloudlink.tup.model;

import com.huawei.cloudlink.tup.callback.CallBackId;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TupParam extends JSONObject {

    public static final String TAG = "TupParam";

    public int cmd;

    public int sno;

    public TupParam(int cmd, String description, JSONObject param) {
        this.cmd = cmd;
        this.sno = Sno.buildSno();
        try {
            this.put("cmd", cmd);
            this.put("sno", sno);
            this.put("description", description);
            this.put("param", param);
        } catch (JSONException e) {
            HCLog.e(TAG, "[TupParam]: " + e.toString());
        }
    }

    public static TupParam newInstance(int cmd, String description, JSONObject param) {
        return new TupParam(cmd, description, param);
    }

    public String getRspKey() {
        return CallBackId.buildNativeCallbackId(cmd, sno);
    }

    @Override
    public String toString() {
        // Turns each escaped slash \/ in JSONObject's serialized text back into a plain slash.
        return super.toString().replace("\\/", "/");
    }
}
