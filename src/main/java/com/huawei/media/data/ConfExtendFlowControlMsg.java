/*
 * Holds a TCP flow-control report: parseXml stores the flow_control_report tag text and then calls
 * ParseReport, both only when the XML parses. The TCP figures are public int fields starting at 0,
 * returned by the getters.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendFlowControlMsg extends ConfExtendMsg {
    /*******************/
    /* Var Definition  */
    /*******************/
    public int tcpLatency = 0;
	public int tcpJitter = 0;
	public int tcpSendRate = 0;
	public int tcpSendDelay = 0;
	public int tcpRmtSendRate = 0;
	public int tcpRmtSendDelay = 0;
	/**
	 * Null until a successful parse; a failed parse keeps the previous report.
	 */
	public String flowControlReport;

	public int getTcpSendRate() {
		return tcpSendRate;
	}

	public String getFlowControlReport() {
		return flowControlReport;
	}

	public int getTcpLatency() {
		return tcpLatency;
	}
	
	public int getTcpJitter() {
		return tcpJitter;
	}
	
	public int getTcpSendDelay() {
		return tcpSendDelay;
	}
	
	public int  getTcpRmtSendRate() {
		return tcpRmtSendRate;
	}

	public int  getTcpRmtSendDelay() {
		return tcpRmtSendDelay;
	}
	
	
	/********************
	 * Functions
	 *******************/
    //获取TCP流控数据内容
	@Override
	public void parseXml(String xml, byte[] binBuf) {
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
			flowControlReport = cfp.getStringByTag("flow_control_report");
			ParseReport();
		}
	}
	
	/**
	 * Declared final, so subclasses cannot change what parseXml runs after storing the report.
	 */
	public final void ParseReport()
	{
		
	}

}
