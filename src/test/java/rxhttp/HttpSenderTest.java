/*
 * Robolectric tests of the shared HTTP client reached through HWMHttp. One turns on the CA
 * certificate check, adds an interceptor that answers with pong, and expects that body back from a
 * get. The other maps a test domain to loopback and expects a TCP connection on a local server
 * socket. Each test undoes the static state it changed in a finally block.
 */
package rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmfoundation.eventbus.IsSupportCACertCheckState;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shared HTTP client: an interceptor added through the app's hook takes part in every request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpSenderTest {
    @Test
    public void theClientWithServerCertificateChecksCarriesTheAddedInterceptors() {
        Interceptor answer = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
            .code(200).message("OK").body(ResponseBody.create("pong", MediaType.get("text/plain"))).build();
        // Clears any sticky IsSupportCACertCheckState left on the default EventBus before the flag
        // is set.
        EventBus.getDefault().removeStickyEvent(IsSupportCACertCheckState.class);
        HWMHttp.setCACertCheckSupported(true);
        HWMHttp.addInterceptor(answer);
        try {
            // The interceptor builds its reply without calling chain.proceed, so the pong body can
            // only come from it.
            assertEquals("pong", HWMHttp.get("https://127.0.0.1:9/ping").asString().blockingFirst());
        } finally {
            synchronized (HttpSender.class) {
                // The interceptor is removed and releaseOkHttpClient is called, both under the
                // HttpSender class lock, so later tests do not keep the pong interceptor.
                HttpSender.interceptors.remove(answer);
                HttpSender.releaseOkHttpClient();
            }
        }
    }

    @Test
    public void aDomainGivenAnAddressIsReachedAtThatAddress() throws Exception {
        CountDownLatch connected = new CountDownLatch(1);
        // Port 0 takes any free port, and a backlog of 1 on the loopback address is enough for the
        // single connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    connected.countDown();
                } catch (Exception ignored) {
                    // The socket closed first: the latch stays up and the test fails.
                }
            }).start();
            // .test is a reserved top-level name, so this host resolves only through this mapping.
            RxHttpDnsManager.getInstance().setDomain("meeting.test", "127.0.0.1");
            try {
                HWMHttp.get("https://meeting.test:" + server.getLocalPort() + "/ping").asString().blockingFirst();
            } catch (RuntimeException expected) {
                // The server speaks no TLS; only the connection counts.
            } finally {
                // Both maps are cleared so the mapping does not carry over to other tests.
                RxHttpDnsManager.getInstance().domainMap.remove("meeting.test");
                RxHttpDnsManager.getInstance().domainByteMap.remove("meeting.test");
            }
            // await returns false if no connection is accepted within ten seconds.
            assertTrue(connected.await(10, TimeUnit.SECONDS));
        }
    }
}
