// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

/** Told when one object has been read (a fetch): the object, or the error. Runs on the main thread. */
public interface GetCallback<T extends ParseObject> {
    void done(T object, ParseException e);
}
