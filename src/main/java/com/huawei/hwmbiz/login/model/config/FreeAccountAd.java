/*
 * Holds the two-language text and the numeric limits for a promotion of free personal and
 * enterprise accounts. It is a serializable bean whose public fields are filled through setters or
 * by direct assignment. Each text item has a Chinese field and an English field. Every string
 * getter returns a fixed built-in phrase while its field is null, so callers get displayable text
 * before any configuration is applied. The three int limits have no fallback and read as 0 until
 * set, and no method depends on another, so calls may come in any order.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

/**
 * 免费账号入驻广告
 */

public class FreeAccountAd implements Serializable {

    /**
     * Fixed identifier for Java serialization; bytes written with a different value fail to
     * deserialize with InvalidClassException, so changing it cuts off previously stored instances.
     */
    public static final long serialVersionUID = -3028490615216507695L;

    /**
     * Null means not configured. Because the field is public, code that reads it directly sees
     * that null rather than the default phrase the getter supplies.
     */
    public String chineseFreePersonConfResources;

    /**
     * Each Chinese field has an English counterpart like this one, and the two are set and
     * defaulted separately. Setting only one language leaves the other on its built-in fallback.
     */
    public String englishFreePersonConfResources;

    /**
     * Enterprise resource text is kept apart from the personal one even though both fall back to
     * the same phrase when unset.
     */
    public String chineseFreeEnterpriseConfResources;

    public String englishFreeEnterpriseConfResources;

    /**
     * Durations are stored as ready-made display strings, not numbers, so nothing in this class
     * parses, checks or converts them.
     */
    public String chineseFreePersonSingleConfDuration;

    public String englishFreePersonSingleConfDuration;

    public String chineseFreeEnterpriseSingleConfDuration;

    public String englishFreeEnterpriseSingleConfDuration;

    /**
     * First and second items form an ordered pair of list lines; each has its own field and
     * fallback, so one can be overridden without the other.
     */
    public String chineseEnterpriseManagementFirstItem;

    public String englishEnterpriseManagementFirstItem;

    public String chineseEnterpriseManagementSecondItem;

    public String englishEnterpriseManagementSecondItem;

    /**
     * The three improved-experience items follow the same pattern as the management items, one
     * Chinese and one English field per position.
     */
    public String chineseImprovedMeetingExperienceFirstItem;

    public String englishImprovedMeetingExperienceFirstItem;

    public String chineseImprovedMeetingExperienceSecondItem;

    public String englishImprovedMeetingExperienceSecondItem;

    public String chineseImprovedMeetingExperienceThirdItem;

    public String englishImprovedMeetingExperienceThirdItem;

    /**
     * Unlike the text fields, these ints start at 0 and their getters return them unchanged. An
     * unset limit therefore reads as 0, not the 50 that the default texts mention.
     */
    public int freePersonMaxParticipants;

    /**
     * No getter builds its text from this number, so changing it leaves every returned string as
     * it was.
     */
    public int freeEnterpriseMaxParticipants;

    /**
     * Stored exactly as given; nothing here rejects zero or negative month counts.
     */
    public int freeEnterpriseAccountExpireMonth;

    /**
     * 中文的个人免费广告版会议资源
     *
     * @param freePersonConfResources 中文的个人免费广告版会议资源
     */
    public void setChineseFreePersonConfResources(String freePersonConfResources) {
        // Stores the argument as is, including null; passing null makes the getter return its
        // built-in default again.
        chineseFreePersonConfResources = freePersonConfResources;
    }

    /**
     * 返回中文的个人免费广告版会议资源
     *
     * @return 中文的个人免费广告版会议资源
     */
    public String getChineseFreePersonConfResources() {
        // Only null triggers the fallback, so an empty string set through the setter comes back as
        // an empty string. Example: with no setter call this returns the built-in Chinese phrase;
        // after setChineseFreePersonConfResources("abc") it returns "abc".
        return null == chineseFreePersonConfResources ? "50方云会议室" : chineseFreePersonConfResources;
    }

