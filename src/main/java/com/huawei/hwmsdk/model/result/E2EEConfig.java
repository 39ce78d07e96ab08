/*
 * Configures end-to-end encryption with an on/off switch, the absolute path of the library that
 * holds the crypto functions, and the names of four functions that encrypt and decrypt audio and
 * video. Only names and a path are stored; the class neither loads the library nor checks that the
 * functions exist. Setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class E2EEConfig {
    /**
     * 是否开启端到端加密
     */
    public boolean enableE2EE;

    /**
     * 加解密函数所在库的绝对路径
     */
    public String libraryPath;

    /**
     * 语音加密函数名
     */
    public String audioEncrtptFuncName;

    /**
     * 语音解密函数名
     */
    public String audioDecrtptFuncName;

    /**
     * 视频加密函数名
     */
    public String videoEncrtptFuncName;

    /**
     * 视频解密函数名
     */
    public String videoDecrtptFuncName;

    public boolean getEnableE2EE() {
        return enableE2EE;
    }

    /**
     * enableE2EE is independent of the other fields and can be true while the path or the function
     * names are still null, because no check links them.
     */
    public E2EEConfig setEnableE2EE(boolean enableE2EE) {
        this.enableE2EE = enableE2EE;
        return this;
    }

    public String getLibraryPath() {
        return libraryPath;
    }

    public E2EEConfig setLibraryPath(String libraryPath) {
        this.libraryPath = libraryPath;
        return this;
    }

    public String getAudioEncrtptFuncName() {
        return audioEncrtptFuncName;
    }

    public E2EEConfig setAudioEncrtptFuncName(String audioEncrtptFuncName) {
        this.audioEncrtptFuncName = audioEncrtptFuncName;
        return this;
    }

    public String getAudioDecrtptFuncName() {
        return audioDecrtptFuncName;
    }

    public E2EEConfig setAudioDecrtptFuncName(String audioDecrtptFuncName) {
        this.audioDecrtptFuncName = audioDecrtptFuncName;
        return this;
    }

    public String getVideoEncrtptFuncName() {
        return videoEncrtptFuncName;
    }

    public E2EEConfig setVideoEncrtptFuncName(String videoEncrtptFuncName) {
        this.videoEncrtptFuncName = videoEncrtptFuncName;
        return this;
    }

    public String getVideoDecrtptFuncName() {
        return videoDecrtptFuncName;
    }

    public E2EEConfig setVideoDecrtptFuncName(String videoDecrtptFuncName) {
        this.videoDecrtptFuncName = videoDecrtptFuncName;
        return this;
    }
}
