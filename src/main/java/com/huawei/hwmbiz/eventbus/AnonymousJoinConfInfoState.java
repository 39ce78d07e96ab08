/*
 * Carries the details of an anonymous conference join: conference ID, nickname, whether camera and
 * microphone are on, and the meeting server. Values are set once in the constructor and read
 * through getters or the public fields.
 */
package com.huawei.hwmbiz.eventbus;

public class AnonymousJoinConfInfoState {

    public String confId;

    public String nickName;

    public boolean isOpenCam;

    public boolean isOpenMic;

    public String meetingServer;

    /**
     * No argument is checked, so nulls are stored exactly as given.
     */
    public AnonymousJoinConfInfoState(String confId, String nickName, boolean isOpenCam, boolean isOpenMic, String meetingServer) {
        this.confId = confId;
        this.nickName = nickName;
        this.isOpenCam = isOpenCam;
        this.isOpenMic = isOpenMic;
        this.meetingServer = meetingServer;
    }

    public String getConfId() {
        return confId;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isOpenCam() {
        return isOpenCam;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public String getMeetingServer() {
        return meetingServer;
    }
}
