/*
 * A TypeToken subclass whose getType() keeps Map<String, String> for header reads; the constructor
 * ignores its argument.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class HeaderMapReadType extends TypeToken<Map<String, String>> {
    public HeaderMapReadType(NetworkConfig config) {
    }
}