    /**
     * 英文的个人免费广告版会议资源
     *
     * @param englishConfCreateResource 英文的个人免费广告版会议资源
     */
    public void setEnglishFreePersonConfResources(String englishConfCreateResource) {
        // Plain assignment with no trimming or null check, so a later null restores the English
        // fallback.
        englishFreePersonConfResources = englishConfCreateResource;
    }

    /**
     * 返回英文的个人免费广告版会议资源
     *
     * @return 英文的个人免费广告版会议资源
     */
    public String getEnglishFreePersonConfResources() {
        // Same null-only test as the Chinese getter, with an English phrase as the default.
        return null == englishFreePersonConfResources ? "50 in cloud meeting room"
                : englishFreePersonConfResources;
    }

    /**
     * 中文的企业免费广告版会议资源
     *
     * @param freeEnterpriseConfResources freeEnterpriseConfResources
     */
    public void setChineseFreeEnterpriseConfResources(String freeEnterpriseConfResources) {
        chineseFreeEnterpriseConfResources = freeEnterpriseConfResources;
    }

    /**
     * 返回中文的企业免费广告版会议资源
     *
     * @return 中文的企业免费广告版会议资源
     */
    public String getChineseFreeEnterpriseConfResources() {
        // The personal and enterprise Chinese defaults are the same literal, so with nothing
        // configured both getters return identical text; they differ only once one is set.
        return null == chineseFreeEnterpriseConfResources ? "50方云会议室"
                : chineseFreeEnterpriseConfResources;
    }

    /**
     * 英文的企业免费广告版会议资源
     *
     * @param englishFreeEnterpriseConfResources englishFreeEnterpriseConfResources
     */
    public void setEnglishFreeEnterpriseConfResources(String englishFreeEnterpriseConfResources) {
        this.englishFreeEnterpriseConfResources = englishFreeEnterpriseConfResources;
    }

    /**
     * 返回英文的企业免费广告版会议资源
     *
     * @return 英文的企业免费广告版会议资源
     */
    public String getEnglishFreeEnterpriseConfResources() {
        // Falls back to the same English literal as the personal getter; an empty string is
        // returned as is.
        return null == englishFreeEnterpriseConfResources ? "50 in cloud meeting room"
                : englishFreeEnterpriseConfResources;
    }

    /**
     * 中文的个人免费广告版单次会议时长
     *
     * @param chineseFreePersonSingleConfDuration 中文的个人免费广告版单次会议时长
     */
    public void setChineseFreePersonSingleConfDuration(String chineseFreePersonSingleConfDuration) {
        this.chineseFreePersonSingleConfDuration = chineseFreePersonSingleConfDuration;
    }

    /**
     * 返回中文的个人免费广告版单次会议时长
     *
     * @return 限时45分钟
     */
    public String getChineseFreePersonSingleConfDuration() {
        // The default duration is a fixed literal and does not follow any numeric field in this
        // class.
        return null == chineseFreePersonSingleConfDuration ? "限时45分钟"
                : chineseFreePersonSingleConfDuration;
    }

    /**
     * 英文的个人免费广告版单次会议时长
     *
     * @param englishFreePersonSingleConfDuration 英文的个人免费广告版单次会议时长
     */
    public void setEnglishFreePersonSingleConfDuration(String englishFreePersonSingleConfDuration) {
        this.englishFreePersonSingleConfDuration = englishFreePersonSingleConfDuration;
    }

    /**
     * 返回英文的个人免费广告版单次会议时长
     *
     * @return 返回45分钟
     */
    public String getEnglishFreePersonSingleConfDuration() {
        // Returns the English duration literal only when the field is null; any set value, even
        // blank, wins.
        return null == englishFreePersonSingleConfDuration ? "45 min"
                : englishFreePersonSingleConfDuration;
    }

