package com.huawei.conflogic;

/**
 * Notice that the conference ended while it was being recorded; param tells whether this user
 * created it.
 */
public class HwmConfOnRecordWhenEndConf extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        /**
         * 1 when this user created the conference.
         */
        public int isCreator;
    }
}
