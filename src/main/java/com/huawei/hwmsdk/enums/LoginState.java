/*
 * Maps integer login-state codes to named constants, each with a bilingual description. enumOf
 * turns a raw code back into a constant by scanning values() in order, so 2 gives
 * LOGIN_STATUS_LOGINED.
 */
package com.huawei.hwmsdk.enums;

/**
 * 登录状态
 */
public enum LoginState {
  LOGIN_STATUS_UN_LOGIN(0, "Indicates xxxxxx.:未登录"),
  LOGIN_STATUS_LOGINING(1, "Indicates xxxxxx.:登录中"),
  LOGIN_STATUS_LOGINED(2, "Indicates xxxxxx.:已登录"),
  LOGIN_STATUS_LOGOUTING(3, "Indicates xxxxxx.:注销中"),
  LOGIN_STATUS_BUTT(4, "Indicates xxxxxx.:无效值");
  
  public int value;
  public String description;
  
  LoginState(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Returns null for any code outside 0 to 4, so callers must check the result. enumOf(7) yields
   * null, while enumOf(4) yields LOGIN_STATUS_BUTT.
   */
  public static LoginState enumOf(int value) {
    for (LoginState each : LoginState.values()) {
      if (each.value == value) {
        return each;
      }
    }
    
    return null;
  }
  
  public int getValue() {
    return value;
  }
  
  public String getDescription() {
    return description;
  }
}
