package com.huawei.imsdk.msg.data;

/**
 * One chat message as the message server stores and delivers it. The content of an IM message is
 * the XML body that HwMClient.composeIdeoContent builds; msgExt is a JSON object of extra options.
 */
public class ChatInfo {
    public long msgId;
    public String userAccount;
    public short chatType;
    public String receiverAccount;
    public long groupId;
    public String groupName;
    public int groupType;
    public short chatContentType;
    public String content;
    public String solidContent;
    public String appId;
    public String msgExt;
    public String pushExtData;
    public long clientSendTime;
    public long serverSendTime;
    public String senderName;
    public String senderNativeName;
    public int senderDeviceType;
    public int isAutoReply;
    public int isAt;
    public ChatAtInfo chatAtInfo = new ChatAtInfo();
    public int isAppMsg;
    public ChatSenderAppInfo appServiceInfo = new ChatSenderAppInfo();
    public int isPrivateChat;
    public ChatPrivateInfo chatPrivateInfo = new ChatPrivateInfo();
    public int isMeetingMsg;
}
