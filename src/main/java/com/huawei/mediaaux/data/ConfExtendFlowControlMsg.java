/*
 * Takes a flow-control report string from the flow_control_report tag of an XML extension message
 * and then calls ParseReport. ParseReport runs only after a successful parse, once
 * flowControlReport holds the new string. The TCP latency, jitter, send rate and delay values,
 * both local and remote, are exposed through public fields and getters.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendFlowControlMsg extends ConfExtendMsg
{
  public int tcpLatency = 0;
  public int tcpJitter = 0;
  public int tcpSendRate = 0;
  public int tcpSendDelay = 0;
  public int tcpRmtSendRate = 0;
  public int tcpRmtSendDelay = 0;

  public int getTcpSendRate()
  {
    return tcpSendRate;
  }
  
  public String flowControlReport;

  public String getFlowControlReport() {
		return flowControlReport;
	}

public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;
    flowControlReport = parser.getStringByTag("flow_control_report");
    ParseReport();
  }

  /**
   * Declared final, so subclasses cannot replace this step of parseXml.
   */
  public final void ParseReport()
  {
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

    public int getTcpRmtSendRate() {
        return tcpRmtSendRate;
    }

    public int getTcpRmtSendDelay() {
        return tcpRmtSendDelay;
    }
}
