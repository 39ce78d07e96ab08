/*
 * Selects which server multi-picture subscription a client uses, with codes 0, 1, 2 and 4, each
 * carrying a description; enumOf turns a code into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * ServerMultiPicType
 *
 */
public enum ServerMultiPicType {
    SERVER_MULTIC_PIC_DEFAULT(0, "Indicates the servermultipic default type:默认类型"),
    SERVER_MULTIC_PIC_AVC(1, "Indicates the debug level:订阅广播广播多画面IdealHub B2/S2、mobile"),
    SERVER_MULTIC_PIC_AVC_WITH_BACKGROUND(2, "Indicates the debug level:仅订阅带背景广播多画面PC/Smartrooms"),
    /**
     * Codes skip 3, so the highest code, 4, does not equal the constant count.
     */
    SERVER_MULTIC_PIC_AVC_WITH_EQUAL_SPLITE(4, "Indicates the debug level:订阅广播多画面+自动均分算力上云终端（智慧屏）");

    public int value;
    public String description;

    ServerMultiPicType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Exact-match search only: enumOf(3) or enumOf(6) returns null rather than combining
     * constants, while enumOf(4) returns SERVER_MULTIC_PIC_AVC_WITH_EQUAL_SPLITE.
     */
    public static ServerMultiPicType enumOf(int value) {
        for (ServerMultiPicType condItem : ServerMultiPicType.values()) {
            if (condItem.value == value) {
                return condItem;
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
