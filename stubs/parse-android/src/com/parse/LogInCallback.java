// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

/** Told when a log-in (or become) ends: the new current user, or the error. Runs on the main thread. */
public interface LogInCallback {
    void done(ParseUser user, ParseException e);
}
