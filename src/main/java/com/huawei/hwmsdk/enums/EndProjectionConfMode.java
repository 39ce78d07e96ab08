/*
 * Maps integer codes 0 to 3 to the ways a projection conference can end, distinguishing
 * cancellation, ending on the receiver side, and ending on the sender side with two or with more
 * members; enumOf converts a code back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Way of ending a projection conference.
 */
public enum EndProjectionConfMode {
    END_PROJECTION_MODE_CANCEL(0, "Indicates end projection for cancel.:投屏协商中大屏取消"),
    END_PROJECTION_MODE_BY_SENDER_WITH_TWO_MEMBERS(1, "Indicates end projection by sender with two members.:两方投屏端结束投屏"),
    END_PROJECTION_MODE_BY_RECEIVER(2, "Indicates end projection by receiver.:大屏端结束投屏"),
    END_PROJECTION_MODE_BY_SENDER_WITH_MULTI_MEMBERS(3, "Indicates end projection by sender with multi members.:多方投屏会议投屏端结束投屏");
    public int value;
    public String description;
    EndProjectionConfMode(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the end projection mode by enumeration value.
     *
     * @param value enumeration value.
     * @return End projection mode
     **/
     public static EndProjectionConfMode enumOf(int value){
        // Compares each constant's value with the code in declaration order, so enumOf(2) yields
        // END_PROJECTION_MODE_BY_RECEIVER and any code outside 0 to 3 yields null, which callers
        // must check.
        EndProjectionConfMode[] enums = EndProjectionConfMode.values();
        for(EndProjectionConfMode enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
