// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

/**
 * A failed call. Server errors carry the server's {@code code} and its {@code error} text verbatim as
 * the message (several cloud functions put a JSON text there); a network failure has code 100.
 */
public class ParseException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Code given to network failures (no answer from the server). */
    static final int CONNECTION_FAILED = 100;
    /** Code given to failures that are neither the server's nor the network's. */
    static final int OTHER_FAILURE = -1;
    /** The server's code for a session token it no longer accepts. */
    static final int BAD_SESSION_TOKEN = 209;

    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    ParseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** The code, for this package's own decisions (the app reads only the message). */
    int codeNumber() {
        return code;
    }
}
