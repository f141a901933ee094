/*
 * Gson type token that keeps the generic Map<String, String> type, so Gson can parse JSON objects
 * into string maps.
 */
package app.ess.clock;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.home.ESSLocationActivity;

import java.util.Map;

public class StringMapTypeToken2 extends TypeToken<Map<String, String>> {

    public StringMapTypeToken2(ESSLocationActivity activity) {
    }

}
