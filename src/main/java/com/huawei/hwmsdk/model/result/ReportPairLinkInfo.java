/*
 * Reports paired links as a count plus a list. The two are set separately, and nothing keeps
 * bindCount equal to the list's size.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class ReportPairLinkInfo {

	public int bindCount;

	public List<LinkBindInfo> bindList;

	public ReportPairLinkInfo setBindCount(int bindCount) {
		this.bindCount = bindCount;

		return this;
	}

	public int getBindCount() {
		return this.bindCount;
	}

	public ReportPairLinkInfo setBindList(List<LinkBindInfo> bindList) {
		this.bindList = bindList;

		return this;
	}

	public List<LinkBindInfo> getBindList() {
		return this.bindList;
	}
}
