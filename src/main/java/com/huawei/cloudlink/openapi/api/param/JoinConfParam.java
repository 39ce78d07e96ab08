package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.SecurityUtils;

/**
 * 入会泛型
 */
@OpenSdkClass(name = "JoinConfParam")
public abstract class JoinConfParam<T> {

    /**
     * The Conf id. 会议id
     */
    public String confId;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * These flags start false until set: mic off, camera off, speaker on.
     */
    public boolean isMicOn;
    public boolean isCameraOn;
    public boolean isSpeakerOff;

    /**
     * The aliases are only stored here; toString leaves them out.
     */
    public String aliasCN;
    public String aliasEN;

    /**
     * 获取 confId
     *
     * @return conf id
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 获取昵称
     *
     * @return nickname nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 获取入会是否开启麦克风
     *
     * @return boolean boolean
     */
    public boolean isMicOn() {
        return isMicOn;
    }

    /**
     * 获取入会是否开启摄像头
     *
     * @return boolean boolean
     */
    public boolean isCameraOn() {
        return isCameraOn;
    }

    /**
     * 获取入会是否关闭扬声器
     *
     * @return boolean speaker
     */
    public boolean isSpeakerOff() {
        return isSpeakerOff;
    }

    /**
     * 设置 confId
     *
     * @param confId 会议id
     * @return T 入会接口
     */
    public T setConfId(String confId) {
        this.confId = confId;
        // This cast is unchecked, and erasure means nothing is verified at this point. If a
        // subclass's type argument is not the subclass itself, the caller's assignment fails with
        // ClassCastException. The same applies to every setter below.
        return (T) this;
    }

    /**
     * 设置昵称
     *
     * @param nickname 昵称
     * @return T 入会接口
     */
    public T setNickname(String nickname) {
        this.nickname = nickname;
        return (T) this;
    }

    /**
     * 设置入会是否开启麦克风
     *
     * @param micOn isMicOn
     * @return T 入会接口
     */
    public T setMicOn(boolean micOn) {
        isMicOn = micOn;
        return (T) this;
    }

    /**
     * 设置入会是否开启摄像头
     *
     * @param cameraOn 摄像头
     * @return T 入会接口
     */
    public T setCameraOn(boolean cameraOn) {
        isCameraOn = cameraOn;
        return (T) this;
    }

    /**
     * Sets speaker off.
     *
     * @param speakerOff the speaker off
     * @return T 入会接口
     */
    public T setSpeakerOff(boolean speakerOff) {
        isSpeakerOff = speakerOff;
        return (T) this;
    }

    /**
     * 获取别名中文
     *
     * @return aliasCN String
     */
    public String getAliasCN() {
        return aliasCN;
    }

    /**
     * 设置别名中文
     *
     * @param aliasCN the alias cn
     * @return T 入会接口
     */
    public T setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return (T) this;
    }

    /**
     * 获取别名英文
     *
     * @return aliasEN String
     */
    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * 设置别名英文
     *
     * @param aliasEN the alias en
     * @return T 入会接口
     */
    public T setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return (T) this;
    }

    @Override
    public String toString() {
        StringBuilder toStringBuilder = new StringBuilder();
        // The nickname is masked through SecurityUtils.maskName before it reaches logs, while
        // confId is printed as is. Mask any field added here that names a person.
        toStringBuilder.append(" confId: ").append(this.confId)
                .append(" nickname: ").append(SecurityUtils.maskName(this.nickname))
                .append(" isCameraOn: ").append(this.isCameraOn)
                .append(" isMicOn: ").append(this.isMicOn)
                .append(" isSpeakerOff: ").append(this.isSpeakerOff);
        return toStringBuilder.toString();
    }
}
