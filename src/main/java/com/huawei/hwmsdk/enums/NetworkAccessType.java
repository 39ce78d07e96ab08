/*
 * Selects how the network is accessed: 0 for the default, 1 for company intranet access, and 2 for
 * access from the external network.
 */
package com.huawei.hwmsdk.enums;

public enum NetworkAccessType {
  ACCESS_TYPE_AUTO(0, "Indicates auto:默认值"),
  ACCESS_TYPE_INNER(1, "Indicates inner:公司内网接入"),
  ACCESS_TYPE_OUTER(2, "Indicates outter:公司外网接入");
  
  public int value;
  public String description;
  
  NetworkAccessType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Returns null when no constant carries the code, so enumOf(3) gives null and enumOf(0) gives
   * ACCESS_TYPE_AUTO.
   */
  public static NetworkAccessType enumOf(int value) {
    for (NetworkAccessType each : NetworkAccessType.values()) {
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
