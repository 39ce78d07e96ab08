/*
 * Reports an attendee's camera state: closed 0, open 1, not yet reported 2, or no camera 3.
 */
package com.huawei.hwmsdk.enums;

public enum ParticipantCameraState {
  PARTICIPANT_CAMERA_STATE_CLOSE(0, "Indicates xxxx.:摄像头关闭"),
  PARTICIPANT_CAMERA_STATE_OPEN(1, "Indicates xxxx.:摄像头打开"),
  /**
   * Code 2 means the state has not been reported, which is distinct from code 3, meaning the
   * device has no camera.
   */
  PARTICIPANT_CAMERA_STATE_UNKNOW(2, "Indicates xxxx.:摄像头状态未上报"),
  PARTICIPANT_CAMERA_STATE_NO_CAMERA(3, "Indicates xxxx.:无摄像头");
  
  public int value;
  public String description;
  
  ParticipantCameraState(int value, String description) {
    this.value = value;
    this.description = description;
  }
  
  /**
   * Codes outside 0 to 3 return null; enumOf(1) yields PARTICIPANT_CAMERA_STATE_OPEN.
   */
  public static ParticipantCameraState enumOf(int value) {
    for (ParticipantCameraState each : ParticipantCameraState.values()) {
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
