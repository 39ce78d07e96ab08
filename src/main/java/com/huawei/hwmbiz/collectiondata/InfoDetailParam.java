package com.huawei.hwmbiz.collectiondata;

import com.google.gson.annotations.SerializedName;
import com.huawei.hwmfoundation.base.BaseModel;

/**
 * Gson request of the collected-data page asking for one item's details: {"args": {"id", "timestamps"}}.
 */
public class InfoDetailParam extends BaseModel {
    @SerializedName(value = "args")
    public Args args;

    public Args getArgs() {
        return args;
    }

    public static class Args extends BaseModel {
        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "timestamps")
        public long timestamps;

        public String getId() {
            return id;
        }

        public long getTimestamps() {
            return timestamps;
        }
    }
}
