// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

/** Told when a cloud function ends: its decoded {@code result}, or the error. Runs on the main thread. */
public interface FunctionCallback<T> {
    void done(T object, ParseException e);
}
