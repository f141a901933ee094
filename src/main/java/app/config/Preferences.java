/*
 * Stores logging switches as booleans in a PreferenceStore under the file name LOGGER_CONFIG_DATA,
 * with one key per setter. The shared instance is created during static initialization through
 * getInstance. Each setter writes only its own key and returns nothing, and the class itself
 * defines no getters for these keys.
 */
package app.config;

import androidx.annotation.NonNull;

import app.cache.PreferenceStore;

public class Preferences extends PreferenceStore {
    private static final String TAG = "$" + Preferences.class.getSimpleName() + "$";
    public static Preferences instance = getInstance();

    public static Preferences getInstance() {
        // Before instance is set, each call returns a fresh store that is not saved; once the
        // static field holds one, every call returns that same store.
        if (instance == null) {
            return new Preferences("LOGGER_CONFIG_DATA");
        }
        return instance;
    }

    public Preferences(@NonNull String filename) {
        super(filename);
    }

    public void setLogAuthToken(boolean value) {
        putBoolean("LOG_AUTH_TOKEN", value);
    }

    public void setPrintLogsToConsole(boolean value) {
        putBoolean("PRINT_LOGS_TO_CONSOLE", value);
    }

    public void setLogRequestHeaders(boolean value) {
        putBoolean("LOG_REQUEST_HEADERS", value);
    }

    public void setSaveLogsToFile(boolean value) {
        putBoolean("SAVE_LOGS_TO_FILE", value);
    }

    public void setLogServerCalls(boolean value) {
        putBoolean("LOG_SERVER_CALLS", value);
    }

    public void setLogServerResponse(boolean value) {
        putBoolean("LOG_SERVER_RESPONSE", value);
    }

    public void setLogJsessionId(boolean value) {
        putBoolean("LOG_JSESSIONID", value);
    }

    /**
     * The level switches below are only stored; AppLogger takes its level from R.integer.LEVEL.
     */
    public void setVerbose(boolean value) {
        putBoolean("LOG_VERBOSE", value);
    }

    public void setDebug(boolean value) {
        putBoolean("LOG_DEBUG", value);
    }

    public void setInfo(boolean value) {
        putBoolean("LOG_INFO", value);
    }

    public void setWarn(boolean value) {
        putBoolean("LOG_WARN", value);
    }

    public void setError(boolean value) {
        putBoolean("LOG_ERROR", value);
    }

    public void setTrace(boolean value) {
        putBoolean("LOG_TRACE", value);
    }

    /**
     * LOGGING_ENABLED is written on its own, apart from the level keys and category keys above.
     */
    public void setEnabled(boolean value) {
        putBoolean("LOGGING_ENABLED", value);
    }
}
