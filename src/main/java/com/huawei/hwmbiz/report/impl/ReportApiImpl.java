/*
 * Implements ReportApi with an empty body, adding no fields or methods.
 */
package com.huawei.hwmbiz.report.impl;

import com.huawei.hwmbiz.report.ReportApi;

public class ReportApiImpl implements ReportApi {
}
