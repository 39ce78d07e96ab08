package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Language of the meeting screens. CUSTOMIZED takes its locale from the custom language string.
 */
@OpenSdkClass(name = "LanguageType")
public enum LanguageType {
    LANGUAGE_TYPE_CN_ZH,
    LANGUAGE_TYPE_EN,
    LANGUAGE_TYPE_CUSTOMIZED
}
