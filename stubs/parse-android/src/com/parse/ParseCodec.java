// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Turns server JSON into Java values and back.
 *
 * <p>Decoding: JSON object → {@link HashMap}, JSON array → {@link ArrayList}, JSON null → null,
 * whole numbers → {@link Integer} (or {@link Long} past the int range), other numbers →
 * {@link Double}; {@code __type} Date → {@link Date}, Pointer/Object → the subclass registered for
 * the class name, File → {@link ParseFile}, GeoPoint → {@link ParseGeoPoint}, Relation →
 * {@link ParseRelation}. Encoding is the reverse, with ParseObjects sent as pointers.
 */
final class ParseCodec {

    private ParseCodec() {
    }

    // ---------------------------------------------------------------- decoding

    static Object decode(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<Object>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(decode(array.opt(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            return decodeObject((JSONObject) json);
        }
        if (json instanceof Number) {
            return decodeNumber((Number) json);
        }
        return json; // String, Boolean
    }

    static Object decodeNumber(Number n) {
        if (n instanceof Integer) {
            return n;
        }
        if (n instanceof Long || n instanceof Short || n instanceof Byte || n instanceof BigInteger) {
            long v = n.longValue();
            if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
                return (int) v;
            }
            return v;
        }
        return n.doubleValue();
    }

    private static Object decodeObject(JSONObject json) {
        String type = json.optString("__type", null);
        if (type != null) {
            if ("Date".equals(type)) {
                Date date = parseDate(json.optString("iso", null));
                if (date != null) {
                    return date;
                }
            } else if ("Pointer".equals(type)) {
                ParseObject pointer = ParseObject.newInstance(json.optString("className", null));
                pointer.setObjectId(json.optString("objectId", null));
                return pointer;
            } else if ("Object".equals(type)) {
                return ParseObject.fromServer(json.optString("className", null), json);
            } else if ("File".equals(type)) {
                return ParseFile.fromServer(json.optString("name", null), json.optString("url", null));
            } else if ("GeoPoint".equals(type)) {
                return new ParseGeoPoint(json.optDouble("latitude", 0), json.optDouble("longitude", 0));
            } else if ("Relation".equals(type)) {
                return new ParseRelation<ParseObject>(null, null, json.optString("className", null));
            }
        }
        // A `__type` this stub does not list, such as Bytes or Polygon, falls through to a plain
        // map here, and so does a Date whose iso text does not parse. The Parse Android SDK
        // instead decodes Bytes to a byte[] and Polygon to a ParsePolygon.
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, decode(json.opt(key)));
        }
        return map;
    }

    // ---------------------------------------------------------------- encoding

    /** The JSON form of {@code value}; ParseObjects become pointers (they must have an objectId). */
    static Object encode(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Boolean || value instanceof Integer
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (value instanceof Float || value instanceof BigDecimal) {
                return n.doubleValue();
            }
            return n.longValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Date) {
            return encodeDate((Date) value);
        }
        if (value instanceof ParseObject) {
            return ((ParseObject) value).toPointer();
        }
        if (value instanceof ParseFile) {
            return ((ParseFile) value).toJson();
        }
        if (value instanceof ParseGeoPoint) {
            ParseGeoPoint point = (ParseGeoPoint) value;
            JSONObject json = new JSONObject();
            put(json, "__type", "GeoPoint");
            put(json, "latitude", point.getLatitude());
            put(json, "longitude", point.getLongitude());
            return json;
        }
        if (value instanceof ParseRelation) {
            JSONObject json = new JSONObject();
            put(json, "__type", "Relation");
            put(json, "className", ((ParseRelation<?>) value).targetClassName());
            return json;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Map) {
            return encodeMap((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(encode(item));
            }
            return array;
        }
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                array.put(encode(item));
            }
            return array;
        }
        // A byte[] is not an Object[], so it reaches this throw. The Parse Android SDK sends a
        // byte[] as a Bytes value with its base64 text.
        throw new IllegalArgumentException("cannot send a " + value.getClass().getName() + " to Parse");
    }

    static JSONObject encodeMap(Map<?, ?> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                put(json, String.valueOf(e.getKey()), encode(e.getValue()));
            }
        }
        return json;
    }

    static JSONObject encodeDate(Date date) {
        JSONObject json = new JSONObject();
        put(json, "__type", "Date");
        put(json, "iso", formatDate(date));
        return json;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---------------------------------------------------------------- dates

    private static SimpleDateFormat isoFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    /** {@code 2026-12-16T13:18:22.141Z}: the form the server sends and expects. */
    static String formatDate(Date date) {
        return isoFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
    }

    static Date parseDate(String iso) {
        if (iso == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};
        for (String pattern : patterns) {
            ParsePosition pos = new ParsePosition(0);
            Date date = isoFormat(pattern).parse(iso, pos);
            if (date != null && pos.getIndex() == iso.length()) {
                return date;
            }
        }
        return null;
    }

    /** A date field that may arrive as a plain ISO string (createdAt) or as a Date object. */
    static Date dateField(Object json) {
        if (json instanceof String) {
            return parseDate((String) json);
        }
        Object decoded = decode(json);
        return decoded instanceof Date ? (Date) decoded : null;
    }
}
