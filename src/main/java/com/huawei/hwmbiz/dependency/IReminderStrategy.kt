package com.huawei.hwmbiz.dependency

/**
 * 错误提示策略
 */
interface IReminderStrategy {
    // 类型一对话框
    fun showAlertDialogTypeOne(content: String)

    // 类型二对话框
    fun showAlertDialogTypeTwo(content: String)

    // toast
    fun showToast(toast: String)
}
