// Stand-in for the Firebase Realtime Database SDK (com.google.firebase.database), part of this
// project's stubs/: a small working store kept in this process, with the calls the chat makes.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** A path in the database: children are reached by key, values written in place. */
public class DatabaseReference extends Query {

    private static final AtomicLong PUSHED = new AtomicLong();

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(db, join(this.path, path));
    }

    /** A child under a new key of its own; keys pushed later sort after earlier ones. */
    public DatabaseReference push() {
        return child(String.format("%019d", PUSHED.incrementAndGet()));
    }

    public Query orderByChild(String key) {
        return new Query(db, path, key);
    }

    /**
     * Stores {@code value} here, replacing what was there: strings, numbers and booleans as they
     * are, other objects as the map of their fields that Gson writes; null or nothing removes it.
     */
    public void setValue(Object value) {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("the root cannot be replaced");
        }
        Object tree = FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), Object.class);
        db.write(path, tree instanceof Map && ((Map<?, ?>) tree).isEmpty() ? null : tree);
    }
}
