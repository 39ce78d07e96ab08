/*
 * Links a remote video render, given as an int, with a window orientation enum. Chaining setters
 * store each value and getters return it unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndOrientation;

public class RemoteVideoRenderInfo {

	public int render;

	public VideoWndOrientation orientation;

	public RemoteVideoRenderInfo setRender(int render) {
		this.render = render;

		return this;
	}

	public int getRender() {
		return this.render;
	}

	public RemoteVideoRenderInfo setOrientation(VideoWndOrientation orientation) {
		this.orientation = orientation;

		return this;
	}

	public VideoWndOrientation getOrientation() {
		return this.orientation;
	}
}
