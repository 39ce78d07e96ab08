/*
 * Feeds hand-written result JSON into ApiCallbackType by request name and checks the objects it
 * builds. The sign-in and meeting requests read their model from a key named after the result
 * type, plain values come from the value key, and void or unknown requests give null. Two-value
 * requests pass both parts to one onSuccess call, and a failure can carry data of its own.
 */
package com.huawei.hwmsdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.LoginByAppIdResultInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Parsing of the result payloads of the sign-in and meeting requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallbackTypeTest {
    @Test
    public void signInAndMeetingResultsParseIntoTheirModels() throws Exception {
        // The model is read from the loginByAppIdResultInfo object that sits beside the result
        // code.
        LoginByAppIdResultInfo login = (LoginByAppIdResultInfo) ApiCallbackType.getCallbackSuccessObject("loginByAppId",
                new JSONObject("{\"result\":0,\"loginByAppIdResultInfo\":{\"uuid\":\"u-7\",\"isFirstLogin\":true}}"));
        assertEquals("u-7", login.uuid);
        assertTrue(login.isFirstLogin);

        // confMediaType is sent as the enum's int value and must come back as the matching
        // constant.
        CreateConfResult created = (CreateConfResult) ApiCallbackType.getCallbackSuccessObject("createConf",
                new JSONObject("{\"createConfResult\":{\"confId\":\"9001\",\"confSubject\":\"Weekly\",\"guestPwd\":\"123456\","
                        + "\"confMediaType\":" + ConfMediaType.CONF_MEDIA_VIDEO.getValue() + "}}"));
        assertEquals("9001", created.confId);
        assertEquals("Weekly", created.confSubject);
        assertEquals(ConfMediaType.CONF_MEDIA_VIDEO, created.confMediaType);
    }

    @Test
    public void plainValuesVoidAndUnknownRequests() throws Exception {
        JSONObject jo = new JSONObject("{\"value\":true}");
        assertEquals(Boolean.TRUE, ApiCallbackType.getCallbackSuccessObject("muteAttendee", jo));
        // parse turns the int under the given key into the enum constant with that value, where 0
        // is success.
        assertEquals(SDKERR.SDKERR_SUCCESS, ApiCallbackType.parse(new JSONObject("{\"value\":0}"), "value", SDKERR.class));
        // leaveConf gives null even when a value is present, and so does an unknown request name.
        assertNull(ApiCallbackType.getCallbackSuccessObject("leaveConf", jo));
        assertNull(ApiCallbackType.getCallbackSuccessObject("noSuchRequest", jo));
        // A known request whose model key is missing also gives null instead of throwing.
        assertNull(ApiCallbackType.getCallbackSuccessObject("createConf", new JSONObject("{\"result\":0}")));
    }

    @Test
    public void twoValuesAndErrorData() throws Exception {
        Object[] got = new Object[2];
        // queryVmrInfo takes its two parts from vmrInfo and vmrInfoList, and an empty list object
        // still gives a VmrInfoList.
        ApiCallbackType.doCallbackSuccessWithTwoData(new SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {
            @Override
            public void onSuccess(VmrInfo result, VmrInfoList reserve) {
                got[0] = result;
                got[1] = reserve;
            }

            @Override
            public void onFailed(SDKERR error) {
            }
        }, "queryVmrInfo", new JSONObject("{\"vmrInfo\":{\"vmrId\":\"v1\"},\"vmrInfoList\":{}}"));
        assertEquals("v1", ((VmrInfo) got[0]).vmrId);
        assertTrue(got[1] instanceof VmrInfoList);

        Object[] nonce = new Object[2];
        // queryNonce takes its two strings from value and reserve.
        ApiCallbackType.doCallbackSuccessWithTwoData(new SdkCallbackWithTwoSuccessData<String, String>() {
            @Override
            public void onSuccess(String result, String reserve) {
                nonce[0] = result;
                nonce[1] = reserve;
            }

            @Override
            public void onFailed(SDKERR error) {
            }
        }, "queryNonce", new JSONObject("{\"value\":\"n-1\",\"reserve\":\"r\"}"));
        assertEquals("n-1", nonce[0]);
        assertEquals("r", nonce[1]);

        // The failure data is read from value even though result is non-zero, and here it comes
        // back as the Integer 60.
        assertEquals(Integer.valueOf(60), ApiCallbackType.getCallbackFailedObject("registerRequestVerifyCode",
                new JSONObject("{\"result\":1,\"value\":60}")));
    }
}
