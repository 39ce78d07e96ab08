/*
 * Holds one call record: the peer account, direction flag, caller and callee numbers, call state
 * and type, conference id, passcode and members, group id, start time, duration, a limit count and
 * extra parameters. All fields are public and each setter assigns one field and returns this, so a
 * record can be built by a chain of calls in any order.
 */
package com.huawei.hwmsdk.model.result;

public class DBCallRecord {
    public int id;
    public String peeraccount;
    /**
     * iscallout, callstate and calltype are plain ints; their values are neither interpreted nor
     * checked here.
     */
    public int iscallout;
    public String callernumber;
    public String calleenumber;
    public int callstate;
    public int calltype;
    public String confid;
    /**
     * The passcode is stored as a plain string, and null is accepted.
     */
    public String confpasscode;
    /**
     * confmembers and exparams are single strings; any structure inside them is left to the code
     * that writes and reads them.
     */
    public String confmembers;
    public String groupid;
    /**
     * starttime is a long while duration is an int; both are stored with no unit conversion, and
     * an unset record reads 0 for each.
     */
    public long starttime;
    public int duration;
    /**
     * limitcount is stored as given, with no check against anything else in the record.
     */
    public int limitcount;
    public String exparams;

    public DBCallRecord setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public DBCallRecord setPeeraccount(String peeraccount) {
        this.peeraccount = peeraccount;
        return this;
    }

    public String getPeeraccount() {
        return peeraccount;
    }

    public DBCallRecord setIscallout(int iscallout) {
        this.iscallout = iscallout;
        return this;
    }

    public int getIscallout() {
        return iscallout;
    }

    public DBCallRecord setCallernumber(String callernumber) {
        this.callernumber = callernumber;
        return this;
    }

    public String getCallernumber() {
        return callernumber;
    }

    public DBCallRecord setCalleenumber(String calleenumber) {
        this.calleenumber = calleenumber;
        return this;
    }

    public String getCalleenumber() {
        return calleenumber;
    }

    public DBCallRecord setCallstate(int callstate) {
        this.callstate = callstate;
        return this;
    }

    public int getCallstate() {
        return callstate;
    }

    public DBCallRecord setCalltype(int calltype) {
        this.calltype = calltype;
        return this;
    }

    public int getCalltype() {
        return calltype;
    }

    public DBCallRecord setConfid(String confid) {
        this.confid = confid;
        return this;
    }

    public String getConfid() {
        return confid;
    }

    public DBCallRecord setConfpasscode(String confpasscode) {
        this.confpasscode = confpasscode;
        return this;
    }

    public String getConfpasscode() {
        return confpasscode;
    }

    public DBCallRecord setConfmembers(String confmembers) {
        this.confmembers = confmembers;
        return this;
    }

    public String getConfmembers() {
        return confmembers;
    }

    public DBCallRecord setGroupid(String groupid) {
        this.groupid = groupid;
        return this;
    }

    public String getGroupid() {
        return groupid;
    }

    public DBCallRecord setStarttime(long starttime) {
        this.starttime = starttime;
        return this;
    }

    public long getStarttime() {
        return starttime;
    }

    public DBCallRecord setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public DBCallRecord setLimitcount(int limitcount) {
        this.limitcount = limitcount;
        return this;
    }

    public int getLimitcount() {
        return limitcount;
    }

    public DBCallRecord setExparams(String exparams) {
        this.exparams = exparams;
        return this;
    }

    public String getExparams() {
        return exparams;
    }
}
