package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.model.param.UserCfgPropertyParam;

import java.util.List;

/**
 * 终端开关配置信息列表
 */

public class UserCfgParamList
{
    /**
     * 个数
     */
    public int userCfgParamSize;

    /**
     * 终端开关配置信息列表数组
     */
    public List<UserCfgPropertyParam> userCfgParamList;

    /**
     * 设置个数
     *
     * @param userCfgParamSize int 个数
     * @return 当前对象
     */
    public UserCfgParamList setUserCfgParamSize(int userCfgParamSize)
    {
        // The count is kept apart from the list. Nothing here checks that it equals
        // userCfgParamList.size().
        this.userCfgParamSize = userCfgParamSize;
        return this;
    }

    /**
     * 返回个数
     *
     * @return 个数
     */
    public int getUserCfgParamSize()
    {
        return userCfgParamSize;
    }

    /**
     * 设置终端开关配置信息列表数组
     *
     * @param userCfgParamList List<UserCfgPropertyParam> 终端开关配置信息列表数组
     * @return 当前对象
     */
    public UserCfgParamList setUserCfgParamList(
            List<UserCfgPropertyParam> userCfgParamList)
    {
        // Stores the caller's list reference itself, not a copy. Later changes to that list show
        // through this object.
        this.userCfgParamList = userCfgParamList;
        return this;
    }

    /**
     * 返回终端开关配置信息列表数组
     *
     * @return 终端开关配置信息列表数组
     */
    public List<UserCfgPropertyParam> getUserCfgParamList()
    {
        return userCfgParamList;
    }
}
