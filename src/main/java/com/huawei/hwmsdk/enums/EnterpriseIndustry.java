package com.huawei.hwmsdk.enums;

/**
 * Enumeration of enterprise operating industry.
 */
public enum EnterpriseIndustry {
    /**
     * Indicates industry unknown.
     */
    INDUSTRY_UNKNOWN(0, ":未知"),
    /**
     * Indicates industry internet.
     */
    INTERNET(1, ":互联网"),
    /**
     * Indicates industry it and communication.
     */
    IT_AND_COMMUNICATION(2, ":IT&通信"),
    /**
     * Indicates industry ecommerce.
     */
    ECOMMERCE(3, ":电子商务"),
    /**
     * Indicates industry big data.
     */
    BIG_DATA(4, ":大数据"),
    /**
     * Indicates industry game.
     */
    GAME(5, ":游戏"),
    /**
     * Indicates industry ONLINE_AUDIO_VIDEO.
     */
    ONLINE_AUDIO_VIDEO(6, ":在线音视频"),
    /**
     * Indicates industry construction and estate.
     */
    CONSTRUCT_ESTATE(7, ":建筑和地产"),
    /**
     * Indicates industry education.
     */
    EDUCATION(8, ":教育"),
    /**
     * Indicates industry finance.
     */
    FINANCE(9, ":金融"),
    /**
     * Indicates industry media.
     */
    MEDIA(10, ":媒资"),
    /**
     * Indicates industry energy.
     */
    ENERGY(11, ":能源"),
    /**
     * Indicates industry healthcare.
     */
    HEALTHCARE(12, ":医疗健康"),
    /**
     * Indicates industry government.
     */
    GOVERNMENT(13, ":政府和政务"),
    /**
     * Indicates industry product and manufacture.
     */
    PRODUCT_MANUFACT(14, ":生产和制造"),
    /**
     * Indicates industry service.
     */
    SERVICE(15, ":服务业"),
    /**
     * Indicates individual user.
     */
    INDIVIDUAL(16, ":个人用户"),
    /**
     * Indicates industry other.
     */
    OTHER(17, ":其它");
    /**
     * Codes run 0 to 17 with no gaps. 0 is INDUSTRY_UNKNOWN and 17 is OTHER, so an unset int maps
     * to unknown rather than to null. INDIVIDUAL (16) marks an individual user rather than an
     * industry.
     */
    public int value;
    public String description;
    EnterpriseIndustry(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the enumeration value of the specified value by traversing the enumerated values.
     *
     * @param value enumeration value
     * @return Enterprise industry enumeration
     **/
     public static EnterpriseIndustry enumOf(int value){
        // values() returns a fresh copy of the 18 constants on each call, so each lookup allocates
        // an array and scans up to 18 entries. The first constant with a matching code wins.
        EnterpriseIndustry[] enums = EnterpriseIndustry.values();
        for(EnterpriseIndustry enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Codes below 0 or above 17 return null. Callers wanting a fallback must choose
        // INDUSTRY_UNKNOWN or OTHER themselves.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
