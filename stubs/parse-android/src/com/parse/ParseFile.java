// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import org.json.JSONObject;

import java.util.Locale;

/**
 * A file stored by the server. A new one holds its bytes until the object it is put on is saved,
 * which first uploads it ({@code POST files/<name>}); the server answers with the stored name and
 * URL. Travels as {@code {"__type":"File","name":…,"url":…}}.
 */
public class ParseFile {

    private volatile String name;
    private volatile String url;
    private transient byte[] data;
    private final String contentType;

    public ParseFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
        this.contentType = contentTypeFor(name);
    }

    private ParseFile(String name, String url) {
        this.name = name;
        this.url = url;
        this.contentType = null;
    }

    static ParseFile fromServer(String name, String url) {
        return new ParseFile(name, url);
    }

    /** Where the file can be downloaded; null until it has been uploaded. */
    public String getUrl() {
        return url;
    }

    /** Uploads the bytes if that has not been done yet. */
    synchronized void uploadNow() throws ParseException {
        if (url != null) {
            return;
        }
        if (data == null) {
            throw new ParseException(ParseException.OTHER_FAILURE, "File " + name + " has no data to upload");
        }
        String fileName = name == null || name.length() == 0 ? "file" : name;
        Object answer = ParseRest.upload("files/" + ParseRest.urlEncode(fileName).replace("+", "%20"), data,
                contentType, ParseUser.currentSessionToken());
        if (!(answer instanceof JSONObject) || ((JSONObject) answer).optString("url", null) == null) {
            throw new ParseException(ParseException.OTHER_FAILURE, "Unexpected answer to an upload: " + answer);
        }
        JSONObject reply = (JSONObject) answer;
        name = reply.optString("name", fileName);
        url = reply.optString("url");
    }

    JSONObject toJson() {
        if (url == null) {
            throw new IllegalStateException("File " + name + " has not been uploaded");
        }
        JSONObject json = new JSONObject();
        ParseCodec.put(json, "__type", "File");
        ParseCodec.put(json, "name", name);
        ParseCodec.put(json, "url", url);
        return json;
    }

    private static String contentTypeFor(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".txt")) {
            return "text/plain";
        }
        return "application/octet-stream";
    }
}
