/*
 * Pairs a LocalRecordLayoutMode with a LocalRecordLayoutType, each in a public field with a
 * chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LocalRecordLayoutMode;
import com.huawei.hwmsdk.enums.LocalRecordLayoutType;

public class RecordLayoutInfo {
    /**
     * Both fields are null until set, and nothing checks that the chosen mode and type fit
     * together.
     */
    public LocalRecordLayoutMode layoutMode;
    public LocalRecordLayoutType layoutType;

    public RecordLayoutInfo setLayoutMode(LocalRecordLayoutMode layoutMode) {
        this.layoutMode = layoutMode;
        return this;
    }

    public LocalRecordLayoutMode getLayoutMode() {
        return this.layoutMode;
    }

    public RecordLayoutInfo setLayoutType(LocalRecordLayoutType layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    public LocalRecordLayoutType getLayoutType() {
        return this.layoutType;
    }
}
