/*
 * Distinguishes moving a participant into a discussion group by invitation (0) from a forced move
 * (1).
 */
package com.huawei.hwmsdk.enums;

public enum MoveGroupType {
  MOVE_BY_INVITE(0, "Indicates move by invite:邀请移至讨论组"),
  MOVE_BY_FORCE(1, "Indicates move by force:强制移至讨论组");
  
  public int value;
  public String description;
  
  MoveGroupType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Codes other than 0 and 1 return null; enumOf(1) gives MOVE_BY_FORCE.
   */
  public static MoveGroupType enumOf(int value) {
    for (MoveGroupType each : MoveGroupType.values()) {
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
