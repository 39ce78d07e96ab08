package com.huawei.hwmsdk.model.result;

/**
 * 用户和渲染通道的信息对
 */

public class UserRenderItemInfo
{
    /**
     * 视频广播归属用户
     */
    public int userId;

    /**
     * 渲染通道
     */
    public int render;

    /**
     * 设置视频广播归属用户
     *
     * @param userId int 视频广播归属用户
     * @return 当前对象
     */
    public UserRenderItemInfo setUserId(int userId)
    {
        // Pairs one user with one render channel. Neither int is checked, and an unset field reads
        // 0.
        this.userId = userId;
        return this;
    }

    /**
     * 返回视频广播归属用户
     *
     * @return 视频广播归属用户
     */
    public int getUserId()
    {
        return userId;
    }

    /**
     * 设置渲染通道
     *
     * @param render int 渲染通道
     * @return 当前对象
     */
    public UserRenderItemInfo setRender(int render)
    {
        // Changing render does not change userId. When remapping, update both.
        this.render = render;
        return this;
    }

    /**
     * 返回渲染通道
     *
     * @return 渲染通道
     */
    public int getRender()
    {
        return render;
    }
}
