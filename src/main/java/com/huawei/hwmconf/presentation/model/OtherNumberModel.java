/*
 * Holds one contact phone number with an int type code, a hide rule, and a flag for whether it
 * belongs to the current user, and getDesc turns it into a localized label. The label comes from
 * an SDK resource format string chosen by type, with the number filled in.
 */
package com.huawei.hwmconf.presentation.model;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmsdk.R;

public class OtherNumberModel {
    public String number;
    public int type;
    public NumberHideType numberHideType;
    public boolean isSelf;

    public OtherNumberModel(String number, int type, NumberHideType numberHideType, boolean isSelf) {
        this.number = number;
        this.type = type;
        this.numberHideType = numberHideType;
        this.isSelf = isSelf;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null or empty number, or any type code outside 0 to 6, yields an empty string. Only type 0
     * passes the number through formatPhoneNumber; every other type inserts it unchanged.
     */
    public String getDesc() {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        String des = "";
        if (type == 1) {
            return String.format(Utils.getResContext().getString(R.string.hwmconf_home_number), number);
        } else if (type == 0) {
            String formatPhoneNum;
            // 本人的号码不做隐藏处理
            if (!isSelf && numberHideType == NumberHideType.HIDE_MIDDLE) {
                formatPhoneNum = PhoneNumUtil.formatPhoneNumber(Utils.getResContext(), number, true);
            } else {
                formatPhoneNum = PhoneNumUtil.formatPhoneNumber(Utils.getResContext(), number, false);
            }
            return String.format(Utils.getResContext().getString(R.string.hwmconf_phone_mobile), formatPhoneNum);
        } else if (type == 2) {
            return String.format(Utils.getResContext().getString(R.string.hwmconf_phone_office), number);
        } else if (type == 3) {
            return String.format(Utils.getResContext().getString(R.string.hwmconf_other_phone_number), number);
        } else if (type == 4) {
            return String.format(Utils.getResContext().getString(R.string.hwmconf_other_phone_number_two), number);
        } else if (type == 5) {
            return String.format(Utils.getResContext().getString(R.string.hwmconf_short_number), number);
        } else if (type == 6) {
            return String.format(Utils.getResContext().getString(R.string.hwmconf_ip_phone_number), number);
        }
        return des;
    }
}
