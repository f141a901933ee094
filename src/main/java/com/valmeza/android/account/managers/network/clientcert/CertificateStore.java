/*
 * Persists a single CertificateData in app-private storage through Java object serialization and
 * reads it back. save writes to the first file name only. load tries the names in order and
 * deserializes the first file that opens. Errors are logged, not thrown: load then returns null,
 * which CertificateData.isValid treats as invalid.
 */
package com.valmeza.android.account.managers.network.clientcert;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CertificateStore {

    /**
     * Index 0 is the only name ever written; the later entry is only read, as a fallback when the
     * first file is absent.
     */
    public static final String[] CERTIFICATE_STORE_FILE_NAMES = {"rflx_certificateStore_v2.data", "rflx_certificateStore.data"};
    public static final String TAG = "CertificateStore";

    public static void save(final Context context, final CertificateData data) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE overwrites an existing file rather than appending, so only the last
            // saved object remains.
            fos = context.openFileOutput(CERTIFICATE_STORE_FILE_NAMES[0], Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    public static CertificateData load(final Context context) {
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        CertificateData data = null;
        try {
            // the first file name that can be opened wins
            for (String filename : CERTIFICATE_STORE_FILE_NAMES) {
                try {
                    // A missing file is swallowed and fis stays null, so the loop moves on to the
                    // next name.
                    fis = context.openFileInput(filename);
                } catch (FileNotFoundException e) {
                }

                if (fis != null) break;
            }

            if (fis != null) {
                ois = new ObjectInputStream(fis);
                data = (CertificateData) ois.readObject();
            } else {
                // Thrown only to reach the shared catch below, which logs it while data stays
                // null.
                throw new FileNotFoundException("no instance of a certificate store found");
            }
        } catch (IOException | ClassNotFoundException e) {
            // String.valueOf guards against a null exception message.
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }

        // Null when no file exists or reading fails, otherwise the stored object.
        return data;
    }
}
