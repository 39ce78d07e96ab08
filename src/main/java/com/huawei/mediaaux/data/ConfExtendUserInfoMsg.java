/*
 * Decodes a user's details from an XML extension message: id, device and OS types, presence flag,
 * capability value, status, name, alternate URI and join flag, plus a raw byte block. parseXml
 * fills the XML fields only when parsing succeeds, but copies the byte block in every case.
 * userRole is never read from XML and changes only through setUserRole.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendUserInfoMsg extends ConfExtendMsg
{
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

  
  
  public byte[] getUserInfo() {
	return userInfo;
}

/**
 * Null input keeps the earlier array; any other input is copied, so an empty array gives an empty
 * copy.
 */
public void setUserInfo(byte[] userInfo) {
	if(userInfo != null){
	this.userInfo = new byte[userInfo.length];
	System.arraycopy(userInfo, 0, this.userInfo, 0, userInfo.length);
	}
}

/**
 * @return joinFlag
 */
public int getJoinFlag() {
	return joinFlag;
}

public void setJoinFlag(int joinFlag) {
	this.joinFlag = joinFlag;
}

/**
 * @return userRole
 */
public int getUserRole() {
	return userRole;
}

public void setUserRole(int userRole) {
	this.userRole = userRole;
}

/**
 * @return userid
 */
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
  public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (parser.parser(xml))
    {
      userid = parser.getLongByTag("userid");
      deviceType = parser.getInterByTag("devicetype");
      osType = parser.getInterByTag("ostype");
      userPresenceFlag = parser.getInterByTag("user_presence_flag");
      userCapability = parser.getLongByTag("user_capability");
      userStatus = parser.getInterByTag("user_status");
      // Name and URI start as empty strings, but these lines replace them with whatever the parser
      // returns for the tags.
      userName = parser.getStringByTag("user_name");
      userUri = parser.getStringByTag("user_alt_uri");

      joinFlag = parser.getInterByTag("user_join_flag");
    }

    // This runs outside the parse check, so the payload is stored even when parsing fails.
    setUserInfo(data);
  }
}
