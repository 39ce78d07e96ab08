package com.huawei.hwmsdk.enums;

/**
 * 邀请与会者开摄像头的原因.
 */
public enum InviteOpenCameraReason {
    /**
     * Indicates open camera common.
     */
    INVITE_OPEN_CAMERA_COMMOM(0, "Indicates open camera common.:普通邀请开摄像头"),
    /**
     * Indicates open camera by only camera on conf.
     */
    INVITE_OPEN_CAMERA_BY_ONLY_CAMERA_ON_CONF(1, "Indicates open camera by only camera on conf.:强制视频会议邀请开摄像头");
    /**
     * Code matched by enumOf. 0 is an ordinary invitation; 1 is sent because the conference
     * enforces video.
     */
    public int value;
    public String description;
    InviteOpenCameraReason(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the invite open camera reason by enumeration value.
     *
     * @param value enumeration value.
     * @return Invite open camera reason
     **/
     public static InviteOpenCameraReason enumOf(int value){
        InviteOpenCameraReason[] enums = InviteOpenCameraReason.values();
        for(InviteOpenCameraReason enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Codes other than 0 or 1 return null, so callers must check the result.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
