// Stand-in for the Parse Android SDK (part of this project's stubs/), talking Parse's REST API.
package com.parse;

import android.content.Context;

import java.io.File;

/** Entry point: tells the client which server, application id and client key to use. */
public final class Parse {

    /** Name of the file, under the app's files folder, that keeps the logged-in user across restarts. */
    static final String CURRENT_USER_FILE = "parse-current-user.json";

    private Parse() {
    }

    /**
     * Sets the server, the keys and where the current user is kept. Call it once, after the
     * {@link ParseObject#registerSubclass} calls, before any other call that reaches the server.
     */
    public static void initialize(Configuration configuration) {
        File store = null;
        if (configuration.context != null) {
            File dir = configuration.context.getFilesDir();
            if (dir != null) {
                store = new File(dir, CURRENT_USER_FILE);
            }
        }
        ParseRest.configure(configuration.applicationId, configuration.clientKey, configuration.server);
        ParseUser.useStore(store);
    }

    /** What {@link #initialize} needs; made with {@link Builder}. */
    public static final class Configuration {
        final Context context;
        final String applicationId;
        final String clientKey;
        final String server;

        private Configuration(Builder builder) {
            this.context = builder.context;
            this.applicationId = builder.applicationId;
            this.clientKey = builder.clientKey;
            this.server = builder.server;
        }

        public static final class Builder {
            private final Context context;
            private String applicationId;
            private String clientKey;
            private String server;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder clientKey(String clientKey) {
                this.clientKey = clientKey;
                return this;
            }

            /** The server's base URL, e.g. {@code http://10.0.2.2:1337/parse/}. */
            public Builder server(String server) {
                this.server = server;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
