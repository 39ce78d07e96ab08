/*
 * Holds a list of key/value string settings and accepts only keys that DBConfigItem or
 * UsgConfigItem define. Typed reads return the stored value when there is one and the enum default
 * otherwise. newInstance(TupResult) extracts the "_userconfiglist" array, and
 * newInstance(JSONArray) feeds each strkey/strvalue entry through setConfigItem, the same method
 * the typed setters use. toJSONArray writes the list back in that entry shape, and defaults come
 * from the enum entries' default getters via the getDefault methods.
 */
package com.huawei.hwmbiz.setting.cache.model;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.UsgConfigItem;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateConfigModel {
    public static final String TAG = PrivateConfigModel.class.getSimpleName();
    /**
     * CopyOnWriteArrayList lets getters iterate over a snapshot while another thread adds items,
     * without a ConcurrentModificationException. setConfigItem keeps keys unique by updating an
     * existing item before it would add a new one.
     */
    public List<PrivateConfigDataModel> list = new CopyOnWriteArrayList<>();

    /**
     * Only entries with a non-null strkey and strvalue are passed on. setConfigItem then drops
     * unknown keys, and a repeated key keeps its last value. A JSONException from a non-object
     * element propagates to the caller.
     */
    public static PrivateConfigModel newInstance(JSONArray _jsonArray, Application application) throws JSONException {
        PrivateConfigModel privateConfigModel = new PrivateConfigModel();
        if (_jsonArray != null && _jsonArray.length() > 0) {

            JSONObject privateConfig;
            boolean exist;
            boolean valueExist;
            String key;
            String value;
            for (int i = 0; i < _jsonArray.length(); i++) {
                privateConfig = _jsonArray.getJSONObject(i);
                exist = privateConfig != null && privateConfig.has("strkey") && !privateConfig.isNull("strkey");

                valueExist = privateConfig != null && privateConfig.has("strvalue") && !privateConfig.isNull("strvalue");
                if (exist && valueExist) {
                    key = privateConfig.getString("strkey");
                    value = privateConfig.getString("strvalue");
                    privateConfigModel.setConfigItem(key, value);
                }
            }
        }

        return privateConfigModel;
    }

    /**
     * Any JSONException, including the one getJSONArray throws for a missing "_userconfiglist"
     * key, yields an empty model instead of a partly filled one.
     */
    public static PrivateConfigModel newInstance(TupResult result, Application application) {
        try {
            if (result != null
                    && result.getParam() != null
                    && result.getParam().getJSONArray("_userconfiglist") != null
                    && result.getParam().getJSONArray("_userconfiglist").length() > 0) {
                return newInstance(result.getParam().getJSONArray("_userconfiglist"), application);
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginSetting newInstance " + e.toString());
        }
        return new PrivateConfigModel();
    }

    /**
     * Each item becomes an object with id 0, strkey and strvalue, in list order and in the shape
     * that newInstance(JSONArray) reads.
     */
    public JSONArray toJSONArray() {
        JSONArray _jsonArray = new JSONArray();
        try {
            Iterator<PrivateConfigDataModel> iterator = this.list.iterator();
            while (iterator.hasNext()) {
                PrivateConfigDataModel configItem = iterator.next();
                _jsonArray.put((new JSONObject())
                        .put("id", 0)
                        .put("strkey", configItem.getKey())
                        .put("strvalue", configItem.getValue()));
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "[toJSONArray]: " + e.toString());
        }
        return _jsonArray;
    }

    /**
     * Updates the value when the key is already in the list; otherwise it appends the key only if
     * DBConfigItem or UsgConfigItem defines it. Unknown keys and a null key or value are dropped
     * without error. For example, setting a known key twice leaves one item holding the second
     * value.
     */
    public void setConfigItem(String key, String value) {
        HCLog.i(TAG, "setConfigItem, key=" + key + ", value=" + StringUtil.formatString(value));
        if (key != null && value != null) {
            Iterator<PrivateConfigDataModel> iterator = this.list.iterator();
            PrivateConfigDataModel item;
            DBConfigItem[] dbItems;
            int dbLen;
            int j;
            DBConfigItem dbItem;
            UsgConfigItem[] usgItems;
            int usgLen;
            int i;
            UsgConfigItem usgItem;
            while (iterator.hasNext()) {
                item = iterator.next();
                if (item.getKey().equals(key)) {
                    item.setValue(value);
                    return;
                }

            }
            // Reached only when the key is not stored yet; these enum checks are what keep the
            // list limited to known keys.
            dbItems = DBConfigItem.values();
            dbLen = dbItems.length;
            for (j = 0; j < dbLen; ++j) {
                dbItem = dbItems[j];
                if (dbItem.getKey().equals(key)) {
                    item = new PrivateConfigDataModel(key, value);
                    this.list.add(item);
                    return;
                }
            }
            usgItems = UsgConfigItem.values();
            usgLen = usgItems.length;
            for (i = 0; i < usgLen; ++i) {
                usgItem = usgItems[i];
                if (usgItem.getKey().equals(key)) {
                    item = new PrivateConfigDataModel(key, value);
                    this.list.add(item);
                    return;
                }
            }
        }
    }

    // A matching USG item overrides the DB item's default.
    public final boolean getDefaultBooleanValue(String key) {
        // A null key returns false without scanning the enums, and a key found in neither enum
        // also gives false.
        if (key == null) {
            return false;
        } else {
            DBConfigItem[] dbItems = DBConfigItem.values();
            int dbLen = dbItems.length;

            boolean defaultValue = false;

            for (int j = 0; j < dbLen; ++j) {
                DBConfigItem configItem = dbItems[j];
                if (configItem.getKey().equals(key)) {
                    defaultValue = configItem.getDefaultBoolean();
                    break;
                }
            }

            UsgConfigItem[] usgItems = UsgConfigItem.values();
            int usgLen = usgItems.length;
            for (int i = 0; i < usgLen; i++) {
                UsgConfigItem usgItem = usgItems[i];
                if (usgItem.getKey().equals(key)) {
                    defaultValue = usgItem.getDefaultBoolean();
                    break;
                }
            }

            return defaultValue;
        }
    }

    /**
     * Mirrors getDefaultBooleanValue for int defaults; a null key, or a key found in neither enum,
     * gives 0.
     */
    public final int getDefaultIntValue(String key) {
        if (key == null) {
            return 0;
        } else {
            DBConfigItem[] dbItems = DBConfigItem.values();
            int dbLen = dbItems.length;

            int defaultInt = 0;
            for (int j = 0; j < dbLen; ++j) {
                DBConfigItem configItem = dbItems[j];
                if (configItem.getKey().equals(key)) {
                    defaultInt = configItem.getDefaultInt();
                    break;
                }
            }

            UsgConfigItem[] usgItems = UsgConfigItem.values();
            int usgLen = usgItems.length;
            for (int i = 0; i < usgLen; i++) {
                UsgConfigItem usgItem = usgItems[i];
                if (usgItem.getKey().equals(key)) {
                    defaultInt = usgItem.getDefaultInt();
                    break;
                }
            }

            return defaultInt;
        }
    }

    /**
     * The string counterpart of getDefaultIntValue; a null key, or a key found in neither enum,
     * gives an empty string.
     */
    public final String getDefaultStringValue(String key) {
        if (key == null) {
            return "";
        } else {
            DBConfigItem[] dbItems = DBConfigItem.values();
            int dbLen = dbItems.length;

            String defaultString = "";
            for (int j = 0; j < dbLen; ++j) {
                DBConfigItem configItem = dbItems[j];
                if (configItem.getKey().equals(key)) {
                    defaultString = configItem.getDefaultString();
                    break;
                }
            }

            UsgConfigItem[] usgItems = UsgConfigItem.values();
            int usgLen = usgItems.length;
            for (int i = 0; i < usgLen; i++) {
                UsgConfigItem usgItem = usgItems[i];
                if (usgItem.getKey().equals(key)) {
                    defaultString = usgItem.getDefaultString();
                    break;
                }
            }
            return defaultString;
        }
    }

    public boolean getBooleanValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            // Starts from the enum default, so a key with no stored item still gets a value.
            // Stored text goes through Boolean.parseBoolean, which returns true only for "true"
            // ignoring case. So "TRUE" gives true, while "1" or "yes" gives false, even when the
            // default is true.
            boolean value = this.getDefaultBooleanValue(key);
            Iterator<PrivateConfigDataModel> iterator = this.list.iterator();

            while (iterator.hasNext()) {
                PrivateConfigDataModel item = iterator.next();
                if (item.getKey().equals(key)) {
                    value = Boolean.parseBoolean(item.getValue());
                    break;
                }
            }

            return value;
        }
    }

    public void setBooleanValue(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            // The value is stored as "true" or "false", which getBooleanValue parses back.
            this.setConfigItem(key, String.valueOf(value));
        }
    }

    public int getIntValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        } else {
            int value = this.getDefaultIntValue(key);

            try {
                Iterator<PrivateConfigDataModel> iterator = this.list.iterator();
                PrivateConfigDataModel item;
                // Scans for the first item with the key; if there is none, the default is returned
                // from inside the loop.
                do {
                    if (!iterator.hasNext()) {
                        return value;
                    }

                    item = iterator.next();
                } while (!item.getKey().equals(key));

                // value is assigned only after parsing succeeds. A stored "abc" therefore logs the
                // exception and returns the enum default, while a stored "12" returns 12.
                value = Integer.parseInt(item.getValue());
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "NumberFormatException " + e.toString());
            }

            return value;
        }
    }

    public void setIntValue(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            this.setConfigItem(key, String.valueOf(value));
        }
    }

    public String getStringValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        } else {
            // A stored item wins over the default, even when its value is an empty string.
            String value = this.getDefaultStringValue(key);
            Iterator<PrivateConfigDataModel> iterator = this.list.iterator();

            while (iterator.hasNext()) {
                PrivateConfigDataModel item = iterator.next();
                if (item.getKey().equals(key)) {
                    value = item.getValue();
                    break;
                }
            }

            return value;
        }
    }

    public void setStringValue(String key, String value) {
        // Unlike the other setters, it does no empty-key check and relies on setConfigItem to drop
        // a null key or value.
        this.setConfigItem(key, value);
    }
}
