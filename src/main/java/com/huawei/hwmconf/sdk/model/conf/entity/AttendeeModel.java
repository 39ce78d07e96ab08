/*
 * Models a conference attendee and converts it to and from the SDK attendee records
 * AttendeeBaseInfo and AttendeeInfo. Inbound conversions copy the common identity fields and map
 * role and type enums by ordinal; they add aliases only in the WithAlias variants. The
 * AttendeeInfo path also copies anonymity, state, device type and orgId. Outbound conversion turns
 * a model back into an AttendeeBaseInfo, and factory methods build models for phone, SIP or
 * third-party-ID invitations. List helpers skip null elements, and equality treats two models as
 * the same attendee when they share a number or a third-party user ID.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 与会者实体类，公开给开发者的与会者数据模型
 *
 */
@OpenSdkClass(name = "AttendeeModel")
public class AttendeeModel {

    /**
     * Log tag used by the list conversions when they receive no input.
     */
    public static final String TAG = "AttendeeModel";

    // true表示自己
    public boolean isSelf = false;
    // uuid
    public String accountId;
    // mmpID
    public String userUuid;
    //第三方业务的ID
    public String thirdUserId;
    // Email
    public String email;
    // 与会者点名邀请的时候，true表示该与会者可以自动邀请；当为false的时候，表示该与会者不支持自动邀请，即自动匹配号码，就要以弹窗的方式提醒
    public boolean isAutoInvite = true;
    // 是否被静音
    public boolean isMute = false;
    // 与会者名称
    public String name;
    // 国际化别名，中文别名
    public String aliasCN;
    // 国际化别名，英文别名
    public String aliasEN;
    // 号码，邀请呼叫的时候，会填入号码
    public String number;
    // 手机号
    public String sms;
    /**
     * Role and type start non-null, which the outbound transform relies on because it reads both
     * without a null check.
     */
    public ConfRole role = ConfRole.ATTENDEE;
    public HwmAttendeeType type = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;
    @Deprecated
    public Object extension;
    // 是否匿名与会者
    public boolean isAnonymous;
    // 与会者的状态
    public ConfAttendeeState state;
    // ATTENDEE_TYPE_NORMAL的时候，表示自己的设备类型
    public ClientDeviceType clientDeviceType;
    // 所属租户
    public String orgId;
    // 所属应用ID
    public String appId;

    /**
     * Every instance starts with appId taken from Foundation.getAppid(), including those made by
     * the converters and builders. None of the inbound transforms overwrite it.
     */
    public AttendeeModel() {
        this.appId = Foundation.getAppid();
    }

    /**
     * 通过会议提供数据类型转换成界面展示的数据类型
     *
     * @param from 会议提供的数据模型
     * @return 界面展示数据模型
     */
    public static AttendeeModel transform(AttendeeBaseInfo from) {
        // A null source yields null, which the list wrapper transformFromWithAlias then drops.
        if (from == null) {
            return null;
        }
        AttendeeModel to = new AttendeeModel();

        to.setAccountId(from.getAccountId());
        to.setUserUuid(from.getUserUuid());
        to.setThirdUserId(from.getThirdAccount());
        to.setEmail(from.getEmail());
        to.setIsMute(from.getIsMute());
        to.setName(from.getName());
        to.setNumber(from.getNumber());
        // Role is matched by ordinal position: the SDK role's ordinal is handed to
        // ConfRole.valueOf, and a missing role becomes 0. ConfRole's numbering therefore has to
        // follow the SDK enum's declaration order.
        int roleType = from.getRole() == null ? 0 : from.getRole().ordinal();
        to.setRole(ConfRole.valueOf(roleType));
        to.setSms(from.getSms());
        // Attendee type is mapped the same way, with a null type treated as ordinal 0 for
        // HwmAttendeeType.enumOf.
        int attType = from.getType() == null ? 0 : from.getType().ordinal();
        to.setType(HwmAttendeeType.enumOf(attType));
        to.setIsAutoInvite(from.getIsAutoInvite());
        return to;
    }

    /**
     * 通过会议提供数据类型转换成界面展示的数据类型
     *
     * @param from 会议提供的数据模型
     * @return 界面展示数据模型
     */
    public static AttendeeModel transformWithAlias(AttendeeBaseInfo from) {
        if (from == null) {
            return null;
        }
        // Builds the base model first, then adds the Chinese and English aliases that the plain
        // transform leaves null.
        AttendeeModel to = transform(from);
        if (to != null) {
            to.setAliasCN(from.getAliasCN());
            to.setAliasEN(from.getAliasEN());
        }
        return to;
    }

