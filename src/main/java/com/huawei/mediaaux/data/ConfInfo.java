/*
 * Holds the settings for joining a conference: ids, server addresses and ports, keys, title, user
 * identity, rendering and sharing options, and a raw user-info block. Every field is public and
 * also has a getter and a setter that read or write it directly, with one exception: setUserInfo
 * copies exactly userInfoLen bytes, so setUserInfoLen must be called before it. Numeric fields
 * start at zero and string fields at null. A caller fills the object through the setters and reads
 * it back through the getters; the class itself checks no values.
 */
package com.huawei.mediaaux.data;

import android.util.Log;

public class ConfInfo
{
	public int confId = 0;

    public int confOption = 0;
    
    public long userId = 0;
    
    public int userType = 0;
    
   
    
   
    
    public int callId = 0;
    
    /**
     * Site and server strings stay null until their setters run, and no getter substitutes a
     * default.
     */
    public String siteId = null;
    
    public String siteUrl = null;
    
    /**
     * svrIp and svrinterIp are kept apart: each has its own getter and setter, and neither is
     * derived from the other.
     */
    public String svrIp = null;
    
    public String hostKey = null;
    
    public String confKey = null;
    
    public String confTitle = null;
    
    public String userName = null;
    
    public String userUri = null;
    
    public int cM = 0;
    
    public int cT = 0;
    
    public String svrinterIp = null;
    
    /**
     * Sets how many bytes setUserInfo copies; it must not exceed the length of the array passed
     * there.
     */
    public int userInfoLen = 0;
    
    /**
     * The object's own copy of the user-info bytes, created by setUserInfo with length
     * userInfoLen; null until then.
     */
    public byte[] userInfomation = null;
    
    public int cooperateDetect = 0;
    
    public int displayAnnotName = 0;
    
    /**
     * The four ideahub fields are plain ints that the setters store as given, without range
     * checks.
     */
    public int ideahubRenderMethod = 0;
    
    public int ideahubSurfaceViewHandle = 0;
    
    public int ideahubEncodeDataMethod = 0;
    
    public int ideahubAnnotationMethod = 0;
    
    public int screenShareMethod = 0;
    
    /**
     * The four port fields hold text, not numbers, and have no initializer, so they are null until
     * set.
     */
    public String serverUdpPortConvergent;
    
    public String serverTcpPortConvergent;
    
    public String serverUdpPort;
    
    public String serverTcpPort;
    
    /**
     * Has no initializer, so it starts at 0 like the other numeric fields.
     */
    public long mmrTcpConfigInfo;

    public int getConfOption()
    {
        return confOption;
    }

    public void setConfOption(int confOption)
    {
        this.confOption = confOption;
    }

    public int getConfId()
    {
        return confId;
    }

    public void setConfId(int confId)
    {
        this.confId = confId;
    }

    public int getCallId()
    {
        return callId;
    }

    public void setCallId(int callId)
    {
        this.callId = callId;
    }

