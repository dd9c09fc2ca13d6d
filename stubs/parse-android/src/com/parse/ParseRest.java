// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * The HTTP side: one blocking request per call, with the application id, the client key, the
 * session token and a JSON body. Answers are parsed with org.json; a reply of 400 or more becomes a
 * {@link ParseException} carrying the server's {@code code} and {@code error}.
 */
final class ParseRest {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private static volatile String applicationId;
    private static volatile String clientKey;
    private static volatile String serverUrl;

    private ParseRest() {
    }

    static void configure(String appId, String key, String server) {
        applicationId = appId;
        clientKey = key;
        if (server != null && !server.endsWith("/")) {
            server = server + "/";
        }
        serverUrl = server;
    }

    /** Path on the server of a class's objects: users live under {@code users}, others under {@code classes/<name>}. */
    static String classPath(String className) {
        return "_User".equals(className) ? "users" : "classes/" + className;
    }

    /** URL-encodes one query-string value. */
    static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a JSON request and returns the parsed answer (a JSONObject, or whatever JSON value the
     * server sent). {@code sessionToken} may be null (anonymous).
     */
    static Object json(String method, String path, JSONObject body, String sessionToken) throws ParseException {
        byte[] bytes = body == null ? null : body.toString().getBytes(UTF8);
        return send(method, path, bytes, body == null ? null : "application/json; charset=utf-8", sessionToken);
    }

    /** Uploads raw bytes (a file) and returns the parsed answer. */
    static Object upload(String path, byte[] data, String contentType, String sessionToken) throws ParseException {
        return send("POST", path, data, contentType, sessionToken);
    }

    private static Object send(String method, String path, byte[] body, String contentType, String sessionToken)
            throws ParseException {
        String server = serverUrl;
        if (server == null || applicationId == null) {
            throw new ParseException(ParseException.OTHER_FAILURE,
                    "Parse is not initialized: call Parse.initialize(...) first");
        }
        int status;
        String text;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server + path).openConnection();
            try {
                http.setConnectTimeout(CONNECT_TIMEOUT_MS);
                http.setReadTimeout(READ_TIMEOUT_MS);
                http.setUseCaches(false);
                http.setRequestMethod(method);
                http.setRequestProperty("X-Parse-Application-Id", applicationId);
                if (clientKey != null) {
                    http.setRequestProperty("X-Parse-Client-Key", clientKey);
                }
                if (sessionToken != null) {
                    http.setRequestProperty("X-Parse-Session-Token", sessionToken);
                }
                http.setRequestProperty("Accept", "application/json");
                if (body != null) {
                    http.setDoOutput(true);
                    http.setRequestProperty("Content-Type", contentType);
                    http.setFixedLengthStreamingMode(body.length);
                    OutputStream out = http.getOutputStream();
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                }
                status = http.getResponseCode();
                InputStream in = status >= 400 ? http.getErrorStream() : http.getInputStream();
                text = in == null ? "" : readAll(in);
            } finally {
                http.disconnect();
            }
        } catch (IOException e) {
            throw new ParseException(ParseException.CONNECTION_FAILED, "i/o failure: " + e, e);
        }

        Object answer = null;
        if (text.trim().length() > 0) {
            try {
                answer = new JSONTokener(text).nextValue();
            } catch (JSONException e) {
                if (status < 400) {
                    throw new ParseException(ParseException.OTHER_FAILURE, "bad JSON from the server: " + text, e);
                }
            }
        }
        if (status >= 400) {
            throw toException(status, answer, text, sessionToken);
        }
        return answer == null ? new JSONObject() : answer;
    }

    private static ParseException toException(int status, Object answer, String text, String sessionToken) {
        int code = ParseException.OTHER_FAILURE;
        String message = text.length() > 0 ? text : "HTTP " + status;
        if (answer instanceof JSONObject) {
            JSONObject reply = (JSONObject) answer;
            if (reply.has("code")) {
                code = reply.optInt("code", ParseException.OTHER_FAILURE);
            }
            if (reply.has("error") && !reply.isNull("error")) {
                message = reply.optString("error");
            }
        }
        if (code == ParseException.BAD_SESSION_TOKEN && sessionToken != null) {
            // The server no longer knows this session: whoever was logged in with it is logged out here.
            ParseUser.dropSession(sessionToken);
        }
        return new ParseException(code, message);
    }

    static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), UTF8);
        } finally {
            in.close();
        }
    }
}
