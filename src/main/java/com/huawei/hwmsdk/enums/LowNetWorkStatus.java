/*
 * Grades network quality by integer code, from 0 (normal) through 2 (very bad), and pairs each
 * grade with a bilingual description.
 */
package com.huawei.hwmsdk.enums;

public enum LowNetWorkStatus {
  LOW_NET_WORK_STATUS_NORMAL(0, "Indicates staus normal:网络正常"),
  LOW_NET_WORK_STATUS_BAD(1, "Indicates staus bad:网络差"),
  LOW_NET_WORK_STATUS_VERY_BAD(2, "Indicates staus very bad:网络非常差");
  
  public int value;
  public String description;
  
  /**
   * constructor.
   */
  LowNetWorkStatus(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Scans values() in declaration order and returns the first constant whose code equals the
   * argument, so enumOf(1) gives LOW_NET_WORK_STATUS_BAD and enumOf(3) gives null.
   */
  public static LowNetWorkStatus enumOf(int value) {
    for (LowNetWorkStatus each : LowNetWorkStatus.values()) {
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
