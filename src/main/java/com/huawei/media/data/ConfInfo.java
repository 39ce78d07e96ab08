/*
 * Carries the parameters of one conference session as public fields with matching getters and
 * setters: identifiers, server addresses and ports, keys, names and rendering options. No setter
 * checks or converts its argument except setUserInfo. That method copies a byte array whose length
 * must already be stored through setUserInfoLen. Fields without an initialiser start at 0 or null.
 */
package com.huawei.media.data;

import android.util.Log;

public class ConfInfo {
    public int      confOption = 0;
    public int         confId = 0;         // Meeting ID
    public int         callId = 0;         // Call ID
    public long        userId = 0;       // User ID
    public int         userType = 0;       // user type

    public int         confType;
    public String      siteId;             // Site ID
    public String      siteUrl;            // Site URL
    public String      svrIp;              // Conference server IP
    public String      svrinterIp;              // interior Conference server IP
    public int         ideahubRenderMethod;   // IdeaHub Received Video Rendering Mode
    public int         ideahubSurfaceViewHandle; // IdeaHub Video Rendering Window Handle
    public int         ideahubEncodeDataMethod; // IdeaHub Send Video Coding Mode
    public int         ideahubAnnotationMethod; // IdeaHub Annotation Rendering Mode
    /**
     * Written only by setUserInfo, which sizes it from userInfoLen rather than from the source
     * array, so the two fields are expected to agree.
     */
    public byte[]      userInfomation;     // User's personal information in meeting
    public int         userInfoLen;        // User's personal information length in meeting
    public int         screenShareMethod;   // Meeting screen share rendering mode
    public int         pncType;
    public int         bweType ;
    public int         cooperateDetect ;
    public int         displayAnnotName ;

    /**
     * Ports are kept as strings exactly as set, with no parsing or range check; the convergent and
     * plain variants are independent fields.
     */
    public String serverUdpPortConvergent;
    public String serverTcpPortConvergent;
    public String serverUdpPort;
    public String serverTcpPort;
    public String hostKey;
    public String confKey;
    public String confTitle;
    public String userName;
    public String userUri;
    /**
     * Read and written through getM/setM and getT/setT, so a search for cM or cT alone misses
     * those callers.
     */
    public int cM;
    public int cT;
    /**
     * Stored as a long and returned unchanged by its accessor pair at the end of the class.
     */
    public long mmrTcpConfigInfo;

    public int getConfOption() {
        return confOption;
    }

    public void setConfOption(int confOption) {
        this.confOption = confOption;
    }

