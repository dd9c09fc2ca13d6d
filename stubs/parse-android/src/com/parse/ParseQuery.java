// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Finds objects of one class by equality constraints ({@code GET classes/<name>?where=…}). */
public class ParseQuery<T extends ParseObject> {

    private final String className;
    private final Map<String, Object> where = new LinkedHashMap<String, Object>();
    /** For a relation whose target class is unknown: the parent's key the server resolves it from. */
    private String redirectKey;
    /** For a relation's query: the parent object and its key ({@code $relatedTo}). */
    private ParseObject relatedParent;
    private String relatedKey;

    public ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<T>(className);
    }

    /** Keeps only objects whose {@code key} equals {@code value} (a ParseObject matches by pointer). */
    public ParseQuery<T> whereEqualTo(String key, Object value) {
        synchronized (where) {
            where.put(key, value);
        }
        return this;
    }

    /** Runs the query in the background; {@code callback} gets the matches (an empty list when none). */
    public void findInBackground(final FindCallback<T> callback) {
        ParseTasks.inBackground(new ParseTasks.Work<List<T>>() {
            @Override
            public List<T> run() throws ParseException {
                return findNow();
            }
        }, callback == null ? null : new ParseTasks.Outcome<List<T>>() {
            @Override
            public void done(List<T> result, ParseException error) {
                callback.done(result, error);
            }
        });
    }

    void relatedTo(ParseObject parent, String key, boolean redirect) {
        relatedParent = parent;
        relatedKey = key;
        redirectKey = redirect ? key : null;
    }

    @SuppressWarnings("unchecked")
    private List<T> findNow() throws ParseException {
        JSONObject whereJson;
        synchronized (where) {
            whereJson = ParseCodec.encodeMap(where);
        }
        if (relatedParent != null) {
            JSONObject related = new JSONObject();
            ParseCodec.put(related, "object", relatedParent.toPointer());
            ParseCodec.put(related, "key", relatedKey);
            ParseCodec.put(whereJson, "$relatedTo", related);
        }
        StringBuilder path = new StringBuilder(ParseRest.classPath(className));
        path.append("?where=").append(ParseRest.urlEncode(whereJson.toString()));
        if (redirectKey != null) {
            path.append("&redirectClassNameForKey=").append(ParseRest.urlEncode(redirectKey));
        }
        Object answer = ParseRest.json("GET", path.toString(), null, ParseUser.currentSessionToken());
        if (!(answer instanceof JSONObject) || !(((JSONObject) answer).opt("results") instanceof JSONArray)) {
            throw new ParseException(ParseException.OTHER_FAILURE, "Unexpected answer to a query: " + answer);
        }
        JSONObject reply = (JSONObject) answer;
        String resultClass = reply.optString("className", className);
        JSONArray results = reply.optJSONArray("results");
        List<T> found = new ArrayList<T>(results.length());
        for (int i = 0; i < results.length(); i++) {
            JSONObject row = results.optJSONObject(i);
            if (row != null) {
                found.add((T) ParseObject.fromServer(row.optString("className", resultClass), row));
            }
        }
        return found;
    }
}
