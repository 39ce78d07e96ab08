package com.huawei.hwmbiz.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.Utils;

/**
 * Looks up string resources by their name, as remote configs name them.
 */
public class ResourceUtils {
    /**
     * The text of the string resource with this name in the given package, in the current
     * language; "" when the name is empty or no such string exists.
     */
    public static String getStringResByName(String name, String packageName) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        Resources resources = Utils.getResContext().getResources();
        int resId = resources.getIdentifier(name, "string", packageName);
        return resId == 0 ? "" : resources.getString(resId);
    }
}
