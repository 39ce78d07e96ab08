/*
 * Parses a JSON reply into a JSONObject that keeps the full text, and copies the result, rsp, sno,
 * notify, description and param keys into plain fields for direct access. getCallbackKey then
 * combines rsp and sno through CallBackId. The fields are set by newInstance and are not linked to
 * the JSON content afterwards, so the setters change only the fields.
 */
package com.huawei.cloudlink.tup.model;

import com.huawei.cloudlink.tup.callback.CallBackId;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TupResult extends JSONObject {
    public static final String TAG = "com.huawei.cloudlink.tup.model.TupResult";

    public int result;

    public int rsp;

    public int sno;

    public int notify;

    public String description;

    public JSONObject param;

    /**
     * Parses only the JSON content; the typed fields stay at 0 or null unless newInstance fills
     * them.
     */
    public TupResult(String json) throws JSONException {
        super(json);
    }

    /**
     * A key that is missing or JSON null leaves its field at the default, so a reply without rsp
     * yields rsp 0. Text that is not a JSON object, or a present key of the wrong type such as a
     * non-numeric result, raises JSONException. That exception is logged and rethrown as
     * IllegalArgumentException carrying the input.
     */
    public static TupResult newInstance(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // JsonObject 缺少强制返回 TupResult，所以默认将 json 作为参数传入
            TupResult tupResult = new TupResult(json);
            if (jsonObject.has("result") && !jsonObject.isNull("result")) {
                tupResult.setResult(jsonObject.getInt("result"));
            }

            if (jsonObject.has("rsp") && !jsonObject.isNull("rsp")) {
                tupResult.setRsp(jsonObject.getInt("rsp"));
            }

            if (jsonObject.has("sno") && !jsonObject.isNull("sno")) {
                tupResult.setSno(jsonObject.getInt("sno"));
            }

            if (jsonObject.has("notify") && !jsonObject.isNull("notify")) {
                tupResult.setNotify(jsonObject.getInt("notify"));
            }

            if (jsonObject.has("description") && !jsonObject.isNull("description")) {
                tupResult.setDescription(jsonObject.getString("description"));
            }

            if (jsonObject.has("param") && !jsonObject.isNull("param")) {
                tupResult.setParam(jsonObject.getJSONObject("param"));
            }
            return tupResult;
        } catch (JSONException e) {
            HCLog.e(TAG, "TupResult newInstane exception : " + e.toString());
            throw new IllegalArgumentException("tup ret is not json: " + json);
        }
    }

    /**
     * Keyed by rsp, while TupParam.getRspKey uses cmd through a different CallBackId builder.
     */
    public String getCallbackKey() {
        return CallBackId.buildId(this.rsp, this.sno);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getRsp() {
        return rsp;
    }

    public void setRsp(int rsp) {
        this.rsp = rsp;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }
}
