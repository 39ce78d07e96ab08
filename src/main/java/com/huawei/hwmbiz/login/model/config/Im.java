/*
 * Serializable IM settings holding one text-length limit, which starts at 3000 until replaced.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

/**
 * im配置信息
 */
public class Im implements Serializable {
    public static final long serialVersionUID = 902037669077831701L;

    public int limitText = 3000;

    public void setLimitText(int limitText) {
        this.limitText = limitText;
    }

    public int getLimitText() {
        return limitText;
    }
}
