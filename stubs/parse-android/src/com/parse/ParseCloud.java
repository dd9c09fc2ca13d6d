// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import org.json.JSONObject;

import java.util.Map;

/** Runs cloud functions: {@code POST functions/<name>} with the params as JSON, as the current user. */
public final class ParseCloud {

    private ParseCloud() {
    }

    /**
     * Calls {@code name} in the background. {@code callback} gets the decoded {@code result}
     * (maps as HashMap, lists as ArrayList, whole numbers as Integer, Parse objects as their
     * registered subclass), or the server's error. {@code params} may be null.
     */
    public static <T> void callFunctionInBackground(final String name, final Map<String, ?> params,
                                                    final FunctionCallback<T> callback) {
        ParseTasks.inBackground(new ParseTasks.Work<Object>() {
            @Override
            public Object run() throws ParseException {
                JSONObject body = ParseCodec.encodeMap(params);
                Object answer = ParseRest.json("POST", "functions/" + ParseRest.urlEncode(name), body,
                        ParseUser.currentSessionToken());
                if (!(answer instanceof JSONObject)) {
                    throw new ParseException(ParseException.OTHER_FAILURE, "Unexpected answer from " + name + ": " + answer);
                }
                return ParseCodec.decode(((JSONObject) answer).opt("result"));
            }
        }, callback == null ? null : new ParseTasks.Outcome<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void done(Object result, ParseException error) {
                callback.done((T) result, error);
            }
        });
    }
}
