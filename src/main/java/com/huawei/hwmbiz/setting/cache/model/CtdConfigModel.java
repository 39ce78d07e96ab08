/*
 * Represents three settings (callback number, call type and callback country) and converts them to
 * and from a JSON array of strkey/strvalue entries whose keys come from DBConfigItem.
 * newInstance(TupResult) pulls the "_userconfiglist" array out of a result and hands it to
 * newInstance(JSONArray), which overwrites the defaults with matching entries. toJSONArray writes
 * the same three entries back in that shape. Data that is missing or fails to parse leaves the
 * defaults in place: call type 0, an empty callback number and country "chinaPR".
 */
package com.huawei.hwmbiz.setting.cache.model;

import android.app.Application;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtdConfigModel {
    public static final String TAG = CtdConfigModel.class.getSimpleName();
    public String country;
    public int callType;
    public String callbackNumber;

    public CtdConfigModel() {
        this.callType = 0;
        this.callbackNumber = "";
        this.country = "chinaPR";
    }

    /**
     * Null or empty callbackNumber and country keep the defaults assigned first, so neither field
     * is null after construction. callType is taken exactly as given.
     */
    public CtdConfigModel(int callType, String callbackNumber, String country) {
        this.callbackNumber = "";
        this.country = "chinaPR";
        this.callType = callType;
        if (!StringUtil.isEmptyOrNullStr(callbackNumber)) {
            this.callbackNumber = callbackNumber;
        }

        if (!StringUtil.isEmptyOrNullStr(country)) {
            this.country = country;
        }

    }

    /**
     * Entries lacking strkey or strvalue, or holding JSON null for either, are skipped, as are
     * keys that match none of the three items. If a key repeats, the last entry wins. A non-object
     * element makes getJSONObject throw a JSONException, which propagates to the caller.
     */
    public static CtdConfigModel newInstance(JSONArray _jsonArray, Application application) throws JSONException {
        CtdConfigModel ctdConfigModel = new CtdConfigModel();

        try {
            if (_jsonArray != null && _jsonArray.length() > 0) {
                JSONObject mCtdConfig;
                String key;
                String value;
                boolean exist;
                for (int i = 0; i < _jsonArray.length(); i++) {
                    mCtdConfig = _jsonArray.getJSONObject(i);
                    if (mCtdConfig != null) {
                        exist = mCtdConfig.has("strkey") && !mCtdConfig.isNull("strkey");
                        boolean valueExist = mCtdConfig.has("strvalue") && !mCtdConfig.isNull("strvalue");
                        if (exist && valueExist) {
                            key = mCtdConfig.getString("strkey");
                            value = mCtdConfig.getString("strvalue");
                            if (key.equals(DBConfigItem.CALLBACK_NUMBER.getKey())) {
                                ctdConfigModel.callbackNumber = value;
                            } else if (key.equals(DBConfigItem.CALL_TYPE.getKey())) {
                                // A NumberFormatException that reaches the catch below ends the
                                // loop. The model is then returned holding only the entries read
                                // before it.
                                ctdConfigModel.callType = StringUtil.string2Int(value);
                            } else if (key.equals(DBConfigItem.CALLBACK_COUNTRY.getKey())) {
                                ctdConfigModel.country = value;
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "NumberFormatException " + e.toString());
        }

        return ctdConfigModel;
    }

    public static CtdConfigModel newInstance(TupResult result, Application application) {
        try {
            // org.json's getJSONArray throws a JSONException when "_userconfiglist" is absent or
            // is not an array, so that case lands in the catch rather than failing the null check.
            if (result != null
                    && result.getParam() != null
                    && result.getParam().getJSONArray("_userconfiglist") != null
                    && result.getParam().getJSONArray("_userconfiglist").length() > 0) {
                return newInstance(result.getParam().getJSONArray("_userconfiglist"), application);
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "CtdConfigModel newInstance " + e.toString());
        }
        // Reached for a null result or param, an empty list, or any JSONException, including one
        // raised while parsing entries. Any partly read data is discarded.
        return new CtdConfigModel();
    }

    /**
     * Emits one entry per field, each with id 0, in the same strkey/strvalue shape that
     * newInstance(JSONArray) reads. callType is written as a string; for example, 2 becomes "2".
     */
    public JSONArray toJSONArray() {
        JSONArray _jsonArray = new JSONArray();

        try {
            _jsonArray.put((new JSONObject())
                    .put("id", 0).put("strkey", DBConfigItem.CALLBACK_NUMBER.getKey()).put("strvalue", this.callbackNumber));


            _jsonArray.put((new JSONObject())
                    .put("id", 0).put("strkey", DBConfigItem.CALL_TYPE.getKey()).put("strvalue", String.valueOf(this.callType)));


            _jsonArray.put((new JSONObject())
                    .put("id", 0)
                    .put("strkey", DBConfigItem.CALLBACK_COUNTRY.getKey())
                    .put("strvalue", this.country));

        } catch (JSONException e) {
            HCLog.e(TAG, "[toJSONArray]: " + e.toString());
        }

        return _jsonArray;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCallType() {
        return this.callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getCallbackNumber() {
        return this.callbackNumber;
    }

    public void setCallbackNumber(String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }
}
