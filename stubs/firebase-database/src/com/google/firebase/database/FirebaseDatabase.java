// Stand-in for the Firebase Realtime Database SDK (com.google.firebase.database), part of this
// project's stubs/: a small working store kept in this process, with the calls the chat makes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One database, named by its URL. Its data is a tree of maps (keys to children) whose leaves are
 * strings, numbers and booleans; objects written to it are stored as Gson writes them (maps of
 * their fields, whole numbers as Long), and read back by Gson. Value listeners hear, on the main
 * thread, the data under their path once when they are added and again after every write that
 * touches that path.
 */
public class FirebaseDatabase {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<String, FirebaseDatabase>();

    private final Map<String, Object> root = new LinkedHashMap<String, Object>();
    private final List<Query> listening = new ArrayList<Query>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase db = INSTANCES.get(url);
        if (db == null) {
            db = new FirebaseDatabase();
            INSTANCES.put(url, db);
        }
        return db;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Query.split(path));
    }

    // ---------------------------------------------------------------- the tree

    /** A copy of the data at {@code path} (null when nothing is there). */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Replaces the data at {@code path} (null removes it), then tells the listeners concerned. */
    void write(List<String> path, Object value) {
        List<Query> told = new ArrayList<Query>();
        synchronized (this) {
            Map<String, Object> node = root;
            for (int i = 0; i < path.size() - 1; i++) {
                Object child = node.get(path.get(i));
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    node.put(path.get(i), child);
                }
                node = castMap(child);
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, value);
            }
            for (Query q : listening) {
                if (related(q.path, path)) {
                    told.add(q);
                }
            }
        }
        for (Query q : told) {
            deliver(q);
        }
    }

    synchronized void listen(Query query) {
        listening.add(query);
    }

    /** Posts the query's current data to its listeners on the main thread. */
    void deliver(final Query query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot = query.snapshot();
                for (ValueEventListener l : query.listenersCopy()) {
                    l.onDataChange(snapshot);
                }
            }
        });
    }

    /** Whether one path lies on the other (a write there changes what a listener sees). */
    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : castMap(node).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }
}
