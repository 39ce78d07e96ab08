/*
 * Encodes how an attendee is shown under the force-open-camera setting, combining whether the
 * setting is configured or on with the attendee's camera permission.
 */
package com.huawei.hwmsdk.enums;

/**
 * 仅允许打开摄像头 参会人显示状态.
 */
public enum OnlyOpenCameraShowState {
  /**
   * Code 0 means the feature is not configured at all, which is separate from the
   * configured-but-off codes 1 and 2.
   */
  ONLY_OPEN_CAMERA_NOT(0, "Indicates only open camera not apply:强制开启摄像头未配置"),
  /**
   * Codes 1 and 2 both have forcing switched off and differ only in camera permission: closed for
   * 1, open for 2.
   */
  ONLY_OPEN_CAMERA_FALSE(1, "Indicates only open camera close, camera permission close:强制开启摄像头关闭，摄像头权限关"),
  ONLY_OPEN_CAMERA_TRUE(2, "Indicates only open camera close, camera permission open:强制开启摄像头关闭，摄像头权限开"),
  ONLY_OPEN_CAMERA_FORCE(3, "Indicates only open camera open:强制开启摄像头开启");
  public int value;
  public String description;
  
  OnlyOpenCameraShowState(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * enumOf(3) gives ONLY_OPEN_CAMERA_FORCE; any negative code or code above 3 gives null.
   */
  public static OnlyOpenCameraShowState enumOf(int value) {
    for (OnlyOpenCameraShowState each : OnlyOpenCameraShowState.values()) {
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
