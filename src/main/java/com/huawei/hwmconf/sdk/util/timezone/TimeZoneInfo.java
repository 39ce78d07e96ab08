package com.huawei.hwmconf.sdk.util.timezone;

import com.google.gson.annotations.SerializedName;
import com.huawei.hwmfoundation.base.BaseModel;

/**
 * One entry of the time zone asset: the zone's number as text (a Timezone value), its offset
 * text (such as "GMT+08:00"), its zone name and the label shown for it.
 */
public class TimeZoneInfo extends BaseModel {
    @SerializedName(value = "timeZoneID")
    public String timeZoneID;

    @SerializedName(value = "timeZone")
    public String timeZone;

    @SerializedName(value = "timeZoneName")
    public String timeZoneName;

    @SerializedName(value = "timeZoneDesc")
    public String timeZoneDesc;

    public String getTimeZoneID() {
        return timeZoneID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public String getTimeZoneDesc() {
        return timeZoneDesc;
    }
}
