// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A row of {@code _User}, and the logged-in user. The current user (its server state and session
 * token) is kept in a file under the app's files folder, so that it is still logged in after a
 * restart; its session token goes with every request.
 */
public class ParseUser extends ParseObject {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Object CURRENT_LOCK = new Object();

    /** Where the current user is kept; null before {@link Parse#initialize} (nothing is kept then). */
    private static File store;
    private static boolean currentLoaded;
    private static ParseUser current;

    private transient volatile String parseSessionToken;

    public ParseUser() {
    }

    // ================================================================ the user's own values

    public String getUsername() {
        return getString("username");
    }

    public String getEmail() {
        return getString("email");
    }

    /** The session this user was logged in with (set for the current user), or null. */
    public String getSessionToken() {
        return parseSessionToken;
    }

    void takeSessionToken(String token) {
        parseSessionToken = token;
    }

    @Override
    String sessionTokenForRequests() {
        if (getObjectId() == null) {
            return null; // creating a user (sign-up) is done without anyone's session
        }
        String own = parseSessionToken;
        return own != null ? own : currentSessionToken();
    }

    @Override
    void serverStateChanged() {
        synchronized (CURRENT_LOCK) {
            if (current == this) {
                writeStore(this);
            }
        }
    }

    // ================================================================ the current user

    /** The logged-in user (as the registered {@code _User} subclass), or null. Reads no network. */
    public static ParseUser getCurrentUser() {
        synchronized (CURRENT_LOCK) {
            if (!currentLoaded && store != null) {
                currentLoaded = true;
                current = readStore(store);
            }
            return current;
        }
    }

    static String currentSessionToken() {
        ParseUser user = getCurrentUser();
        return user == null ? null : user.parseSessionToken;
    }

    /** Logs in with a username and password ({@code POST login}); the user becomes the current user. */
    public static void logInInBackground(final String username, final String password, final LogInCallback callback) {
        ParseTasks.inBackground(new ParseTasks.Work<ParseUser>() {
            @Override
            public ParseUser run() throws ParseException {
                JSONObject body = new JSONObject();
                ParseCodec.put(body, "username", username);
                ParseCodec.put(body, "password", password);
                return becomeCurrent(ParseRest.json("POST", "login", body, null));
            }
        }, callback == null ? null : new ParseTasks.Outcome<ParseUser>() {
            @Override
            public void done(ParseUser user, ParseException error) {
                callback.done(user, error);
            }
        });
    }

    /** Makes the owner of {@code sessionToken} the current user ({@code GET users/me}). */
    public static ParseUser become(final String sessionToken) throws ParseException {
        return ParseTasks.now(new ParseTasks.Work<ParseUser>() {
            @Override
            public ParseUser run() throws ParseException {
                return becomeNow(sessionToken);
            }
        });
    }

    /** {@link #become} in the background. */
    public static void becomeInBackground(final String sessionToken, final LogInCallback callback) {
        ParseTasks.inBackground(new ParseTasks.Work<ParseUser>() {
            @Override
            public ParseUser run() throws ParseException {
                return becomeNow(sessionToken);
            }
        }, callback == null ? null : new ParseTasks.Outcome<ParseUser>() {
            @Override
            public void done(ParseUser user, ParseException error) {
                callback.done(user, error);
            }
        });
    }

    /**
     * Forgets the current user at once (here and on disk); the server is told to end the session
     * in the background, and whether it answers does not matter.
     */
    public static void logOut() {
        final String token;
        synchronized (CURRENT_LOCK) {
            ParseUser user = getCurrentUser();
            token = user == null ? null : user.parseSessionToken;
            setCurrent(null);
        }
        if (token != null) {
            ParseTasks.fireAndForget(new Runnable() {
                @Override
                public void run() {
                    try {
                        ParseRest.json("POST", "logout", new JSONObject(), token);
                    } catch (ParseException ignored) {
                        // the session is forgotten here either way
                    }
                }
            });
        }
    }

