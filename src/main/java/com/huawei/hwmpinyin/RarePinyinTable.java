package com.huawei.hwmpinyin;

/**
 * The syllables the codes of RareChineseTable index: the same list as PinYinTable.
 */
public final class RarePinyinTable {
    public static final String[] pinyinArray = PinYinTable.pinYinCodeMap;

    private RarePinyinTable() {
    }
}
