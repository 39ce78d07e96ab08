package com.huawei.hwmbiz.setting.api;

import android.content.Context;

import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * usg配置接口
 *
 */

public interface UsgConfigApi extends UnClearableApi {

    /**
     * 设置USG配置
     *
     * @param config usg配置
     */
    void setUSGConfig(Configuration config);

    /**
     * 处理USG配置
     *
     * @param configuration USG配置
     * @return USG配置处理结果
     */
    Observable<Boolean> dealWithUsgConfig(Configuration configuration);

    /**
     * 根据激活码类型获取激活地址
     *
     * @param activationDeviceType 激活码类型
     * @return 激活地址
     */
    Observable<String> getActivationAddress(ActivationDeviceType activationDeviceType);

    /**
     * 获取激活服务地址
     *
     * @return 激活服务地址
     */
    Observable<String> getActivationApplyAddr();

    /**
     * 获取激活使能
     *
     * @return 1：使能，0：不使能
     */
    Observable<Integer> getActivationSwitch();

    /**
     * 获取NSS地址
     *
     * @return NSS地址
     */
    Observable<String> getInternetServer();

    /**
     * 获取Middle服务地址
     *
     * @return Middle服务地址
     */
    Observable<String> getMiddleServer();

    /**
     * 获取TC服务地址
     *
     * @return TC服务地址
     */
    Observable<String> getConfNssAddress();

    /**
     * 获取IM文本消息最大字符长度
     *
     * @return IM文本消息最大字符长度
     */
    Observable<Integer> getImTextLimit();

    /**
     * 获取自动升级开关
     *
     * @return 1:开启，0:关闭
     */
    Observable<Integer> getAutoUpgradeSwitch();

    /**
     * 获取中文在线帮助网址
     *
     * @return 中文在线帮助网址
     */
    Observable<String> getChineseHelpUrl();

    /**
     * 获取个人资费详情地址
     *
     * @param context 上下文
     * @return 个人资费详情地址
     */
    Observable<String> getPriceAddress(Context context);

    /**
     * 获取智能客服界面URL
     *
     * @return 智能客服界面URL
     */
    Observable<String> getSmartCustomerServiceAddress();

    /**
     * 获取第三方SDK信息收集清单数据地址
     *
     * @return 第三方SDK信息收集清单数据地址
     */
    Observable<String> getThirdPartySDKShareUrl();

    /**
     * 获取第三方数据共享详细清单url
     *
     * @return 第三方数据共享详细清单url
     */
    Observable<String> getThirdPartyDataShareUrl();

    /**
     * 获取云会议投屏帮助url
     *
     * @return 投屏帮助url
     */
    Observable<String> getCastHelpDetailUrl();

    /**
     * 获取共享锁定开关
     *
     * @return 共享锁定开关(0:表示锁定不使能，1:表示锁定使能)
     */
    Observable<Integer> isLockShareAllowed();

    /**
     * 获取个人数据共享清单地址
     *
     * @return 个人数据共享清单地址
     */
    Observable<String> getPersonalDataShareUrl();

    /**
     * 获取对外显示号码列表
     *
     * @return 对外显示号码列表
     */
    Observable<List<String>> getOutgoingShowNumberList();

    /**
     * 获取其他语言在线帮助网址
     *
     * @return 其他语言在线帮助网址
     */
    Observable<String> getOtherLanguageHelpUrl();

    /**
     * 获取会议列表请求跨度时间
     *
     * @return 会议列表请求跨度时间
     */
    Observable<Integer> getConfListDayRange();

    /**
     * 获取是否开启提升会议体验开关
     *
     * @return true: 开启，false: 关闭
     */
    Observable<Boolean> isUploadConfKeyLog();

    /**
     * 获取免费个人单次会议时长，单位分钟
     *
     * @return 免费个人单次会议时长
     */
    Observable<String> getFreePersonSingleConfDuration();

    /**
     * 获取非激活态最大单次会议时长
     *
     * @return 非激活态最大单次会议时长
     */
    Observable<Integer> getInactiveConfMaxDuration();

    /**
     * 获取免费个人会议召开资源数
     *
     * @return 免费个人会议召开资源数
     */
    Observable<String> getFreePersonConfResources();

    /**
     * 获取免费企业单次会议时长，单位分钟
     *
     * @return 免费企业单次会议时长
     */
    Observable<String> getFreeEnterpriseSingleConfDuration();

    /**
     * 获取免费企业会议召开资源数
     *
     * @return 免费企业会议召开资源数
     */
    Observable<String> getFreeEnterpriseConfResources();

    /**
     * 获取提升会议体验明细列表
     *
     * @return 提升会议体验明细列表
     */
    Observable<List<String>> getImprovedMeetingExperienceItems();

    /**
     * 获取企业管理相关条目
     *
     * @return 开启设置，开启设置和成员管理，开启设置、成员管理、摄像头权限和麦克风权限
     */
    Observable<List<String>> getEnterpriseManagementItems();

    /**
     * 获取非激活态Webinar开启最大观众数
     *
     * @return 非激活态Webinar开启最大观众数
     */
    Observable<Integer> getInactiveWebinarMaximumAudiences();

    /**
     * 获取非激活态Webinar开启最大与会方数
     *
     * @return 非激活态Webinar开启最大与会方数
     */
    Observable<Integer> getInactiveWebinarMaximumAttendees();

    /**
     * 获取打开摄像头开关
     *
     * @return 1：开摄像头；0：关闭摄像头
     */
    @Deprecated
    Observable<Integer> getIsCameraAllowed();

    /**
     * 获取打开麦开关
     *
     * @return 1：打开麦；0：关闭麦
     */
    @Deprecated
    Observable<Integer> getIsMicrophoneAllowed();

    /**
     * 获取降噪开关
     *
     * @return 1：开启；0：关闭
     */
    Observable<Integer> getNoiseReductionSwitch();

    /**
     * 获取云直播开关
     *
     * @return 1：开启；0：关闭
     */
    Observable<Integer> getCloudLiveSwitch();

    /**
     * 获取控制器帮助文档（中文）
     *
     * @return 控制器帮助文档
     */
    String getControllerHelpUrlCN();

    /**
     * 获取控制器帮助文档（英文）
     *
     * @return 控制器帮助文档
     */
    String getControllerHelpUrlEN();

    /**
     * 恢复虚拟背景图片下载
     *
     * @param enable false停止下载，true恢复下载
     */
    void resumeDownloadVirtualBackground(boolean enable);

    /**
     * 获取运营分析地址
     *
     * @return 运营分析地址
     */
    Observable<String> getOpsAddress();

    /**
     * 获取麦下关闭开关
     *
     * @return true：开启；false：关闭
     */
    @Deprecated
    Observable<Boolean> getMicSwitch();

    /**
     * 获取摄像头下关闭开关
     *
     * @return true：开启；false：关闭
     */
    @Deprecated
    Observable<Boolean> getCameraSwitch();
}
