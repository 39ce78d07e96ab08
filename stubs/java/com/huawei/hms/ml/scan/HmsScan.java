// Stand-in for the maker's scan kit HmsScan: the code types a picture can be drawn for.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;

    private HmsScan() {
    }
}
