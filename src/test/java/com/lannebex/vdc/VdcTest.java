/*
 * Tests a monitoring client under Robolectric against a local HTTP server. Before each test a
 * server starts on a free loopback port, records each request's raw path and query, and answers
 * 500 for paths under /fail and 200 otherwise. The tests cover DeviceStringQueue's holding and
 * trimming, send results and NetworkUtils codes, DatabaseManager's two tables, and
 * DebugNetworkService's message URLs.
 */
package com.lannebex.vdc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The monitoring client needs no app start-up: a plain Application is used. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VdcTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /** Raw request URIs received by the server; paths starting with /fail answer 500. */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port, so repeated runs do not clash. The second 0
        // keeps the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the raw, still percent-encoded path and query before answering, so
            // assertions see exactly what the client sent, such as /dbg/dev+1?message=...
            received.add(exchange.getRequestURI().getRawPath() + (exchange.getRequestURI().getRawQuery() == null
                    ? "" : "?" + exchange.getRequestURI().getRawQuery()));
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/fail") ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        base = "127.0.0.1:" + server.getAddress().getPort();
        // The login state reached through MonitorAgent.getInstance() outlives a single test. It is
        // reset here because the queue test relies on starting logged out.
        MonitorAgent.getInstance().getLoginManager().setLoggedIn(false);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Pairs alternating key and value arguments, so config("a", "1", "b", "2") gives {a=1, b=2}.
     * An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Configuration config(String... keyValues) {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) values.put(keyValues[i], keyValues[i + 1]);
        return new Configuration(values);
    }

    @Test
    public void queueSendsInOrderOnceLoggedInKeepingNewest() {
        DeviceStringQueue queue = DeviceStringQueue.getInstance();
        Configuration cfg = config("limit_value", "3", Configuration.KEY_ME_ID, "me");
        for (int i = 1; i <= 4; i++) queue.add_request(ctx, cfg, 5000, "http://" + base + "/r" + i);
        assertTrue(received.isEmpty()); // logged out: kept queued

        // a full queue drops its oldest on every add: r1 before, r2 now
        MonitorAgent.getInstance().getLoginManager().setLoggedIn(true);
        // The assertion runs right after this add with no waiting. The flush therefore has to
        // finish within add_request, sending in insertion order.
        queue.add_request(ctx, cfg, 5000, "http://" + base + "/r5");
        assertEquals(Arrays.asList("/r3", "/r4", "/r5"), received);

        // without a ME id a request is dropped unsent
        queue.add_request(ctx, config("limit_value", "3"), 5000, "http://" + base + "/r6");
        assertEquals(3, received.size());
    }

    @Test
    public void requestResultsAndProtocolRules() throws Exception {
        DeviceStringQueue queue = DeviceStringQueue.getInstance();
        Configuration cfg = config();
        // send_request returns 0 on a 200. It returns -1 both on a 500 and for a host under
        // .invalid, a reserved name that never resolves.
        assertEquals(0, queue.send_request(ctx, cfg, 5000, "http://" + base + "/ok"));
        assertEquals(-1, queue.send_request(ctx, cfg, 5000, "http://" + base + "/fail"));
        assertEquals(-1, queue.send_request(ctx, cfg, 5000, "http://host.invalid/"));

        // doGetRequest puts the HTTP status in code and, for a 500, also sets e. It returns -2 for
        // an unresolvable host and -1 when the connection to port 1 fails.
        NetworkUtils.Response notFound = NetworkUtils.doGetRequest("http://" + base + "/fail", 5000, "text/plain");
        assertEquals(500, notFound.code);
        assertNotNull(notFound.e);
        assertEquals(-2, NetworkUtils.doGetRequest("http://host.invalid/", 5000, "text/plain").code);
        assertEquals(-1, NetworkUtils.doGetRequest("http://127.0.0.1:1/", 5000, "text/plain").code);

        // "h:80/x", a host and port, does not count as having a protocol. getLoginProtocol reads
        // the scheme of KEY_LOGIN_URL.
        assertTrue(NetworkUtils.containsProtocol("https://h/x"));
        assertFalse(NetworkUtils.containsProtocol("h:80/x"));
        assertEquals("https", config(Configuration.KEY_LOGIN_URL, "https://h/login").getLoginProtocol());
        assertFalse(config(Configuration.KEY_LOGIN_URL, "h/login").hasLoginProtocol());
        assertEquals("a+b%2Fc", MonitorUtils.urlEncode("a b/c"));
    }

    @Test
    public void databaseStoresEventsAndLogsKeepingNewest() {
        // init runs before getInstance. The two deletes start both tables empty, whatever an
        // earlier test left behind.
        DatabaseManager.init(ctx);
        DatabaseManager db = DatabaseManager.getInstance();
        db.deleteAllEvents();
        db.deleteAllLogEvents();
        Map<String, Object> props = new HashMap<>();
        props.put("channel", "news");
        for (long t = 1; t <= 4; t++) {
            // Adds four events with timestamps 1000 to 4000 and ids 1 to 4, each with a limit of
            // 2. The fifteen numbers 2 to 16 after the id are read back below through their
            // getters.
            db.addEvent(new SendEvent(ctx, null, "play", t * 1000, props, t, 2, 3, 4, 5, 6, 7, 8, 9, 10,
                    11, 12, 13, 14, 15, 16), 2);
            db.addLogEvent(new LogEvent("log", t * 1000, new String[]{"a", "b" + t}), 2);
        }
        // both tables keep the newest limit rows
        assertEquals(2, db.getEventsCount());
        List<SendEvent> events = db.getEvents(ctx, null);
        assertEquals(Arrays.asList(3000L, 4000L), Arrays.asList(events.get(0).getTimestamp(),
                events.get(1).getTimestamp()));
        SendEvent e = events.get(1);
        assertEquals("play", e.getName());
        assertEquals(props, e.getProperties());
        // The first value, 4, is the id of the newest event. The rest check that each numeric
        // field keeps its constructor position.
        assertEquals(Arrays.asList(4L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L, 11L, 12L, 13L, 14L, 15L, 16L),
                Arrays.asList(e.getEventId(), e.getFlags(), e.getFlagsAddition(), e.getDt(), e.getDms(),
                        e.getD0(), e.getD1(), e.getD2(), e.getD3(), e.getR0(), e.getR1(), e.getR2(),
                        e.getR3(), e.getDlt(), e.getSq(), e.getMd()));
        // The third argument caps the rows returned. The second row still reads 14, 15 and 16 for
        // dlt, sq and md.
        List<SendEvent> limited = db.getEvents(ctx, null, 2);
        assertEquals(2, limited.size());
        assertEquals(Arrays.asList(14L, 15L, 16L), Arrays.asList(limited.get(1).getDlt(),
                limited.get(1).getSq(), limited.get(1).getMd()));

        assertEquals(2, db.getLogEventsCount());
        List<LogEvent> logs = db.getLogEvents();
        assertEquals(2, logs.size());
        for (LogEvent log : logs) {
            // Logs are checked without assuming an order. Each property array ends with b plus its
            // own timestamp in seconds, for example b4 for 4000.
            assertTrue(log.getTimestamp() >= 3000);
            assertArrayEquals(new String[]{"a", "b" + log.getTimestamp() / 1000}, log.getProperties());
        }
        db.deleteEvents(events.subList(0, 1));
        db.deleteLogEvents(logs.subList(0, 1));
        assertEquals(1, db.getEventsCount());
        assertEquals(1, db.getLogEventsCount());
    }

    @Test
    public void debugServiceSendsMessageToGivenServer() throws Exception {
        // create() runs onCreate; onHandleIntent is then called directly, so both sends finish on
        // the test thread before the assertions.
        DebugNetworkService service = Robolectric.buildService(DebugNetworkService.class).create().get();
        Intent intent = new Intent(ctx, DebugNetworkService.class)
                .putExtra(DebugNetworkService.EVENT_TYPE, DebugNetworkService.FLAG_DEBUG_TO_SERVER)
                .putExtra(DebugNetworkService.EVENT_PARAM_1, "dev 1")
                .putExtra(DebugNetworkService.EVENT_PARAM_2, "hello")
                .putExtra(DebugNetworkService.EVENT_PARAM_3, base + "/dbg") // no scheme: http
                .putExtra(DebugNetworkService.EVENT_PARAM_5, 5000)
                .putExtra(DebugNetworkService.EVENT_PARAM_6, 1700000000000L);
        service.onHandleIntent(intent);
        // without a debug server URI the base URL's log path is used
        service.onHandleIntent(intent.putExtra(DebugNetworkService.EVENT_PARAM_3, (String) null)
                .putExtra(DebugNetworkService.EVENT_PARAM_4, "http://" + base + "/mds/"));

        assertEquals(2, received.size());
        String[] first = received.get(0).split("\\?message=");
        assertEquals("/dbg/dev+1", first[0]);
        // The decoded message starts with a date and a colon-separated time with milliseconds,
        // followed by other text and then the message hello.
        assertTrue(URLDecoder.decode(first[1], "UTF-8").matches("\\d{4}-\\d\\d-\\d\\d:\\d\\d:\\d\\d:\\d\\d\\.\\d{3} .+ hello"));
        assertTrue(received.get(1).startsWith("/mds/log/dev+1?message="));
    }
}
