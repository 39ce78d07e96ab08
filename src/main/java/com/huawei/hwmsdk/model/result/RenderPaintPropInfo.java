/*
 * Holds paint properties for rendering: a float scale and integer x and y offsets. No range is
 * checked, and an unset scale reads as 0.0f rather than 1.
 */
package com.huawei.hwmsdk.model.result;

public class RenderPaintPropInfo {

	public float scale;

	public int offsetX;

	public int offsetY;

	public RenderPaintPropInfo setScale(float scale) {
		this.scale = scale;

		return this;
	}

	public float getScale() {
		return this.scale;
	}

	public RenderPaintPropInfo setOffsetX(int offsetX) {
		this.offsetX = offsetX;

		return this;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public RenderPaintPropInfo setOffsetY(int offsetY) {
		this.offsetY = offsetY;

		return this;
	}

	public int getOffsetY() {
		return this.offsetY;
	}
}
