package com.huawei.hwmsdk.model.result;

/**
 * 描述用户信息的结构体
 */

public class UserInfo
{
    /**
     * 用户UUID，无cc保留字段
     */
    public String uuid;

    /**
     * 帐号
     */
    public String account;

    /**
     * 中文名
     */
    public String name;

    /**
     * 英文名
     */
    public String englishName;

    /**
     * email地址
     */
    public String email;

    /**
     * 电话号码
     */
    public String phone;

    /**
     * 所在部门
     */
    public String deptName;

    /**
     * 与会号码
     */
    public String number;

    /**
     * VMR号码
     */
    public String vmrId;

    /**
     * 个性签名，无cc保留字段，cc填充空
     */
    public String signature;

    /**
     * 职务，无cc保留字段，cc填充空
     */
    public String title;

    /**
     * 第三方账号，无cc保留字段，cc填充为空
     */
    public String thirdAccount;

    /**
     * 用户描述，如无用户：“此用户未注册”，无cc保留字段
     */
    public String userDescription;

    /**
     * 会话号码类型
     */
    public String type;

    /**
     * 用户类型，客户端未用
     */
    public String userType;

    /**
     * 最大更新时间，单位毫秒
     */
    public long updateTime;

    /**
     * 设置用户UUID，无cc保留字段
     *
     * @param uuid String 用户UUID，无cc保留字段
     * @return 当前对象
     */
    public UserInfo setUuid(String uuid)
    {
        // Stored as given. Any String field that was never set returns null from its getter.
        this.uuid = uuid;
        return this;
    }

    /**
     * 返回用户UUID，无cc保留字段
     *
     * @return 用户UUID，无cc保留字段
     */
    public String getUuid()
    {
        return uuid;
    }

    /**
     * 设置帐号
     *
     * @param account String 帐号
     * @return 当前对象
     */
    public UserInfo setAccount(String account)
    {
        // The account is kept without trimming or case change, so comparisons see the exact string
        // passed in.
        this.account = account;
        return this;
    }

    /**
     * 返回帐号
     *
     * @return 帐号
     */
    public String getAccount()
    {
        return account;
    }

    /**
     * 设置中文名
     *
     * @param name String 中文名
     * @return 当前对象
     */
    public UserInfo setName(String name)
    {
        // name and englishName are independent. Neither falls back to the other when null or
        // empty.
        this.name = name;
        return this;
    }

    /**
     * 返回中文名
     *
     * @return 中文名
     */
    public String getName()
    {
        return name;
    }

    /**
     * 设置英文名
     *
     * @param englishName String 英文名
     * @return 当前对象
     */
    public UserInfo setEnglishName(String englishName)
    {
        this.englishName = englishName;
        return this;
    }

    /**
     * 返回英文名
     *
     * @return 英文名
     */
    public String getEnglishName()
    {
        return englishName;
    }

    /**
     * 设置email地址
     *
     * @param email String email地址
     * @return 当前对象
     */
    public UserInfo setEmail(String email)
    {
        this.email = email;
        return this;
    }

    /**
     * 返回email地址
     *
     * @return email地址
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * 设置电话号码
     *
     * @param phone String 电话号码
     * @return 当前对象
     */
    public UserInfo setPhone(String phone)
    {
        this.phone = phone;
        return this;
    }

    /**
     * 返回电话号码
     *
     * @return 电话号码
     */
    public String getPhone()
    {
        return phone;
    }

    /**
     * 设置所在部门
     *
     * @param deptName String 所在部门
     * @return 当前对象
     */
    public UserInfo setDeptName(String deptName)
    {
        this.deptName = deptName;
        return this;
    }

    /**
     * 返回所在部门
     *
     * @return 所在部门
     */
    public String getDeptName()
    {
        return deptName;
    }

    /**
     * 设置与会号码
     *
     * @param number String 与会号码
     * @return 当前对象
     */
    public UserInfo setNumber(String number)
    {
        // number and vmrId are separate strings. Nothing here derives one from the other.
        this.number = number;
        return this;
    }

