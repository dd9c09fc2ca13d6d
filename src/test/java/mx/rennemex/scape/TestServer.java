package mx.rennemex.scape;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Test helpers around the server stand-in (stubs/parse-server), which must be running: waiting for
 * callbacks that come back on the main looper, restoring the seeded rows, and reading back rows with
 * the master key to check what the app stored.
 */
public final class TestServer {

    public static final String SERVER = System.getProperty("parse.server", "http://localhost:1337/parse/");
    /** The server stand-in's other routes (the test routes, the health API). */
    public static final String V1 = SERVER.replaceAll("parse/?$", "") + "v1/";
    private static final String MASTER_KEY = "scape-master";

    private TestServer() {
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no Parse request is in flight and its callback has run, so none reaches the next test. */
    public static void settle() throws Exception {
        Field field = Class.forName("com.parse.ParseTasks").getDeclaredField("WORKERS");
        field.setAccessible(true);
        ThreadPoolExecutor workers = (ThreadPoolExecutor) field.get(null);
        await(() -> workers.getActiveCount() == 0);
    }

    /** Restores every seeded row (seed/*.json) and drops rows the tests added. */
    public static void reset() throws Exception {
        ProcessBuilder pb = new ProcessBuilder("node", "seed.js", "--reset")
                .directory(new File("stubs/parse-server"))
                .redirectErrorStream(true);
        pb.environment().put("SERVER_URL", SERVER.replaceAll("/$", "")); // the server the tests talk to, not seed.js's default
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new AssertionError("seed --reset failed: " + out);
        }
    }

    /** GET on the server with the master key; path relative to the Parse mount, e.g. "classes/Address". */
    public static JSONObject get(String path) throws Exception {
        return new JSONObject(request("GET", SERVER + path));
    }

    /** The rows of a class matching a where clause, read with the master key. */
    public static JSONArray find(String className, JSONObject where) throws Exception {
        String q = URLEncoder.encode(where.toString(), "UTF-8");
        return get("classes/" + className + "?where=" + q).getJSONArray("results");
    }

    /** The mails the server's mail stand-in kept for an address. */
    public static JSONArray mailsTo(String address) throws Exception {
        return new JSONArray(request("GET", V1 + "test/mails?to=" + address));
    }

    /**
     * A write of the test's own, with the master key: a row (SERVER + "classes/..."), or a test
     * route of the stand-in (V1 + "test/..."). Gives the server's status code.
     */
    public static int write(String method, String url, JSONObject body) throws Exception {
        HttpURLConnection c = connect(method, url);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    private static HttpURLConnection connect(String method, String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "scape");
        c.setRequestProperty("X-Parse-Master-Key", MASTER_KEY);
        return c;
    }

    private static String request(String method, String url) throws Exception {
        HttpURLConnection c = connect(method, url);
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
