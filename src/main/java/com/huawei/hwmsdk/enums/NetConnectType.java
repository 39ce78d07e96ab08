/*
 * Names three network connection modes by code: automatic 0, forced VPN 1 and forced direct 2. It
 * also converts codes back to constants.
 */
package com.huawei.hwmsdk.enums;

public enum NetConnectType {
  NET_CONNECT_AUTO(0, " TODO "),
  NET_CONNECT_FORCE_VPN(1, " TODO "),
  NET_CONNECT_FORCE_DIRECT(2, " TODO ");
  
  public int value;
  public String description;
  
  NetConnectType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Scans constants in declaration order, so enumOf(1) returns NET_CONNECT_FORCE_VPN, and an
   * unknown code such as 5 returns null.
   */
  public static NetConnectType enumOf(int value) {
    for (NetConnectType each : NetConnectType.values()) {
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
