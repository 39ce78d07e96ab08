package com.huawei.hwmsdk.enums;

/**
 *传译员状态.
 */
public enum InterpreterStateType {
    /**
     * Indicates normal attendee interpreter.
     */
    INTERPRETER_STATE_NORMAL(0, "Indicates normal attendee interpreter.:非传译员"),
    /**
     * Indicates unconfirmed interpreter.
     */
    INTERPRETER_STATE_NOT_CONFIRM(1, "Indicates unconfirmed interpreter.:未确认的传译员"),
    /**
     * Indicates interpreter.
     */
    INTERPRETER_STATE_CONFIRMED(2, "Indicates interpreter.:已确认的传译员");

    /**
     * Code matched by enumOf. 0 is an attendee who is not an interpreter, and only 2 is a
     * confirmed interpreter. A check for a confirmed interpreter must test for 2, not for nonzero.
     */
    public int value;
    public String description;
    InterpreterStateType(int value, String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the enumeration value of the specified value by traversing the enumerated values.
     *
     * @param value enumeration value
     * @return Interpreter state enumeration
     **/
     public static InterpreterStateType enumOf(int value){
        InterpreterStateType[] enums = InterpreterStateType.values();
        for(InterpreterStateType enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Other codes return null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
