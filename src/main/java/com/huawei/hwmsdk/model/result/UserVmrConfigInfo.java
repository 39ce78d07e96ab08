package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 查询用户VMR配置时返回的数据结构体
 */

public class UserVmrConfigInfo
{
    /**
     * 返回用户VMR信息个数
     */
    public int userVmrConfigSize;

    /**
     * VMR配置信息数组
     */
    public List<VmrInfo> userVmrConfigList;

    /**
     * 设置返回用户VMR信息个数
     *
     * @param userVmrConfigSize int 返回用户VMR信息个数
     * @return 当前对象
     */
    public UserVmrConfigInfo setUserVmrConfigSize(int userVmrConfigSize)
    {
        // The count is not derived from the list. It can differ from userVmrConfigList.size() if
        // only one of them is set.
        this.userVmrConfigSize = userVmrConfigSize;
        return this;
    }

    /**
     * 返回返回用户VMR信息个数
     *
     * @return 返回用户VMR信息个数
     */
    public int getUserVmrConfigSize()
    {
        return userVmrConfigSize;
    }

    /**
     * 设置VMR配置信息数组
     *
     * @param userVmrConfigList List<VmrInfo> VMR配置信息数组
     * @return 当前对象
     */
    public UserVmrConfigInfo setUserVmrConfigList(
            List<VmrInfo> userVmrConfigList)
    {
        // The list reference is stored as is, so this object and the caller share one list.
        this.userVmrConfigList = userVmrConfigList;
        return this;
    }

    /**
     * 返回VMR配置信息数组
     *
     * @return VMR配置信息数组
     */
    public List<VmrInfo> getUserVmrConfigList()
    {
        return userVmrConfigList;
    }
}
