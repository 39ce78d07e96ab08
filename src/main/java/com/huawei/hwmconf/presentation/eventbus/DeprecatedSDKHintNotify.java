package com.huawei.hwmconf.presentation.eventbus;

/**
 * desc   : 拨打废弃SDK页面提示完成之后，通知跳首页页面
 */
public class DeprecatedSDKHintNotify {
}
