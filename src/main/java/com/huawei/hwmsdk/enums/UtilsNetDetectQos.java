/*
 * Maps the integer codes of a network-quality probe result to named levels, from excellent through
 * normal and bad to disconnected, plus UTILS_NET_DETECT_QOS_BUTT at 4. enumOf turns a raw code
 * back into a constant, and the getters read the code and its bilingual text.
 */
package com.huawei.hwmsdk.enums;

/**
 * 网络质量检测质量探测值
 */
public enum UtilsNetDetectQos {
    UTILS_NET_DETECT_QOS_GOOD(0, "Indicates the net quality is excellent.:网络质量优秀"),                    // 网络质量优秀
    UTILS_NET_DETECT_QOS_NORMAL(1, "Indicates the net quality is good.:网络质量一般"),                       // 网络质量一般
    UTILS_NET_DETECT_QOS_BAD(2, "Indicates the net quality is bad.:网络质量差"),                            // 网络质量差
    UTILS_NET_DETECT_QOS_DISCONNECT(3, "Indicates could not connect.:网络无法链接"),                        // 网络无法链接
    UTILS_NET_DETECT_QOS_BUTT(4, "Indicates the invalid value.:无效值");                                      // 无效值
    /**
     * enumOf compares against this code, so the codes 0 to 4 must stay distinct for lookup to be
     * unambiguous.
     */
    public int value;
    public String description;

    UtilsNetDetectQos(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static UtilsNetDetectQos enumOf(int value) {
        // Scans in declaration order: enumOf(3) yields UTILS_NET_DETECT_QOS_DISCONNECT, while
        // enumOf(5) or a negative code falls through to null, which callers have to check for.
        for (UtilsNetDetectQos item : UtilsNetDetectQos.values()) {
            if (item.value == value) {
                return item;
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
