/*
 * Defines the nonce query kinds; only the vote nonce query, code 0, exists.
 */
package com.huawei.hwmsdk.enums;

/**
 * 随机会执行ID类型
 */
public enum NonceType {
  QUERY_NONCE_VOTE(0, "Indicates query vote nonce type:投票Noce查询");
  public int value;
  public String description;
  
  NonceType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Only code 0 resolves, to QUERY_NONCE_VOTE; every other code returns null.
   */
  public static NonceType enumOf(int value) {
    for (NonceType each : NonceType.values()) {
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
