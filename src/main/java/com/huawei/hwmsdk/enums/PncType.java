/*
 * Names two PNC types, NETATE as 0 and HRTP as 1, and maps codes back to them.
 */
package com.huawei.hwmsdk.enums;

public enum PncType {
  PNC_TYPE_NETATE(0, " TODO "),
  PNC_TYPE_HRTP(1, " TODO ");
  
  public int value;
  public String description;
  
  PncType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Any code other than 0 or 1 returns null; enumOf(1) gives PNC_TYPE_HRTP.
   */
  public static PncType enumOf(int value) {
    for (PncType each : PncType.values()) {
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
