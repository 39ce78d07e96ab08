/*
 * Classifies a meeting ID as random (0), personal (1) or cloud (2), and maps raw codes back to
 * these kinds through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum MeetingIdType {
  RANDOM_MEETING_TYPE(0, "Indicates random meeting type:随机会议ID"),
  PERSONAL_MEETING_TYPE(1, "Indicates personal meeting type:个人会议ID"),
  CLOUD_MEETING_TYPE(2, "Indicates cloud meeting type:云会议ID");
  
  public int value;
  public String description;
  
  MeetingIdType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Returns the constant whose value equals the argument, so enumOf(1) gives
   * PERSONAL_MEETING_TYPE. A code such as 3 gives null, which callers must handle.
   */
  public static MeetingIdType enumOf(int value) {
    for (MeetingIdType each : MeetingIdType.values()) {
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
