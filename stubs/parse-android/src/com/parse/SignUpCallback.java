// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

/** Told when a sign-up ends: {@code e} is null on success. Runs on the main thread. */
public interface SignUpCallback {
    void done(ParseException e);
}
