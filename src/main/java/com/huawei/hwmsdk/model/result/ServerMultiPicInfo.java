package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.ServerMultipicShareType;
import com.huawei.hwmsdk.enums.VasType;

/**
 * 服务器多画面信息
 */
public class ServerMultiPicInfo {
    /**
     * 会议号
     */
    public String confID;

    /**
     * 服务器多画面状态
     */
    public ServerMultiPicState serverMultiPicState;

    /**
     * 参会者ID
     */
    public String participantID;

    /**
     * VAS多分屏类型
     */
    public VasType vasType;

    /**
     * 多分屏共享类型
     */
    public ServerMultipicShareType shareType;

    /**
     * 会议号
     *
     * @param confID 会议号
     * @return ServerMultiPicInfo 服务器多画面信息
     */
    public ServerMultiPicInfo setConfID(String confID) {
        // All five fields are public and null until set. A switch over one of the enum fields
        // throws NullPointerException if it is null, so check for null first.
        this.confID = confID;
        return this;
    }

    /**
     * 会议号
     *
     * @return String 会议号
     */
    public String getConfID() {
        return confID;
    }

    /**
     * 服务器多画面状态
     *
     * @param serverMultiPicState 服务器多画面状态
     * @return ServerMultiPicInfo 服务器多画面信息
     */
    public ServerMultiPicInfo setServerMultiPicState(ServerMultiPicState serverMultiPicState) {
        // State, vasType and shareType are set independently; nothing here enforces any
        // combination of them.
        this.serverMultiPicState = serverMultiPicState;
        return this;
    }

    /**
     * 服务器多画面状态
     *
     * @return ServerMultiPicState 服务器多画面状态
     */
    public ServerMultiPicState getServerMultiPicState() {
        return serverMultiPicState;
    }

    /**
     * 参会者ID
     *
     * @param participantID 参会者ID
     * @return ServerMultiPicInfo 服务器多画面信息
     */
    public ServerMultiPicInfo setParticipantID(String participantID) {
        this.participantID = participantID;
        return this;
    }

    /**
     * 参会者ID
     *
     * @return String 参会者ID
     */
    public String getParticipantID() {
        return participantID;
    }

    /**
     * VAS多分屏类型
     *
     * @param vasType VAS多分屏类型
     * @return ServerMultiPicInfo 服务器多画面信息
     */
    public ServerMultiPicInfo setVasType(VasType vasType) {
        this.vasType = vasType;
        return this;
    }

    /**
     * VAS多分屏类型
     *
     * @return VasType VAS多分屏类型
     */
    public VasType getVasType() {
        return vasType;
    }

    /**
     * 多分屏共享类型
     *
     * @param shareType 多分屏共享类型
     * @return ServerMultiPicInfo 服务器多画面信息
     */
    public ServerMultiPicInfo setShareType(ServerMultipicShareType shareType) {
        // shareType takes ServerMultipicShareType, a different enum from ServerMultiPicState
        // despite the similar name.
        this.shareType = shareType;
        return this;
    }

    /**
     * 多分屏共享类型
     *
     * @return ServerMultipicShareType 多分屏共享类型
     */
    public ServerMultipicShareType getShareType() {
        return shareType;
    }
}
