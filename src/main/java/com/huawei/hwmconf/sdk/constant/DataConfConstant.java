/*
 * Defines the integer codes and enums for data-conference sharing: pen colours, share events and
 * errors, connection states, token types and join results. Each enum pairs a numeric code with a
 * Chinese description and exposes only the code through a getter, so callers pass the int value
 * around.
 */
package com.huawei.hwmconf.sdk.constant;

/**
 * 数据会议相关常量
 */

public class DataConfConstant {


    public static final int EXCEPTION_OCCURRED = -1;     //应用向UpperApi下召消息来刷新AUX状态时,异常了，无需处理

    /**
     * Palette indices 0 to 3 in the order black, red, green, blue; the PEN_COLOR values below
     * declare blue before green, so index 2 maps to PEN_COLOR_GREEN, not to the third colour
     * declared.
     */
    public static final int COLOR_BLACK = 0;          //黑色画笔
    public static final int COLOR_RED   = 1;              //红色画笔
    public static final int COLOR_GREEN   = 2;              //绿色画笔
    public static final int COLOR_BLUE    = 3;              //蓝色画笔

    /**
     * Packed colour words whose last byte is FF; 0xF34B4BFF and the others with the top bit set
     * overflow into negative ints, so compare them by equality or bit masks, not by sign or range.
     */
    public static final int PEN_COLOR_BLACK = 0x222222FF ;              //黑色
    public static final int PEN_COLOR_RED = 0xF34B4BFF ;              //红色
    public static final int PEN_COLOR_BLUE = 0x0D94FFFF ;              //蓝色
    public static final int PEN_COLOR_GREEN = 0x6ECE7EFF ;              //绿色

    public static final int AS_PROP_CODEC_INFO = 35 ;
    public static final int AS_PROP_CONF_DISPLAY_ANNOT_NAME = 55 ; 				//辅流共享放映批注时，需要获取Annot名称

    public enum ScreenShareType {
        SCREEN(0, "屏幕共享"),
        APP(1, "程序共享");

        public int value;
        public String description;

        ScreenShareType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ShareEvent {
        /**
         * The code -1 differs from ordinal() 0, so convert with getValue() rather than ordinal();
         * for every constant here the ordinal is one greater than the value.
         */
        TYPE_NULL(-1, "默认态，即没有主动共享"),
        TYPE_STOP(0, "停止主动共享，需要主动去释放令牌的使用"),
        TYPE_START(1, "开始主动共享"),
        TYPE_NETWORK_ERROR(2, "网络连接问题导致停止共享"),
        TYPE_USER_EJECTED(3, "被主席移出会议"),
        TYPE_PASSIVE_STOP(4, "被其他人抢共享");

        public int value;
        public String description;

        ShareEvent(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConfShareErrorCode {
        /**
         * Codes start at 10000, above every DataConfJoinResult code, so the two sets do not
         * collide.
         */
        MEDIA_PROJECTION_PERMISSION_REJECTED(10000, "屏幕共享权限被拒绝"),
        REQUEST_MEDIA_PROJECTION_FAILED(10001, "申请屏幕共享权限失败"),
        START_MEDIA_PROJECTION_FAILED(10002, "开启media projection失败"),
        START_SHARING_TIME_OUT(10003, "发起共享超时");

        public int errorCode;
        public String errorDesc;

        ConfShareErrorCode(int errorCode, String errorDesc) {
            this.errorCode = errorCode;
            this.errorDesc = errorDesc;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public enum DataConfStateType {
        HWM_JOIN_DATA_CONF(0,"加入数据会议"),
        HWM_DATA_CONF_DISCONNECT(1,"数据会议断开"),
        HWM_DATA_CONF_RECONNECT(2,"数据会议重连"),
        HWM_RECEIVE_SCREEN_SHARE(3,"接收共享"),
        HWM_START_SCREEN_SHARE(4,"发起共享");

        public int typeCode;
        public String typeDesc;

        DataConfStateType(int typeCode, String typeDesc) {
            this.typeCode = typeCode;
            this.typeDesc = typeDesc;
        }

        public int getTypeCode() {
            return typeCode;
        }
    }

    public enum PortConnectStatus {
        PORT_CONNECT(0,"会议组件端口目前处于连接状态"),
        PORT_DISCONNECT(1,"会议组件端口目前处于断开状态");

        public int value;
        public String description;

        PortConnectStatus(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DisconnectNotifyType {
        /**
         * Value 0 is the case with no notification, so any nonzero value names the kind of share
         * that was active when the port dropped.
         */
        TYPE_NULL(0, "端口断开时没有上抛消息"),
        TYPE_AS(1, "桌面共享时，端口断开，并且需要上抛消息"),
        TYPE_WB(2, "白板共享时，端口断开，并且需要上抛消息");

        public int value;
        public String description;

        DisconnectNotifyType(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Interface fields are implicitly public, static and final, so these are plain int constants
     * with no enum type checking; any int is accepted where they are expected.
     */
    public interface AsState {
        int AS_STATE_NULL = 0;                  //共享没有任何状态
        int AS_STATE_VIEW = 1;                  //观看桌面B
        int AS_STATE_START = 2;                 //开启桌面共享
        int AS_STATE_PAUSE = 3;                 //暂停桌面共享
    }

    public interface AnnotControlMsg {
        int ANNOT_EXIT  = 0;                //退出批注
        int ANNOT_PEN   = 1;                //选择画笔
        int ANNOT_COLOR = 2;              //修改画笔颜色
        int ANNOT_ERASE = 3;              //擦除画笔颜色
        int ANNOT_EMPTY = 4;              //擦除所有已经画了的图形
    }

    public interface TokenType {
        /**
         * UNKNOWN_TOKEN is -1, the same number as EXCEPTION_OCCURRED and ShareEvent.TYPE_NULL, so
         * what -1 means depends on which field it was read from.
         */
        int AUX_SHARE_TOKEN	= 0;
        int DATA_SHARE_TOKEN = 1;
        int WB_SHARE_TOKEN = 2;
        int UNKNOWN_TOKEN = -1;
    }

    public interface TokenOperMsg {
        int TOKEN_OWNER_IND_MSG = 2;  //H323告知本方可以直接抢令牌
        int TOKEN_RELEASE_IND_MSG = 3; //转给新的令牌拥有者
    }

    //数据会议状态结果
    public static class DataConfStateResult {
        public static final int SUCCESS = 0;    //成功
        public static final int FAILED = 1;    //失败的
    }
    //数据会议加入状态
    public static final class DataConfJoinResult {
        /**
         * Here 0 is an error, whereas DataConfStateResult uses 0 for success, so a join result of
         * 0 must not be read as success; only 0 to 4 and 102 to 136 have named constants.
         */
        public static final int DEFAULT_ERR = 0;    //默认空错误
        public static final int GET_CONF_PARAM_ERR = 1;    //获取会议参数失败
        public static final int PING_ERR = 2;    //PING不通
        public static final int CONF_LEAVE = 3;    //离开会议
        public static final int CONF_END = 4;    //会议结束

        public static final int NETWORK_ERR = 102;    //网络问题导致的数据会议加入失败
        public static final int CONNECT_SEVICE_ERR = 108;    //连接服务失败
        public static final int AUTH_ERR = 126;              //认证授权失败
        public static final int AUTH_OUTTIME_ERR = 131;    //认证授权过期
        public static final int AUTH_LICENSE_OUTTIME_ERR = 136;    //LICENSE过期
    }
}
