/*
 * Names four pen width levels whose codes equal their level numbers, 1 through 4.
 */
package com.huawei.hwmsdk.enums;

public enum PenWidthLevelType {
  PEN_WIDTHLEVEL_1(1, " TODO "),
  PEN_WIDTHLEVEL_2(2, " TODO "),
  PEN_WIDTHLEVEL_3(3, " TODO "),
  PEN_WIDTHLEVEL_4(4, " TODO ");
  
  public int value;
  public String description;
  
  PenWidthLevelType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Codes start at 1, so enumOf(0) returns null, as does enumOf(5); enumOf(3) gives
   * PEN_WIDTHLEVEL_3.
   */
  public static PenWidthLevelType enumOf(int value) {
    for (PenWidthLevelType each : PenWidthLevelType.values()) {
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
