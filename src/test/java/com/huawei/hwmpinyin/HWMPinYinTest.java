package com.huawei.hwmpinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Names to pinyin for sorting and initials: common characters through the GBK tables, rare ones
 * through the rare table, everything else kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HWMPinYinTest {
    @Test
    public void namesBecomeUpperCasePinyin() {
        HWMPinYin.clearCache();
        assertEquals("ZHANGSAN", HWMPinYin.toPinyin("张三"));
        assertEquals("LV-XIAO-A-1", HWMPinYin.toPinyin("绿晓a1", "-"));
        assertEquals("ZHE", HWMPinYin.toPinyin('喆'));
        assertEquals("", HWMPinYin.toPinyin(""));
        assertTrue(HWMPinYin.isChinese('中'));
        assertFalse(HWMPinYin.isChinese('ア'));
        assertEquals("ア", HWMPinYin.toPinyin("ア"));
        assertEquals("LISI", HWMPinYin.toPinyin("李四", null));
    }
}
