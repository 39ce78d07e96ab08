package com.huawei.hwmsdk.model.result;

/**
 * IdeaHub手机端窗口布局使用的界面数据
 */
public class MobileViewHandleInfo {
    //视窗索引：本地视窗界面句柄
    public int localViewIdx;

    //视窗索引：远端大画面视窗界面句柄
    public int remoteLargeViewIdx;

    //视窗索引：远端第一个视窗界面句柄
    public int remoteFirstViewIdx;

    //视窗索引：远端第二个视窗界面句柄
    public int remoteSecondViewIdx;

    //视窗索引：远端第三个视窗界面句柄
    public int remoteThirdViewIdx;

    //视窗索引：远端第四个视窗界面句柄
    public int remoteFourthViewIdx;

    //视窗索引：远端第五个视窗界面句柄
    public int remoteFifthViewIdx;

    //视窗索引：远端第六个视窗界面句柄
    public int remoteSixthViewIdx;

    //视窗索引：远端第七个视窗界面句柄
    public int remoteSevenViewIdx;

    //视窗索引：远端第八个视窗界面句柄
    public int remoteEightViewIdx;

    /**
     * 设置本地视窗界面句柄
     *
     * @param localViewIdx 本地视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setLocalViewIdx(int localViewIdx) {
        // Each view slot is a separate int. An unset slot reads as 0, the same as a slot set to
        // index 0.
        this.localViewIdx = localViewIdx;
        // Chaining fills only what is called. e.g. new
        // MobileViewHandleInfo().setLocalViewIdx(0).setRemoteLargeViewIdx(1) sets two of the ten
        // slots and leaves the other eight at 0.
        return this;
    }

    /**
     * 获取本地视窗界面句柄
     *
     * @return 本地视窗界面句柄
     */
    public int getLocalViewIdx() {
        return localViewIdx;
    }

    /**
     * 设置远端大画面视窗界面句柄
     *
     * @param remoteLargeViewIdx 远端大画面视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteLargeViewIdx(int remoteLargeViewIdx) {
        // The large remote view is independent of the eight numbered remote views. Nothing stops
        // two slots from holding the same index.
        this.remoteLargeViewIdx = remoteLargeViewIdx;
        return this;
    }

    /**
     * 获取远端大画面视窗界面句柄
     *
     * @return 远端大画面视窗界面句柄
     */
    public int getRemoteLargeViewIdx() {
        return remoteLargeViewIdx;
    }

    /**
     * 设置远端第一个视窗界面句柄
     *
     * @param remoteFirstViewIdx 远端第一个视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteFirstViewIdx(int remoteFirstViewIdx) {
        // The numbered remote slots run first through eighth, and each has its own field and
        // accessor pair.
        this.remoteFirstViewIdx = remoteFirstViewIdx;
        return this;
    }

    /**
     * 获取远端第一个视窗界面句柄
     *
     * @return 远端第一个视窗界面句柄
     */
    public int getRemoteFirstViewIdx() {
        return remoteFirstViewIdx;
    }

    /**
     * 设置远端第二个视窗界面句柄
     *
     * @param remoteSecondViewIdx 远端第二个视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteSecondViewIdx(int remoteSecondViewIdx) {
        this.remoteSecondViewIdx = remoteSecondViewIdx;
        return this;
    }

    /**
     * 获取远端第二个视窗界面句柄
     *
     * @return 远端第二个视窗界面句柄
     */
    public int getRemoteSecondViewIdx() {
        return remoteSecondViewIdx;
    }

    /**
     * 设置远端第三个视窗界面句柄
     *
     * @param remoteThirdViewIdx 远端第三个视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteThirdViewIdx(int remoteThirdViewIdx) {
        // Setting a higher slot does not require the lower slots to be set first. Any subset may
        // be filled.
        this.remoteThirdViewIdx = remoteThirdViewIdx;
        return this;
    }

    /**
     * 获取远端第三个视窗界面句柄
     *
     * @return 远端第三个视窗界面句柄
     */
    public int getRemoteThirdViewIdx() {
        return remoteThirdViewIdx;
    }

    /**
     * 设置远端第四个视窗界面句柄
     *
     * @param remoteFourthViewIdx 远端第四个视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteFourthViewIdx(int remoteFourthViewIdx) {
        this.remoteFourthViewIdx = remoteFourthViewIdx;
        return this;
    }

    /**
     * 获取远端第四个视窗界面句柄
     *
     * @return 远端第四个视窗界面句柄
     */
    public int getRemoteFourthViewIdx() {
        return remoteFourthViewIdx;
    }

    /**
     * 设置远端第五个视窗界面句柄
     *
     * @param remoteFifthViewIdx 远端第五个视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteFifthViewIdx(int remoteFifthViewIdx) {
        this.remoteFifthViewIdx = remoteFifthViewIdx;
        return this;
    }

    /**
     * 获取远端第五个视窗界面句柄
     *
     * @return 远端第五个视窗界面句柄
     */
    public int getRemoteFifthViewIdx() {
        return remoteFifthViewIdx;
    }

    /**
     * 设置远端第六个视窗界面句柄
     *
     * @param remoteSixthViewIdx 远端第六个视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteSixthViewIdx(int remoteSixthViewIdx) {
        this.remoteSixthViewIdx = remoteSixthViewIdx;
        return this;
    }

    /**
     * 获取远端第六个视窗界面句柄
     *
     * @return 远端第六个视窗界面句柄
     */
    public int getRemoteSixthViewIdx() {
        return remoteSixthViewIdx;
    }

    /**
     * 设置远端第七个视窗界面句柄
     *
     * @param remoteSevenViewIdx 远端第七个视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteSevenViewIdx(int remoteSevenViewIdx) {
        this.remoteSevenViewIdx = remoteSevenViewIdx;
        return this;
    }

    /**
     * 获取远端第七个视窗界面句柄
     *
     * @return 远端第七个视窗界面句柄
     */
    public int getRemoteSevenViewIdx() {
        return remoteSevenViewIdx;
    }

    /**
     * 设置远端第八个视窗界面句柄
     *
     * @param remoteEightViewIdx 远端第八个视窗界面句柄
     * @return MobileViewHandleInfo
     */
    public MobileViewHandleInfo setRemoteEightViewIdx(int remoteEightViewIdx) {
        // No setter here changes more than one slot.
        this.remoteEightViewIdx = remoteEightViewIdx;
        return this;
    }

    /**
     * 获取远端第八个视窗界面句柄
     *
     * @return 远端第八个视窗界面句柄
     */
    public int getRemoteEightViewIdx() {
        return remoteEightViewIdx;
    }
}
