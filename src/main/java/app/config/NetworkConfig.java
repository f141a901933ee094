package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.PreferenceStore;
import app.network.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Network settings such as the base URL, cookies, headers and timeout. Writes and reads must use
 * the same key and type.
 */
public class NetworkConfig extends PreferenceStore {
    private static final String TAG = "$" + NetworkConfig.class.getSimpleName()
            + "$";
    public static NetworkConfig instance = getInstance();

    public static NetworkConfig getInstance() {
        if (instance == null) {
            return new NetworkConfig("NETWORK_CONFIG_DATA");
        }
        return instance;
    }

    public NetworkConfig(@NonNull String filename) {
        super(filename);
    }

    public void setCookies(List<String> list) {
        CookieListWriteType type = new CookieListWriteType(this);
        putObject(type.getType(), "COOKIES_LIST", list);
    }

    /**
     * This returns "" rather than null when no token is stored.
     */
    @Nullable
    public String getAuthToken() {
        return getString("AUTH_TOKEN", "");
    }

    /**
     * The read type must match the one setCookies() wrote with, or the cast yields wrong element
     * types.
     */
    @Nullable
    public List<String> getCookies() {
        CookieListReadType type = new CookieListReadType(this);
        return (List<String>) getObject(type.getType(), "COOKIES_LIST");
    }

    @Nullable
    public String getJsessionId() {
        return getString("JSESSIONID", "");
    }

    @Nullable
    public Map<String, String> getHeaders() {
        HeaderMapReadType type = new HeaderMapReadType(this);
        return (Map<String, String>) getObject(type.getType(), "REQUEST_HEADER_MAP");
    }

    @Nullable
    public String getBaseUrl() {
        return getString("SERVER_BASE_URL", "");
    }

    public void setHeaders(@NonNull Map<String, String> value) {
        HeaderMapWriteType type = new HeaderMapWriteType(this);
        putObject(type.getType(), "REQUEST_HEADER_MAP", value);
    }

    /**
     * ApiClient.callTimeout and ApiClient.baseUrl are reset to null on every URL change; keep both
     * resets with the write.
     */
    public void setBaseUrl(@NonNull String value) {
        putString("SERVER_BASE_URL", value);
        ApiClient.callTimeout = null;
        ApiClient.baseUrl = null;
    }

    /**
     * The stored value is in seconds.
     */
    public void setTimeout(int value) {
        putInt("CALL_TIMEOUT_IN_SECONDS", value);
    }

    /**
     * The app's URL on the server: the base URL ESSLoginActivity stores (setBaseUrl), under whose
     * root the chat page finds its stylesheet and images. ChatbotFragment puts the CHATBOT_URL
     * entry here while a message is sent and sets the old value back on the reply. This returns ""
     * when none is stored.
     */
    @Nullable
    public String getAppUrl() {
        return getString("SERVER_BASE_URL", "");
    }

    public void setAppUrl(@Nullable String value) {
        putString("SERVER_BASE_URL", value);
    }
}
