/*
 * Holds what the UI needs to show a stop-maintenance hint. The constructor copies the policy,
 * frequency and both descriptions from a DeprecatedSDKCheckResult. The display state starts as
 * UNKNOWN and the close button starts as shown, and callers change both through the setters.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.enums.DeprecatedSDKPolicy;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;

/**
 * 停止维护提示样式实体类
 *
 */
public class DeprecatedSDKHintModel {
    /**
     * 当前展示的停止维护提示状态
     */
    public DeprecatedHintState initializeState = DeprecatedHintState.UNKNOWN;

    /**
     * 页面是否展示关闭按钮
     */
    public boolean showCloseButton = true;

    /**
     * 停止维护警告策略
     */
    public DeprecatedSDKPolicy policy;

    /**
     * 停止维护警告提示频率
     */
    public int frequency;

    /**
     * 停止维护警告描述(中文)
     */
    public String descriptionZh;

    /**
     * 停止维护警告描述(英文)
     */
    public String descriptionEn;

    /**
     * result must not be null. Its values are read once here, so the result object is not
     * consulted again.
     */
    public DeprecatedSDKHintModel(DeprecatedSDKCheckResult result) {
        this.policy = result.getPolicy();
        this.frequency = result.getFrequency();
        this.descriptionEn = result.getDescriptionEn();
        this.descriptionZh = result.getDescriptionZh();
    }

    /**
     * 停止维护消息提示可能遇到的状态
     */
    public enum DeprecatedHintState {
        /**
         * 新收到提示，需要隐藏
         */
        HIDE_HINT(-1, "隐藏提示"),

        /**
         * 未收到提示
         */
        UNKNOWN(0, "未收到提示"),

        /**
         * 收到了新提示，需要显示提示内容
         */
        SHOW_HINT(1, "显示提示");

        /**
         * Numeric code per state, negative for hide, zero for none received, positive for show.
         */
        public final int id;
        public final String description;

        DeprecatedHintState(int id, String description) {
            this.id = id;
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }

    public DeprecatedHintState getInitializeState() {
        return initializeState;
    }

    public void setInitializeState(DeprecatedHintState initializeState) {
        // Nothing in this class moves the state; only callers change it.
        this.initializeState = initializeState;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public DeprecatedSDKPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(DeprecatedSDKPolicy policy) {
        this.policy = policy;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getDescriptionZh() {
        return descriptionZh;
    }

    public void setDescriptionZh(String descriptionZh) {
        this.descriptionZh = descriptionZh;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }
}