    public int getConfId() {
        return confId;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSiteId() {return siteId;}

    public void setSiteId( String siteId ) { this.siteId = siteId; }

    public String getSiteUrl() { return siteUrl; }

    public void setSiteUrl( String siteUrl ) { this.siteUrl = siteUrl; }

    public String getSvrIp() {
        return svrIp;
    }

    public void setSvrinterIp(String svrinterIp){
        this.svrinterIp = svrinterIp;
    }

    public String getSvrinterIp(){
        return svrinterIp;
    }

    public void setSvrIp(String svrIp) {
        this.svrIp = svrIp;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey( String hostKey ) { this.hostKey = hostKey; }

    public String getConfKey() {
        return confKey;
    }

    public void setConfKey( String confKey ) { this.confKey = confKey; }

    public String getConfTitle() {
        return confTitle;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }


    public String getUserName() { return userName; }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getUserUri() { return userUri; }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public int getM() {
        return cM;
    }

    public void setM(int mode) {
        this.cM = mode;
    }

    public int getT() {
        return cT;
    }

    public void setT(int T) {
        this.cT = T;
    }


    /**
     * Returns the array built by setUserInfo, or null if setUserInfo has never received a non-null
     * array.
     */
    public byte[] getUserInfo() { return userInfomation;}

    /**
     * Call setUserInfoLen first: the copy length comes from userInfoLen, not userInfo.length. With
     * userInfoLen 4 and a 10-byte array, only the first 4 bytes are kept. With userInfoLen 16 and
     * a 10-byte array, System.arraycopy throws IndexOutOfBoundsException after userInfomation
     * already points to a new zero-filled 16-byte array. A negative length throws
     * NegativeArraySizeException, and a null argument leaves the earlier array untouched.
     */
    public void setUserInfo( byte[] userInfo ) {
        if( userInfo!= null )
        {
            // The length is logged only while the static Conference.IsOpenLogPrint flag is true.
            if(Conference.IsOpenLogPrint) {
                Log.i("Conf Logic", " UserInfo Len:" + userInfoLen);
            }
            userInfomation = new byte[userInfoLen];
            System.arraycopy(userInfo, 0,this.userInfomation,0,userInfoLen);
        }
    }


    public int getUserInfoLen() {return userInfoLen; }

    /**
     * Sets the length used by the next setUserInfo call; changing it later does not resize the
     * array already held.
     */
    public void setUserInfoLen( int len ) { this.userInfoLen = len; }

    public int getCooperateDetect() {return cooperateDetect; }

    public void setCooperateDetect( int type ) { this.cooperateDetect = type; }

    public int getDisplayAnnotName() {return displayAnnotName; }

    public void setDisplayAnnotName( int type ) { this.displayAnnotName = type; }

    public int getIdeahubRenderMethod() {
        return ideahubRenderMethod;
    }

    public void setIdeahubRenderMethod(int ideahubRenderMethod) {
        this.ideahubRenderMethod = ideahubRenderMethod;
    }

    public int getIdeahubSurfaceViewHandle() {
        return ideahubSurfaceViewHandle;
    }

    public void setIdeahubSurfaceViewHandle(int ideahubSurfaceViewHandle) {
        this.ideahubSurfaceViewHandle = ideahubSurfaceViewHandle;
    }

    public int getIdeahubEncodeDataMethod() {
        return ideahubEncodeDataMethod;
    }

    public void setIdeahubEncodeDataMethod(int ideahubEncodeDataMethod) {
        this.ideahubEncodeDataMethod = ideahubEncodeDataMethod;
    }

	public int getIdeahubAnnotationMethod() {
        return ideahubAnnotationMethod;
    }

    public void setIdeahubAnnotationMethod(int ideahubAnnotationMethod) {
        this.ideahubAnnotationMethod = ideahubAnnotationMethod;
    }

    public int getScreenShareMethod() {
        return screenShareMethod;
    }

    /**
     * Writes screenShareMethod, the field getScreenShareMethod returns; callers must use this
     * exact method name.
     */
    public void setScreenShareMethodMethod(int screenShareMethod) {
        this.screenShareMethod = screenShareMethod;
    }

    public int getPncType() {
        return pncType;
    }

    public void setPncType(int pncType) {
        this.pncType = pncType;
    }

    public int getBweType() {
        return bweType;
    }

    public void setBweType(int bweType) {
        this.bweType = bweType;
    }

    public int getConfType() {
        return confType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public String getServerUdpPortConvergent() {
        return serverUdpPortConvergent;
    }

    /**
     * Whatever the parameter is called, this writes serverUdpPortConvergent, not serverUdpPort;
     * the TCP setter below does the same for serverTcpPortConvergent.
     */
    public void setServerUdpPortConvergent(String serverUdpPort) {
        this.serverUdpPortConvergent = serverUdpPort;
    }

    public String getServerTcpPortConvergent() {
        return serverTcpPortConvergent;
    }

    public void setServerTcpPortConvergent(String serverTcpPort) {
        this.serverTcpPortConvergent = serverTcpPort;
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

    public long getMmrTcpConfigInfo(){
        return mmrTcpConfigInfo;
    }

    public void setMmrTcpConfigInfo(long mmrTcpConfigInfo){
        this.mmrTcpConfigInfo = mmrTcpConfigInfo;
    }
}
