/*
 * Describes camera permission under the only-open-camera setting: forbidden for self (0), allowed
 * for self (1), or forced on for all attendees (2).
 */
package com.huawei.hwmsdk.enums;

/**
 * 仅允许打开摄像头的权限.
 */
public enum OnlyOpenCameraPermission {
  ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF(0, "Indicates forbidden for self:禁止自己开启"),
  ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF(1, "Indicates allowed for self:允许自己开启"),
  /**
   * Code 2 forces cameras on for everyone, unlike codes 0 and 1, which concern only the local
   * user.
   */
  ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL(2, "Indicates forbidden for self:强制全员开启");
  
  public int value;
  public String description;
  
  OnlyOpenCameraPermission(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Codes outside 0 to 2 return null; enumOf(1) yields ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF.
   */
  public static OnlyOpenCameraPermission enumOf(int value) {
    for (OnlyOpenCameraPermission each : OnlyOpenCameraPermission.values()) {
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
