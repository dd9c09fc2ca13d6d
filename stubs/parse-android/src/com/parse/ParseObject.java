// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One row of a server class. Values live in a map; {@link #put} and {@link #remove} are kept as
 * pending changes, and a save sends only those (as plain values, {@code Delete} or
 * {@code AddRelation} operations). Objects from the server are built as the subclass registered
 * for their class name.
 *
 * <p>Every field here is {@code transient} so that Gson, which the app uses on maps holding
 * ParseObjects, sees only the subclasses' own fields.
 */
public class ParseObject {

    private static final Map<String, Class<? extends ParseObject>> SUBCLASSES =
            new ConcurrentHashMap<String, Class<? extends ParseObject>>();

    /** Objects being saved by the current thread, so that a cycle of new objects fails instead of looping. */
    private static final ThreadLocal<IdentityHashMap<ParseObject, Boolean>> SAVING =
            new ThreadLocal<IdentityHashMap<ParseObject, Boolean>>();

    private transient String parseClassName;
    private transient String parseObjectId;
    private transient Date parseCreatedAt;
    private transient Date parseUpdatedAt;
    /** The last state known from the server. */
    private transient Map<String, Object> parseSaved;
    /** What the getters see: the saved state with the pending changes applied. */
    private transient Map<String, Object> parseCurrent;
    /** Changes not yet sent, by key, in the order they were made. */
    private transient LinkedHashMap<String, Change> parsePending;
    /** The relation handed out for each key, so that additions made through it are kept. */
    private transient Map<String, ParseRelation<?>> parseRelations;
    /** Held for the whole of a save, so that two saves of one object do not overlap. */
    private transient Object parseSaveLock;

    public ParseObject() {
        parseClassName = classNameOf(getClass());
        state();
    }

    // ================================================================ registry

    /**
     * Makes objects of the subclass's {@link ParseClassName} (a ParseUser subclass without one
     * stands for {@code _User}) arrive from the server as instances of {@code subclass}.
     */
    public static void registerSubclass(Class<? extends ParseObject> subclass) {
        String name = classNameOf(subclass);
        if (name == null) {
            throw new IllegalArgumentException("No @ParseClassName annotation on " + subclass.getName());
        }
        if ("_User".equals(name) && !ParseUser.class.isAssignableFrom(subclass)) {
            throw new IllegalArgumentException("The _User class needs a ParseUser subclass: " + subclass.getName());
        }
        try {
            subclass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(subclass.getName() + " needs a constructor without arguments", e);
        }
        SUBCLASSES.put(name, subclass);
    }

    static String classNameOf(Class<?> type) {
        ParseClassName annotation = type.getAnnotation(ParseClassName.class);
        if (annotation != null) {
            return annotation.value();
        }
        if (ParseUser.class.isAssignableFrom(type)) {
            return "_User";
        }
        return null;
    }

    /** An empty object of {@code className}, as the registered subclass when there is one. */
    static ParseObject newInstance(String className) {
        Class<? extends ParseObject> type = className == null ? null : SUBCLASSES.get(className);
        ParseObject object;
        if (type != null) {
            try {
                Constructor<? extends ParseObject> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                object = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create a " + type.getName(), e);
            }
        } else if ("_User".equals(className)) {
            object = new ParseUser();
        } else {
            object = new ParseObject();
        }
        object.parseClassName = className;
        return object;
    }

    /** An object of {@code className} filled from the server's JSON for it. */
    static ParseObject fromServer(String className, JSONObject json) {
        ParseObject object = newInstance(className);
        object.takeServerFields(json, true);
        return object;
    }

    // ================================================================ identity

    public String getObjectId() {
        synchronized (this) {
            return parseObjectId;
        }
    }

    public void setObjectId(String objectId) {
        synchronized (this) {
            parseObjectId = objectId;
        }
    }

    public Date getCreatedAt() {
        synchronized (this) {
            return parseCreatedAt;
        }
    }

    String className() {
        return parseClassName;
    }

    // ================================================================ values

    public Object get(String key) {
        synchronized (this) {
            return state().get(key);
        }
    }

    /** The same as {@link #put}; lets Kotlin write {@code obj["key"] = value}. */
    public void set(String key, Object value) {
        put(key, value);
    }

