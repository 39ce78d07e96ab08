package com.huawei.hwmfoundation.utils;

import java.util.regex.Pattern;

public class IPUtil {

  public static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile("^([0-9]|-)+\\.([0-9])+\\.([0-9])+(\\.([0-9])+)*");

  /**
   * 判断是否是IP
   * @param str 待判断的字符串
   * @return 是否是IP
   */
  public static boolean canParseAsIpAddress(String str) {
    if (str == null) {
      return false;
    }

    return VERIFY_AS_IP_ADDRESS.matcher(str).matches();
  }

}
