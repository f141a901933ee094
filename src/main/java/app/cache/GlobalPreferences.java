/*
 * Provides the one shared PreferenceStore over the file GLOBAL_PREFERENCES_DATA. During class
 * initialization the static field is still null, so getInstance builds the object that fills it.
 * Every later getInstance call returns that same object, so all callers share its keys.
 */
package app.cache;

import androidx.annotation.NonNull;

/**
 * The app-wide cache of server data and user choices. ESSApplication clears it on every process
 * start, so it only holds what the current session has written.
 */
public class GlobalPreferences extends PreferenceStore {
    private static final String TAG = "$" + GlobalPreferences.class.getSimpleName() + "$";
    public static final String ASSOCIATE_BASIC_DETAIL = "ASSOCIATE_BASIC_DETAIL";
    public static GlobalPreferences instance = getInstance();

    public static GlobalPreferences getInstance() {
        if (instance == null) {
            return new GlobalPreferences("GLOBAL_PREFERENCES_DATA");
        }
        return instance;
    }

    public GlobalPreferences(@NonNull String filename) {
        super(filename);
    }
}
