/*
 * Builds requests from each Param kind and checks their URL, headers and body bytes, then feeds
 * hand-made responses to the parser and to HttpStatusCodeException. No network is used, since the
 * test constructs the responses itself.
 */
package com.huawei.cloudlink.http.wrapper.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.cloudlink.http.wrapper.parse.SimpleParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What each kind of request puts on the wire, and how answers that are no success become errors
 * with the server's error code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParamTest {
    /**
     * Writes the request body into a buffer and reads it back as UTF-8; callers pass only requests
     * that have a body.
     */
    private static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readString(StandardCharsets.UTF_8);
    }

    @Test
    public void requestsCarryTheirParametersWhereTheKindPutsThem() throws Exception {
        // A null value is left out, so skip never reaches the URL, and added parameters follow the
        // query already in the URL; setRangeHeader(100) gives "bytes=100-".
        Request get = new NoBodyParam("https://h.test/v1/list?a=1", "GET").addHeader("X-Auth-Token", "t")
            .add("limit", 10).add("skip", null).setRangeHeader(100).buildRequest();
        assertEquals("https://h.test/v1/list?a=1&limit=10", get.url().toString());
        assertEquals("t", get.header("X-Auth-Token"));
        assertEquals("bytes=100-", get.header("Range"));
        assertNull(get.body());

        // setJsonParams sends the given text unchanged, here an array, while add builds a JSON
        // object from keys and values.
        Request json = new JsonParam("https://h.test/v1/c", "PUT").setJsonParams("[{\"id\":1}]").buildRequest();
        assertEquals("PUT", json.method());
        assertEquals("[{\"id\":1}]", body(json));
        assertEquals("application/json; charset=utf-8", json.body().contentType().toString());
        assertEquals("{\"k\":\"v\"}", body(new JsonParam("https://h.test/", "POST").add("k", "v").buildRequest()));

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.zip");
        Files.write(file.toPath(), "zipdata".getBytes(StandardCharsets.UTF_8));
        // With a file among the parameters the body becomes multipart, and the file part is named
        // after its key and carries the file's name and bytes.
        Request form = new FormParam("https://h.test/f", "POST").add("dto", "{}").add("file", file).buildRequest();
        String multipart = body(form);
        assertTrue(form.body().contentType().toString().startsWith("multipart/form-data; boundary="));
        assertTrue(multipart, multipart.contains("name=\"file\"; filename=\"up.zip\"") && multipart.contains("zipdata"));
        // Without a file, the same kind of param sends a URL-encoded form.
        assertEquals("a=1", body(new FormParam("https://h.test/f", "POST").add("a", 1).buildRequest()));

        // The stream kind sends the file's bytes as the whole body, typed by the Content-Type
        // header, and moves the other parameters into the query.
        Request stream = new StreamParam("https://h.test/s", "PUT").addHeader("Content-Type", "application/zip")
            .add("file_path", file).add("part", 2).buildRequest();
        assertEquals("zipdata", body(stream));
        assertEquals("application/zip", stream.body().contentType().toString());
        assertEquals("https://h.test/s?part=2", stream.url().toString());
    }

    /**
     * Builds a response without a network, with an x-request-id header so the test can check that
     * headers reach the exception.
     */
    private static Response response(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("https://h.test/x").build())
            .protocol(Protocol.HTTP_1_1).code(code).message("m").header("x-request-id", "r1")
            .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    @Test
    public void failedAnswersBecomeStatusExceptions() throws Exception {
        assertEquals("ok", new SimpleParser().onParse(response(200, "ok")));
        try {
            // For a 400 the parser throws, taking the error code from the error_code field of the
            // JSON body and keeping the status as text.
            new SimpleParser().onParse(response(400, "{\"error_code\":\"USG.1001\",\"error_msg\":\"bad\"}"));
            fail("a 400 is no success");
        } catch (HttpStatusCodeException e) {
            assertEquals("400", e.getStatusCode());
            assertEquals("USG.1001", e.getErrorCode());
            assertEquals("r1", e.getResponseHeaders().get("x-request-id"));
        }
        // A body that is not JSON holds no error code, so the status code is used instead and the
        // raw body is kept as the result.
        HttpStatusCodeException plain = new HttpStatusCodeException(response(429, "busy"));
        assertEquals("429", plain.getErrorCode());
        assertEquals("busy", plain.getResult());
    }
}
