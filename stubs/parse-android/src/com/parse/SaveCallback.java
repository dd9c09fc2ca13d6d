// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

/** Told when a save ends: {@code e} is null on success. Runs on the main thread. */
public interface SaveCallback {
    void done(ParseException e);
}