    /**
     * 中文的企业免费广告版单次会议时长
     *
     * @param chineseFreeEnterpriseSingleConfDuration chineseFreeEnterpriseSingleConfDuration
     */
    public void setChineseFreeEnterpriseSingleConfDuration(String chineseFreeEnterpriseSingleConfDuration) {
        this.chineseFreeEnterpriseSingleConfDuration = chineseFreeEnterpriseSingleConfDuration;
    }

    /**
     * 返回中文的企业免费广告版单次会议时长
     *
     * @return 限时45分钟
     */
    public String getChineseFreeEnterpriseSingleConfDuration() {
        // Enterprise and personal durations share the same default text, so the two differ only
        // once configured.
        return null == chineseFreeEnterpriseSingleConfDuration ? "限时45分钟"
                : chineseFreeEnterpriseSingleConfDuration;
    }

    /**
     * 英文的企业免费广告版单次会议时长
     *
     * @param englishFreeEnterpriseSingleConfDuration englishFreeEnterpriseSingleConfDuration
     */
    public void setEnglishFreeEnterpriseSingleConfDuration(String englishFreeEnterpriseSingleConfDuration) {
        this.englishFreeEnterpriseSingleConfDuration = englishFreeEnterpriseSingleConfDuration;
    }

    /**
     * 返回英文的企业免费广告版单次会议时长
     *
     * @return 返回45分钟
     */
    public String getEnglishFreeEnterpriseSingleConfDuration() {
        // Null-only fallback to the shared English duration literal.
        return null == englishFreeEnterpriseSingleConfDuration ? "45 min"
                : englishFreeEnterpriseSingleConfDuration;
    }

    /**
     * 中文的企业通讯录管理 —— 开通企业通讯录
     *
     * @param enterpriseManagementFirstItem 中文的企业通讯录管理 —— 开通企业通讯录
     */
    public void setChineseEnterpriseManagementFirstItem(String enterpriseManagementFirstItem) {
        chineseEnterpriseManagementFirstItem = enterpriseManagementFirstItem;
    }

    /**
     * 中文的企业通讯录管理 —— 开通企业通讯录
     *
     * @return 返回开通企业通讯录
     */
    public String getChineseEnterpriseManagementFirstItem() {
        // The first management item falls back to its fixed Chinese line when unset.
        return null == chineseEnterpriseManagementFirstItem ? "开通企业通讯录"
                : chineseEnterpriseManagementFirstItem;
    }


    /**
     * 英文的企业通讯录管理 —— 开通企业通讯录
     *
     * @param enterpriseManagementFirstItem enterpriseManagementFirstItem
     */
    public void setEnglishEnterpriseManagementFirstItem(String enterpriseManagementFirstItem) {
        this.englishEnterpriseManagementFirstItem = enterpriseManagementFirstItem;
    }

    /**
     * 英文的企业通讯录管理 —— 开通企业通讯录
     *
     * @return Corporate directory
     */
    public String getEnglishEnterpriseManagementFirstItem() {
        // The English first item has its own fallback, independent of the Chinese one.
        return null == englishEnterpriseManagementFirstItem ? "Corporate directory"
                : englishEnterpriseManagementFirstItem;
    }

    /**
     * 设置中文的企业通讯录管理 —— 可添加和管理成员
     *
     * @param enterpriseManagementSecondItem enterpriseManagementSecondItem
     */
    public void setChineseEnterpriseManagementSecondItem(String enterpriseManagementSecondItem) {
        this.chineseEnterpriseManagementSecondItem = enterpriseManagementSecondItem;
    }

    /**
     * 返回中文的企业通讯录管理 —— 可添加和管理成员
     *
     * @return chineseEnterpriseManagementSecondItem
     */
    public String getChineseEnterpriseManagementSecondItem() {
        // Null-only check, so a caller wanting to hide this line cannot do it with an empty string
        // through the fallback; the empty string itself is returned.
        return null == chineseEnterpriseManagementSecondItem ? "可添加和管理成员"
                : chineseEnterpriseManagementSecondItem;
    }

