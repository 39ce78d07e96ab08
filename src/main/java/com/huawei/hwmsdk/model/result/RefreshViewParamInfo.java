/*
 * Pairs a media type with an event to describe a view refresh. Both are enum references set
 * through chaining setters and read back unchanged, and either stays null until it is set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.RefreshViewEvent;
import com.huawei.hwmsdk.enums.RefreshViewMediaType;

public class RefreshViewParamInfo {

	public RefreshViewMediaType meidaType;

	public RefreshViewEvent event;

	public RefreshViewParamInfo setMeidaType(RefreshViewMediaType meidaType) {
		this.meidaType = meidaType;

		return this;
	}

	public RefreshViewMediaType getMeidaType() {
		return this.meidaType;
	}

	public RefreshViewParamInfo setEvent(RefreshViewEvent event) {
		this.event = event;

		return this;
	}

	public RefreshViewEvent getEvent() {
		return this.event;
	}
}