    public long getUserId()
    {
        return userId;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public int getUserType()
    {
        return userType;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(String siteId)
    {
        this.siteId = siteId;
    }

    public String getSiteUrl()
    {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl)
    {
        this.siteUrl = siteUrl;
    }

    public String getSvrIp()
    {
        return svrIp;
    }

    public void setSvrinterIp(String svrinterIp) {
      this.svrinterIp = svrinterIp;
    }

    public String getSvrinterIp() {
      return this.svrinterIp;
    }

    public void setSvrIp(String svrIp)
    {
        this.svrIp = svrIp;
    }

    public String getHostKey()
    {
        return hostKey;
    }

    public void setHostKey(String hostKey)
    {
        this.hostKey = hostKey;
    }

    public String getConfKey()
    {
        return confKey;
    }

    public void setConfKey(String confKey)
    {
        this.confKey = confKey;
    }

    public String getConfTitle()
    {
        return confTitle;
    }

    public void setConfTitle(String confTitle)
    {
        this.confTitle = confTitle;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserUri()
    {
        return userUri;
    }

    public void setUserUri(String userUri)
    {
        this.userUri = userUri;
    }

    public int getM()
    {
        return cM;
    }

    public void setM(int m)
    {
        this.cM = m;
    }

    public int getT()
    {
        return cT;
    }

    public void setT(int t)
    {
        this.cT = t;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller alter this
     * object's data.
     */
    public byte[] getUserInfo() {
      return userInfomation;
    }

    /**
     * Null data leaves the previous copy in place. Otherwise a new array of userInfoLen bytes is
     * filled from the start of data: with userInfoLen 4 and a 10-byte data array, bytes 0 to 3 are
     * kept. If userInfoLen exceeds data.length, System.arraycopy throws IndexOutOfBoundsException,
     * and a negative length makes the allocation throw NegativeArraySizeException.
     */
    public void setUserInfo(byte[] data) {
      if (data != null) {
        // Logs the length under the tag Conf Logic only when Conference.IsOpenLogPrint is true.
        if(Conference.IsOpenLogPrint)
        	Log.i("Conf Logic", " UserInfo Len:" + userInfoLen);
        this.userInfomation = new byte[this.userInfoLen];
        System.arraycopy(data, 0, this.userInfomation, 0, this.userInfoLen);
      }
    }

    public int getUserInfoLen()
    {
        return userInfoLen;
    }

    public void setUserInfoLen(int userInfoLen)
    {
        this.userInfoLen = userInfoLen;
    }

    public int getCooperateDetect()
    {
        return cooperateDetect;
    }

    public void setCooperateDetect(int cooperateDetect)
    {
        this.cooperateDetect = cooperateDetect;
    }

    public int getDisplayAnnotName()
    {
        return displayAnnotName;
    }

    public void setDisplayAnnotName(int displayAnnotName)
    {
        this.displayAnnotName = displayAnnotName;
    }

    public int getIdeahubRenderMethod()
    {
        return ideahubRenderMethod;
    }

    public void setIdeahubRenderMethod(int ideahubRenderMethod)
    {
        this.ideahubRenderMethod = ideahubRenderMethod;
    }

    public int getIdeahubSurfaceViewHandle()
    {
        return ideahubSurfaceViewHandle;
    }

    public void setIdeahubSurfaceViewHandle(int ideahubSurfaceViewHandle)
    {
        this.ideahubSurfaceViewHandle = ideahubSurfaceViewHandle;
    }

    public int getIdeahubEncodeDataMethod()
    {
        return ideahubEncodeDataMethod;
    }

    public void setIdeahubEncodeDataMethod(int ideahubEncodeDataMethod)
    {
        this.ideahubEncodeDataMethod = ideahubEncodeDataMethod;
    }

    public int getIdeahubAnnotationMethod()
    {
        return ideahubAnnotationMethod;
    }

    public void setIdeahubAnnotationMethod(int ideahubAnnotationMethod)
    {
        this.ideahubAnnotationMethod = ideahubAnnotationMethod;
    }

    public int getScreenShareMethod()
    {
        return screenShareMethod;
    }

    /**
     * Writes screenShareMethod, the field that getScreenShareMethod returns.
     */
    public void setScreenShareMethodMethod(int screenShareMethod)
    {
        this.screenShareMethod = screenShareMethod;
    }
    
    public String getServerUdpPortConvergent() {
      return serverUdpPortConvergent;
    }

    public void setServerUdpPortConvergent(String serverUdpPortConvergent) {
      this.serverUdpPortConvergent = serverUdpPortConvergent;
    }

    public String getServerTcpPortConvergent() {
      return serverTcpPortConvergent;
    }

    public void setServerTcpPortConvergent(String serverTcpPortConvergent) {
      this.serverTcpPortConvergent = serverTcpPortConvergent;
    }

    public String getServerUdpPort() {
      return serverUdpPort;
    }

    public void setServerUdpPort(String serverUdpPort) {
      this.serverUdpPort = serverUdpPort;
    }

    public String getServerTcpPort() {
      return serverTcpPort;
    }

    public void setServerTcpPort(String serverTcpPort) {
      this.serverTcpPort = serverTcpPort;
    }

    public long getMmrTcpConfigInfo() {
      return mmrTcpConfigInfo;
    }

    public void setMmrTcpConfigInfo(long mmrTcpConfigInfo) {
      this.mmrTcpConfigInfo = mmrTcpConfigInfo;
    }

}
