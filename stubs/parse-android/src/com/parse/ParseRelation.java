// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

/**
 * A many-to-many link stored under one key of a parent object. Additions are sent by the parent's
 * next save ({@code AddRelation}); {@link #getQuery} finds the linked objects ({@code $relatedTo}).
 */
public class ParseRelation<T extends ParseObject> {

    private transient ParseObject parent;
    private transient String key;
    private transient volatile String targetClassName;

    ParseRelation(ParseObject parent, String key, String targetClassName) {
        this.parent = parent;
        this.key = key;
        this.targetClassName = targetClassName;
    }

    /** Links {@code object} to the parent; the parent's next save sends it (the object must be saved by then). */
    public void add(T object) {
        learnTarget(object.className());
        parent.relationAdd(key, object);
    }

    /**
     * A query over the linked objects. When the target class is not known yet (the server has not
     * sent this relation), the server is asked to work it out from the parent's key.
     */
    public ParseQuery<T> getQuery() {
        String target = targetClassName;
        ParseQuery<T> query = new ParseQuery<T>(target != null ? target : parent.className());
        query.relatedTo(parent, key, target == null);
        return query;
    }

    String targetClassName() {
        return targetClassName;
    }

    void learnTarget(String className) {
        if (targetClassName == null && className != null) {
            targetClassName = className;
        }
    }

    void attach(ParseObject parent, String key) {
        this.parent = parent;
        this.key = key;
    }
}