    /**
     * 通过会议提供数据类型转换成界面展示的数据类型
     *
     * @param from 会议提供的数据模型
     * @return 界面展示数据模型
     */
    public static AttendeeModel transform(AttendeeInfo from) {
        // Copies the same fields as the AttendeeBaseInfo overload. It then also copies anonymity,
        // attendee state, client device type and orgId, which the AttendeeBaseInfo overload leaves
        // unset.
        if (from == null) {
            return null;
        }
        AttendeeModel to = new AttendeeModel();

        to.setAccountId(from.getAccountId());
        to.setUserUuid(from.getUserUuid());
        to.setThirdUserId(from.getThirdAccount());
        to.setEmail(from.getEmail());
        to.setIsMute(from.getIsMute());
        to.setName(from.getName());
        to.setNumber(from.getNumber());
        int roleType = from.getRole() == null ? 0 : from.getRole().ordinal();
        to.setRole(ConfRole.valueOf(roleType));
        to.setSms(from.getSms());
        int attType = from.getType() == null ? 0 : from.getType().ordinal();
        to.setType(HwmAttendeeType.enumOf(attType));
        to.setIsAutoInvite(from.getIsAutoInvite());
        to.setIsAnonymous(from.getIsAnonymous());
        to.setState(from.getState());
        to.setClientDeviceType(from.getClientDeviceType());
        to.setOrgId(from.getOrgId());
        return to;
    }

    /**
     * 通过会议提供数据类型转换成界面展示的数据类型
     *
     * @param from 会议提供的数据模型
     * @return 界面展示数据模型
     */
    public static AttendeeModel transformWithAlias(AttendeeInfo from) {
        if (from == null) {
            return null;
        }
        AttendeeModel to = transform(from);
        if (to != null) {
            to.setAliasCN(from.getAliasCN());
            to.setAliasEN(from.getAliasEN());
        }
        return to;
    }

    /**
     * 转成界面数据类型
     *
     * @param from 原始类型
     * @return 目标类型
     */
    public static List<AttendeeModel> transformFromWithAlias(List<AttendeeBaseInfo> from) {
        // A null list gives an immutable empty list, so callers must not add to the result in that
        // case. Otherwise a new ArrayList is filled with each converted element, and null elements
        // are skipped; for example, [a, null, b] gives two models.
        if (from == null) {
            return Collections.emptyList();
        }

        List<AttendeeModel> to = new ArrayList<>();
        for (AttendeeBaseInfo next : from) {
            AttendeeModel model = transformWithAlias(next);
            if (model != null) {
                to.add(model);
            }
        }
        return to;
    }

    /**
     * 拨号呼叫的时候，填充的与会者模型
     *
     * @param phoneNumber 拨号的号码
     * @param name        与会者名称
     * @return 返回与会者模型
     */
    public static AttendeeModel buildAttendeeByPhone(String phoneNumber, String name) {
        // The display name falls back to the phone number only when name is null; an empty name is
        // kept as is. For buildAttendeeByPhone("12345", null), the model gets name, number and sms
        // all set to "12345". It starts muted with auto-invite on and is typed as a telephone
        // attendee.
        AttendeeModel attendeeModel = new AttendeeModel();

        String displayName = name;
        if (name == null) {
            displayName = phoneNumber;
        }
        attendeeModel.setName(displayName);
        attendeeModel.setNumber(phoneNumber);
        attendeeModel.setIsAutoInvite(true);
        attendeeModel.setIsMute(true);
        attendeeModel.setSms(phoneNumber);
        attendeeModel.setRole(ConfRole.ATTENDEE);
        attendeeModel.setType(HwmAttendeeType.ATTENDEE_TYPE_TELEPHONE);
        return attendeeModel;
    }

    /**
     * 根据SIP号码，构造与会者
     *
     * @param sipNumber 拨号的号码
     * @param name      与会者名称
     */
    public static AttendeeModel buildAttendeeBySipNumber(String sipNumber, String name) {
        // Works like the phone builder, except that sms stays null and the type is
        // ATTENDEE_TYPE_NORMAL. The SIP number is therefore carried only in number and, when name
        // is null, in name.
        AttendeeModel attendeeModel = new AttendeeModel();

        String displayName = name;
        if (name == null) {
            displayName = sipNumber;
        }
        attendeeModel.setName(displayName);
        attendeeModel.setNumber(sipNumber);
        attendeeModel.setIsAutoInvite(true);
        attendeeModel.setIsMute(true);
        attendeeModel.setRole(ConfRole.ATTENDEE);
        attendeeModel.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        return attendeeModel;
    }

