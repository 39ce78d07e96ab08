/*
 * Lists drawing pen styles. They run from solid (0) through dash, dot and their combinations, then
 * ordinary, inside-frame, user-defined and alternate pens, and end with a constant at code 9.
 */
package com.huawei.hwmsdk.enums;

public enum PenStyle {
  PEN_STYLE_SOLID(0, "Indicates the entity pen.:实体笔"),
  PEN_STYLE_DASH(1, "Indicates the dash pen.:虚线笔"),
  PEN_STYLE_DOT(2, "Indicates the dot pen.:点笔"),
  PEN_STYLE_DASH_DOT(3, "Indicates the dash dot pen.:虚线点笔"),
  PEN_STYLE_DASH_DOT_DOT(4, "Indicates the dash dot dot pen.:虚线点点笔"),
  PEN_STYLE_ORDINARY(5, "Indicates an ordinary pen.:普通画笔"),
  PEN_STYLE_INSIDE_FRAME(6, "Indicates the inside frame pen.:内框笔"),
  PEN_STYLE_USER_STYLE(7, "Indicates the user to customize the pen.:用户自定义笔"),
  PEN_STYLE_ALTERNATE(8, "Indicates the alternate pen.:间隔线笔"),
  /**
   * Code 9 is the last constant, so enumOf(9) returns it; only codes below 0 or above 9 return
   * null.
   */
  PEN_STYLE_BUTT(9, "TODO");
  public int value;
  public String description;
  
  PenStyle(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Walks values() in order and returns the first match, so enumOf(3) yields PEN_STYLE_DASH_DOT.
   */
  public static PenStyle enumOf(int value) {
    for (PenStyle each : PenStyle.values()) {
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
