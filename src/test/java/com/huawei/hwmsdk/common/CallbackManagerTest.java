/*
 * Drives the CallbackManager singleton with result JSON strings keyed by request name. putCallback
 * parks a callback, and doCallbackWithResult or doCallbackFailed looks it up, maps the result code
 * and payload, and calls onSuccess or onFailed. The events list records the order of pre-calls and
 * callback hits. callBacks is cleared before each test so callbacks parked by earlier tests do not
 * carry over.
 */
package com.huawei.hwmsdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.LoginByAppIdResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Dispatch of native result JSON to the callbacks parked under a request name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallbackManagerTest {
    private final CallbackManager manager = CallbackManager.getInstance();

    /**
     * Order log shared by every Recorder and pre-call in a test. JUnit creates a new instance for
     * each test method, so the log starts empty.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * An inner class so it can append to events, and it keeps the last data or error it received.
     */
    private class Recorder<T> implements SdkCallback<T> {
        T data;

        SDKERR error;

        @Override
        public void onSuccess(T result) {
            data = result;
            events.add("success");
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            error = sdkerr;
            events.add("failed");
        }
    }

    @Before
    public void setUp() {
        manager.callBacks.clear();
    }

    @Test
    public void successParsesTheResultAndRunsThePreCallFirstOnce() {
        Recorder<LoginByAppIdResultInfo> callback = new Recorder<>();
        manager.putCallback("loginByAppId", callback);

        // The lambda is the pre-call: it gets the parsed model before the callback runs.
        manager.doCallbackWithResult("loginByAppId",
                "{\"result\":0,\"loginByAppIdResultInfo\":{\"uuid\":\"u-1\",\"accessToken\":\"t\"}}",
                data -> events.add("pre:" + ((LoginByAppIdResultInfo) data).uuid), null);
        // A second result under the same name finds no parked callback, so success is logged only
        // once.
        manager.doCallbackWithResult("loginByAppId", "{\"result\":0}", null, null);

        assertEquals("u-1", callback.data.uuid);
        assertEquals("t", callback.data.accessToken);
        assertEquals(List.of("pre:u-1", "success"), events);
    }

    @Test
    public void errorCodeFailsWithTheSdkErrorAndSkipsThePreCall() {
        Recorder<Void> known = new Recorder<>();
        Recorder<Void> unknown = new Recorder<>();
        manager.putCallback("createConf", known);
        // A known error code maps to its SDKERR constant, and the pre-call is skipped.
        manager.doCallbackWithResult("createConf", "{\"result\":111072065}", data -> events.add("pre"), null);
        manager.putCallback("createConf", unknown);
        // A code with no SDKERR constant still fails, with a null error.
        manager.doCallbackWithResult("createConf", "{\"result\":-5}", data -> events.add("pre"), null);

        assertEquals(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED, known.error);
        assertNull(unknown.error);
        assertEquals(List.of("failed", "failed"), events);
    }

    @Test
    public void resultOfAnUnknownOrOtherRequestReachesNoCallback() {
        Recorder<Void> callback = new Recorder<>();
        manager.putCallback("leaveConf", callback);

        // A result for a name with nothing parked, or one that is not JSON, is dropped, and
        // leaveConf's callback stays parked for the next valid result.
        manager.doCallbackWithResult("endConf", "{\"result\":0}", null, null);
        manager.doCallbackWithResult("leaveConf", "not json", null, null);
        assertTrue(events.isEmpty());

        manager.doCallbackWithResult("leaveConf", "{\"result\":0}", null, null);
        assertEquals(List.of("success"), events);
    }

    @Test
    public void queuedRequestsOfTheWhiteListAreAnsweredOneByOne() {
        Recorder<Void> first = new Recorder<>();
        Recorder<Void> second = new Recorder<>();
        manager.putCallback("sendChatMessage", first);
        // Two callbacks under a white-listed name queue up, and results reach them first in, first
        // out.
        manager.putCallback("sendChatMessage", second);

        manager.doCallbackWithResult("sendChatMessage", "{\"result\":0}", null, null);
        assertEquals(List.of("success"), events);
        assertNull(second.error);

        manager.doCallbackWithResult("sendChatMessage", "{\"result\":111070001}", null, null);
        assertEquals(SDKERR.CMS_CONF_BAD_REQUEST, second.error);
        // The error reached second and not first, so each result is consumed by one callback only.
        assertNull(first.error);
    }

    @Test
    public void joinFailureDeliversTheErrorDataOnTheMainThread() {
        List<Object> got = new ArrayList<>();
        SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback =
                new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onSuccess(JoinConfResultInfo result) {
                        got.add(result);
                    }

                    @Override
                    public void onFailed(SDKERR error, JoinConfFailedInfo errorData) {
                        got.add(error);
                        got.add(errorData.confId);
                    }
                };
        manager.putCallback("joinConfById", callback);

        manager.doCallbackFailed("joinConfById",
                "{\"result\":111072065,\"joinConfFailedInfo\":{\"confId\":\"9001\"}}", null, null);
        // Nothing is delivered synchronously: the callback is posted to the main looper and runs
        // only once that looper is idled.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // onFailed gets both the mapped error and the joinConfFailedInfo object parsed into the
        // error data.
        assertEquals(List.of(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED, "9001"), got);
    }
}
