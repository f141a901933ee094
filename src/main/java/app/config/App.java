package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import b.c.c.a.a.o_2;
import b.c.c.a.e.K;
import b.c.c.a.e.Pa;
import b.c.c.a.e.sa;
import b.c.c.a.f.a.D;
import b.c.c.a.f.a.l_2;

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

    public static b.c.c.a.a_2 aead;

    /**
     * This needs init() to have set the context first, or it throws IllegalArgumentException.
     */
    public static b.c.c.a.g_2 createAead() throws IOException, GeneralSecurityException {
        b.c.c.a.b.a.b_2.a_2 builder = new b.c.c.a.b.a.b_2.a_2();
        Context context = App.getContext();
        if (context == null) {
            throw new IllegalArgumentException("need an Android context");
        }
        // Both objects get the same keyset name and preference file. Keep them in step, because
        // changing one refers to a different stored keyset.
        builder.a_5 = new b.c.c.a.b.a.e_2(context, "valmeza_utils_keyset", "valmeza_utils_pref");
        builder.b_4 = new b.c.c.a.b.a.f_2(context, "valmeza_utils_keyset", "valmeza_utils_pref");
        b.c.c.a.e_2.a_2 keyPrefixType = b.c.c.a.e_2.a_2.TINK;
        // Key format with a 32-byte key.
        D.a_2 formatBuilder = (K.a_2) K.DEFAULT_INSTANCE.k();
        formatBuilder.d();
        // 32 bytes, which is 256 bits.
        K.a((K) formatBuilder.b_4, 32);
        b.c.c.a.f.a.a_2 keyFormat = (K) formatBuilder.b();
        String typeUrl = new o_2().a();
        byte[] formatBytes = keyFormat.e();
        D.a_2 templateBuilder = (sa.a_2) sa.DEFAULT_INSTANCE.k();
        templateBuilder.d();
        sa.a((sa) templateBuilder.b_4, typeUrl);
        l_2 value = l_2.a(formatBytes);
        templateBuilder.d();
        sa.a((sa) templateBuilder.b_4, value);
        // Maps the template's output prefix type onto its proto form.
        int ordinal = keyPrefixType.ordinal();
        Pa outputPrefix;
        // The mapping follows the enum's declaration order (ordinals 0 to 3). Reordering that enum
        // changes the chosen prefix, and any other ordinal throws.
        if (ordinal == 0) {
            outputPrefix = Pa.TINK;
        } else if (ordinal == 1) {
            outputPrefix = Pa.LEGACY;
        } else if (ordinal == 2) {
            outputPrefix = Pa.RAW;
        } else if (ordinal == 3) {
            outputPrefix = Pa.CRUNCHY;
        } else {
            throw new IllegalArgumentException("Unknown output prefix type");
        }
        templateBuilder.d();
        sa.a((sa) templateBuilder.b_4, outputPrefix);
        sa keyTemplate = (sa) templateBuilder.b();
        builder.f = new b.c.c.a.e_2(keyTemplate);
        // The master key URI may only be set while builder.e is true.
        if (!builder.e) {
            throw new IllegalArgumentException("cannot call withMasterKeyUri() after calling doNotUseKeystore()");
        }
        builder.c = "android-keystore://valmeza_utils_master_key";
        return builder.a().b();
    }

    /**
     * The context must be stored before createAead(), which reads it through getContext().
     */
    public static void init(@NonNull Context context) {
        appContext = context;
        try {
            // This runs before createAead(); keep the order.
            b.c.c.a.a.a_2.a();
            aead = createAead().a(b.c.c.a.a_2.class);
        } catch (GeneralSecurityException | IOException e) {
            // Checked failures become unchecked here, so init() either completes or throws, and
            // aead then stays unassigned.
            throw new RuntimeException(e);
        }
    }
}
