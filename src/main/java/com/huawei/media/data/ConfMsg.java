/*
 * Defines the integer message codes exchanged between the conference engine and the application,
 * grouped by numeric range, plus ConfMsg, which pairs one code with two numeric payload values.
 * The codes are plain int constants, not an enum, so msgType can hold any int and receivers
 * compare it with == or switch case labels. Every value in the class is distinct, which a switch
 * over them needs, so a new code must stay unique across all groups.
 */
package com.huawei.media.data;

public class ConfMsg
{
    // App-SDK Interface Message
    public static final int CONF_MSG_ON_CONFERENCE_JOIN         = 1001;  // Join Conference
    /**
     * Conference-level codes here run from 1001 to 1051 with gaps, declared mostly but not
     * entirely in ascending order.
     */
    public static final int CONF_MSG_ON_CONFERENCE_TERMINATE    = 1002;  // End the conference
    public static final int CONF_MSG_ON_CONFERENCE_LEAVE        = 1003;  // Exit Conference
    public static final int CONF_MSG_ON_COM_STATUS_UPDATE       = 1004;  // Communication state changes (callId)
    public static final int CONF_MSG_ON_PRIVILEGE_UPDATE        = 1005;  // Permission changes (operation permissions)
    public static final int CONF_MSG_ON_CONF_MODEL_UPDATE       = 1006;  // Meeting Mode Update
    public static final int CONF_MSG_ON_LAYOUT_UPDATE           = 1007;  // Multipicture layout update
    public static final int CONF_MSG_ON_MESSAGE_UPADATE         = 1008;  // IM Status Update 
    public static final int CONF_MSG_ON_COM_FULL_SCREEN         = 1009;  // Amplify IM Window (isFull,window handle)
    public static final int CONF_MSG_ON_FLOW_CONTROL            = 1010;  // Control media content reception
    public static final int CONF_MSG_ON_LOCK_RSP                = 1011;  // Meeting room lock response
    public static final int CONF_MSG_ON_LOCK_REPORT_IND         = 1012;  // Lock report indication
    public static final int CONF_MSG_ON_REG_TOKEN_IND           = 1013;  // Registration token indication
    public static final int CONF_MSG_ON_EXTEND_RSP               = 1014;  // Extended attribute update
    public static final int CONF_MSG_ON_EXTEND_IND               = 1015;  // Extended attribute indication
    public static final int CONF_MSG_ON_TIME_REMAINING_IND       = 1016;  // Remaining time for meetings
    public static final int CONF_MSG_ON_APPSVR_INVITE_CFM        = 1017;
    public static final int CONF_MSG_ON_TABLE_INSERT_IND         = 1018;
    public static final int CONF_MSG_ON_TABLE_DELETE_IND         = 1019;
    public static final int CONF_MSG_ON_PING_COMPLETE            = 1020;
    public static final int CONF_MSG_ON_PING_PROGRESS_REPORT     = 1021;
    public static final int CONF_MSG_ON_DISCONNECT               = 1022;  // Disconnected from server
    public static final int CONF_MSG_ON_RECONNECT                = 1023;  // Reconnected to server
    public static final int CONF_MSG_ON_AUDIO_SHARE_UPADATE      = 1025;  // Audio share update
    /**
     * 1033 and 1034 are declared before 1031, so declaration order is not numeric order; check
     * values, not position, before choosing a new code.
     */
    public static final int CONF_MSG_ON_MAX_VOICE                = 1033;  /* The maximum volume has changed. */
    public static final int CONF_MSG_SERVER_TIME                 = 1034;  // Server time message
    public static final int CONF_MSG_ON_COMPONENT_LOAD           = 1031;  // Component loading completion message
    
    public static final int CONF_MSG_ON_MUTE                   = 1041;  // Forced Mute

    public static final int CONF_MSG_ON_NETSTATUS_REPORT   = 1051 ; // Network Quality Notification
    /**
     * Declared with the conference codes but valued in the 1200s, just above the highest phone
     * code, 1230; keep new phone codes clear of it.
     */
    public static final int CONF_MSG_ON_CONF_DATA_CAPINFO_IND    = 1233;

