/*
 * Tests HttpEngine.request against a JDK HttpServer on a loopback port whose handler sends back
 * the request path, minus its leading slash, as the response body, so each test picks the JSON the
 * engine parses by encoding it into the URL. The handler also records the "token" request header
 * in lastToken, and a request for /drop closes the exchange without a response. The call helper
 * gathers what the callback receives and pumps the Robolectric main looper until an answer or an
 * activity start shows up. The cases are code 200, a 400 carrying server text, a dropped
 * connection and code 201.
 */
package com.lannonex.hbuilderhello.mall.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.activity.LoginActivity;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

/** HttpEngine against a small local server: the three body codes and a dropped connection. */
@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence the
     * AtomicReference.
     */
    private final AtomicReference<String> lastToken = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, which call reads back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            lastToken.set(ex.getRequestHeaders().getFirst("token"));
            String path = ex.getRequestURI().getPath();
            if (path.equals("/drop")) {
                // Closing before sendResponseHeaders means the client gets no status line, which
                // the engine reports as code 0.
                ex.close();
                return;
            }
            // getPath returns the decoded path, so the body is the test's original JSON with the
            // leading slash removed.
            byte[] b = path.substring(1).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Object[] call(String body) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/"
                + (body == null ? "drop" : java.net.URLEncoder.encode(body, "UTF-8").replace("+", "%20"));
        // Slots: 0 the code, 1 the message, 2 the parsed response, 3 the thread the callback ran
        // on.
        Object[] got = new Object[4];
        new HttpEngine().request(new Request.Builder().url(url).build(), HttpResponse.getLoginData.class,
                (code, msg, response) -> {
                    got[0] = code;
                    got[1] = msg;
                    got[2] = response;
                    got[3] = Thread.currentThread();
                });
        long end = System.currentTimeMillis() + 10000;
        // Stops once the callback has set a code, once an activity start is pending (the 201 case
        // starts one and never calls back), or after ten seconds; idling the main looper runs
        // whatever the engine posted to it.
        while (got[0] == null && System.currentTimeMillis() < end
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }

    @Test
    public void successReachesTheCallbackOnTheMainThreadWithTheStoredToken() throws Exception {
        // The stored user's token is what the engine must send as the "token" header, checked by
        // the last assertion.
        SPUtils.put(MyApplaction.mContext, "user", "{\"token\":\"t-42\",\"msg\":\"ok\"}");
        Object[] got = call("{\"code\":200,\"msg\":\"m\",\"data\":{\"token\":\"abc\",\"msg\":\"登录成功\"}}");
        assertEquals(200, got[0]);
        // On success the callback's message is empty, not the server's "m".
        assertEquals("", got[1]);
        assertEquals("abc", ((HttpResponse.getLoginData) got[2]).getData().getToken());
        assertSame(Looper.getMainLooper().getThread(), got[3]);
        assertEquals("t-42", lastToken.get());
    }

    @Test
    public void ruleFailureGivesTheServersText() throws Exception {
        // With an empty msg field, the message handed to the callback is the data string.
        Object[] got = call("{\"code\":400,\"msg\":\"\",\"data\":\"密码错误\"}");
        assertEquals(400, got[0]);
        assertEquals("密码错误", got[1]);
        assertNull(got[2]);
    }

    @Test
    public void droppedConnectionGivesCodeZero() throws Exception {
        Object[] got = call(null);
        assertEquals(0, got[0]);
        assertEquals("出了点小问题，请稍后重试", got[1]);
    }

    @Test
    public void expiredLoginClearsTheUserAndOpensLogin() throws Exception {
        SPUtils.put(MyApplaction.mContext, "user", "{\"token\":\"old\"}");
        // For 201 the callback never runs, the stored user is reset to "" and the login screen is
        // started with FLAG_ACTIVITY_NEW_TASK, the flag a start from the application context
        // needs.
        Object[] got = call("{\"code\":201,\"msg\":\"\",\"data\":\"\"}");
        assertNull(got[0]);
        assertEquals("", SPUtils.get(MyApplaction.mContext, "user", ""));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
