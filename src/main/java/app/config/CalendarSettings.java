/*
 * Keeps calendar settings in a PreferenceStore under the file name NETWORK_CONFIG_DATA, the same
 * name NetworkConfig uses; firstDayOfWeek reads FIRST_DAY_WEEK and falls back to Calendar.SUNDAY
 * when nothing is stored.
 */
package app.config;

import androidx.annotation.NonNull;

import app.cache.PreferenceStore;

import java.util.Calendar;

public class CalendarSettings extends PreferenceStore {
    private static final String TAG = "$" + CalendarSettings.class.getSimpleName() + "$";
    public static CalendarSettings instance = getInstance();

    public static CalendarSettings getInstance() {
        // While instance is still null, as during static initialization, each call builds a new
        // store without saving it.
        if (instance == null) {
            return new CalendarSettings("NETWORK_CONFIG_DATA");
        }
        return instance;
    }

    public CalendarSettings(@NonNull String filename) {
        super(filename);
    }

    public static int firstDayOfWeek() {
        return getInstance().getInt("FIRST_DAY_WEEK", Calendar.SUNDAY);
    }

}
