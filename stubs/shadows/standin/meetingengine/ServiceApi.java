/*
 * Stand-in for the meeting service's HTTPS API (its user directory), which cannot be had here.
 * The engine stand-in installs it through the app's own HTTP hook (rxhttp.HttpSender
 * .addInterceptor) when the SDK initialises; it answers the requests addressed to the server the
 * engine was given, from the in-memory MeetingService, and nothing goes to the network. Requests
 * to other hosts pass on unchanged.
 *   POST /v1/usg/abs/users/list[?idType=THIRD_ACCOUNT]  body [{"id": ...}]: one record an id,
 *                                                       statusCode 0 for a user, 1 for none
 *   GET  /v1/usg/abs/users?searchKey=&offset=&limit=    {"offset","limit","count","data"}
 * Any other path of that server answers 404; a request without the signed-in user's token 401.
 */
package standin.meetingengine;

import static standin.meetingengine.MeetingService.orEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.meetingengine.MeetingService.User;

final class ServiceApi implements Interceptor {
    static final ServiceApi INSTANCE = new ServiceApi();

    private ServiceApi() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        MeetingService s = MeetingService.get();
        if (s.serverAddr.isEmpty() || !request.url().host().equalsIgnoreCase(s.serverAddr)) {
            return chain.proceed(request);
        }
        try {
            return answer(request, s);
        } catch (JSONException e) {
            return reply(request, 400, error("USG.000000400", "Bad request"));
        }
    }

    private static Response answer(Request request, MeetingService s) throws IOException, JSONException {
        String token = request.header("X-Auth-Token") != null ? request.header("X-Auth-Token") : request.header("X-Access-Token");
        String path = request.url().encodedPath();
        if (!path.startsWith("/v1/usg/abs/users")) {
            return reply(request, 404, error("USG.000000404", "Not found"));
        }
        if (s.user == null || token == null || !token.equals(s.user.accessToken)) {
            return reply(request, 401, error("USG.000000401", "Invalid token"));
        }
        if ("POST".equals(request.method()) && path.equals("/v1/usg/abs/users/list")) {
            boolean byThirdAccount = "THIRD_ACCOUNT".equals(request.url().queryParameter("idType"));
            JSONArray ids = new JSONArray(body(request));
            JSONArray out = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                String id = ids.getJSONObject(i).optString("id");
                JSONObject found = NativeBridge.json("id", id, "statusCode", 1);
                for (User u : s.users.values()) {
                    if (id.equals(byThirdAccount ? u.thirdUserId : u.uuid)) {
                        found = record(u);
                    }
                }
                out.put(found);
            }
            return reply(request, 200, out.toString());
        }
        if ("GET".equals(request.method()) && path.equals("/v1/usg/abs/users")) {
            String key = request.url().queryParameter("searchKey");
            int offset = parse(request.url().queryParameter("offset"), 0);
            int limit = parse(request.url().queryParameter("limit"), 20);
            List<User> found = new ArrayList<>();
            for (User u : s.users.values()) {
                if (key == null || key.isEmpty() || u.name.contains(key) || u.thirdUserId.contains(key)
                        || (u.phone != null && u.phone.contains(key))) {
                    found.add(u);
                }
            }
            JSONArray data = new JSONArray();
            for (int i = offset; i < found.size() && i < offset + limit; i++) {
                data.put(record(found.get(i)));
            }
            return reply(request, 200, NativeBridge.json("offset", offset, "limit", limit, "count", found.size(),
                    "data", data).toString());
        }
        return reply(request, 404, error("USG.000000404", "Not found"));
    }

    private static JSONObject record(User u) {
        return NativeBridge.json("statusCode", 0, "id", u.uuid, "name", u.name, "englishName", "", "email", orEmpty(u.email),
                "phone", orEmpty(u.phone), "number", orEmpty(u.phone), "account", u.thirdUserId,
                "thirdAccount", u.thirdUserId, "deptName", orEmpty(u.deptCode), "signature", "", "title", "",
                "description", "", "vmrId", "", "type", "NORMAL_USER", "userType", "");
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String error(String code, String message) {
        return NativeBridge.json("error_code", code, "error_msg", message).toString();
    }

    private static String body(Request request) throws IOException {
        if (request.body() == null) {
            return "[]";
        }
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    private static Response reply(Request request, int code, String json) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code)
                .message(code == 200 ? "OK" : "Error")
                .header("x-request-id", Long.toHexString(System.nanoTime()))
                .body(ResponseBody.create(json, MediaType.get("application/json; charset=utf-8"))).build();
    }
}
