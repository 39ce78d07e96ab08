/*
 * Holds one group record as flat public fields: mostly ints used as 0/1 flags, and strings for
 * ids, names and timestamps. Each field has a plain getter and setter, and the class extends
 * BaseModel with no logic of its own, so the rules in the field comments are left to callers.
 * Strings start empty and ints start at 0. A new object therefore reads as an ordinary group that
 * users join directly, inactive, not pinned, not fixed and with its notice unread.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

public class GroupInfoDaoModel extends BaseModel {
    // 自增id
    public int id;

    // 群主身份的群id，不可变
    public String groupid = "";

    // 非群主身份的对外群id，可变
    public String group_groupid = "";

    //群容量，可变
    public int capacity;

    //群名称，可变
    public String name = "";

    //群名称英文，可变
    public String enname = "";

    //群拥有者id，可变
    public String owner = "";

    //群描述，可变
    public String desc = "";

    //群类型， 0普通群，1公告群
    public int grouptype;

    //对非群主：0直接入群； 1由群主审核入群
    public int joinflag;

    //群公告编辑时间戳
    public String manifesto = "";

    //消息管理权限 0:仅群主管理消息 1:任何人可管理 独立接口
    public int msgpolicytype;

    //对用户本身: 状态：1生效；0失效
    public int state;

    //单个用户的云空间容量大小
    public int singlefilespace;

    //对用户本身：1置顶；0不置顶；
    public int settop;

    //排序值，0
    public int orderby;

    //群信息时间戳，可变
    public String timestamp = "";

    //群是否固定群， 0不是固定群；1是固定群
    public int isfixed;

    //群空间id
    public String groupspaceid = "";

    //群空间名字
    public String groupspacename = "";

    //是否使用指定群组名称 0为非指定 1为指定
    public int isinitgroupname;

    //刷新成员时间戳
    public String syncmembertime = "";

    //单个群组的云空间容量大小 Singlefilespace 新建群临时缓存字段
    public String singlefilespacestr = "";

    //群通知消息是否已读 0未读；1已读
    public int teamnotifyisread;

    //扩展参数
    public String exparams = "";


    public int getId() {
        return id;
    }

    /**
     * Any int is stored; nothing here assigns the next id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getGroupid() {
        return groupid;
    }

    /**
     * The field comment calls this id immutable, but the setter does not enforce that, so callers
     * must not change it after creation.
     */
    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroup_groupid() {
        return group_groupid;
    }

    /**
     * This is the changeable counterpart of groupid; the two are stored side by side.
     */
    public void setGroup_groupid(String group_groupid) {
        this.group_groupid = group_groupid;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGrouptype() {
        return grouptype;
    }

    /**
     * Stores any int; values other than the documented 0 and 1 are not rejected.
     */
    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public int getJoinflag() {
        return joinflag;
    }

    /**
     * As with grouptype, no check limits the value to 0 or 1.
     */
    public void setJoinflag(int joinflag) {
        this.joinflag = joinflag;
    }

    public String getManifesto() {
        return manifesto;
    }

    /**
     * Holds the notice edit timestamp as text, like timestamp and syncmembertime.
     */
    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public int getMsgpolicytype() {
        return msgpolicytype;
    }

    public void setMsgpolicytype(int msgpolicytype) {
        this.msgpolicytype = msgpolicytype;
    }

    public int getState() {
        return state;
    }

    /**
     * State applies to this user's own membership; the default 0 means inactive.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getSinglefilespace() {
        return singlefilespace;
    }

    /**
     * Holds the per-user capacity as an int; singlefilespacestr holds a per-group capacity as text
     * for newly created groups.
     */
    public void setSinglefilespace(int singlefilespace) {
        this.singlefilespace = singlefilespace;
    }

    public int getSettop() {
        return settop;
    }

    /**
     * 1 pins the group for this user; the default 0 does not.
     */
    public void setSettop(int settop) {
        this.settop = settop;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Stored as an opaque string; this class never parses or compares it.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getIsfixed() {
        return isfixed;
    }

    /**
     * 1 marks a fixed group; the default 0 marks a regular one.
     */
    public void setIsfixed(int isfixed) {
        this.isfixed = isfixed;
    }

    public String getGroupspaceid() {
        return groupspaceid;
    }

    public void setGroupspaceid(String groupspaceid) {
        this.groupspaceid = groupspaceid;
    }

    public String getGroupspacename() {
        return groupspacename;
    }

    public void setGroupspacename(String groupspacename) {
        this.groupspacename = groupspacename;
    }

    public int getIsinitgroupname() {
        return isinitgroupname;
    }

    public void setIsinitgroupname(int isinitgroupname) {
        this.isinitgroupname = isinitgroupname;
    }

    public String getSyncmembertime() {
        return syncmembertime;
    }

    public void setSyncmembertime(String syncmembertime) {
        this.syncmembertime = syncmembertime;
    }

    public String getSinglefilespacestr() {
        return singlefilespacestr;
    }

    /**
     * Kept as a String while singlefilespace is an int; nothing here converts between the two.
     */
    public void setSinglefilespacestr(String singlefilespacestr) {
        this.singlefilespacestr = singlefilespacestr;
    }

    public int getTeamnotifyisread() {
        return teamnotifyisread;
    }

    /**
     * Stays 0, meaning unread, until a caller sets 1.
     */
    public void setTeamnotifyisread(int teamnotifyisread) {
        this.teamnotifyisread = teamnotifyisread;
    }

    public String getExparams() {
        return exparams;
    }

    /**
     * Holds the extension parameters as one string, which nothing in this class parses.
     */
    public void setExparams(String exparams) {
        this.exparams = exparams;
    }
}