    // Extended Functional Interface Message
    public static final int CONF_MSG_ON_PHONE_ENTER_IND          = 1201;
    /**
     * Phone and session codes take values from 1201 to 1230, with several gaps between them.
     */
    public static final int CONF_MSG_ON_PHONE_LEAVE_IND          = 1202;
    public static final int CONF_MSG_ON_PHONE_STATUS_IND         = 1203;  // Device call state
    public static final int CONF_MSG_ON_PHONE_SESSION_JOIN       = 1204;
    public static final int CONF_MSG_ON_PHONE_SESSION_OPEN       = 1205;
    public static final int CONF_MSG_ON_PHONE_SESSION_CLOSE      = 1206;
    public static final int CONF_MSG_ON_PHONE_CALL_NID_IND       = 1208;
    public static final int CONF_MSG_ON_PHONE_CALL_NAME_IND      = 1210;
    public static final int CONF_MSG_ON_PHONE_IVR_REQ_IND        = 1219;
    public static final int CONF_MSG_ON_PHONE_MGW_MESSAGE_IND    = 1220;
    public static final int CONF_MSG_ON_PHONE_GET_PIN            = 1221;
    public static final int CONF_MSG_ON_PHONE_CALL_FAILED        = 1222;
    public static final int CONF_MSG_ON_PHONE_CALL_SUCCESSED     = 1223;
    public static final int CONF_MSG_ON_PHONE_LOCK               = 1226;  //  Conference room Lock Status
    public static final int CONF_MSG_ON_PHONE_CONF_MODE 		 = 1227;
    public static final int CONF_MSG_ON_PHONE_RECORD_IND         = 1228;  // Recording State Notification
    public static final int CONF_MSG_ON_PHONE_CONF_INFO          = 1229; // Conference Room Information
    public static final int CONF_MSG_ON_PHONE_URI_IND             = 1230;
    
    /**
     * These three, 1216 to 1218, are declared after 1230 but fall numerically between 1210 and
     * 1219.
     */
    public static final int CONF_MSG_ON_PHONE_PC_USER_MIC_MUTE_REQ  = 1216;
    public static final int CONF_MSG_ON_PHONE_PC_USER_CAMERA_OPEN_REQ  = 1217;
    public static final int CONF_MSG_ON_PHONE_ON_XML_STATUS_GET = 1218;
    
    // Participants Interface Message                 
    public static final int CONF_MSG_USER_ON_HOST_CHANGE_IND     = 1101;
    /**
     * Participant codes run contiguously from 1101 to 1115, and each IND and CFM pair takes
     * adjacent values, such as 1101 and 1102.
     */
    public static final int CONF_MSG_USER_ON_HOST_CHANGE_CFM     = 1102;
    public static final int CONF_MSG_USER_ON_HOST_GIVE_IND       = 1103;
    public static final int CONF_MSG_USER_ON_HOST_GIVE_CFM       = 1104;
    public static final int CONF_MSG_USER_ON_PRESENTER_CHANGE_IND= 1105;
    public static final int CONF_MSG_USER_ON_PRESENTER_CHANGE_CFM= 1106;
    public static final int CONF_MSG_USER_ON_PRESENTER_GIVE_IND  = 1107;
    public static final int CONF_MSG_USER_ON_PRESENTER_GIVE_CFM  = 1108;
    public static final int CONF_MSG_USER_ON_ENTER_IND           = 1109;
    public static final int CONF_MSG_USER_ON_LEAVE_IND           = 1110;
    public static final int CONF_MSG_USER_ON_MODIFY_IND          = 1111;
    public static final int CONF_MSG_USER_ON_MESSAGE_IND         = 1112;
    public static final int CONF_MSG_USER_ON_OFFLINE_IND         = 1113;
    public static final int CONF_MSG_USER_ON_RECONNECT_IND       = 1114;
    public static final int CONF_MSG_USER_ON_INFO_UPDATE         = 1115;

    
    //Annotated message
    public static final int COMPT_MSG_ANNO_CREATE_NEWID         = 2901;
    /**
     * Annotation codes run contiguously from 2901 to 2906.
     */
    public static final int COMPT_MSG_ANNO_TEXTCREATE_NEWID     = 2902;
    public static final int COMPT_MSG_ANNO_TEXT_GETINFO         = 2903;
    public static final int COMPT_MSG_ANNO_HITTEST              = 2904;
    public static final int COMPT_MSG_ANNO_HITTEST2             = 2905;
    public static final int COMPT_MSG_ANNO_GETINFO              = 2906;
    
    // wb_host message
    public static final int COMPT_MSG_WB_ON_DOC_NEW             = 2801;
    /**
     * Whiteboard codes stay in the 2800s: 2801 to 2809 here without gaps, then further codes up to
     * 2833 with gaps.
     */
    public static final int COMPT_MSG_WB_ON_DOC_DEL             = 2802;
    public static final int COMPT_MSG_WB_ON_PAGE_NEW            = 2803;
    public static final int COMPT_MSG_WB_ON_PAGE_DEL            = 2804;
    public static final int COMPT_MSG_WB_ON_CURRENT_PAGE_IND    = 2805;
    public static final int COMPT_MSG_WB_ON_CURRENT_PAGE        = 2806;
    public static final int COMPT_MSG_WB_ON_PAGE_DATA           = 2807;
    public static final int COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY    = 2808;
    public static final int COMPT_MSG_WB_PAGE_DATA_DOWNLOAD     = 2809;
    
