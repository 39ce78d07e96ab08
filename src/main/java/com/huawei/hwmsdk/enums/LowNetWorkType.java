/*
 * Identifies which media stream a weak-network condition applies to: audio 0, video 1, data
 * conference 2, or 3 for any one of them.
 */
package com.huawei.hwmsdk.enums;

public enum LowNetWorkType {
  LOW_NET_WORK_TYPE_AUDIO(0, "Indicates audio type:音频弱网"),
  LOW_NET_WORK_TYPE_VIDEO(1, "Indicates audio type:视频弱网"),
  LOW_NET_WORK_TYPE_DATACONF(2, "Indicates audio type:数据会议弱网"),
  /**
   * Code 3 stands for any one of the three streams having a weak network, not for a separate
   * stream.
   */
  LOW_NET_WORK_TYPE_ANYONE(3, "Indicates audio type:音,视,数任意一个弱网");
  
  public int value;
  public String description;
  
  /**
   * constructor.
   */
  LowNetWorkType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Codes outside 0 to 3 yield null; enumOf(2) yields LOW_NET_WORK_TYPE_DATACONF.
   */
  public static LowNetWorkType enumOf(int value) {
    for (LowNetWorkType each : LowNetWorkType.values()) {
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
