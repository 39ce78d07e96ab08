/*
 * Names the single login sub-event code, 0 for a conference notice, and converts raw integers back
 * to it.
 */
package com.huawei.hwmsdk.enums;

public enum LoginSubEventType {
  LOGIN_CONF_NOTICE(0, "Indicates conf notice:公告");
  
  public int value;
  public String description;
  
  /**
   * constructor.
   */
  LoginSubEventType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Only 0 matches; every other code, such as 1, returns null, so a new sub-event needs a new
   * constant before enumOf can resolve it.
   */
  public static LoginSubEventType enumOf(int value) {
    for (LoginSubEventType each : LoginSubEventType.values()) {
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
