/*
 * Gives an attendee's projection role: an ordinary attendee (0), the sender (1) or the receiver
 * (2).
 */
package com.huawei.hwmsdk.enums;

public enum ProjectionRole {
  CONF_PROJECTION_TYPE_DEFAULT(0, "default.:普通与会者"),
  CONF_PROJECTION_TYPE_SENDER(1, "sender.:发送方"),
  CONF_PROJECTION_TYPE_RECEIVER(2, "reciver.:接收方");
  
  public int value;
  public String description;
  
  ProjectionRole(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * enumOf(2) returns CONF_PROJECTION_TYPE_RECEIVER. Codes outside 0 to 2 return null rather than
   * the default role.
   */
  public static ProjectionRole enumOf(int value) {
    for (ProjectionRole each : ProjectionRole.values()) {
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