    /** Asks the server to mail a password-reset link to {@code email} ({@code POST requestPasswordReset}). */
    public static void requestPasswordResetInBackground(final String email, final RequestPasswordResetCallback callback) {
        ParseTasks.inBackground(new ParseTasks.Work<Void>() {
            @Override
            public Void run() throws ParseException {
                JSONObject body = new JSONObject();
                ParseCodec.put(body, "email", email);
                ParseRest.json("POST", "requestPasswordReset", body, null);
                return null;
            }
        }, callback == null ? null : new ParseTasks.Outcome<Void>() {
            @Override
            public void done(Void result, ParseException error) {
                callback.done(error);
            }
        });
    }

    // ================================================================ internals

    private static ParseUser becomeNow(String sessionToken) throws ParseException {
        if (sessionToken == null) {
            throw new ParseException(ParseException.BAD_SESSION_TOKEN, "No session token");
        }
        Object answer = ParseRest.json("GET", "users/me", null, sessionToken);
        ParseUser user = becomeCurrent(answer);
        if (user.parseSessionToken == null) {
            user.parseSessionToken = sessionToken;
            synchronized (CURRENT_LOCK) {
                setCurrent(user);
            }
        }
        return user;
    }

    /** Builds the user from a log-in style answer (user fields plus sessionToken) and makes it current. */
    private static ParseUser becomeCurrent(Object answer) throws ParseException {
        if (!(answer instanceof JSONObject)) {
            throw new ParseException(ParseException.OTHER_FAILURE, "Unexpected answer: " + answer);
        }
        ParseObject object = ParseObject.fromServer("_User", (JSONObject) answer);
        if (!(object instanceof ParseUser)) {
            throw new ParseException(ParseException.OTHER_FAILURE, "The registered _User class is not a ParseUser");
        }
        ParseUser user = (ParseUser) object;
        synchronized (CURRENT_LOCK) {
            setCurrent(user);
        }
        return user;
    }

    /** Called under CURRENT_LOCK. */
    private static void setCurrent(ParseUser user) {
        currentLoaded = true;
        current = user;
        if (user == null) {
            if (store != null && store.exists() && !store.delete()) {
                writeText(store, "{}");
            }
        } else {
            writeStore(user);
        }
    }

    /** The server no longer accepts {@code sessionToken}: if it is the current user's, that user is logged out. */
    static void dropSession(String sessionToken) {
        synchronized (CURRENT_LOCK) {
            ParseUser user = getCurrentUser();
            if (user != null && sessionToken.equals(user.parseSessionToken)) {
                setCurrent(null);
            }
        }
    }

    /** Called by {@link Parse#initialize}: where to keep the current user; it is read again from there. */
    static void useStore(File file) {
        synchronized (CURRENT_LOCK) {
            store = file;
            currentLoaded = false;
            current = null;
        }
    }

    private static void writeStore(ParseUser user) {
        if (store == null) {
            return;
        }
        JSONObject json = new JSONObject();
        ParseCodec.put(json, "sessionToken", user.parseSessionToken == null ? JSONObject.NULL : user.parseSessionToken);
        ParseCodec.put(json, "user", user.toFullJson());
        writeText(store, json.toString());
    }

    private static ParseUser readStore(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            Object json = new JSONTokener(readText(file)).nextValue();
            if (!(json instanceof JSONObject)) {
                return null;
            }
            JSONObject kept = (JSONObject) json;
            JSONObject userJson = kept.optJSONObject("user");
            if (userJson == null) {
                return null;
            }
            ParseObject object = ParseObject.fromServer("_User", userJson);
            if (!(object instanceof ParseUser)) {
                return null;
            }
            ParseUser user = (ParseUser) object;
            String token = kept.isNull("sessionToken") ? null : kept.optString("sessionToken", null);
            if (token != null) {
                user.parseSessionToken = token;
            }
            return user;
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void writeText(File file, String text) {
        File temp = new File(file.getPath() + ".tmp");
        try {
            OutputStream out = new FileOutputStream(temp);
            try {
                out.write(text.getBytes(UTF8));
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                file.delete();
                temp.renameTo(file);
            }
        } catch (IOException e) {
            // The user stays logged in for this run; it just will not survive a restart.
        }
    }

    private static String readText(File file) throws IOException {
        return ParseRest.readAll(new FileInputStream(file));
    }
}
