/*
 * Enumerates the operation applied to a media capability, with enable as 0 and disable as 1, plus
 * a third constant at code 2.
 */
package com.huawei.hwmsdk.enums;

/**
 * 媒体能力控制操作类型.
 */
public enum MediaCapControlOperateType {
  HRTC_MEDIA_CAP_CONTROL_OPERATE_TYPE_ENABLE(0, "Indicates enable.:开启"),
  HRTC_MEDIA_CAP_CONTROL_OPERATE_TYPE_DISABLE(1, "Indicates disable.:关闭"),
  /**
   * Code 2 follows the two operations, and enumOf(2) resolves to this constant rather than to
   * null.
   */
  HRTC_MEDIA_CAP_CONTROL_OPERATE_TYPE_BUTT(2, " TODO ");

  public int value;
  public String description;

  MediaCapControlOperateType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Any code other than 0, 1 or 2, such as -1, returns null.
   */
  public static MediaCapControlOperateType enumOf(int value) {
    for (MediaCapControlOperateType each : MediaCapControlOperateType.values()) {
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
