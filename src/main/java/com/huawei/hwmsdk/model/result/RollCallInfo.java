/*
 * Holds roll call state: whether a roll call is running, the called user's id and name, and a
 * watch user id. The fields are set independently, so on a reused object rollCalledUserId and
 * rollCalledName can still hold earlier values while isRollCalling is false.
 */
package com.huawei.hwmsdk.model.result;

public class RollCallInfo {

	public boolean isRollCalling;

	public int rollCalledUserId;

	public String rollCalledName;

	public int watchUserId;

	public RollCallInfo setIsRollCalling(boolean isRollCalling) {
		this.isRollCalling = isRollCalling;

		return this;
	}

	public boolean getIsRollCalling() {
		return this.isRollCalling;
	}

	public RollCallInfo setRollCalledUserId(int rollCalledUserId) {
		this.rollCalledUserId = rollCalledUserId;

		return this;
	}

	public int getRollCalledUserId() {
		return this.rollCalledUserId;
	}

	public RollCallInfo setRollCalledName(String rollCalledName) {
		this.rollCalledName = rollCalledName;

		return this;
	}

	public String getRollCalledName() {
		return this.rollCalledName;
	}

	public RollCallInfo setWatchUserId(int watchUserId) {
		this.watchUserId = watchUserId;

		return this;
	}

	public int getWatchUserId() {
		return this.watchUserId;
	}
}
