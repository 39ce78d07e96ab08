/*
 * Converts chat-related payloads between forms. One method copies a waiting-room manager's
 * identity and capability fields into a new AttendeeInfo. The other extracts message text from a
 * string by first decoding five XML entities, then cutting out what lies between the content tags
 * and, inside that, between CDATA markers.
 */
package com.huawei.hwmchat.util;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerInfo;

public class TransformUtil {

    /**
     * Markers that transformChatInfoContent searches for after entity decoding.
     */
    public static class RtmContentTag {
        /**
         * 内容的开始标识
         */
        public static final String IM_BODY_CONTENT_BEGIN_TAG = "<content>";
        /**
         * 内容的结束标识
         */
        public static final String IM_BODY_CONTENT_END_TAG = "</content>";
        /**
         * 拼接CDATA的开始标示
         */
        public static final String IM_BODY_CDATA_BEGIN_TAG = "<![CDATA[";
        /**
         * 拼接CDATA的结束标示
         */
        public static final String IM_BODY_CDATA_END_TAG = "]]>";
    }

    /**
     * 对象转换
     *
     * @param waitingRoomManagerInfo 等候室模式下管理者信息
     * @return 与会者信息
     */
    public static AttendeeInfo transformAttendeeInfo(WaitingRoomManagerInfo waitingRoomManagerInfo) {
        // Returns a fresh AttendeeInfo with twelve fields set from the manager info, or null for
        // null input.
        if (waitingRoomManagerInfo == null) {
            return null;
        }
        AttendeeInfo attendeeInfo = new AttendeeInfo();

        attendeeInfo.setName(waitingRoomManagerInfo.getName());
        attendeeInfo.setAliasCN(waitingRoomManagerInfo.getAliasCN());
        attendeeInfo.setAliasEN(waitingRoomManagerInfo.getAliasEN());
        attendeeInfo.setRole(waitingRoomManagerInfo.getRole());
        attendeeInfo.setClientDeviceType(waitingRoomManagerInfo.getClientDeviceType());
        attendeeInfo.setHasWaitingRoomChatCapability(waitingRoomManagerInfo.getHasWaitingRoomChatCapability());
        attendeeInfo.setAccountId(waitingRoomManagerInfo.getAccountId());
        attendeeInfo.setThirdAccount(waitingRoomManagerInfo.getThirdAccount());
        attendeeInfo.setUserUuid(waitingRoomManagerInfo.getUserUuid());
        attendeeInfo.setOrgId(waitingRoomManagerInfo.getOrgID());
        attendeeInfo.setUserAgent(waitingRoomManagerInfo.getUserAgent());
        attendeeInfo.setHasCIMCapability(waitingRoomManagerInfo.getHasCIMCapability());

        return attendeeInfo;
    }

    /**
     * 解析透传的字符串，用于获取超文本格式的内容字段
     *
     * @param rtmContent 解析前的字符串
     * @return 解析后的字符串
     */
    public static String transformChatInfoContent(String rtmContent) {
        // Null and empty input both give "", never null.
        if (TextUtils.isEmpty(rtmContent)) {
            return "";
        }
        // Entities are decoded before the tag search, so an escaped "&lt;content&gt;" is found as
        // a tag.
        rtmContent = rtmContent.replace("&quot;", "\"");
        rtmContent = rtmContent.replace("&lt;", "<");
        rtmContent = rtmContent.replace("&apos;", "'");
        // &amp; is decoded after &lt; and &gt; in only one pass, so "&amp;lt;" becomes "&lt;"
        // rather than "<".
        rtmContent = rtmContent.replace("&amp;", "&");
        rtmContent = rtmContent.replace("&gt;", ">");

        int beginIndex;
        int endIndex;
        // The first begin tag and the last end tag are used, so nested or repeated content tags
        // stay inside the result.
        beginIndex = rtmContent.indexOf(RtmContentTag.IM_BODY_CONTENT_BEGIN_TAG);
        endIndex = rtmContent.lastIndexOf(RtmContentTag.IM_BODY_CONTENT_END_TAG);

        // Without both tags, the whole decoded string is returned. For example,
        // "&lt;content&gt;&lt;![CDATA[hi]]&gt;&lt;/content&gt;" decodes to
        // "<content><![CDATA[hi]]></content>" and gives "hi", while content tags without CDATA
        // give the inner text as is.
        if (beginIndex >= 0 && endIndex >= 0) {
            beginIndex = beginIndex + RtmContentTag.IM_BODY_CONTENT_BEGIN_TAG.length();
            rtmContent = rtmContent.substring(beginIndex, endIndex);
            int cdataBeginIndex = rtmContent.indexOf(RtmContentTag.IM_BODY_CDATA_BEGIN_TAG);
            int cdataEndIndex = rtmContent.lastIndexOf(RtmContentTag.IM_BODY_CDATA_END_TAG);
            if (cdataBeginIndex >= 0 && cdataEndIndex >= 0) {
                cdataBeginIndex = cdataBeginIndex + RtmContentTag.IM_BODY_CDATA_BEGIN_TAG.length();
                rtmContent = rtmContent.substring(cdataBeginIndex, cdataEndIndex);
            }
        }

        return rtmContent;
    }
}