    /**
     * 通过第三方ID呼叫时，填充的与会者模型
     *
     * @param thirdUserId 第三方ID
     * @param name        与会者名称
     * @return 返回与会者模型
     */
    public static AttendeeModel buildAttendeeByThirdUserId(String thirdUserId, String name) {
        // Leaves number and sms null and has no name fallback, so a null name stays null. The
        // attendee is identified only by thirdUserId, which equals and findInList also match on.
        AttendeeModel attendeeModel = new AttendeeModel();
        attendeeModel.setAppId(Foundation.getAppid());
        attendeeModel.setThirdUserId(thirdUserId);
        attendeeModel.setName(name);
        attendeeModel.setIsAutoInvite(true);
        attendeeModel.setIsMute(true);
        attendeeModel.setRole(ConfRole.ATTENDEE);
        attendeeModel.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        return attendeeModel;
    }

    /**
     * 界面展示的数据类型的转换成会议提供的数据类型
     *
     * @param from 界面展示的数据类型
     * @return 会议提供的数据类型
     */
    public static List<AttendeeBaseInfo> transform(List<AttendeeModel> from) {
        // Null and empty input both log an error and return an immutable empty list. Otherwise
        // each model is converted and null results are skipped.
        if (from == null || from.isEmpty()) {
            HCLog.e(TAG, " transform selectAttendeeModels is empty ");
            return Collections.emptyList();
        }
        List<AttendeeBaseInfo> to = new ArrayList<>();
        for (AttendeeModel next : from) {
            AttendeeBaseInfo attendeeBaseInfo = transform(next);
            if (attendeeBaseInfo != null) {
                to.add(attendeeBaseInfo);
            }
        }
        return to;
    }

    /**
     * 界面展示的数据类型的转换成会议提供的数据类型
     *
     * @param from 界面展示的数据类型
     * @return 会议提供的数据类型
     */
    public static List<AttendeeBaseInfo> transformWithAlias(List<AttendeeModel> from) {
        // Mirrors transform(List) but converts each element with transformWithAlias, so aliases
        // are carried into the SDK record.
        if (from == null || from.isEmpty()) {
            HCLog.e(TAG, " transform selectAttendeeModels is empty ");
            return Collections.emptyList();
        }
        List<AttendeeBaseInfo> to = new ArrayList<>();
        for (AttendeeModel next : from) {
            AttendeeBaseInfo attendeeBaseInfo = transformWithAlias(next);
            if (attendeeBaseInfo != null) {
                to.add(attendeeBaseInfo);
            }
        }
        return to;
    }

    /**
     * 界面展示的数据类型的转换成会议提供的数据类型
     *
     * @param from 界面展示的数据类型
     * @return 会议提供的数据类型
     */
    public static AttendeeBaseInfo transform(AttendeeModel from) {
        // Copies number, name, email, sms, account and user IDs, mute, role, type, third account,
        // isSelf and auto-invite. Aliases come only through transformWithAlias. Anonymity, state,
        // device type, orgId and appId are not carried into the SDK record.
        if (from == null) {
            return null;
        }

        AttendeeBaseInfo to = new AttendeeBaseInfo();
        to.setNumber(from.getNumber());
        to.setName(from.getName());
        to.setEmail(from.getEmail());
        to.setSms(from.getSms());
        to.setAccountId(from.getAccountId());
        to.setUserUuid(from.getUserUuid());
        to.setIsMute(from.getIsMute());

        // Unlike the inbound direction, role is mapped through ConfRole.getType() rather than by
        // ordinal, and an unmatched value falls back to ROLE_ATTENDEE. Type goes through
        // getIndex() with no such fallback.
        int roleInt = from.getRole().getType();
        com.huawei.hwmsdk.enums.ConfRole role = com.huawei.hwmsdk.enums.ConfRole.enumOf(roleInt);
        to.setRole(role == null ? com.huawei.hwmsdk.enums.ConfRole.ROLE_ATTENDEE : role);
        to.setType(AttendeeType.enumOf(from.getType().getIndex()));
        to.setThirdAccount(from.getThirdUserId());
        to.setIsSelf(from.isSelf());
        to.setIsAutoInvite(from.getIsAutoInvite());
        return to;
    }