    /**
     * 设置英文的企业通讯录管理 —— 可添加和管理成员
     *
     * @param enterpriseManagementSecondItem enterpriseManagementSecondItem
     */
    public void setEnglishEnterpriseManagementSecondItem(String enterpriseManagementSecondItem) {
        this.englishEnterpriseManagementSecondItem = enterpriseManagementSecondItem;
    }

    /**
     * 返回英文的企业通讯录管理 —— 可添加和管理成员
     *
     * @return englishEnterpriseManagementSecondItem 如果为空 则返回Member management
     */
    public String getEnglishEnterpriseManagementSecondItem() {
        // English fallback for the second management item; set values pass through unchanged.
        return null == englishEnterpriseManagementSecondItem ? "Member management"
                : englishEnterpriseManagementSecondItem;
    }

    /**
     * 设置中文的创建更优质的会议 —— 灵活组会，最高可达50名参会者（单次45分钟）
     *
     * @param improvedMeetingExperienceFirstItem chineseImprovedMeetingExperienceFirstItem
     */
    public void setChineseImprovedMeetingExperienceFirstItem(String improvedMeetingExperienceFirstItem) {
        this.chineseImprovedMeetingExperienceFirstItem = improvedMeetingExperienceFirstItem;
    }

    /**
     * 返回中文的创建更优质的会议 —— 灵活组会，最高可达50名参会者（单次45分钟）
     *
     * @return 灵活组会，最高可达50名参会者（单次45分钟） 如果为空 则返回灵活组会，最高可达50名参会者（单次45分钟）
     */
    public String getChineseImprovedMeetingExperienceFirstItem() {
        // The default sentence hard-codes its participant and minute figures. It is not built from
        // freePersonMaxParticipants or freeEnterpriseMaxParticipants, so those ints can hold other
        // numbers while this text stays the same.
        return null == chineseImprovedMeetingExperienceFirstItem ? "灵活组会，最高可达50名参会者（单次45分钟）"
                : chineseImprovedMeetingExperienceFirstItem;
    }

    /**
     * 设置为英文的创建更优质的会议 —— 灵活组会，最高可达50名参会者（单次45分钟）
     *
     * @param improvedMeetingExperienceFirstItem englishImprovedMeetingExperienceFirstItem
     */
    public void setEnglishImprovedMeetingExperienceFirstItem(String improvedMeetingExperienceFirstItem) {
        this.englishImprovedMeetingExperienceFirstItem = improvedMeetingExperienceFirstItem;
    }

    /**
     * 返回英文的创建更优质的会议 —— 灵活组会，最高可达50名参会者（单次45分钟）
     *
     * @return 如果为空 则返回Flexible meetings with up to 50 participants and 45 minutes per meeting
     */
    public String getEnglishImprovedMeetingExperienceFirstItem() {
        // Like the Chinese version, the default English sentence carries fixed numbers that do not
        // follow the int limit fields.
        return null == englishImprovedMeetingExperienceFirstItem
                ? "Flexible meetings with up to 50 participants and 45 minutes per meeting"
                : englishImprovedMeetingExperienceFirstItem;
    }

    /**
     * 设置中文的创建更优质的会议 —— 多种方式组织会议，轻松又便捷
     *
     * @param improvedMeetingExperienceSecondItem improvedMeetingExperienceSecondItem
     */
    public void setChineseImprovedMeetingExperienceSecondItem(String improvedMeetingExperienceSecondItem) {
        this.chineseImprovedMeetingExperienceSecondItem = improvedMeetingExperienceSecondItem;
    }

    /**
     * 返回中文的创建更优质的会议 —— 多种方式组织会议，轻松又便捷
     *
     * @return 多种方式组织会议，轻松又便捷 如果为空 则返回多种方式组织会议，轻松又便捷
     */
    public String getChineseImprovedMeetingExperienceSecondItem() {
        // Returns the second experience line, or its Chinese literal while the field is null.
        return null == chineseImprovedMeetingExperienceSecondItem ? "多种方式组织会议，轻松又便捷"
                : chineseImprovedMeetingExperienceSecondItem;
    }

