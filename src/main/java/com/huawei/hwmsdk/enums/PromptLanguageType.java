/*
 * Selects the prompt language, simplified Chinese 0 or US English 1, with a third constant at code
 * 2.
 */
package com.huawei.hwmsdk.enums;

public enum PromptLanguageType {
  PROMPT_LANGUAGE_ZH_CN(0, "Indicates ZH_CN:简体中文"),
  PROMPT_LANGUAGE_EN_US(1, "Indicates EN_US:美国英文"),
  PROMPT_LANGUAGE_TYPE_BUTT(2, "TODO");
  
  public int value;
  public String description;
  
  PromptLanguageType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * enumOf(2) returns PROMPT_LANGUAGE_TYPE_BUTT rather than null; only codes outside 0 to 2 return
   * null.
   */
  public static PromptLanguageType enumOf(int value) {
    for (PromptLanguageType each : PromptLanguageType.values()) {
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
