/*
 * Plain holder for six strings: confNum, confId, hostPwd, sessFlag, attendeeNum and serverUrl.
 * Each getter and setter returns or stores its field without checks, so null and empty values pass
 * through unchanged.
 */
package com.huawei.mediaaux.data;

public class PhoneConfigInfo {
	/**
	 * Fields are public, so callers can also read and write them without the accessors.
	 */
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

	public void setConfId(String confID) {
		this.confId = confID;
	}

	public String getHostPwd() {
		return hostPwd;
	}

	public void setHostPwd(String hostPwd) {
		this.hostPwd = hostPwd;
	}

	public String getSessFlag() {
		return sessFlag;
	}

	public void setSessFlag(String sessFlag) {
		this.sessFlag = sessFlag;
	}

	public String getAttendeeNum() {
		return attendeeNum;
	}

	public void setAttendeeNum(String attendeeNum) {
		this.attendeeNum = attendeeNum;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
