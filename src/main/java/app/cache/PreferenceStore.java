/*
 * Stores typed values in a named SharedPreferences file by writing each one as Gson JSON text
 * under its key, and reads them back by parsing that text as the requested type. The typed get and
 * put pairs all go through getObject and putObject, which open the file lazily through
 * sharedPreferences. Writes use apply, so the in-memory copy changes at once and the file is
 * written in the background; a read right after a put in the same process sees the new value.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.App;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * A key-value store over one Android SharedPreferences file. Every value is kept as its Gson JSON
 * text, so a key written with one put method can be read back with the matching get method or with
 * getObject and the same type. Stores built with the same file name share their keys. Return values
 * carry no nullability annotation, so Kotlin callers choose how to treat them.
 */
public class PreferenceStore {
    private static final String TAG = "$" + PreferenceStore.class.getSimpleName() + "$";
    /**
     * One Gson instance serves every store, so all files share the same serialization rules.
     */
    private static final Gson gson = new Gson();

    private final String fileName;
    /**
     * Set once by sharedPreferences while holding the instance lock, and null until the first
     * access.
     */
    private SharedPreferences preferences;

    public PreferenceStore(@NonNull String fileName) {
        this.fileName = fileName;
    }

    /**
     * Opens the backing file now rather than on first use. App.init() must have run, as for every
     * other method here.
     */
    public void load() {
        sharedPreferences();
    }

    /**
     * The file is opened on first use, because subclasses build their static instance before
     * App.init() has stored the application context.
     */
    @NonNull
    protected synchronized SharedPreferences sharedPreferences() {
        if (preferences == null) {
            Context context = App.getContext();
            if (context == null) {
                throw new IllegalStateException("App.init() must run before " + fileName + " is used");
            }
            preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Returns null when the key is absent or its JSON does not parse as the given type.
     */
    public <T> T getObject(@NonNull Type type, @NonNull String key) {
        // Only JsonParseException is caught. If other code stored this key with a non-string
        // SharedPreferences type, getString throws ClassCastException, and that exception reaches
        // the caller.
        String json = sharedPreferences().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.e(TAG, fileName + ": cannot read " + key + " as " + type, e);
            return null;
        }
    }

    /**
     * A null value removes the key, so a later read gives null or the caller's default. The type
     * parameter only lets Kotlin callers pass empty-collection defaults such as LinkedHashMap().
     */
    public <T> void putObject(@NonNull Type type, @NonNull String key, @Nullable T value) {
        if (value == null) {
            remove(key);
            return;
        }
        sharedPreferences().edit().putString(key, gson.toJson(value, type)).apply();
    }

    public String getString(@NonNull String key, @Nullable String defaultValue) {
        // A stored null never occurs, because putObject removes the key instead. A null here
        // therefore means the key is absent or unreadable, and the default is returned.
        String value = getObject(String.class, key);
        return value != null ? value : defaultValue;
    }

    public void putString(@NonNull String key, @Nullable String value) {
        putObject(String.class, key, value);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        // Unboxing happens only after the null check, so an absent key returns defaultValue rather
        // than throwing.
        Boolean value = getObject(Boolean.class, key);
        return value != null ? value : defaultValue;
    }

    public void putBoolean(@NonNull String key, boolean value) {
        putObject(Boolean.class, key, value);
    }

    public int getInt(@NonNull String key, int defaultValue) {
        Integer value = getObject(Integer.class, key);
        return value != null ? value : defaultValue;
    }

    public void putInt(@NonNull String key, int value) {
        putObject(Integer.class, key, value);
    }

    /**
     * Only the JSON text is kept, so the number types mix: putInt(key, 5) stores the text 5, and
     * getLong on the same key parses it back as 5L.
     */
    public long getLong(@NonNull String key, long defaultValue) {
        Long value = getObject(Long.class, key);
        return value != null ? value : defaultValue;
    }

    public void putLong(@NonNull String key, long value) {
        putObject(Long.class, key, value);
    }

    public void remove(@NonNull String key) {
        sharedPreferences().edit().remove(key).apply();
    }

    /**
     * Removes every key of the file, including those written by other stores over the same file.
     */
    public void clearAll() {
        // After this, every getter returns its default until new values are written.
        sharedPreferences().edit().clear().apply();
    }
}
