package com.huawei.hwmsdk.enums;

/**
 *抢共享权限.
 */
public enum InterruptSharePermission {
    /**
     * Indicates host only enum value .
     */
    INTERRUPT_SHARE_PERMISSION_HOST_ONLY(0, "Host only:仅主持人/联席可抢共享"),
    /**
     * Indicates all value.
     */
    INTERRUPT_SHARE_PERMISSION_ALL(1,"All participants:所有人可抢共享");
    /**
     * Code matched by enumOf. 0 limits interrupting a share to the host and co-hosts; 1 lets every
     * participant do it.
     */
    public int value;
    public String description;
    InterruptSharePermission(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the interrupt share permission by enumeration value.
     *
     * @param value enumeration value.
     * @return Interrupt share permission
     **/
     public static InterruptSharePermission enumOf(int value){
        InterruptSharePermission[] enums = InterruptSharePermission.values();
        for(InterruptSharePermission enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Any other code returns null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
