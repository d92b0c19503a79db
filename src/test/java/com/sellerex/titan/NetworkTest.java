/*
 * Robolectric tests of the game's HTTP clients, network-state tracking, location service and toast
 * helper, run against a local HttpServer that is recreated for each test. Two shadows replace the
 * engine's native callbacks: EngineHttp records each finished request and EngineLocation keeps the
 * last location report; both are reset in startServer. Requests start through their public entry
 * points. awaitFinished and await then poll with short sleeps until a result or a terminal state
 * appears, so every wait is bounded.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.IpPrefix;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.lansaria.HTTPUtils;
import com.lansaria.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import protection.StringTable;

/** The test sits in the engine's seat. HTTP servers listen on 127.0.0.1 only. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NetworkTest.EngineHttp.class, NetworkTest.EngineLocation.class})
public class NetworkTest {

    /** What reached the engine's HTTP callbacks: {tag, status, responseCode, isPost}. */
    @Implements(NativeHTTPClientManager.class)
    public static class EngineHttp {
        /**
         * Each entry holds five values: {tag, status, responseCode, 0 for GET or 1 for POST, body
         * length or -1 when data is null}. The list is synchronized because entries are added from
         * callbacks while the test thread reads it.
         */
        static final List<int[]> finished = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static void getFinished(int tag, int status, int responseCode, byte[] data) {
            finished.add(new int[] {tag, status, responseCode, 0, data == null ? -1 : data.length});
        }

        @Implementation
        protected static void postFinished(int tag, int status, int responseCode, byte[] data) {
            finished.add(new int[] {tag, status, responseCode, 1, data == null ? -1 : data.length});
        }
    }

    @Implements(LocationService.class)
    public static class EngineLocation {
        /**
         * Holds {pointer, latitude, longitude}, with the pointer widened to double, so init(7L)
         * shows up as 7.0.
         */
        static double[] last;

        @Implementation
        protected static void locationChanged(long csideInstancePointer, double latitude, double longitude) {
            last = new double[] {csideInstancePointer, latitude, longitude};
        }
    }

    private HttpServer server;
    private String base;
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        EngineHttp.finished.clear();
        EngineLocation.last = null;
        // Port 0 lets the system pick a free port on the loopback address; base is built from the
        // port actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool keeps one slow handler from delaying other requests in the same test.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] in = exchange.getRequestBody().readAllBytes();
            // Log line format is "METHOD path body X-A". A GET with an empty body and X-A 1 logs
            // "GET /data  1" with two spaces, and a missing header prints null.
            seen.add(exchange.getRequestMethod() + " " + path + " " + new String(in, StandardCharsets.UTF_8)
                    + " " + exchange.getRequestHeaders().getFirst("X-A"));
            exchange.getResponseHeaders().add("Reply", "yes");
            if (path.equals("/slow")) {
                // Headers at once, then a byte a second: no read timeout fires, the whole takes 7 s.
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int i = 0; i < 7; i++) {
                        out.write('x');
                        out.flush();
                        Thread.sleep(1000);
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            // /echo returns the request body, /missing answers 404, and every other path answers
            // "hello" with 200.
            byte[] body = path.equals("/echo") ? in : "hello".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Delay 0 closes the server at once, even while a /slow handler is still writing.
        server.stop(0);
    }

    /** Runs logic frames until the engine has had one finished request (at most 5 s). */
    private static int[] awaitFinished() throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. Each round idles the main looper and calls
        // updateBeforeFrame as the engine's frame would.
        for (int i = 0; i < 200 && EngineHttp.finished.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            NativeHTTPClientManager.getInstance().updateBeforeFrame();
        }
        // Exactly one report is expected: a second would mean a request was reported twice.
        assertEquals(1, EngineHttp.finished.size());
        return EngineHttp.finished.get(0);
    }

    // NativeHTTPConnection sets its HTTP method from a hidden string (ad.a(333) for GET,
    // ad.a(326) for POST), which HttpURLConnection refuses with a ProtocolException. Each request
    // therefore runs up to that point and the engine is told FAILED (code 3); nothing reaches the
    // server. A GET into memory and into a file part only after that point, so one
    // test serves both.

    @Test
    public void getIntoMemoryOrFileWithSha1_stopsAtHiddenMethodName() throws Exception {
        // The download target sits in the app's files dir; because the request fails before any
        // body is read, the file must not exist afterwards.
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download.bin");
        // SHA-1 of "hello"
        int tag = NativeHTTPClientManager.startGetRequest(base + "/data", "1",
                "aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d", target.getPath());
        int[] call = awaitFinished();
        // Expected report: the returned tag, FAILED's code, response code 0, the GET flag 0, and
        // -1 because no data was passed.
        assertArrayEquals(new int[] {tag, NativeHTTPConnection.Status.FAILED.code, 0, 0, -1}, call);
        assertFalse(target.exists());
        assertTrue(seen.isEmpty());
    }

    @Test
    public void postWithBodyAndHeaders_stopsAtHiddenMethodName() throws Exception {
        int tag = NativeHTTPClientManager.startPostRequest(base + "/echo", "1", "body".getBytes(StandardCharsets.UTF_8),
                new String[] {"X-Test"}, new String[] {"yes"});
        int[] call = awaitFinished();
        // Same as the GET case except the POST flag 1 in the fourth slot.
        assertArrayEquals(new int[] {tag, NativeHTTPConnection.Status.FAILED.code, 0, 1, -1}, call);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void httpUtilsRequestReturnsBodyOrNull() {
        assertEquals("hello", new String(HTTPUtils.request("GET", base + "/data", null), StandardCharsets.UTF_8));
        assertEquals("ping", new String(HTTPUtils.request("POST", base + "/echo",
                "ping".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        // A 404 makes request return null rather than the error body.
        assertNull(HTTPUtils.request("GET", base + "/missing", null));
        long start = System.currentTimeMillis();
        // /slow needs 7 s in total, but the call must return null within 4.9 to 6.5 s. The test
        // therefore expects HTTPUtils to give up after about 5 s of total time, even though bytes
        // keep arriving.
        assertNull(HTTPUtils.request("GET", base + "/slow", null));
        long elapsed = System.currentTimeMillis() - start;
        assertTrue(elapsed >= 4900 && elapsed < 6500);
    }

    // The engine's own HTTP transactions; the method name comes from the engine.
    @Test
    public void scHttpTransactionsExchangeWithServerOrFail() throws Exception {
        ScHTTP.Client client = new ScHTTP.Client();
        ScHTTP.Transaction get = client.startTransaction(new ScHTTP.Request("GET", base + "/data",
                new String[] {"X-A"}, new String[] {"1"}, null));
        ScHTTP.Transaction post = client.startTransaction(new ScHTTP.Request("POST", base + "/echo",
                new String[0], new String[0], "ping".getBytes(StandardCharsets.UTF_8)));
        assertEquals(ScHTTP.State.COMPLETED, await(get));
        assertEquals(ScHTTP.State.COMPLETED, await(post));
        // The GET sent header X-A with value 1 and no body; the POST sent body "ping" and no X-A,
        // which logs as null.
        assertTrue(seen.contains("GET /data  1"));
        assertTrue(seen.contains("POST /echo ping null"));
        assertEquals(200, get.getResponse().statusCode);
        assertEquals("OK", get.getResponse().statusMessage);
        assertEquals("yes", get.getResponse().headers.getFields().get("Reply"));
        byte[] buffer = new byte[16];
        // The body stream yields the 5 bytes of "hello", then -1 at end of stream.
        assertEquals(5, get.getBody().read(buffer));
        assertEquals("hello", new String(buffer, 0, 5, StandardCharsets.UTF_8));
        assertEquals(-1, get.getBody().read(buffer));
        assertEquals(4, post.getBody().read(buffer));
        assertEquals("ping", new String(buffer, 0, 4, StandardCharsets.UTF_8));

        // Binding and then closing a socket leaves a loopback port with no listener, so the
        // connection is refused and the transaction must end FAILED.
        ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        closed.close();
        assertEquals(ScHTTP.State.FAILED, await(client.startTransaction(new ScHTTP.Request("GET",
                "http://127.0.0.1:" + closed.getLocalPort() + "/", new String[0], new String[0], null))));

        ScHTTP.Transaction slow = client.startTransaction(new ScHTTP.Request("GET", base + "/slow",
                new String[0], new String[0], null));
        // Polls until headers arrive and the state moves past WAITING_RESPONSE, at most about 5 s.
        for (int i = 0; i < 200 && slow.getState() == ScHTTP.State.WAITING_RESPONSE; i++) {
            Thread.sleep(25);
        }
        assertEquals(ScHTTP.State.RECEIVING_BODY, slow.getState());
        // Aborting while the body is still streaming must end the transaction as FAILED.
        slow.abort();
        assertEquals(ScHTTP.State.FAILED, await(slow));
    }

    /** Waits until the transaction has ended (at most 5 s) and answers its state. */
    private static ScHTTP.State await(ScHTTP.Transaction transaction) throws InterruptedException {
        // WAITING_RESPONSE and RECEIVING_BODY count as still running; any other state is returned
        // as the outcome.
        for (int i = 0; i < 200 && (transaction.getState() == ScHTTP.State.WAITING_RESPONSE
                || transaction.getState() == ScHTTP.State.RECEIVING_BODY); i++) {
            Thread.sleep(25);
        }
        return transaction.getState();
    }

    // NetworkInfo.init looks up the connectivity service under a hidden name, finds none and
    // stops there, after making its listener; the test then reports networks to that listener as
    // the system would. getNetworkType and getSimCountryIso also stop at hidden service names.
    @Test
    public void networkTransportTypeFollowsDefaultNetwork_initStopsAtHiddenServiceName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try {
            Robolectric.setupContentProvider(InitializationProvider.class);
            fail("connectivity service looked up under a hidden name");
        } catch (RuntimeException expected) {
            // Robolectric wraps the provider's NullPointerException in a RuntimeException, so the
            // cause is checked.
            assertTrue(expected.getCause() instanceof NullPointerException);
        }
        // The listener was created before the failure, so the test can drive it directly.
        NetworkInfo$ActiveNetworkListener listener = NetworkInfo$Holder.INSTANCE.listener;
        assertNotNull(listener);
        Network wifi = ShadowNetwork.newInstance(1);
        Network cell = ShadowNetwork.newInstance(2);
        listener.onCapabilitiesChanged(wifi, caps(NetworkCapabilities.TRANSPORT_WIFI));
        listener.onCapabilitiesChanged(cell, caps(NetworkCapabilities.TRANSPORT_CELLULAR));
        LinkProperties defaultRoute = new LinkProperties();
        defaultRoute.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0")));
        listener.onLinkPropertiesChanged(wifi, defaultRoute);
        assertEquals(NetworkInfo.TRANSPORT_WIFI, NetworkInfo.getNetworkTransportType());
        listener.onLinkPropertiesChanged(cell, defaultRoute);
        assertEquals(NetworkInfo.TRANSPORT_CELLULAR, NetworkInfo.getNetworkTransportType());
        // Losing the cellular network, which holds the default route, gives TRANSPORT_UNKNOWN even
        // though wifi is still known.
        listener.onLost(cell);
        assertEquals(NetworkInfo.TRANSPORT_UNKNOWN, NetworkInfo.getNetworkTransportType());

        assertEquals(0, NetworkInfo.getNetworkType(context));
        assertEquals(StringTable.get(363), NetworkInfo.getSimCountryIso(context));
    }

    // A network with internet and validated capabilities, as the system reports a usable network.
    private static NetworkCapabilities caps(int transport) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        return caps;
    }

    // The permission check uses a hidden permission name, so it always asks; the last-known
    // lookups use hidden provider names and find nothing.
    @Test
    public void locationUpdatesReachEngine() {
        ActivityController<com.sellerex.brawlstars.GameApp> controller =
                Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        // onCreate stops at the secure stores (hidden cipher IV), before the game view exists. As
        // host, the test puts the game view in place the way onCreate does, so runOnView runs.
        assertThrows(ArrayIndexOutOfBoundsException.class, controller::create);
        GameApp app = controller.get();
        // The game view is put in place and set as content, as onCreate would have done.
        app.m_view = new GL2JNISurfaceView(app);
        app.setContentView(app.m_view);
        controller.visible();
        LocationService service = new LocationService();
        service.init(7L);
        service.startUpdatingLocation();
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        // The location service asks with request code 1, and onRequestPermissionsResult below
        // answers with the same code.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted first, then the result is delivered the way the system would
        // deliver it.
        app.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {0});
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The service object itself is registered as the location listener.
        assertTrue(locations.getLocationUpdateListeners().contains(service));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(60.17);
        fix.setLongitude(24.94);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The pointer 7 passed to init comes back with the coordinates of the simulated fix.
        assertArrayEquals(new double[] {7, 60.17, 24.94}, EngineLocation.last, 1e-9);

        service.stopUpdatingLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(locations.getLocationUpdateListeners().contains(service));

        // showSystemSettings answers true after starting the location source settings screen.
        assertTrue(service.showSystemSettings());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        Location older = new Location("a");
        older.setTime(1_000_000L);
        older.setAccuracy(50f);
        Location newer = new Location("a");
        newer.setTime(1_000_000L + 130_000L);
        newer.setAccuracy(500f);
        Location sharper = new Location("b");
        sharper.setTime(1_000_000L - 60_000L);
        sharper.setAccuracy(10f);
        // The expected outcomes: newer is 130 s later but ten times less accurate (500 vs 50) and
        // still wins; sharper is 60 s older at 10 m and also wins over older; the reverse
        // comparison loses; and a null candidate never wins.
        assertTrue(LocationService.isBetterLocation(newer, older));
        assertTrue(LocationService.isBetterLocation(sharper, older));
        assertFalse(LocationService.isBetterLocation(older, sharper));
        assertFalse(LocationService.isBetterLocation(null, older));
    }

    @Test
    public void showToastShowsHtmlTextOnUiThread() throws Exception {
        // The toast is requested from a worker thread, so it is posted to the main looper instead
        // of being shown at once.
        Thread worker = new Thread(() -> Utils.showToast(RuntimeEnvironment.getApplication(), "<b>Hi</b> there"));
        worker.start();
        worker.join(2000);
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The HTML markup is parsed away, leaving only the plain text "Hi there".
        assertEquals("Hi there", ShadowToast.getTextOfLatestToast().toString());
    }
}
