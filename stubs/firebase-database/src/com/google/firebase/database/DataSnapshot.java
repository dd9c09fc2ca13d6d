// Stand-in for the Firebase Realtime Database SDK (com.google.firebase.database), part of this
// project's stubs/: a small working store kept in this process, with the calls the chat makes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The data at one place when an event fired; children come in the query's order. */
public class DataSnapshot {

    private final Object value;
    private final Comparator<Map.Entry<String, Object>> order;

    DataSnapshot(Object value, Comparator<Map.Entry<String, Object>> order) {
        this.value = value;
        this.order = order;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof Map) {
            List<Map.Entry<String, Object>> entries =
                    new ArrayList<Map.Entry<String, Object>>(FirebaseDatabase.castMap(value).entrySet());
            Collections.sort(entries, order);
            for (Map.Entry<String, Object> e : entries) {
                children.add(new DataSnapshot(e.getValue(), order));
            }
        }
        return children;
    }

    /** The data as an object of the indicator's type (read by Gson), or null. */
    public <T> T getValue(GenericTypeIndicator<T> type) {
        return value == null ? null : FirebaseDatabase.GSON.<T>fromJson(FirebaseDatabase.GSON.toJsonTree(value), type.type());
    }
}
