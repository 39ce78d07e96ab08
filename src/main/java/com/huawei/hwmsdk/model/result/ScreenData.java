/*
 * Wraps one chunk of screen sharing data: a type code, a byte array and its length.
 */
package com.huawei.hwmsdk.model.result;

public class ScreenData {

	/**
	 * 屏幕共享数据类型
	 */
	public int dataType;

	/**
	 * 屏幕共享数据
	 */
	public byte[] data;

	/**
	 * 屏幕共享数据长度
	 */
	public int dataLen;

	public ScreenData setDataType(int dataType) {
		this.dataType = dataType;

		return this;
	}

	public int getDataType() {
		return this.dataType;
	}

	/**
	 * Keeps the array reference rather than a copy, and does not update dataLen, which must be set
	 * separately.
	 */
	public ScreenData setData(byte[] data) {
		this.data = data;

		return this;
	}

	public byte[] getData() {
		return this.data;
	}

	public ScreenData setDataLen(int dataLen) {
		this.dataLen = dataLen;

		return this;
	}

	public int getDataLen() {
		return this.dataLen;
	}
}