    public static final int COMPT_MSG_WB_XML_ON_NEW_DOC         = 2810;
    public static final int COMPT_MSG_WB_XML_ON_NEW_PAGE        = 2811;
    public static final int COMPT_MSG_WB_XML_ON_COPY_PAGE       = 2812;
    public static final int COMPT_MSG_WB_PAGEINFO_UPDATE        = 2814;
   
    public static final int COMPT_MSG_WB_ANDROID_GETPAGEID      = 2829;
    public static final int COMPT_MSG_WB_ANDROID_GETPAGENO      = 2830;
   
    public static final int COMPT_MSG_WB_ANDROID_GETPAGEINFO    = 2832;
    public static final int COMPT_MSG_WB_IDEAHUB_MSG    		= 2833;

    // as-plugin as-client
    public static final int COMPT_MSG_AS_BASE                   = 2100;
    /**
     * Screen-sharing codes span 2100 to 2163. Each *_BASE constant equals the start of its block,
     * such as 2110 for the screen codes 2111 to 2115 and 2120 for the sharing codes 2121 to 2126.
     * This one, 2163, is declared first but holds the highest value in the range.
     */
    public static final int COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME = 2163;
    public static final int COMPT_MSG_AS_ON_SCREEN_BASE         = 2110;
    public static final int COMPT_MSG_AS_ON_SCREEN_DATA         = 2111;
    public static final int COMPT_MSG_AS_ON_SCREEN_SIZE         = 2112;
    public static final int COMPT_MSG_AS_ON_SCREEN_BOND         = 2113;
    public static final int COMPT_MSG_AS_ON_SCREEN_BORDER       = 2114;
    public static final int COMPT_MSG_AS_ON_SCREEN_KEYFRAME     = 2115;
    // message between application and as-plugin, 2120-2129
    public static final int COMPT_MSG_AS_ON_SHARING_BASE        = 2120;
    public static final int COMPT_MSG_AS_ON_SHARING_STATE       = 2121;
    public static final int COMPT_MSG_AS_ON_SHARING_SESSION     = 2122;
    public static final int COMPT_MSG_AS_ON_PRIVILEGE           = 2123;
    public static final int COMPT_MSG_AS_ON_MODULE              = 2124;
    public static final int COMPT_MSG_AS_ON_VERSION             = 2125;
    public static final int COMPT_MSG_AS_ON_CHANNEL             = 2126;
    // message of annotation
    public static final int COMPT_MSG_AS_ON_ANNOTATION_BASE     = 2130;

    /**
     * 2160 is declared ahead of the block that starts at 2150, so this range is also not in
     * numeric order.
     */
    public static final int COMPT_MSG_AS_ON_XML_GET_PARAM       = 2160;
    public static final int COMPT_MSG_AS_ON_USERDEFINE_BASE     = 2150;
    public static final int COMPT_MSG_AS_ON_USERDEFINE_MSG      = 2151;
    public static final int COMPT_MSG_AS_ON_USERDEFINE_CONTROL      = 2153;



    /**
     * Token and track-log codes open a separate 3000 range, above every component code.
     */
    public static final int COMPT_TOKEN_MSG						= 3000;
    public static final int COMPT_TRACK_LOG_MSG					= 3001;	

    
    /**
     * Holds one of the codes above, although the constructor accepts any int without checking it.
     */
    public int  msgType;
    /**
     * Payload values whose meaning depends on msgType; nValue2 is a long, so it holds 64-bit
     * values while nValue1 is limited to 32 bits.
     */
    public int  nValue1; 
    public long nValue2;
    
    /**
     * Stores the three arguments as given; the fields are public and non-final, so they can still
     * change after construction.
     */
    public ConfMsg(int msgType, int value1, long value2)
    {
        this.msgType = msgType;
        this.nValue1 = value1;
        this.nValue2 = value2;
    }
    
    public int getMsgType()
    {
        return msgType;
    }
    
    /**
     * The getters return the public fields directly, so reading a field and calling its getter
     * give the same value.
     */
    public int getnValue1()
    {
        return nValue1;
    }
    
    public long getnValue2()
    {
        return nValue2;
    }
    
    /**
     * For example, new ConfMsg(1001, 0, 5L) prints as ConfMsg [msgType=1001, nValue1=0,
     * nValue2=5].
     */
    @Override
    public String toString()
    {
        return "ConfMsg [msgType=" + msgType
            + ", nValue1=" + nValue1
            + ", nValue2=" + nValue2 + "]";
    }
}