    /**
     * 界面展示的数据类型的转换成会议提供的数据类型
     *
     * @param from 界面展示的数据类型
     * @return 会议提供的数据类型
     */
    public static AttendeeBaseInfo transformWithAlias(AttendeeModel from) {
        if (from == null) {
            return null;
        }
        // Non-null input always produces a record from transform, so the aliases can be set
        // without a second null check.
        AttendeeBaseInfo to = transform(from);
        to.setAliasCN(from.getAliasCN());
        to.setAliasEN(from.getAliasEN());
        return to;
    }

    /**
     * 从List里面查找一个与会者,依据 与会者号码和第三方账号
     *
     * @param from 上级类型
     * @return 与from匹配的对象
     */
    public static AttendeeBaseInfo findInList(List<AttendeeBaseInfo> from, AttendeeBaseInfo val) {
        // Walks the list in order and tests each element against val: first by non-empty number,
        // then by non-empty third account. The first element that passes either test is returned.
        // Example: if val has number "100" and third account "x", an earlier element with number
        // "200" and third account "x" wins over a later element with number "100". A null or empty
        // list, a null val, or no match gives null.
        if (from != null && !from.isEmpty() && val != null) {
            for (AttendeeBaseInfo f : from) {
                if (!TextUtils.isEmpty(f.getNumber()) && f.getNumber().equals(val.getNumber())) {
                    // 与会者号码一致
                    return f;
                } else if (!TextUtils.isEmpty(f.getThirdAccount())
                    && f.getThirdAccount().equals(val.getThirdAccount())) {
                    // 第三方号码一致
                    return f;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain AttendeeModel.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        // Two models match when they share a non-null number or a non-null thirdUserId. If both
        // fields are null on this model, only the identity check above can return true.
        AttendeeModel attendeeModel = (AttendeeModel) object;
        // 号码相同的认为 相等
        if (number != null && number.equals(attendeeModel.number)) {
            return true;
        }
        // 第三方UserId相同的认为 相等
        if (thirdUserId != null && thirdUserId.equals(attendeeModel.thirdUserId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // equals matches on either number or thirdUserId, so no field-based hash can stay
        // consistent with it. A constant keeps equal models in the same bucket.
        return 0;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Most setters return this so calls can be chained, as the transforms and builders do.
     * setOrgId, setAppId, setThirdUserId and setExtension return void instead.
     */
    public AttendeeModel setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public AttendeeModel setEmail(String email) {
        this.email = email;
        return this;
    }

    public boolean getIsAutoInvite() {
        return isAutoInvite;
    }

    public AttendeeModel setIsAutoInvite(boolean isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
        return this;
    }

    public boolean getIsMute() {
        return isMute;
    }

    public AttendeeModel setIsMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public String getName() {
        return name;
    }

    public AttendeeModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public AttendeeModel setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public AttendeeModel setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public AttendeeModel setNumber(String number) {
        this.number = number;
        return this;
    }

    public ConfRole getRole() {
        return role;
    }

    public AttendeeModel setRole(ConfRole role) {
        this.role = role;
        return this;
    }

    public String getSms() {
        return sms;
    }

    public AttendeeModel setSms(String sms) {
        this.sms = sms;
        return this;
    }

    public HwmAttendeeType getType() {
        return type;
    }

    public AttendeeModel setType(HwmAttendeeType type) {
        this.type = type;
        return this;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public AttendeeModel setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public AttendeeModel setSelf(boolean isSelf) {
        this.isSelf = isSelf;
        return this;
    }

    @Deprecated
    public Object getExtension() {
        return extension;
    }

    @Deprecated
    public void setExtension(Object extension) {
        this.extension = extension;
    }

    /**
     * Prints only isSelf, number and name. The number passes through StringUtil.formatString and
     * the name through SecurityUtils.maskName instead of appearing as raw values, and other fields
     * stay out of the text.
     */
    @Override
    public String toString() {
        return "AttendModel{"
            + "isSelf=" + isSelf
            + ", number='" + StringUtil.formatString(number) + '\''
            + ", name='" + SecurityUtils.maskName(name) + '\''
            + '}';
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Returns void, unlike the chained setters, so it cannot appear in a setter chain.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    /**
     * Set only by the AttendeeInfo transform; the AttendeeBaseInfo paths and the builders leave it
     * false.
     */
    public AttendeeModel setIsAnonymous(boolean anonymous) {
        this.isAnonymous = anonymous;
        return this;
    }

    public ConfAttendeeState getState() {
        return state;
    }

    public AttendeeModel setState(ConfAttendeeState state) {
        this.state = state;
        return this;
    }

    /**
     * clientDeviceType and state stay null unless the AttendeeInfo transform or a caller sets
     * them.
     */
    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public AttendeeModel setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

}
