package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.UtilsNetDetectQos;

/**
 * 网络探测，结构体定义
 */

public class UtilsNetDetectResult
{
    /**
     * 探测序列号
     */
    public int sn;

    /**
     * 本次探测当前包的顺序号
     */
    public int currentState;

    /**
     * 本次探测包的总数
     */
    public int totalState;

    /**
     * 探测的质量值
     */
    public UtilsNetDetectQos result;

    /**
     * 探测的平均时延
     */
    public int averageDelay;

    /**
     * 探测的最大时延
     */
    public int maxDelay;

    /**
     * 探测的最小时延
     */
    public int minDelay;

    /**
     * 本次探测的丢包数
     */
    public int discard;

    /**
     * 探测通道过程中是否经过了代理
     */
    public boolean isProxy;

    /**
     * 探测结果是否返回
     */
    public boolean isReturn;

    /**
     * 探测结果是否上报
     */
    public boolean isReported;

    /**
     * 设置探测序列号
     *
     * @param sn int 探测序列号
     * @return 当前对象
     */
    public UtilsNetDetectResult setSn(int sn)
    {
        this.sn = sn;
        return this;
    }

    /**
     * 返回探测序列号
     *
     * @return 探测序列号
     */
    public int getSn()
    {
        return sn;
    }

    /**
     * 设置本次探测当前包的顺序号
     *
     * @param currentState int 本次探测当前包的顺序号
     * @return 当前对象
     */
    public UtilsNetDetectResult setCurrentState(int currentState)
    {
        // currentState and totalState are set separately, and nothing checks that currentState
        // stays within totalState. For example, 3 with a total of 10 marks progress through a
        // ten-packet probe. Whether counting starts at 0 or 1 is not fixed here.
        this.currentState = currentState;
        return this;
    }

    /**
     * 返回本次探测当前包的顺序号
     *
     * @return 本次探测当前包的顺序号
     */
    public int getCurrentState()
    {
        return currentState;
    }

    /**
     * 设置本次探测包的总数
     *
     * @param totalState int 本次探测包的总数
     * @return 当前对象
     */
    public UtilsNetDetectResult setTotalState(int totalState)
    {
        this.totalState = totalState;
        return this;
    }

    /**
     * 返回本次探测包的总数
     *
     * @return 本次探测包的总数
     */
    public int getTotalState()
    {
        return totalState;
    }

    /**
     * 设置探测的质量值
     *
     * @param result UtilsNetDetectQos 探测的质量值
     * @return 当前对象
     */
    public UtilsNetDetectResult setResult(UtilsNetDetectQos result)
    {
        // result is an enum reference and reads null until set. The int fields read 0 and the
        // booleans read false.
        this.result = result;
        return this;
    }

    /**
     * 返回探测的质量值
     *
     * @return 探测的质量值
     */
    public UtilsNetDetectQos getResult()
    {
        return result;
    }

    /**
     * 设置探测的平均时延
     *
     * @param averageDelay int 探测的平均时延
     * @return 当前对象
     */
    public UtilsNetDetectResult setAverageDelay(int averageDelay)
    {
        // No order is enforced between minDelay, averageDelay and maxDelay. Do not assume min <=
        // average <= max from this class alone.
        this.averageDelay = averageDelay;
        return this;
    }

    /**
     * 返回探测的平均时延
     *
     * @return 探测的平均时延
     */
    public int getAverageDelay()
    {
        return averageDelay;
    }

    /**
     * 设置探测的最大时延
     *
     * @param maxDelay int 探测的最大时延
     * @return 当前对象
     */
    public UtilsNetDetectResult setMaxDelay(int maxDelay)
    {
        this.maxDelay = maxDelay;
        return this;
    }

    /**
     * 返回探测的最大时延
     *
     * @return 探测的最大时延
     */
    public int getMaxDelay()
    {
        return maxDelay;
    }

    /**
     * 设置探测的最小时延
     *
     * @param minDelay int 探测的最小时延
     * @return 当前对象
     */
    public UtilsNetDetectResult setMinDelay(int minDelay)
    {
        this.minDelay = minDelay;
        return this;
    }

    /**
     * 返回探测的最小时延
     *
     * @return 探测的最小时延
     */
    public int getMinDelay()
    {
        return minDelay;
    }

    /**
     * 设置本次探测的丢包数
     *
     * @param discard int 本次探测的丢包数
     * @return 当前对象
     */
    public UtilsNetDetectResult setDiscard(int discard)
    {
        // discard is a count, not a rate. To get a rate, divide by totalState in floating point: 2
        // of 50 packets is 4%, but 2 / 50 in int arithmetic is 0.
        this.discard = discard;
        return this;
    }

    /**
     * 返回本次探测的丢包数
     *
     * @return 本次探测的丢包数
     */
    public int getDiscard()
    {
        return discard;
    }

    /**
     * 设置探测通道过程中是否经过了代理
     *
     * @param isProxy boolean 探测通道过程中是否经过了代理
     * @return 当前对象
     */
    public UtilsNetDetectResult setIsProxy(boolean isProxy)
    {
        // isProxy, isReturn and isReported are independent flags, and each is false until set.
        this.isProxy = isProxy;
        return this;
    }

    /**
     * 返回探测通道过程中是否经过了代理
     *
     * @return 探测通道过程中是否经过了代理
     */
    public boolean getIsProxy()
    {
        return isProxy;
    }

    /**
     * 设置探测结果是否返回
     *
     * @param isReturn boolean 探测结果是否返回
     * @return 当前对象
     */
    public UtilsNetDetectResult setIsReturn(boolean isReturn)
    {
        this.isReturn = isReturn;
        return this;
    }

    /**
     * 返回探测结果是否返回
     *
     * @return 探测结果是否返回
     */
    public boolean getIsReturn()
    {
        return isReturn;
    }

    /**
     * 设置探测结果是否上报
     *
     * @param isReported boolean 探测结果是否上报
     * @return 当前对象
     */
    public UtilsNetDetectResult setIsReported(boolean isReported)
    {
        this.isReported = isReported;
        return this;
    }

    /**
     * 返回探测结果是否上报
     *
     * @return 探测结果是否上报
     */
    public boolean getIsReported()
    {
        return isReported;
    }
}
