/*
 * Gives each test its own HTTP server on a free loopback port, points AppConstant.SERVER at it and
 * stops it afterwards. Tests fill answers before triggering the app, then call waitFor, which runs
 * the main looper so callbacks from network threads land; requests lets them check what was sent.
 * The server's handler thread and the test thread share answers, requests and delay, hence the
 * concurrent collections and volatile.
 */
package com.dorsafen.szbjieshuo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dorsafen.szbjieshuo.base.AppConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the test's own answers, served from 127.0.0.1: an answer
 * is looked up by "endpoint?query", then by "endpoint"; each request is recorded the same way,
 * with a POST body after the query.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    /** How long each answer takes, in ms. */
    protected volatile long delay;
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back when SERVER is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/renren-api/api/", exchange -> {
            try {
                // The delay runs before the request is recorded, so a request shows up in requests
                // only once its delay has passed.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            URI uri = exchange.getRequestURI();
            // A missing query still leaves the '?': getAppInfo with no query becomes
            // "getAppInfo?", so indexOf('?') below always finds one.
            String request = uri.getPath().substring("/renren-api/api/".length()) + "?" + (uri.getQuery() == null ? "" : uri.getQuery());
            requests.add(request + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // If neither key matches, the reply is code 1 "no answer"; the POST body never takes
            // part in the lookup.
            String answer = answers.getOrDefault(request, answers.getOrDefault(request.substring(0, request.indexOf('?')),
                    "{\"code\":1,\"msg\":\"no answer\"}"));
            byte[] bytes = answer.getBytes(UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            // The length is in UTF-8 bytes, not characters: a two-character Chinese label is six
            // bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // SERVER is static, so each startServer overwrites whatever a previous test set, such as
        // HomePresenterTest's unreachable port.
        AppConstant.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/renren-api/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Lets the main looper run until done holds, while answers arrive. */
    protected static void waitFor(BooleanSupplier done) {
        // Gives up after five seconds with an AssertionError.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the tasks queued on the main looper; the short sleep gives network threads
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle so work posted by the callback that made done true has also run before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String ok(String data) {
        // data is spliced in raw, so ok("false") yields a boolean and string data needs its own
        // quotes.
        return "{\"code\":0,\"data\":" + data + "}";
    }

    /** Films whose fields are made from their names, e.g. videoUrl https://example.com/A. */
    protected static String movies(String... names) {
        StringBuilder json = new StringBuilder("[");
        for (String name : names) {
            // The comma is skipped while only "[" is present, length 1. Every film gets videoTag
            // "1,2", areaTag "2" and releaseTime 2020, which the home tests' labels rely on.
            json.append(json.length() > 1 ? "," : "").append(String.format("{\"name\":\"%1$s\",\"placard\":\"\","
                    + "\"videoUrl\":\"https://example.com/%1$s\",\"videoTag\":\"1,2\",\"areaTag\":\"2\",\"releaseTime\":\"2020\","
                    + "\"leadActor\":\"actor %1$s\",\"briefIntroduction\":\"brief %1$s\",\"explanation\":\"explanation %1$s\","
                    + "\"score\":\"8.0\",\"numberPeopleWatch\":\"10\",\"boxOffice\":\"1亿\",\"director\":\"director %1$s\","
                    + "\"screenwriter\":\"writer %1$s\"}", name));
        }
        return json.append("]").toString();
    }

    protected static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("szbjieshuo", Context.MODE_PRIVATE);
    }
}