    /**
     * 返回与会号码
     *
     * @return 与会号码
     */
    public String getNumber()
    {
        return number;
    }

    /**
     * 设置VMR号码
     *
     * @param vmrId String VMR号码
     * @return 当前对象
     */
    public UserInfo setVmrId(String vmrId)
    {
        this.vmrId = vmrId;
        return this;
    }

    /**
     * 返回VMR号码
     *
     * @return VMR号码
     */
    public String getVmrId()
    {
        return vmrId;
    }

    /**
     * 设置个性签名，无cc保留字段，cc填充空
     *
     * @param signature String 个性签名，无cc保留字段，cc填充空
     * @return 当前对象
     */
    public UserInfo setSignature(String signature)
    {
        this.signature = signature;
        return this;
    }

    /**
     * 返回个性签名，无cc保留字段，cc填充空
     *
     * @return 个性签名，无cc保留字段，cc填充空
     */
    public String getSignature()
    {
        return signature;
    }

    /**
     * 设置职务，无cc保留字段，cc填充空
     *
     * @param title String 职务，无cc保留字段，cc填充空
     * @return 当前对象
     */
    public UserInfo setTitle(String title)
    {
        this.title = title;
        return this;
    }

    /**
     * 返回职务，无cc保留字段，cc填充空
     *
     * @return 职务，无cc保留字段，cc填充空
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * 设置第三方账号，无cc保留字段，cc填充为空
     *
     * @param thirdAccount String 第三方账号，无cc保留字段，cc填充为空
     * @return 当前对象
     */
    public UserInfo setThirdAccount(String thirdAccount)
    {
        this.thirdAccount = thirdAccount;
        return this;
    }

    /**
     * 返回第三方账号，无cc保留字段，cc填充为空
     *
     * @return 第三方账号，无cc保留字段，cc填充为空
     */
    public String getThirdAccount()
    {
        return thirdAccount;
    }

    /**
     * 设置用户描述，如无用户：“此用户未注册”，无cc保留字段
     *
     * @param userDescription String 用户描述，如无用户：“此用户未注册”，无cc保留字段
     * @return 当前对象
     */
    public UserInfo setUserDescription(String userDescription)
    {
        // The description is an opaque string here. This class does not interpret or generate it.
        this.userDescription = userDescription;
        return this;
    }

    /**
     * 返回用户描述，如无用户：“此用户未注册”，无cc保留字段
     *
     * @return 用户描述，如无用户：“此用户未注册”，无cc保留字段
     */
    public String getUserDescription()
    {
        return userDescription;
    }

    /**
     * 设置会话号码类型
     *
     * @param type String 会话号码类型
     * @return 当前对象
     */
    public UserInfo setType(String type)
    {
        this.type = type;
        return this;
    }

    /**
     * 返回会话号码类型
     *
     * @return 会话号码类型
     */
    public String getType()
    {
        return type;
    }

    /**
     * 设置用户类型，客户端未用
     *
     * @param userType String 用户类型，客户端未用
     * @return 当前对象
     */
    public UserInfo setUserType(String userType)
    {
        // userType and type are separate fields. Setting one leaves the other untouched.
        this.userType = userType;
        return this;
    }

    /**
     * 返回用户类型，客户端未用
     *
     * @return 用户类型，客户端未用
     */
    public String getUserType()
    {
        return userType;
    }

    /**
     * 设置最大更新时间，单位毫秒
     *
     * @param updateTime long 最大更新时间，单位毫秒
     * @return 当前对象
     */
    public UserInfo setUpdateTime(long updateTime)
    {
        // Held as a long because millisecond times overflow int: Integer.MAX_VALUE is 2147483647
        // ms, about 24.8 days. It reads 0 until set.
        this.updateTime = updateTime;
        return this;
    }

    /**
     * 返回最大更新时间，单位毫秒
     *
     * @return 最大更新时间，单位毫秒
     */
    public long getUpdateTime()
    {
        return updateTime;
    }
}
