/*
 * Converts the stored conference list between a list of ConfInfoDaoModel and JSON. toJSONArray
 * writes only confName and confId per meeting for saving. newInstance(TupResult) reads a PrivateDB
 * query result, prefers _userconfiglist over _sysconfiglist, takes the first entry that has both
 * strkey and strvalue, and getConfListDaoModel parses that strvalue with Gson when the key is
 * "confInfoList". Missing data or a JSON error yields a model whose list is null.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfListDaoModel extends BaseModel {

    public static final String TAG = "ConfListDaoModel";
    /**
     * Stays null when nothing was parsed, so readers must check for null as well as for an empty
     * list.
     */
    public List<ConfInfoDaoModel> confInfoDaoModels;

    public List<ConfInfoDaoModel> getConfInfoDaoModels() {
        return confInfoDaoModels;
    }

    public void setConfInfoDaoModels(List<ConfInfoDaoModel> confInfoDaoModels) {
        this.confInfoDaoModels = confInfoDaoModels;
    }

    public static ConfListDaoModel newInstance(TupResult tupResult) {
        try {
            // A _retlen of 0 means no rows; a missing _retlen makes getInt throw, which the catch
            // below turns into an empty model.
            if (tupResult == null || tupResult.getParam() == null || tupResult.getParam().getInt("_retlen") == 0) {
                return new ConfListDaoModel();
            }
            boolean isUserListNotNull = !tupResult.getParam().isNull("_userconfiglist")
                    && tupResult.getParam().getJSONArray("_userconfiglist") != null;
            // The system list is read only when the user list is absent or empty.
            if (isUserListNotNull && tupResult.getParam().getJSONArray("_userconfiglist").length() > 0) {
                return newInstance(tupResult.getParam().getJSONArray("_userconfiglist"));
            }
            boolean isSysListNotNull = !tupResult.getParam().isNull("_sysconfiglist")
                    && tupResult.getParam().getJSONArray("_sysconfiglist") != null;
            if (isSysListNotNull && tupResult.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                return newInstance(tupResult.getParam().getJSONArray("_sysconfiglist"));
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "ConfListDaoModel newInstance ");
        }
        return new ConfListDaoModel();
    }

    /**
     * Only the first object with both strkey and strvalue is used and every later entry is
     * ignored. If that entry's key is not "confInfoList", the result is an empty model even when a
     * later entry would match.
     */
    public static ConfListDaoModel newInstance(JSONArray jsonArray) throws JSONException {
        ConfListDaoModel confListDaoModel = new ConfListDaoModel();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return confListDaoModel;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            if (object == null) {
                continue;
            }
            boolean isKeyExist = object.has("strkey") && !object.isNull("strkey");
            boolean isValueExist = object.has("strvalue") && !object.isNull("strvalue");
            if (isKeyExist && isValueExist) {
                return getConfListDaoModel(confListDaoModel, object.getString("strkey"), object.getString("strvalue"));
            }
        }
        return confListDaoModel;
    }

    public static ConfListDaoModel getConfListDaoModel(ConfListDaoModel confListDaoModel, String key, String value) throws JSONException {
        // For any other key, and for an empty stored array, the list stays null rather than
        // becoming empty.
        if (key.equals("confInfoList")) {
            JSONArray confInfoArray = new JSONArray(value);
            if (confInfoArray.length() > 0) {
                List<ConfInfoDaoModel> confInfoDaoModels = new ArrayList<>();
                for (int i = 0; i < confInfoArray.length(); i++) {
                    // Each element must be a JSON object; otherwise getJSONObject throws, and when
                    // called from newInstance(TupResult) the whole result becomes an empty model.
                    ConfInfoDaoModel confInfoDaoModel = GsonUtil.fromJson(String.valueOf(confInfoArray.getJSONObject(i)),
                            ConfInfoDaoModel.class);
                    confInfoDaoModels.add(confInfoDaoModel);
                }
                confListDaoModel.setConfInfoDaoModels(confInfoDaoModels);
            }

            if (confListDaoModel.getConfInfoDaoModels() != null) {
                HCLog.i(TAG, " confListDaoModel size: " + confListDaoModel.getConfInfoDaoModels().size());
            }
        }
        return confListDaoModel;
    }

    @Override
    public String toString() {
        return "ConfListDaoModel{" +
                "confInfoDaoModels=" + confInfoDaoModels +
                '}';
    }

    /**
     * Only confName and confId are written, so any other ConfInfoDaoModel fields are not kept
     * across a save and reload. A null list gives [].
     */
    public JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();
        if (confInfoDaoModels == null) {
            return jsonArray;
        }
        for (int i = 0; i < confInfoDaoModels.size(); i++) {
            try {
                jsonArray.put(new JSONObject()
                        .put("confName", confInfoDaoModels.get(i).getConfName())
                        .put("confId", confInfoDaoModels.get(i).getConfId()));
            } catch (JSONException e) {
                // The failing entry is logged and skipped, so the array can be shorter than the
                // list.
                HCLog.e(TAG, " toJSONArray err ");
            }
        }
        return jsonArray;
    }
}
