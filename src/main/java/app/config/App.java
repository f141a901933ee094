package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class App {

    public static final String TAG = "$" + App.class.getSimpleName() + "$";

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * This returns null until init() has run; the call only logs in that case and does not throw.
     */
    public static Context getContext() {
        if (appContext == null) {
            Log.e(TAG, "Context for " + TAG + " is Null. Make sure You initialized Library Properly");
        }
        return appContext;
    }

    public static Aead aead;

    /**
     * This needs init() to have set the context first, or it throws IllegalArgumentException.
     */
    public static KeysetHandle createAead() throws IOException, GeneralSecurityException {
        AndroidKeysetManager.Builder builder = new AndroidKeysetManager.Builder();
        Context context = App.getContext();
        if (context == null) {
            throw new IllegalArgumentException("need an Android context");
        }
        // The keyset is read from and written to this keyset name in this preference file;
        // changing either refers to a different stored keyset.
        builder.withSharedPref(context, "valmeza_utils_keyset", "valmeza_utils_pref");
        // AES-GCM with a 32-byte (256-bit) key and the TINK output prefix.
        builder.withKeyTemplate(AesGcmKeyManager.aes256GcmTemplate());
        // Throws IllegalArgumentException when the keystore is not in use.
        builder.withMasterKeyUri("android-keystore://valmeza_utils_master_key");
        return builder.build().getKeysetHandle();
    }

    /**
     * The context must be stored before createAead(), which reads it through getContext().
     */
    public static void init(@NonNull Context context) {
        appContext = context;
        try {
            // This runs before createAead(); keep the order.
            AeadConfig.register();
            aead = createAead().getPrimitive(Aead.class);
        } catch (GeneralSecurityException | IOException e) {
            // Checked failures become unchecked here, so init() either completes or throws, and
            // aead then stays unassigned.
            throw new RuntimeException(e);
        }
    }
}
