/*
 * Names three modem buffer threshold events by codes 0, 1 and 2, and converts raw codes back to
 * them through a linear lookup.
 */
package com.huawei.hwmsdk.enums;

public enum ModemBufThresholdEvent {
  HWM_MODEM_ABOVE_HIGH_THRESHOLD(0, " TODO "),
  HWM_MODEM_LOWER_LOW_THRESHOLD(1, " TODO "),
  HWM_MODEM_BUF_BUTT(2, " TODO ");
  
  public int value;
  public String description;
  
  ModemBufThresholdEvent(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Scans values() in order; enumOf(2) returns HWM_MODEM_BUF_BUTT, while enumOf(3) returns null.
   */
  public static ModemBufThresholdEvent enumOf(int value) {
    for (ModemBufThresholdEvent each : ModemBufThresholdEvent.values()) {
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
