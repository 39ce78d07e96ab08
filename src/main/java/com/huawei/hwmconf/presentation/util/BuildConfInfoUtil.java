/*
 * Converts an SDK CreateConfResult into a ConfInfo. Null input, or a result whose conference id is
 * null or empty, yields null instead of a partly filled object. Every other string field is copied
 * only when it is non-empty, so an empty value leaves ConfInfo's own default untouched. The
 * media-type enum is mapped to an integer by getMediaType.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.CreateConfResult;

public class BuildConfInfoUtil {
    public static ConfInfo buildConfInfo(CreateConfResult createConfResult) {
        if (null == createConfResult) {
            return null;
        }
        String confId = createConfResult.getConfId();
        if (TextUtils.isEmpty(confId)) {
            return null;
        }
        ConfInfo confInfo = new ConfInfo();
        confInfo.setConfId(confId);
        // Each guarded copy follows the same rule: a null or empty string in the result never
        // overwrites ConfInfo's default value.
        if (!TextUtils.isEmpty(createConfResult.getGuestPwd())) {
            confInfo.setConfPwd(createConfResult.getGuestPwd());
        }
        if (!TextUtils.isEmpty(createConfResult.getHostPwd())) {
            confInfo.setConfChairPwd(createConfResult.getHostPwd());
        }
        if (!TextUtils.isEmpty(createConfResult.getConfSubject())) {
            confInfo.setConfSubject(createConfResult.getConfSubject());
        }
        if (!TextUtils.isEmpty(createConfResult.getAccessNumber())) {
            confInfo.setConfAccessNum(createConfResult.getAccessNumber());
        }
        if (!TextUtils.isEmpty(createConfResult.getGuestJoinUri())) {
            confInfo.setConfGuestUri(createConfResult.getGuestJoinUri());
        }
        if (!TextUtils.isEmpty(createConfResult.getStartTime())) {
            confInfo.setConfStartTime(createConfResult.getStartTime());
        }
        if (!TextUtils.isEmpty(createConfResult.getEndTime())) {
            confInfo.setConfEndTime(createConfResult.getEndTime());
        }
        if (!TextUtils.isEmpty(createConfResult.getSchedUserName())) {
            confInfo.setConfScheduserName(createConfResult.getSchedUserName());
        }
        // Media type is set without a guard, so every returned ConfInfo carries 21 or 17, even
        // when the result reports no media type.
        confInfo.setMediaType(getMediaType(createConfResult.getConfMediaType()));
        if (!TextUtils.isEmpty(createConfResult.getVmrConfId())) {
            confInfo.setVmrConferenceId(createConfResult.getVmrConfId());
        }
        return confInfo;
    }

    // video conference: 21, otherwise: 17
    public static int getMediaType(ConfMediaType mediaType) {
        // Only CONF_MEDIA_VIDEO returns 21. Any other value, including null, falls through to 17.
        if (mediaType == ConfMediaType.CONF_MEDIA_VIDEO) {
            return 21;
        } else {
            return 17;
        }
    }
}
