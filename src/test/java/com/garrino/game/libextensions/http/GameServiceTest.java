/*
 * Tests the HTTP layer against a local HttpServer on a port the system picks. Each test points the
 * service's URL fields at this server by reflection, calls the request methods, and then waits for
 * a printed log line or a listener callback, because the requests finish asynchronously. The
 * server records every posted form body in arrival order, so the index into posted follows the
 * order of calls within a test. The reply depends on the path: a token JSON for /token, status 500
 * for /fail, a plain-text body for /text, and a code-0 JSON echoing the path for any other path.
 */
package com.garrino.game.libextensions.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrino.game.Await;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The service's URLs point at a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServiceTest {
    private HttpServer server;
    /**
     * Holds the decoded form bodies, one map per request in arrival order. It is copy-on-write
     * because the server's handler thread adds entries while the test thread reads them.
     */
    private final List<Map<String, String>> posted = new CopyOnWriteArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which url() reads back later; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            // An empty body still splits into one empty pair, which is stored as an empty key with
            // an empty value, so requests without parameters are recorded too.
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                // Limit 2 keeps any further '=' inside the value; for example, a=b=c gives key a
                // and value b=c.
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            // The form is recorded before the reply is sent, so once the test has seen a parsed
            // reply, the matching entry is already in posted.
            posted.add(form);
            String path = exchange.getRequestURI().getPath();
            int status = path.equals("/fail") ? 500 : 200;
            // /token answers with token tok-1, /text with a body that is not JSON, and any other
            // path, such as /register, with {"code":0,"path":"/register"}.
            String body = path.equals("/token") ? "{\"access_token\":\"tok-1\",\"expires_in\":3600}"
                    : path.equals("/text") ? "not json" : "{\"code\":0,\"path\":\"" + path + "\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Sets a private field by reflection; getDeclaredField does not search superclasses, so the
     * field must be declared on the runtime class of target itself.
     */
    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Test
    public void tokenRegisterAndOrderArePostedAndParsed() throws Exception {
        Await.capturePrints();
        GameService service = new GameService(activity, "vivo");
        set(service, "token_url", url("/token"));
        set(service, "register_url", url("/register"));
        set(service, "createorder_url", url("/order"));

        // getToken answers asynchronously, so the test blocks on its log line before it reads the
        // private accessToken.
        service.getToken("client", "secret");
        Await.untilPrinted("token 解析成功");
        Field token = GameService.class.getDeclaredField("accessToken");
        token.setAccessible(true);
        assertEquals("tok-1", token.get(service));
        assertEquals("client_credentials", posted.get(0).get("grant_type"));
        assertEquals("secret", posted.get(0).get("client_secret"));

        service.register("open-9", "棋手", 12);
        // The expected reply text writes each '/' of the path as '\/'.
        Await.untilPrinted("parse register result : {\"code\":0,\"path\":\"\\/register\"}");
        assertEquals("open-9", posted.get(1).get("open_id"));
        // The int level 12 arrives as the string "12", because every form value is text.
        assertEquals("12", posted.get(1).get("level"));
        // The expected package name ends with the channel "vivo" that was passed to the
        // constructor.
        assertEquals("com.garrino.game.chess.vivo", posted.get(1).get("package_name"));
        assertEquals("中国象棋", posted.get(1).get("app_name"));

        service.createOrder("gold", "金币", "6");
        Await.untilPrinted("parse create order result : {\"code\":0,\"path\":\"\\/order\"}");
        // createOrder is given no player id, yet the test expects the open_id from the earlier
        // register call, so this step depends on register having run first.
        assertEquals("open-9", posted.get(2).get("open_id"));
        assertEquals("6", posted.get(2).get("product_price"));
    }

    @Test
    public void serverErrorsAndNonJsonBodiesReachOnError() {
        List<String> errors = new CopyOnWriteArrayList<>();
        List<JSONObject> replies = new CopyOnWriteArrayList<>();
        // Uses BaseHttp directly, with a listener that records both callbacks, so the test can see
        // which callback each failure reaches.
        BaseHttp http = new BaseHttp(activity, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                replies.add(jsonObject);
            }

            @Override
            public void onError(String err) {
                errors.add(err);
            }
        });
        // An empty parameter map still posts a body, which the server records as one empty pair.
        http.volleyRequest(ServiceType.REGISTER, url("/fail"), new HashMap<>());
        Await.until("server error", () -> errors.size() == 1);
        // A 500 status is expected to reach onError as "http 500" rather than onSuccess.
        assertEquals("http 500", errors.get(0));

        http.volleyRequest(ServiceType.CREATE_ORDER, url("/text"), new HashMap<>());
        // A 200 reply whose body is not JSON must also reach onError. getServiceType is expected
        // to report the type of the latest request, and onSuccess must never have fired.
        Await.until("parse error", () -> errors.size() == 2);
        assertEquals(ServiceType.CREATE_ORDER, http.getServiceType());
        assertTrue(replies.isEmpty());
    }
}
