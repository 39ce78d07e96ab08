package com.huawei.hwmconf.sdk.constant;

/**
 * 接口返回常量
 */

public class ApiConstants {
    // 获取上下行质量
    public static final String HWMCONF_API_GET_DATA_QOS = "HWMCONF_API_GET_DATA_QOS";

    // 获取会议显示批注名称
    public static final String HWMCONF_API_GET_SHOW_ANNOTATOR_NAME = "HWMCONF_API_GET_SHOW_ANNOTATOR_NAME";
}
