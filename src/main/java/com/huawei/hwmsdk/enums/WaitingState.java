/*
 * Reports a waiting state: still waiting (0), or admitted and joining the meeting (1).
 */
package com.huawei.hwmsdk.enums;

/**
 * 等候状态
 *
 */
public enum WaitingState {
	WAITING_STATE_WAITING(0, "Indicates the waiting state:等候中"),
	WAITING_STATE_JOINING(1, "Indicates the joining state:已准入，正在入会");
	public int value;
	public String description;
	
	WaitingState(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * get enum by value
	 * @param value value
	 * @return enum
	 */
	public static WaitingState enumOf(int value) {
		// enumOf(1) returns WAITING_STATE_JOINING, and all other codes return null.
		for (WaitingState item : WaitingState.values()) {
			if (item.value == value) {
				return item;
			}
		}
		return null;
	}
	
	public int getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
}
