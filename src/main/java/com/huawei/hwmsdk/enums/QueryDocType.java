/*
 * Chooses which document list to query: recently used 0, recently updated 1, created by the user
 * 2, or shared with the user 3.
 */
package com.huawei.hwmsdk.enums;

public enum QueryDocType {
  QUERY_DOC_USED(0, "Indicates used.:最近使用"),
  QUERY_DOC_UPDATED(1, "Indicates update.:最近更新"),
  QUERY_DOC_Created(2, "Indicates create by myself.:自己创建的"),
  QUERY_DOC_SHARED(3, "Indicates shared to me.:共享给我的");
  
  public int value;
  public String description;
  
  QueryDocType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Codes outside 0 to 3 return null; enumOf(2) yields QUERY_DOC_Created.
   */
  public static QueryDocType enumOf(int value) {
    for (QueryDocType each : QueryDocType.values()) {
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
