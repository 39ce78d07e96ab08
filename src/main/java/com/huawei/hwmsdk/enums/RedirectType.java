/*
 * Enumerates server redirect outcomes as codes 0 to 3 with descriptions, and enumOf resolves a
 * received code to one of them.
 */
package com.huawei.hwmsdk.enums;

/**
 * RedirectType
 *
 */
public enum RedirectType {

    NO_REDIRECT(0, "no need redirect.:不需要重定向"),
    /**
     * The two string literals joined by + form a single description at compile time.
     */
    REDIRECT_TO_OTHER_ADDR(1, "redirect to other huawei cloud server address" + ".:重定向到新的华为云服务地址"),
    REDIRECT_TO_WELINK(2, "redirect to welink.:重定向到welink"),
    REDIRECT_TO_IDEAMANAGER(3, "redirect to ideamanager.:重定向到ideamanager");
    public int value;

    public String description;

    RedirectType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Walks the constants in order; enumOf(3) gives REDIRECT_TO_IDEAMANAGER, and an unmatched code
     * gives null rather than NO_REDIRECT.
     */
    public static RedirectType enumOf(int value) {
        for (RedirectType condItem : RedirectType.values()) {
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
