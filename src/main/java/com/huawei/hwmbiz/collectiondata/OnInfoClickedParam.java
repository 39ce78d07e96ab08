package com.huawei.hwmbiz.collectiondata;

import com.google.gson.annotations.SerializedName;
import com.huawei.hwmfoundation.base.BaseModel;

/**
 * Gson request of the collected-data page when an item is clicked: {"args": {"id"}}.
 */
public class OnInfoClickedParam extends BaseModel {
    @SerializedName(value = "args")
    public Args args;

    public Args getArgs() {
        return args;
    }

    public static class Args extends BaseModel {
        @SerializedName(value = "id")
        public String id;

        public String getId() {
            return id;
        }
    }
}
