/*
 * Wraps a third-party string in a JSON object through OpenCustomParaModel and reads it back. For
 * non-empty input, getThirdParty undoes wrapThirdParty, and null or empty input is returned
 * unchanged by both.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.OpenCustomParaModel;
import com.huawei.hwmfoundation.utils.GsonUtil;

public class OpenCustomParaUtil {

    public static String wrapThirdParty(String thirdParty) {
        if (TextUtils.isEmpty(thirdParty)) {
            return thirdParty;
        }
        OpenCustomParaModel model = new OpenCustomParaModel();
        model.setThirdparty(thirdParty);
        return GsonUtil.toJson(model);
    }

    public static String getThirdParty(String hostUserInfo) {
        if (TextUtils.isEmpty(hostUserInfo)) {
            return hostUserInfo;
        }
        // If parsing yields no model, the raw input is returned as is rather than null.
        OpenCustomParaModel model = GsonUtil.fromJson(hostUserInfo, OpenCustomParaModel.class);
        if (model == null) {
            return hostUserInfo;
        } else {
            return model.getThirdparty();
        }
    }
}
