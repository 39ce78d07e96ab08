package com.huawei.hwmsdk.enums;

/**
 * 会议支持的语种语言和属性：1：原声；2：中文；3：英文；4：法语；5：德语；6：俄语；7：西班牙语；8：葡萄牙语；9：日语；10：韩语；11：阿拉伯语； 12：意大利语；13 – 32：自定义语言 1- 自定 义语言 20
 */

public enum ConfSupportLanguageType {
    /**
     * Codes run 1 to 33 with no gap: 1 is the original audio, 2 to 12 fixed languages, 13 to 32
     * custom slots, and 33 the invalid marker.
     */
    SUPPORT_LANGUAGE_TYPE_ORIGIN(1, "Indicates origin:原声"), /* *< Indicates origin:原声 */
    SUPPORT_LANGUAGE_TYPE_CN(2, "Indicates Chinese:中文"), /* *< Indicates Chinese:中文 */
    SUPPORT_LANGUAGE_TYPE_EN(3, "Indicates English:英语"), /* *< Indicates English:英语 */
    SUPPORT_LANGUAGE_TYPE_FR(4, "Indicates French:法语"), /* *< Indicates French:法语 */
    SUPPORT_LANGUAGE_TYPE_DE(5, "Indicates German:德语"), /* *< Indicates German:德语 */
    SUPPORT_LANGUAGE_TYPE_RU(6, "Indicates Russian:俄语"), /* *< Indicates Russian:俄语 */
    SUPPORT_LANGUAGE_TYPE_ES(7, "Indicates Spanish:西班牙语"), /* *< Indicates Spanish:西班牙语 */
    SUPPORT_LANGUAGE_TYPE_PT(8, "Indicates Portuguese:葡萄牙语"), /* *< Indicates Portuguese:葡萄牙语 */
    SUPPORT_LANGUAGE_TYPE_JA(9, "Indicates Japanese:日语"), /* *< Indicates Japanese:日语 */
    SUPPORT_LANGUAGE_TYPE_KO(10, "Indicates Korean:韩语"), /* *< Indicates Korean:韩语 */
    SUPPORT_LANGUAGE_TYPE_AR(11, "Indicates Arabic:阿拉伯语"), /* *< Indicates Arabic:阿拉伯语 */
    SUPPORT_LANGUAGE_TYPE_IT(12, "Indicates Italian:意大利语"), /* *< Indicates Italian:意大利语 */
    /**
     * Custom slot N carries code N + 12, for example custom 1 is 13 and custom 20 is 32.
     */
    SUPPORT_LANGUAGE_TYPE_CUSTOM1(13, "Indicates self define language 1:自定义语言1"),
    /* *< Indicates self define language 1:自定义语言1 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM2(14, "Indicates self define language 2:自定义语言2"),
    /* *< Indicates self define language 2:自定义语言2 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM3(15, "Indicates self define language 3:自定义语言3"),
    /* *< Indicates self define language 3:自定义语言3 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM4(16, "Indicates self define language 4:自定义语言4"),
    /* *< Indicates self define language 4:自定义语言4 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM5(17, "Indicates self define language 5:自定义语言5"),
    /* *< Indicates self define language 5:自定义语言5 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM6(18, "Indicates self define language 6:自定义语言6"),
    /* *< Indicates self define language 6:自定义语言6 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM7(19, "Indicates self define language 7:自定义语言7"),
    /* *< Indicates self define language 7:自定义语言7 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM8(20, "Indicates self define language 8:自定义语言8"),
    /* *< Indicates self define language 8:自定义语言8 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM9(21, "Indicates self define language 9:自定义语言9"),
    /* *< Indicates self define language 9:自定义语言9 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM10(22, "Indicates self define language 10:自定义语言10"),
    /* *< Indicates self define language 10:自定义语言10 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM11(23, "Indicates self define language 11:自定义语言11"),
    /* *< Indicates self define language 11:自定义语言11 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM12(24, "Indicates self define language 12:自定义语言12"),
    /* *< Indicates self define language 12:自定义语言12 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM13(25, "Indicates self define language 13:自定义语言13"),
    /* *< Indicates self define language 13:自定义语言13 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM14(26, "Indicates self define language 14:自定义语言14"),
    /* *< Indicates self define language 14:自定义语言14 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM15(27, "Indicates self define language 15:自定义语言15"),
    /* *< Indicates self define language 15:自定义语言15 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM16(28, "Indicates self define language 16:自定义语言16"),
    /* *< Indicates self define language 16:自定义语言16 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM17(29, "Indicates self define language 17:自定义语言17"),
    /* *< Indicates self define language 17:自定义语言17 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM18(30, "Indicates self define language 18:自定义语言18"),
    /* *< Indicates self define language 18:自定义语言18 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM19(31, "Indicates self define language 19:自定义语言19"),
    /* *< Indicates self define language 19:自定义语言19 */
    SUPPORT_LANGUAGE_TYPE_CUSTOM20(32, "Indicates self define language 20:自定义语言20"),
    /* *< Indicates self define language 20:自定义语言20 */
    SUPPORT_LANGUAGE_TYPE_INVALID(33, "Indicates xxxx:无效值");

    /* *< Indicates xxxx:无效值 */
    public int value;

    /**
     * Bilingual label, English before the colon and Chinese after; enumOf never reads it.
     */
    public String description;

    ConfSupportLanguageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ConfSupportLanguageType enumOf(int value) {
        // Linear scan over all 33 constants; the first match in declaration order wins, so each
        // code must appear once.
        for (ConfSupportLanguageType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        // Null covers codes with no constant, such as 0 or 34. Code 33 is not null but
        // SUPPORT_LANGUAGE_TYPE_INVALID, so callers may need to check for both.
        return null;
    }

    /**
     * Returns the code, not ordinal(). Here ordinal() is always one less, for example CN has
     * ordinal 1 and code 2.
     */
    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
