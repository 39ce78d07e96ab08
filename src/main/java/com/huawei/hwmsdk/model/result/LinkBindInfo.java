package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.BindMode;
import com.huawei.hwmsdk.enums.PairMode;

/**
 * CloudLink绑定信息
 *
 */
public class LinkBindInfo {
    public String userId;                   // 用户ID
    /**
     * The code is not checked against S, D, M, C or T, so any string, including null, is accepted.
     */
    public String userAgent;                // 用户UA  S:服务端 D:数据端 M:移动端 C:PC端 T:平板
    public String deviceId;                 // 用户设备ID
    public PairMode pairMode;   // 配对模式
    public BindMode bindMode;   // 绑定的方式

    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户ID
     *
     * @param userId 用户ID
     */
    public LinkBindInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * 设置用户UA  S:服务端 D:数据端 M:移动端 C:PC端 T:平板
     *
     * @param userAgent 用户UA  S:服务端 D:数据端 M:移动端 C:PC端 T:平板
     */
    public LinkBindInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置用户设备ID
     *
     * @param deviceId 用户设备ID
     */
    public LinkBindInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public PairMode getPairMode() {
        return pairMode;
    }

    /**
     * 设置配对模式
     *
     * LSD配对模式
     */
    public LinkBindInfo setPairMode(PairMode pairMode) {
        this.pairMode = pairMode;
        return this;
    }

    public BindMode getBindMode() {
        return bindMode;
    }

    /**
     * 设置绑定的方式
     *
     * 绑定的方式  1 表示跳过绑定，立即和平板互联互通 2 表示仅做绑定，不互联互通
     * ，供外部APP调用。  3 表示强制绑定，通常会提示终端弹出确认提示框 4 表示自由绑定，绑定后，没有互联互通事件表示，需要外部APP进行自由实现节目创建出来
     */
    public LinkBindInfo setBindMode(BindMode bindMode) {
        // If never set this stays null, which is none of the numbered modes 1 to 4.
        this.bindMode = bindMode;
        return this;
    }

}
