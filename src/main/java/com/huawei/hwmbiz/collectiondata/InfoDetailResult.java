/*
 * Gson model for the reply to CollectionDataHelper's detail queries, serialized under the same key
 * names. It holds the item's type and a count that the helper sets to "1" or "0", or "0" with type
 * "jump" for conference info.
 */
package com.huawei.hwmbiz.collectiondata;

import com.google.gson.annotations.SerializedName;
import com.huawei.hwmfoundation.base.BaseModel;

public class InfoDetailResult extends BaseModel {
    @SerializedName(value = "collectionInfoType")
    public String collectionInfoType;

    @SerializedName(value = "collectionCount")
    public String collectionCount;

    public String getCollectionInfoType() {
        return collectionInfoType;
    }

    public void setCollectionInfoType(String collectionInfoType) {
        this.collectionInfoType = collectionInfoType;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }
}
