package com.huawei.hwmbiz.login.model.config

import java.io.Serializable

/**
 * 错误码映射信息
 *
 */
data class ErrorConfig(
    // 错误码
    val errorCode: String?,
    // 提示类型
    val showType: Int?,
     // 中文文案
    val msgCn: String?,
     // 英文文案
    val msgEn: String?,
    // 错误码对应的语言码，通过ResourceUtils.getStringResByName 获取文本
    val localizedKey: String?
) : Serializable
