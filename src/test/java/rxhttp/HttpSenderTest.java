package rxhttp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmfoundation.eventbus.IsSupportCACertCheckState;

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
        EventBus.getDefault().removeStickyEvent(IsSupportCACertCheckState.class);
        HWMHttp.setCACertCheckSupported(true);
        HWMHttp.addInterceptor(answer);
        try {
            assertEquals("pong", HWMHttp.get("https://127.0.0.1:9/ping").asString().blockingFirst());
        } finally {
            synchronized (HttpSender.class) {
                HttpSender.interceptors.remove(answer);
                HttpSender.releaseOkHttpClient();
            }
        }
    }
}
