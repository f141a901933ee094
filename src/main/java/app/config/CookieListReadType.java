/*
 * A TypeToken subclass whose getType() keeps List<String> for cookie reads; the constructor
 * ignores its argument.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CookieListReadType extends TypeToken<List<String>> {
    public CookieListReadType(NetworkConfig config) {
    }
}
