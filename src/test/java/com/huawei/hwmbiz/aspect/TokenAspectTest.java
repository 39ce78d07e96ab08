/*
 * Checks that a request refused with 401 is retried once with a different token, and that a second
 * refusal goes back to the caller. The test runs under Robolectric with Launcher's
 * RecordingWebView shadow and signs in through a Launcher step. It calls authPoint(null) and adds
 * an interceptor that answers 401 and records each attempt's X-Access-Token. A request carrying
 * "stale" runs on a worker thread. Afterwards it must have seen exactly two attempts, the second
 * with another token. The finally block removes both static interceptors and releases the shared
 * client.
 */
package com.huawei.hwmbiz.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.teltera.lmbus.app.Launcher;
import com.teltera.lmbus.app.plugin.MeetingSignInTest;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import rxhttp.HttpSender;

/** A signed-in request refused for its token is sent again once with the cached token. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.RecordingWebView.class)
public class TokenAspectTest {
    @Test
    public void aRetryRefusedAgainIsReturnedToTheCaller() throws Exception {
        Launcher app = new Launcher();
        app.start();
        // Signing in gives the session the token that the retry later sends.
        app.step(new JSONObject(MeetingSignInTest.LOGIN));
        TokenAspect aspect = new TokenAspect();
        List<String> tokens = new CopyOnWriteArrayList<>();
        // The interceptor answers every attempt with 401 without calling chain.proceed, so only
        // these responses are seen. It records the token header of each attempt in order.
        Interceptor refusing = chain -> {
            tokens.add(chain.request().header("X-Access-Token"));
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(401).message("Unauthorized").body(ResponseBody.create("", null)).build();
        };
        // authPoint(null) installs aspect.tokenInterceptor, which the finally block removes.
        aspect.authPoint(null);
        HWMHttp.addInterceptor(refusing);
        // A daemon thread keeps a call that never returns from holding the JVM open after the
        // test.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        });
        try {
            // The call runs off the test thread, and get waits at most 10 seconds for it.
            Future<Response> call = executor.submit(() -> HWMHttp.getOkHttpClient().newCall(new Request.Builder()
                    .url("https://refusing.invalid/v1/usg/abs/users").header("X-Access-Token", "stale").build()).execute());
            assertEquals(401, call.get(10, TimeUnit.SECONDS).code());
            // Two attempts means the original plus a single retry, with no third attempt after the
            // retry is refused.
            assertEquals(2, tokens.size());
            assertNotEquals("stale", tokens.get(1));
        } finally {
            // The interceptor list is static on HttpSender, so both entries are removed and the
            // client released to keep them out of later tests.
            HttpSender.interceptors.remove(refusing);
            HttpSender.interceptors.remove(aspect.tokenInterceptor);
            HttpSender.releaseOkHttpClient();
            executor.shutdownNow();
        }
    }
}
