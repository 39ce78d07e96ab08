/*
 * Plain holder for six string values describing a conference entry (number, id, host password,
 * session flag, attendee number and server URL), each with a getter and setter. The fields are
 * also public and can be set directly, and nothing validates them or keeps them consistent.
 */
package com.huawei.media.data;

public class PhoneConfigInfo {
	public String confNum;
	public String confId;
	public String hostPwd;
    public String sessFlag;
    public String attendeeNum;
    public String serverUrl;
	
	public String getConfNum() {
		return confNum;
	}
	public void setConfNum(String confNum) {
		this.confNum = confNum;
	}
	public String getConfId() {
		return confId;
	}
	public void setConfId(String confId) {
		this.confId = confId;
	}
	public String getHostPwd() {
		return hostPwd;
	}
	public void setHostPwd(String hostPwd) {
		this.hostPwd = hostPwd;
	}
    public String getSessFlag()
    {
        return sessFlag;
    }
    public void setSessFlag(String sessFlag)
    {
        this.sessFlag = sessFlag;
    }
    public String getAttendeeNum()
    {
        return attendeeNum;
    }
    public void setAttendeeNum(String attendeeNum)
    {
        this.attendeeNum = attendeeNum;
    }
    public String getServerUrl()
    {
        return serverUrl;
    }
    public void setServerUrl(String serverUrl)
    {
        this.serverUrl = serverUrl;
    }
}
