package mx.rennemex.scape.rook;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import mx.rennemex.scape.TestServer;

/**
 * The health screens against the server stand-in: Retrofit as on a device, and rows written with
 * the master key.
 */
public final class RookServer {

    private RookServer() {
    }

    /**
     * On Android, Retrofit answers on the main looper; it tells Android by the VM's name, which
     * under Robolectric is the host's. Its Platform is set up once, with the name it has on a device.
     */
    public static void answerOnMainLooper() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, RookServer.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** A write with the master key; path relative to the Parse mount, e.g. "classes/RookConnection". */
    public static void write(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.SERVER + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "scape");
        c.setRequestProperty("X-Parse-Master-Key", "scape-master");
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() >= 400) {
            throw new AssertionError(method + " " + path + ": " + c.getResponseCode());
        }
    }
}
