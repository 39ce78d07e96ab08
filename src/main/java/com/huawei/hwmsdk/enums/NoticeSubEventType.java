/*
 * Maps the notice sub-event code 0, a conference notice, to a constant and back.
 */
package com.huawei.hwmsdk.enums;

/**
 * 公告通知消息子事件类型.
 */
public enum NoticeSubEventType {
  CONF_NOTICE(0, "Indicates conf notice:公告");
  
  public int value;
  public String description;
  
  NoticeSubEventType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * With one constant, enumOf succeeds only for 0 and returns null otherwise, so callers handling
   * other codes must check for null.
   */
  public static NoticeSubEventType enumOf(int value) {
    for (NoticeSubEventType each : NoticeSubEventType.values()) {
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
