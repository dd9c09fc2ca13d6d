package mx.rennemex.scape.rook;

import org.json.JSONObject;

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
        int code = TestServer.write(method, TestServer.SERVER + path, json == null ? null : new JSONObject(json));
        if (code >= 400) {
            throw new AssertionError(method + " " + path + ": " + code);
        }
    }
}
