/*
 * Describes one window for local recording: its window type, a user id and two int flags, held in
 * public fields with chaining setters and getters that store and return values unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LocalRecordWndType;

public class RecordWndInfo {

	public LocalRecordWndType wndType;

	public int userId;

	public int isShared;

	public int isAvc;

	/**
	 * Stores the enum reference as given, so a null argument leaves wndType null.
	 */
	public RecordWndInfo setWndType(LocalRecordWndType wndType) {
		this.wndType = wndType;

		return this;
	}

	public LocalRecordWndType getWndType() {
		return this.wndType;
	}

	public RecordWndInfo setUserId(int userId) {
		this.userId = userId;

		return this;
	}

	public int getUserId() {
		return this.userId;
	}

	public RecordWndInfo setIsShared(int isShared) {
		this.isShared = isShared;

		return this;
	}

	public int getIsShared() {
		return this.isShared;
	}

	public RecordWndInfo setIsAvc(int isAvc) {
		this.isAvc = isAvc;

		return this;
	}

	public int getIsAvc() {
		return this.isAvc;
	}
}
