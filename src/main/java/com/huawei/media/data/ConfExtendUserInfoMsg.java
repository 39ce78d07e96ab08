/*
 * Holds one participant's extended attributes. parseXml fills them from a flat XML message through
 * ConfXmlParser and copies an optional byte array into userInfo.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendUserInfoMsg extends ConfExtendMsg {
    public long userid = 0;
    public int deviceType = 0;
    public int osType = 0;
    public int userPresenceFlag = 0;
    public long userCapability = 0;
    public int userStatus = 0;
    public String userName = "";
    public String userUri = "";
    public byte[] userInfo = null;
    public int joinFlag = 0;
    public int userRole = 0;

    public byte[] getUserInfo(){
        return userInfo;
    }

    public void setUserInfo(byte[] userInfo) {
        // A null argument leaves any earlier array in place rather than clearing it; otherwise the
        // bytes are copied, so later writes to the caller's array do not reach this object.
        if(userInfo!=null){
            this.userInfo = new byte[userInfo.length];
            System.arraycopy(userInfo, 0,this.userInfo,0,userInfo.length);
        }
    }

    public int getJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public long getUserid() {
        return userid;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getOsType() {
        return osType;
    }

    public int getUserPresenceFlag() {
        return userPresenceFlag;
    }

    public long getUserCapability() {
        return userCapability;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUri() {
        return userUri;
    }

    @Override
    public void parseXml(String extendMsg,byte[] userInfo)
    {
        ConfXmlParser parser = new ConfXmlParser();
        // Fields are assigned only when the XML parses, so on failure they keep their earlier
        // values. In this branch the integer lookups never return null, so unboxing cannot fail,
        // but a missing user_name or user_alt_uri tag sets that string to null.
        if (parser.parser(extendMsg)) {
            userid = parser.getLongByTag("userid");
            deviceType = parser.getInterByTag("devicetype");
            osType = parser.getInterByTag("ostype");
            userPresenceFlag = parser.getInterByTag("user_presence_flag");
            userCapability = parser.getLongByTag("user_capability");
            userStatus = parser.getInterByTag("user_status");
            userName = parser.getStringByTag("user_name");
            userUri = parser.getStringByTag("user_alt_uri");
            joinFlag = parser.getInterByTag("user_join_flag");
        }
        // Runs whether or not the XML parsed; userRole is not read from the XML and changes only
        // through setUserRole.
        setUserInfo(userInfo);
    }
}