    /**
     * 设置英文的创建更优质的会议 —— 多种方式组织会议，轻松又便捷
     *
     * @param improvedMeetingExperienceSecondItem improvedMeetingExperienceSecondItem
     */
    public void setEnglishImprovedMeetingExperienceSecondItem(String improvedMeetingExperienceSecondItem) {
        this.englishImprovedMeetingExperienceSecondItem = improvedMeetingExperienceSecondItem;
    }

    /**
     * 返回英文的创建更优质的会议 —— 多种方式组织会议，轻松又便捷
     *
     * @return 如果为空 则返回Plenty of ways to easily organize meetings
     */
    public String getEnglishImprovedMeetingExperienceSecondItem() {
        // English second-item fallback; any non-null value is returned as set.
        return null == englishImprovedMeetingExperienceSecondItem ? "Plenty of ways to easily organize meetings"
                : englishImprovedMeetingExperienceSecondItem;
    }

    /**
     * 设置中文的创建更优质的会议  —— 全方位隐私保护，会议更安全
     *
     * @param improvedMeetingExperienceThirdItem improvedMeetingExperienceThirdItem
     */
    public void setChineseImprovedMeetingExperienceThirdItem(String improvedMeetingExperienceThirdItem) {
        this.chineseImprovedMeetingExperienceThirdItem = improvedMeetingExperienceThirdItem;
    }

    /**
     * 返回中文的创建更优质的会议 —— 全方位隐私保护，会议更安全
     *
     * @return 全方位隐私保护，会议更安全 如果为空 则返回全方位隐私保护，会议更安全
     */
    public String getChineseImprovedMeetingExperienceThirdItem() {
        // Returns the third experience line, or its Chinese literal while the field is null.
        return null == chineseImprovedMeetingExperienceThirdItem ? "全方位隐私保护，会议更安全"
                : chineseImprovedMeetingExperienceThirdItem;
    }

    /**
     * 设置英文的创建更优质的会议  —— 全方位隐私保护，会议更安全
     *
     * @param improvedMeetingExperienceThirdItem improvedMeetingExperienceThirdItem
     */
    public void setEnglishImprovedMeetingExperienceThirdItem(String improvedMeetingExperienceThirdItem) {
        this.englishImprovedMeetingExperienceThirdItem = improvedMeetingExperienceThirdItem;
    }

    /**
     * 返回英文的创建更优质的会议 —— 全方位隐私保护，会议更安全
     *
     * @return Comprehensive privacy protection 如果为空 则返回Comprehensive privacy protection
     */
    public String getEnglishImprovedMeetingExperienceThirdItem() {
        // Last of the text getters; it uses the same null-only fallback rule as all the others.
        return null == englishImprovedMeetingExperienceThirdItem ? "Comprehensive privacy protection"
                : englishImprovedMeetingExperienceThirdItem;
    }

    public int getFreeEnterpriseAccountExpireMonth() {
        // No fallback: returns 0 when never set, so callers must treat 0 as unconfigured or as a
        // real value themselves.
        return freeEnterpriseAccountExpireMonth;
    }

    public void setFreeEnterpriseAccountExpireMonth(int freeEnterpriseAccountExpireMonth) {
        this.freeEnterpriseAccountExpireMonth = freeEnterpriseAccountExpireMonth;
    }

    public int getFreePersonMaxParticipants() {
        // Returns 0 until set, even though the default texts quote 50 participants.
        return freePersonMaxParticipants;
    }

    public void setFreePersonMaxParticipants(int freePersonMaxParticipants) {
        this.freePersonMaxParticipants = freePersonMaxParticipants;
    }

    public int getFreeEnterpriseMaxParticipants() {
        // Returns the raw enterprise limit with no default substitution.
        return freeEnterpriseMaxParticipants;
    }

    public void setFreeEnterpriseMaxParticipants(int freeEnterpriseMaxParticipants) {
        this.freeEnterpriseMaxParticipants = freeEnterpriseMaxParticipants;
    }

}
