// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import java.util.List;

/** Told when a query ends: the matches (never null on success), or the error. Runs on the main thread. */
public interface FindCallback<T extends ParseObject> {
    void done(List<T> objects, ParseException e);
}
