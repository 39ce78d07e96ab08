/*
 * Classifies sound peripherals by code: unknown 0, 3.5mm headset 1, headset 2, Bluetooth 3,
 * onboard 4 and other 5.
 */
package com.huawei.hwmsdk.enums;

/**
 * 外设声音设备类型.
 */
public enum PeripheralSoundDeviceType {
  /**
   * Code 0 marks an unknown device type, which is separate from code 5, the catch-all other type.
   */
  HWM_PERIPHERAL_SOUND_DEVICE_TYPE_UNKNOWN(0, "Indicates xxxx.:unknown"),
  HWM_PERIPHERAL_SOUND_DEVICE_TYPE_3POINT5MM_HEADSET(1, "Indicates xxxx.:耳机3.5mm"),
  HWM_PERIPHERAL_SOUND_DEVICE_TYPE_HEADSET(2, "Indicates xxxx.:耳机"),
  HWM_PERIPHERAL_SOUND_DEVICE_TYPE_BLUETOOTH(3, "Indicates xxxx.:蓝牙"),
  HWM_PERIPHERAL_SOUND_DEVICE_TYPE_ONBOARD(4, "Indicates xxxx.:板载"),
  HWM_PERIPHERAL_SOUND_DEVICE_TYPE_OTHER(5, "Indicates xxxx.:其他");
  
  public int value;
  public String description;
  
  PeripheralSoundDeviceType(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Codes outside 0 to 5 return null, so a value reported as 6 is not mapped to
   * HWM_PERIPHERAL_SOUND_DEVICE_TYPE_OTHER.
   */
  public static PeripheralSoundDeviceType enumOf(int value) {
    for (PeripheralSoundDeviceType each : PeripheralSoundDeviceType.values()) {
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
