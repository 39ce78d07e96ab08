/*
 * Separates a temporary password (0) from a standard password (1), and maps raw codes back to
 * these kinds.
 */
package com.huawei.hwmsdk.enums;

public enum PasswordType {
  PASSWORD_TYPE_TEMP(0, "Indicates the temporary password.:临时密码"),
  PASSWORD_TYPE_FORM(1, "Indicates the standard password.:正式密码");
  public int value;
  public String description;
  
  PasswordType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * enumOf(1) returns PASSWORD_TYPE_FORM. Any code other than 0 or 1 returns null, which callers
   * must handle.
   */
  public static PasswordType enumOf(int value) {
    for (PasswordType each : PasswordType.values()) {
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
