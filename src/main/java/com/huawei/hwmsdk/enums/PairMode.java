/*
 * Distinguishes temporary (1) from fixed (2) pairing relationships, and maps raw codes back to
 * them.
 */
package com.huawei.hwmsdk.enums;

public enum PairMode {
  PAIR_MODE_TMP(1, "Indicates temp pair mode.:临时配对关系"),
  PAIR_MODE_FIXED(2, "Indicates fixed pair mode.:固定配对关系");
  
  public int value;
  public String description;
  
  PairMode(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Codes start at 1, so enumOf(0) returns null, as does any value other than 1 or 2.
   */
  public static PairMode enumOf(int value) {
    for (PairMode each : PairMode.values()) {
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
