/*
 * Gson model for the buffer report JSON that Hms5GKitUtil.onBufferInfo parses: a top-level
 * QOE_KIT_BufferData object holding msgName, appType and a nested buffInfo object of three ints.
 */
package com.huawei.hwmconf.presentation.hms5gkit;

import com.google.gson.annotations.SerializedName;
import com.huawei.hwmfoundation.base.BaseModel;

public class HmsKitBufferData extends BaseModel {
    /**
     * The JSON key differs from the field name, so renaming the field is safe but changing this
     * annotation breaks parsing.
     */
    @SerializedName("QOE_KIT_BufferData")
    public QOEKitBufferData qoeKitBufferdata;

    public QOEKitBufferData getQoeKitBufferData() {
        return qoeKitBufferdata;
    }

    public void setQoeKitBufferData(QOEKitBufferData qoeKitBufferData) {
        this.qoeKitBufferdata = qoeKitBufferData;
    }

    public static class QOEKitBufferData extends BaseModel{
        @SerializedName("msgName")
        public int msgName;
        @SerializedName("appType")
        public int appType;
        @SerializedName("buffInfo")
        public BuffInfo buffInfo;

        public int getMsgName() {
            return msgName;
        }

        public void setMsgName(int msgName) {
            this.msgName = msgName;
        }

        public int getAppType() {
            return appType;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public BuffInfo getBuffInfo() {
            return buffInfo;
        }

        public void setBuffInfo(BuffInfo buffInfo) {
            this.buffInfo = buffInfo;
        }

        /**
         * onBufferInfo passes these three values to the native modemThresholdEvent, and a null
         * buffInfo stops that call.
         */
        public static class BuffInfo extends BaseModel{
            @SerializedName("ulMacThr")
            public int ulMacThr;
            @SerializedName("lowBufferTime")
            public int lowBufferTime;
            @SerializedName("highBufferTime")
            public int highBufferTime;

            public int getUlMacThr() {
                return ulMacThr;
            }

            public void setUlMacThr(int ulMacThr) {
                this.ulMacThr = ulMacThr;
            }

            public int getLowBufferTime() {
                return lowBufferTime;
            }

            public void setLowBufferTime(int lowBufferTime) {
                this.lowBufferTime = lowBufferTime;
            }

            public int getHighBufferTime() {
                return highBufferTime;
            }

            public void setHighBufferTime(int highBufferTime) {
                this.highBufferTime = highBufferTime;
            }
        }
    }
}
