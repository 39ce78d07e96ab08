/*
 * Names the two roles in a conference pairing, server 0 and client 1, and converts codes back to
 * them.
 */
package com.huawei.hwmsdk.enums;

public enum PairRoleType {
  HWM_CONF_PAIR_ROLE_SERVER(0, " TODO "),
  HWM_CONF_PAIR_ROLE_CLIENT(1, " TODO ");
  
  public int value;
  public String description;
  
  PairRoleType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Any code other than 0 or 1 returns null; enumOf(0) yields HWM_CONF_PAIR_ROLE_SERVER.
   */
  public static PairRoleType enumOf(int value) {
    for (PairRoleType each : PairRoleType.values()) {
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
