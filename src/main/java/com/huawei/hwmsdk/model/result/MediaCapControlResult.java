package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.MediaCapControlOperateType;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Result of one media capability control operation. errorCode is null on a new object until
 * setErrorCode runs, so a null check comes before any comparison against SDKERR values.
 */
public class MediaCapControlResult {

    /**
     * 操作类型
     */
    public MediaCapControlOperateType operate;

    /**
     * 错误码
     */
    public SDKERR errorCode;

    /**
     * 错误描述
     */
    public String errorMsg;


    /**
     * 设置操作类型
     *
     * @param operate 操作类型
     * @return 当前对象
     */
    public MediaCapControlResult setOperate(MediaCapControlOperateType operate) {
        this.operate = operate;
        return this;
    }

    /**
     * 获取操作类型
     *
     * @return 操作类型
     */
    public MediaCapControlOperateType getOperate() {
        return operate;
    }

    /**
     * 设置错误码
     *
     * @param errorCode 错误码
     * @return 当前对象
     */
    public MediaCapControlResult setErrorCode(SDKERR errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public SDKERR getErrorCode() {
        return errorCode;
    }


    /**
     * 设置错误描述
     *
     * @param errorMsg 错误描述
     * @return 当前对象
     */
    public MediaCapControlResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * 获取错误描述
     *
     * @return 错误描述
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