    /** Sets a value locally; the next save sends it. A null value is refused, as the SDK refuses it. */
    public void put(String key, Object value) {
        if (key == null) {
            throw new IllegalArgumentException("key may not be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("value may not be null.");
        }
        synchronized (this) {
            state();
            parsePending.put(key, new SetChange(value));
            parseCurrent.put(key, value);
        }
    }

    /** Removes a value locally; the next save deletes it on the server. */
    public void remove(String key) {
        synchronized (this) {
            state();
            if (parseCurrent.containsKey(key) || parseSaved.containsKey(key) || parsePending.containsKey(key)) {
                parsePending.put(key, DeleteChange.INSTANCE);
                parseCurrent.remove(key);
            }
        }
    }

    /** Whether the key holds a value other than null. */
    public boolean has(String key) {
        return get(key) != null;
    }

    /** Whether the key is present, even with a null value. */
    public boolean containsKey(String key) {
        synchronized (this) {
            return state().containsKey(key);
        }
    }

    /** The text under the key, or null when absent or not text. */
    public String getString(String key) {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    /** The number under the key as an int (any Number is accepted), or 0. */
    public int getInt(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** The number under the key as a double (any Number is accepted), or 0. */
    public double getDouble(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    /** The number under the key as stored (whole numbers from the server are Integers), or null. */
    public Number getNumber(String key) {
        Object v = get(key);
        return v instanceof Number ? (Number) v : null;
    }

    /** The boolean under the key, or false. */
    public boolean getBoolean(String key) {
        Object v = get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    /** The date under the key, or null. */
    public Date getDate(String key) {
        Object v = get(key);
        return v instanceof Date ? (Date) v : null;
    }

    /**
     * The object under the key as JSON: a JSONObject that was put is returned as is; a map from the
     * server is encoded afresh (Parse values inside take their {@code __type} form). Null otherwise.
     */
    public JSONObject getJSONObject(String key) {
        Object v = get(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v instanceof Map) {
            return ParseCodec.encodeMap((Map<?, ?>) v);
        }
        return null;
    }

    /** The list under the key as a JSONArray (encoded afresh from a list), or null. */
    public JSONArray getJSONArray(String key) {
        Object v = get(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        if (v instanceof Collection) {
            return (JSONArray) ParseCodec.encode(v);
        }
        return null;
    }

    public ParseObject getParseObject(String key) {
        Object v = get(key);
        return v instanceof ParseObject ? (ParseObject) v : null;
    }

    public ParseUser getParseUser(String key) {
        Object v = get(key);
        return v instanceof ParseUser ? (ParseUser) v : null;
    }

    public ParseFile getParseFile(String key) {
        Object v = get(key);
        return v instanceof ParseFile ? (ParseFile) v : null;
    }

    public ParseGeoPoint getParseGeoPoint(String key) {
        Object v = get(key);
        return v instanceof ParseGeoPoint ? (ParseGeoPoint) v : null;
    }

    /** The relation stored under the key; objects added to it are linked by the next save of this object. */
    @SuppressWarnings("unchecked")
    public <T extends ParseObject> ParseRelation<T> getRelation(String key) {
        synchronized (this) {
            state();
            ParseRelation<?> relation = parseRelations.get(key);
            if (relation == null) {
                relation = new ParseRelation<ParseObject>(this, key, null);
                parseRelations.put(key, relation);
            }
            return (ParseRelation<T>) relation;
        }
    }

    void relationAdd(String key, ParseObject member) {
        synchronized (this) {
            state();
            Change previous = parsePending.get(key);
            AddRelationChange change = previous instanceof AddRelationChange
                    ? (AddRelationChange) previous : new AddRelationChange();
            if (!change.members.contains(member)) {
                change.members.add(member);
            }
            parsePending.put(key, change);
        }
    }

    // ================================================================ save and fetch

    /** Saves the pending changes in the background; nothing is reported. */
    public void saveInBackground() {
        saveInBackground(null);
    }

    /** Saves the pending changes in the background, then tells {@code callback} (may be null). */
    public void saveInBackground(final SaveCallback callback) {
        ParseTasks.inBackground(new ParseTasks.Work<Void>() {
            @Override
            public Void run() throws ParseException {
                saveNow();
                return null;
            }
        }, callback == null ? null : new ParseTasks.Outcome<Void>() {
            @Override
            public void done(Void result, ParseException error) {
                callback.done(error);
            }
        });
    }

    /** Reads this object again from the server, replacing its values (pending changes stay on top). */
    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetch() throws ParseException {
        ParseTasks.now(new ParseTasks.Work<Void>() {
            @Override
            public Void run() throws ParseException {
                fetchNow();
                return null;
            }
        });
        return (T) this;
    }

    /** {@link #fetch} in the background; {@code callback} gets this object, or null and the error. */
    @SuppressWarnings("unchecked")
    public <T extends ParseObject> void fetchInBackground(final GetCallback<T> callback) {
        ParseTasks.inBackground(new ParseTasks.Work<ParseObject>() {
            @Override
            public ParseObject run() throws ParseException {
                fetchNow();
                return ParseObject.this;
            }
        }, callback == null ? null : new ParseTasks.Outcome<ParseObject>() {
            @Override
            public void done(ParseObject result, ParseException error) {
                callback.done((T) result, error);
            }
        });
    }

    /** The session to send when saving or fetching this object. */
    String sessionTokenForRequests() {
        return ParseUser.currentSessionToken();
    }

    /** Called after the server's state of this object has been taken in (save, fetch, log-in). */
    void serverStateChanged() {
    }

    void fetchNow() throws ParseException {
        String id = getObjectId();
        if (id == null) {
            throw new ParseException(ParseException.OTHER_FAILURE, "Cannot fetch a " + parseClassName + " that has no objectId");
        }
        Object answer = ParseRest.json("GET", ParseRest.classPath(parseClassName) + "/" + id, null, sessionTokenForRequests());
        if (!(answer instanceof JSONObject)) {
            throw new ParseException(ParseException.OTHER_FAILURE, "Unexpected answer: " + answer);
        }
        takeServerFields((JSONObject) answer, true);
        serverStateChanged();
    }

    /** Sends the pending changes (creating the object when it has no objectId yet). */
    void saveNow() throws ParseException {
        IdentityHashMap<ParseObject, Boolean> saving = SAVING.get();
        boolean outermost = saving == null;
        if (outermost) {
            saving = new IdentityHashMap<ParseObject, Boolean>();
            SAVING.set(saving);
        }
        if (saving.containsKey(this)) {
            throw new ParseException(ParseException.OTHER_FAILURE, "Cannot save a cycle of new objects");
        }
        saving.put(this, Boolean.TRUE);
        try {
            synchronized (saveLock()) {
                saveChildren();
                LinkedHashMap<String, Change> sending;
                String id;
                synchronized (this) {
                    state();
                    sending = parsePending;
                    parsePending = new LinkedHashMap<String, Change>();
                    id = parseObjectId;
                }
                if (id != null && sending.isEmpty()) {
                    return;
                }
                try {
                    JSONObject body = new JSONObject();
                    for (Map.Entry<String, Change> e : sending.entrySet()) {
                        ParseCodec.put(body, e.getKey(), e.getValue().toJson());
                    }
                    String path = ParseRest.classPath(parseClassName);
                    Object answer = id == null
                            ? ParseRest.json("POST", path, body, sessionTokenForRequests())
                            : ParseRest.json("PUT", path + "/" + id, body, sessionTokenForRequests());
                    applySaved(sending, answer instanceof JSONObject ? (JSONObject) answer : new JSONObject());
                } catch (ParseException e) {
                    restorePending(sending);
                    throw e;
                } catch (RuntimeException e) {
                    restorePending(sending);
                    throw e;
                }
            }
            serverStateChanged();
        } finally {
            saving.remove(this);
            if (outermost) {
                SAVING.remove();
            }
        }
    }

    /** Uploads new files and saves new objects that the pending changes refer to. */
    private void saveChildren() throws ParseException {
        List<Object> values = new ArrayList<Object>();
        synchronized (this) {
            state();
            for (Change change : parsePending.values()) {
                change.collectValues(values);
            }
        }
        List<ParseFile> files = new ArrayList<ParseFile>();
        List<ParseObject> objects = new ArrayList<ParseObject>();
        for (Object value : values) {
            collectUnsaved(value, files, objects);
        }
        for (ParseFile file : files) {
            file.uploadNow();
        }
        for (ParseObject object : objects) {
            if (object.getObjectId() == null) {
                object.saveNow();
            }
        }
    }

    private static void collectUnsaved(Object value, List<ParseFile> files, List<ParseObject> objects) {
        if (value instanceof ParseFile) {
            if (((ParseFile) value).getUrl() == null && !files.contains(value)) {
                files.add((ParseFile) value);
            }
        } else if (value instanceof ParseObject) {
            if (((ParseObject) value).getObjectId() == null && !objects.contains(value)) {
                objects.add((ParseObject) value);
            }
        } else if (value instanceof Map) {
            for (Object item : ((Map<?, ?>) value).values()) {
                collectUnsaved(item, files, objects);
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                collectUnsaved(item, files, objects);
            }
        }
    }

    private void applySaved(Map<String, Change> sent, JSONObject answer) {
        synchronized (this) {
            for (Map.Entry<String, Change> e : sent.entrySet()) {
                e.getValue().applyTo(this, parseSaved, e.getKey());
            }
            if (parseUpdatedAt == null && parseCreatedAt != null) {
                parseUpdatedAt = parseCreatedAt;
            }
        }
        takeServerFields(answer, false);
    }

    private void restorePending(Map<String, Change> unsent) {
        synchronized (this) {
            LinkedHashMap<String, Change> merged = new LinkedHashMap<String, Change>(unsent);
            for (Map.Entry<String, Change> newer : parsePending.entrySet()) {
                Change older = merged.get(newer.getKey());
                if (older instanceof AddRelationChange && newer.getValue() instanceof AddRelationChange) {
                    AddRelationChange both = new AddRelationChange();
                    both.members.addAll(((AddRelationChange) older).members);
                    for (ParseObject member : ((AddRelationChange) newer.getValue()).members) {
                        if (!both.members.contains(member)) {
                            both.members.add(member);
                        }
                    }
                    merged.put(newer.getKey(), both);
                } else {
                    merged.remove(newer.getKey());
                    merged.put(newer.getKey(), newer.getValue());
                }
            }
            parsePending = merged;
            recompute();
        }
    }

    /**
     * Takes in the fields of a server answer. {@code replace} drops every value not in the answer
     * (a full object); otherwise the answer's fields are laid over the known ones (a save's reply).
     */
    void takeServerFields(JSONObject json, boolean replace) {
        Map<String, Object> fields = new HashMap<String, Object>();
        String objectId = null;
        Date createdAt = null;
        Date updatedAt = null;
        String sessionToken = null;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object raw = json.opt(key);
            if ("__type".equals(key) || "className".equals(key)) {
                continue;
            } else if ("objectId".equals(key)) {
                objectId = raw instanceof String ? (String) raw : null;
            } else if ("createdAt".equals(key)) {
                createdAt = ParseCodec.dateField(raw);
            } else if ("updatedAt".equals(key)) {
                updatedAt = ParseCodec.dateField(raw);
            } else if ("sessionToken".equals(key) && this instanceof ParseUser) {
                sessionToken = raw instanceof String ? (String) raw : null;
            } else if ("password".equals(key) && this instanceof ParseUser) {
                continue;
            } else {
                fields.put(key, ParseCodec.decode(raw));
            }
        }
        synchronized (this) {
            state();
            if (objectId != null) {
                parseObjectId = objectId;
            }
            if (createdAt != null) {
                parseCreatedAt = createdAt;
            }
            if (updatedAt != null) {
                parseUpdatedAt = updatedAt;
            } else if (createdAt != null && parseUpdatedAt == null) {
                parseUpdatedAt = createdAt;
            }
            if (replace) {
                parseSaved = new HashMap<String, Object>();
            }
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                Object value = e.getValue();
                if (value instanceof ParseRelation) {
                    ParseRelation<?> known = parseRelations.get(e.getKey());
                    ParseRelation<?> incoming = (ParseRelation<?>) value;
                    if (known != null) {
                        known.learnTarget(incoming.targetClassName());
                        value = known;
                    } else {
                        incoming.attach(this, e.getKey());
                        parseRelations.put(e.getKey(), incoming);
                    }
                }
                parseSaved.put(e.getKey(), value);
            }
            if (this instanceof ParseUser) {
                parseSaved.remove("password");
            }
            recompute();
        }
        if (sessionToken != null) {
            ((ParseUser) this).takeSessionToken(sessionToken);
        }
    }

    /**
     * The full JSON form of this object's server state ({@code __type} Object), as kept on disk for
     * the current user. Other objects inside are written as pointers.
     */
    JSONObject toFullJson() {
        synchronized (this) {
            state();
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> e : parseSaved.entrySet()) {
                Object value = e.getValue();
                if (value instanceof ParseRelation && ((ParseRelation<?>) value).targetClassName() == null) {
                    continue;
                }
                if (value instanceof ParseObject && ((ParseObject) value).getObjectId() == null) {
                    continue;
                }
                ParseCodec.put(json, e.getKey(), ParseCodec.encode(value));
            }
            ParseCodec.put(json, "__type", "Object");
            ParseCodec.put(json, "className", parseClassName);
            if (parseObjectId != null) {
                ParseCodec.put(json, "objectId", parseObjectId);
            }
            if (parseCreatedAt != null) {
                ParseCodec.put(json, "createdAt", ParseCodec.formatDate(parseCreatedAt));
            }
            if (parseUpdatedAt != null) {
                ParseCodec.put(json, "updatedAt", ParseCodec.formatDate(parseUpdatedAt));
            }
            return json;
        }
    }

    /** {@code {"__type":"Pointer","className":…,"objectId":…}}; the object must have been saved. */
    JSONObject toPointer() {
        String id = getObjectId();
        if (id == null) {
            throw new IllegalStateException("A " + parseClassName + " that has not been saved cannot be referenced");
        }
        JSONObject json = new JSONObject();
        ParseCodec.put(json, "__type", "Pointer");
        ParseCodec.put(json, "className", parseClassName);
        ParseCodec.put(json, "objectId", id);
        return json;
    }

    // ================================================================ internal state

    /** The visible map, creating the state if this object was made without a constructor. */
    private Map<String, Object> state() {
        if (parseCurrent == null) {
            parseSaved = new HashMap<String, Object>();
            parseCurrent = new HashMap<String, Object>();
            parsePending = new LinkedHashMap<String, Change>();
            parseRelations = new HashMap<String, ParseRelation<?>>();
        }
        return parseCurrent;
    }

    private synchronized Object saveLock() {
        if (parseSaveLock == null) {
            parseSaveLock = new Object();
        }
        return parseSaveLock;
    }

    /** Rebuilds the visible map: the saved state with the pending changes applied. */
    private void recompute() {
        Map<String, Object> current = new HashMap<String, Object>(parseSaved);
        for (Map.Entry<String, Change> e : parsePending.entrySet()) {
            e.getValue().applyTo(this, current, e.getKey());
        }
        parseCurrent = current;
    }

    /** A pending change to one key. */
    private abstract static class Change {
        abstract Object toJson();

        /** Applies the change to a value map of {@code owner}. */
        abstract void applyTo(ParseObject owner, Map<String, Object> values, String key);

        void collectValues(List<Object> into) {
        }
    }

    private static final class SetChange extends Change {
        final Object value;

        SetChange(Object value) {
            this.value = value;
        }

        @Override
        Object toJson() {
            return ParseCodec.encode(value);
        }

        @Override
        void applyTo(ParseObject owner, Map<String, Object> values, String key) {
            values.put(key, value);
        }

        @Override
        void collectValues(List<Object> into) {
            into.add(value);
        }
    }

    private static final class DeleteChange extends Change {
        static final DeleteChange INSTANCE = new DeleteChange();

        @Override
        Object toJson() {
            JSONObject json = new JSONObject();
            ParseCodec.put(json, "__op", "Delete");
            return json;
        }

        @Override
        void applyTo(ParseObject owner, Map<String, Object> values, String key) {
            values.remove(key);
        }
    }

    private static final class AddRelationChange extends Change {
        final List<ParseObject> members = new ArrayList<ParseObject>();

        @Override
        Object toJson() {
            JSONArray objects = new JSONArray();
            for (ParseObject member : members) {
                objects.put(member.toPointer());
            }
            JSONObject json = new JSONObject();
            ParseCodec.put(json, "__op", "AddRelation");
            ParseCodec.put(json, "objects", objects);
            return json;
        }

        @Override
        void applyTo(ParseObject owner, Map<String, Object> values, String key) {
            if (!(values.get(key) instanceof ParseRelation)) {
                ParseRelation<?> relation = owner.parseRelations.get(key);
                if (relation == null && !members.isEmpty()) {
                    relation = new ParseRelation<ParseObject>(owner, key, members.get(0).className());
                    owner.parseRelations.put(key, relation);
                }
                if (relation != null) {
                    values.put(key, relation);
                }
            }
        }

        @Override
        void collectValues(List<Object> into) {
            into.addAll(members);
        }
    }
}
