/*
 * Holds the device account entry as a key/value pair that DeviceDaoImpl stores under TUP_STR_KEY.
 * toJson writes {"key":…,"value":…}. newInstance scans _userconfiglist for the entry whose strkey
 * equals TUP_STR_KEY and lets Gson parse its strvalue back into this class, matching the JSON
 * names to the key and value fields. Any failure, including a null result, yields an empty
 * instance.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.google.gson.Gson;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAccountInfoModel extends BaseModel {

    public static final String TUP_RESULT_USER_CONFIG_KEY = "_userconfiglist";
    public static final String TUP_STR_KEY = "deviceAccountInfo";

    public static final String TAG = "DeviceAccountInfoModel";

    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Log lines built from this object, including those in DeviceDaoImpl and toJson, show the
     * StringUtil-formatted key and value instead of the raw ones.
     */
    @Override
    public String toString() {
        return "DeviceAccountInfoModel{" +
                "key='" + StringUtil.formatAccount(key) + '\'' +
                ", value='" + StringUtil.formatTokenString(value) + '\'' +
                '}';
    }

    public static DeviceAccountInfoModel newInstance(TupResult tupResult) {
        try {
            // Only the user list is consulted, unlike ConfListDaoModel. A null tupResult or param
            // throws, and the broad catch turns that into an empty model.
            boolean isUserListNotNull = !tupResult.getParam().isNull(TUP_RESULT_USER_CONFIG_KEY);
            if (isUserListNotNull && tupResult.getParam().getJSONArray(TUP_RESULT_USER_CONFIG_KEY).length() > 0) {
                JSONArray jsonArray = tupResult.getParam().getJSONArray(TUP_RESULT_USER_CONFIG_KEY);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }
                    boolean isKeyExist = jsonObject.has("strkey") && !jsonObject.isNull("strkey");
                    boolean isValueExist = jsonObject.has("strvalue") && !jsonObject.isNull("strvalue");
                    if (!isKeyExist || !isValueExist) {
                        continue;
                    }
                    String strKey = jsonObject.getString("strkey");
                    String strValue = jsonObject.getString("strvalue");
                    // Entries with other keys are skipped and the scan goes on, so the matching
                    // entry may appear anywhere in the list.
                    if (strKey.equals(TUP_STR_KEY)) {
                        return new Gson().fromJson(strValue, DeviceAccountInfoModel.class);
                    }
                }
            }
        } catch (Exception e) {
            HCLog.e(TAG, " newInstance error : " + e);
        }
        return new DeviceAccountInfoModel();
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // With org.json, putting a null value removes the name, so a null key or value is
            // absent from the output and comes back as null when parsed.
            object.put("key", key);
            object.put("value", value);
        } catch (JSONException e) {
            HCLog.e(TAG, " toJson error : " + e + " , scr : " + this);
        }
        return object;
    }
}
