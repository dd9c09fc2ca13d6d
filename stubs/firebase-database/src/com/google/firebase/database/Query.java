// Stand-in for the Firebase Realtime Database SDK (com.google.firebase.database), part of this
// project's stubs/: a small working store kept in this process, with the calls the chat makes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** A place in the database, read with its children in key order or ordered by one child's value. */
public class Query {

    final FirebaseDatabase db;
    final List<String> path;
    private final String orderBy;
    private final List<ValueEventListener> listeners = new ArrayList<ValueEventListener>();

    Query(FirebaseDatabase db, List<String> path, String orderBy) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
    }

    /** Calls {@code listener} with the data here now and after every change to it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        db.listen(this);
        db.deliver(this);
        return listener;
    }

    /** Stops calling {@code listener}. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    List<ValueEventListener> listenersCopy() {
        synchronized (listeners) {
            return new ArrayList<ValueEventListener>(listeners);
        }
    }

    DataSnapshot snapshot() {
        return new DataSnapshot(db.read(path), ordering());
    }

    /**
     * Children by the value of {@code orderBy} (missing first, then false, true, numbers, strings,
     * objects), ties by key; by key alone when the query names no child.
     */
    private Comparator<Map.Entry<String, Object>> ordering() {
        return new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                if (orderBy != null) {
                    int c = compareValues(childValue(a.getValue()), childValue(b.getValue()));
                    if (c != 0) {
                        return c;
                    }
                }
                return a.getKey().compareTo(b.getKey());
            }
        };
    }

    private Object childValue(Object node) {
        return node instanceof Map ? ((Map<?, ?>) node).get(orderBy) : null;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<String>();
        if (path != null) {
            for (String key : path.split("/")) {
                if (!key.isEmpty()) keys.add(key);
            }
        }
        return Collections.unmodifiableList(keys);
    }

    static List<String> join(List<String> base, String more) {
        List<String> keys = new ArrayList<String>(base);
        keys.addAll(split(more));
        return Collections.unmodifiableList(keys);
    }
}
