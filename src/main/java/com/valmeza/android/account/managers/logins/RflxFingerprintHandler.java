/*
 * Runs fingerprint login on Android M and later by tying a fingerprint-gated AES key in the
 * Android keystore to values kept in secured shared preferences. fPrintAuthentication first checks
 * the device. On first enrollment it generates the key and prepares an encrypting cipher;
 * otherwise it rebuilds a decrypting cipher from the stored IV through getCipher. In both cases it
 * hands the cipher to a dialog fragment whose callback is the activity. encryptForIvAndEtext then
 * encrypts a secret with the authenticated cipher, saves it with the IV, user id, server URL,
 * domain key and an enabled flag, and records the enrolled finger ids through
 * checkFingerPrintInfo; removeFingerPrintData deletes all these keys.
 */
package com.valmeza.android.account.managers.logins;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import app.res.StringIds;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.urls.UrlUtils;
import com.valmeza.android.account.managers.utils.SecuredSharedPreferences;
import com.valmeza.android.account.managers.utils.StringHex;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

/**
 * Serves as the FingerprintManager callback for startAuth and holds the cipher setup; the
 * fingerprint APIs it uses exist only from API 23.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class RflxFingerprintHandler extends FingerprintManager.AuthenticationCallback {
    /**
     * Set only by the Activity constructor; toasts, the permission checks and the dialog all use
     * it, so the flows that show UI need that constructor.
     */
    public Activity activity;
    public KeyGenerator keyGenerator;
    public KeyStore keyStore;
    public KeyguardManager keyguardManager;
    public CancellationSignal cancellationSignal;
    public FingerprintManager fingerprintManager;
    public FingerprintManager.CryptoObject cryptoObject;
    /**
     * IV and ciphertext from the latest encryptForIvAndEtext call; the same bytes are also written
     * to preferences as Base64.
     */
    public byte[] iv, encryption;
    public FingerprintAuthenticationDialogFragment fragment;
    public static final String DIALOG_FRAGMENT_TAG = "FingerPrintFragment";
    public static final String TAG = RflxFingerprintHandler.class.getSimpleName();
    /**
     * Set only by the Context constructor; methods that only touch preferences use whichever of
     * the two fields is non-null.
     */
    public Context context;

    public RflxFingerprintHandler(Activity activity) {
        this.activity = activity;

        keyguardManager =
                (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // If the fingerprint service is unavailable, fingerprintManager stays null and later
        // checks treat it as absent.
        if (activity.getSystemService(Context.FINGERPRINT_SERVICE) != null) {
            fingerprintManager =
                    (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * Builds a handler without an activity, which is enough for the preference and keystore
     * methods but not for those that show toasts or the dialog.
     */
    public RflxFingerprintHandler(Context context) {
        this.context = context;
        keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (context.getSystemService(Context.FINGERPRINT_SERVICE) != null) {
            fingerprintManager =
                    (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    private void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // A new signal is made for each request, because a cancelled CancellationSignal cannot be
        // reused.
        cancellationSignal = new CancellationSignal();
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            // Without the permission the scan never starts and no callback fires.
            return;
        }
        // Flags 0 and a null handler, so results arrive through this object's callbacks on the
        // main looper.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Toast.makeText(activity,
                "Authentication error\n" + errString,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Toast.makeText(activity,
                "Authentication help\n" + helpString,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationFailed() {
        // Called for a readable but unmatched finger; the sensor keeps listening, so this only
        // informs the user.
        Toast.makeText(activity,
                "Authentication failed. Please try again later.",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
    }

    /*
     * we will extract iv and the encrypt bytes from this method for further realization with shared preferences
     * */
    @RequiresApi(api = 23)
    public void encryptForIvAndEtext(String textForEncryption, String userId, FingerprintManager.CryptoObject cryptoObject) {
        try {
            SharedPreferences sharedPreferences;
            // Works with either constructor, preferring the activity.
            Context activity = this.activity != null ? this.activity : this.context;
            sharedPreferences = SecuredSharedPreferences.Companion.getPrefs(activity, StringHex.toHex(activity.getString(StringIds.mwconfig_fpPreferences)));

            boolean getFingerEnabled =
                    sharedPreferences.getBoolean(StringHex.toHex(activity.getString(StringIds.mwconfig_fp_enabled)), false/*default return;*/);
            // Once enabled, the stored ciphertext and IV are kept; a new secret is saved only
            // after removeFingerPrintData clears the flag.
            if (getFingerEnabled) {
                return;
            }
            // The cipher must be the ENCRYPT_MODE one prepared by fPrintAuthentication and
            // unlocked by a scan, since the key requires user authentication; getIV returns the
            // random IV chosen at init.
            Cipher cipherService = cryptoObject.getCipher();
            iv = cipherService.getIV();
            encryption = cipherService.doFinal(textForEncryption.getBytes("UTF-8"));

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Base64.DEFAULT here must match the decode in getCipher.
            String ivText = Base64.encodeToString(iv, Base64.DEFAULT);
            String encryptedText = Base64.encodeToString(encryption, Base64.DEFAULT);
            editor.putString(StringHex.toHex(activity.getString(StringIds.mwconfig_fp_user_id)), userId);
            editor.putString(StringHex.toHex(activity.getString(StringIds.mwconfig_fp_server_url)), new UrlUtils(activity).getUrl(256));
            editor.putString(StringHex.toHex(activity.getString(StringIds.mwconfig_fp_domain_key)), new UrlUtils(activity).getDomainKey());
            editor.putString(StringHex.toHex(activity.getString(StringIds.mwconfig_iv)), ivText);
            editor.putString(StringHex.toHex(activity.getString(StringIds.mwconfig_encryption)), encryptedText);
            // The enabled flag goes into the same commit as the IV, so fPrintAuthentication never
            // sees the flag without the IV it needs.
            editor.putBoolean(StringHex.toHex(activity.getString(StringIds.mwconfig_fp_enabled)), true);
            editor.commit();
            // Records the current finger ids, or their count, as the baseline that later
            // checkFingerPrintInfo calls compare against.
            checkFingerPrintInfo(this.activity != null ? this.activity : this.context);
        } catch (Exception e) {
            // A failure before the commit, such as an encryption or encoding error, is only logged
            // and leaves the preferences unchanged.
            LibLogger.INSTANCE.e(TAG, Log.getStackTraceString(e));
        }
    }

    /*
     * checks that the device can use fingerprints, prepares the cipher and shows the fingerprint dialog
     * */
    public void fPrintAuthentication(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The checks run in order, and each stops with a toast: hardware, secure lock screen,
            // permission, then enrolled fingerprints. A null fingerprintManager passes the first
            // and last check.
            if (this.fingerprintManager != null && !fingerprintManager.isHardwareDetected()) {
                Toast.makeText(activity,
                        StringIds.FINGERPRINT_NOT_SUPPORTED,
                        Toast.LENGTH_LONG).show();
                return;
            }

            // Keys that need user authentication can only be generated when a secure lock screen
            // is set.
            if (!keyguardManager.isKeyguardSecure()) {

                Toast.makeText(activity,
                        StringIds.LOCKSCREEN_NOT_ENABLED,
                        Toast.LENGTH_LONG).show();
                return;
            }

            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.USE_FINGERPRINT) !=
                    PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity,
                        StringIds.FINGERPRINT_PERMISSION_NOT_ENABLED,
                        Toast.LENGTH_LONG).show();

                return;
            }

            if (this.fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
                Toast.makeText(activity,
                        StringIds.FINGERPRINT_REGISTER_ONE,
                        Toast.LENGTH_LONG).show();

                return;
            }


            try {
                // The transformation must match the block mode and padding the key is allowed to
                // use.
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                SharedPreferences sharedPreferences = SecuredSharedPreferences.Companion.getPrefs(context, StringHex.toHex(context.getString(StringIds.mwconfig_fpPreferences)));

                boolean getFingerEnabled =
                        sharedPreferences.getBoolean(StringHex.toHex(context.getString(StringIds.mwconfig_fp_enabled)), false/*default return;*/);

                // A set flag means a secret is already stored, so the dialog unlocks a decrypting
                // cipher; otherwise a new key is made and the dialog unlocks an encrypting one.
                if (getFingerEnabled) {
                    cipher = getCipher(cipher, "Rflx_Secret", context);
                } else {
                    KeyGenerator keyGenerator = KeyGenerator
                            .getInstance(KeyProperties.KEY_ALGORITHM_AES,
                                    "AndroidKeyStore");

                    KeyGenParameterSpec keySpec;
                    // setInvalidatedByBiometricEnrollment exists only from API 24, so the older
                    // branch builds the same spec without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // With invalidation on, enrolling a new fingerprint makes the key
                        // unusable, and the next cipher init fails with an InvalidKeyException
                        // subclass, caught below.
                        keySpec = new KeyGenParameterSpec.Builder("Rflx_Secret",
                                KeyProperties.PURPOSE_ENCRYPT |
                                        KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .setInvalidatedByBiometricEnrollment(true)
                                .setUserAuthenticationRequired(true)
                                .setRandomizedEncryptionRequired(true)
                                .build();
                    } else {
                        keySpec = new KeyGenParameterSpec.Builder("Rflx_Secret",
                                KeyProperties.PURPOSE_ENCRYPT |
                                        KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .setUserAuthenticationRequired(true)
                                .setRandomizedEncryptionRequired(true)
                                .build();
                    }

                    keyGenerator.init(keySpec);

                    // Initialize the cipher for encryption with the new key.
                    Key secretKey = keyGenerator.generateKey();
                    // No IV is passed, so the keystore picks a random one as randomized encryption
                    // requires; encryptForIvAndEtext later reads it with getIV.
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                }

                fragment = new FingerprintAuthenticationDialogFragment();
                // The activity must implement BioMetricCallBack; otherwise the cast throws and the
                // final catch clears the stored data.
                fragment.setCallbackListner((FingerprintAuthenticationDialogFragment.BioMetricCallBack) activity);

                fragment.show(activity.getFragmentManager(), DIALOG_FRAGMENT_TAG);
                fragment.setCancelable(false);
                // The dialog's scan is what allows this cipher to be used.
                fragment.setCryptoObject(new FingerprintManager.CryptoObject(cipher));

            } catch (InvalidKeyException e) {
                // This covers a key invalidated by a new enrollment; the stored secret can no
                // longer be decrypted, so all fingerprint data is cleared.
                e.printStackTrace();
                removeFingerPrintData(context);
            } catch (NoSuchPaddingException e) {
                // These checked failures are only printed and leave the stored data in place.
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (UnrecoverableEntryException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Any other exception also clears the stored data, for example when the keystore
                // has no entry under the alias and getCipher dereferences null.
                removeFingerPrintData(context);
            }
        }
    }

    /*
     * clears all stored fingerprint login data from the preferences
     * */
    public void removeFingerPrintData(Context context) {
        // Uses the same preference file name as every other method here.
        SharedPreferences sharedPreferences = SecuredSharedPreferences.Companion.getPrefs(context, StringHex.toHex(context.getString(StringIds.mwconfig_fpPreferences)));

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(StringHex.toHex(context.getString(StringIds.mwconfig_fp_user_id)));
        editor.remove(StringHex.toHex(context.getString(StringIds.mwconfig_fp_server_url)));
        editor.remove(StringHex.toHex(context.getString(StringIds.mwconfig_fp_domain_key)));
        editor.remove(StringHex.toHex(context.getString(StringIds.mwconfig_iv)));
        editor.remove(StringHex.toHex(context.getString(StringIds.mwconfig_encryption)));
        editor.remove(StringHex.toHex(context.getString(StringIds.mwconfig_fp_enabled)));
        // Also drops the saved finger id list and count, so the next checkFingerPrintInfo call
        // starts a new baseline.
        editor.remove(StringHex.toHex(context.getString(StringIds.mwconfig_fp_List)));
        editor.remove(StringHex.toHex(context.getString(StringIds.mwconfig_fp_List_Size)));
        // commit writes synchronously, so the very next read sees the cleared state.
        editor.commit();
    }

    /**
     * Rebuilds the decrypting cipher for KEY_NAME from the IV saved at encryption; the key still
     * needs a fingerprint scan before doFinal works.
     */
    public Cipher getCipher(Cipher cipher, String KEY_NAME, Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException {
        // A null argument is replaced by a new AES/CBC/PKCS7Padding instance, so callers may pass
        // null.
        if (cipher == null) {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        }

        SharedPreferences sharedPreferences = SecuredSharedPreferences.Companion.getPrefs(context, StringHex.toHex(context.getString(StringIds.mwconfig_fpPreferences)));

        String ivText = sharedPreferences.getString(StringHex.toHex(context.getString(StringIds.mwconfig_iv)), null/*default return*/);
        byte[] iv = Base64.decode(ivText, Base64.DEFAULT);

        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Loading with null parameters is how the AndroidKeyStore provider is opened.
        keyStore.load(null);

        // getEntry returns null when no key exists under the name, and the next line then throws.
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_NAME, null);
        Key secretKey = secretKeyEntry.getSecretKey();
        // CBC decryption must use the same IV as encryption, hence the stored one.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));

        return cipher;
    }

    /**
     * Reports only whether hardware is present, not enrollment or permission; returns false when
     * the service was unavailable.
     */
    @RequiresApi(api = 23)
    public boolean isFingerPrintModuleAvailable() {
        if (fingerprintManager != null) {
            return fingerprintManager.isHardwareDetected();
        }
        return false;
    }

    /*
    * this method will helpful to check fingerprint registered information in case of finger deletion
    * */

    @SuppressLint({"DiscouragedPrivateApi", "PrivateApi"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkFingerPrintInfo(Context context) {
        // Returns false when a stored id list differs from the enrolled ids, or, if reflection
        // fails, when the enrolled count differs from a stored count; all other paths return true.
        SharedPreferences sharedPreferences = SecuredSharedPreferences.Companion.getPrefs(context, StringHex.toHex(context.getString(StringIds.mwconfig_fpPreferences)));
        // Declared outside the try so the catch can fall back to comparing counts.
        int numberOfPrint = 0;
        int storedFPSize = 0;
        try {
            String storedFPList =
                    sharedPreferences.getString(StringHex.toHex(context.getString(StringIds.mwconfig_fp_List)), "");
            storedFPSize = sharedPreferences.getInt(StringHex.toHex(context.getString(StringIds.mwconfig_fp_List_Size)), 0);
            ArrayList<String> storedList = null;
            // The empty default means no list has been saved yet, and storedList stays null.
            if (storedFPList != null && !storedFPList.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                storedList = gson.fromJson(storedFPList, type);
            }
            ArrayList<String> fingerPrintsList = new ArrayList<>();
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            // getEnrolledFingerprints is hidden, so it is looked up by reflection; if that fails,
            // the catch compares counts instead.
            Method method = FingerprintManager.class.getDeclaredMethod("getEnrolledFingerprints");
            Object object = method.invoke(fingerprintManager);
            if (object != null) {
                // The count is taken before the id loop, so the catch can still use it if reading
                // ids fails.
                numberOfPrint = ((List<?>) object).size();
                /*
                 * Fingerprint.getFingerId is a hidden API, so it is called through reflection
                 * */
                method = Class.forName("android.hardware.fingerprint.Fingerprint").getDeclaredMethod("getFingerId");
                for (int index = 0; index < ((List<?>) object).size(); index++) {
                    Object fPrint = ((List<?>) object).get(index);
                    // Null entries are skipped, so the id list can be shorter than numberOfPrint.
                    if (fPrint != null) {
                        Object fId = method.invoke(fPrint);
                        fingerPrintsList.add(fId.toString());
                    }
                }
            }
            // Example: stored ["3", "7"] and enrolled ids 3 and 7 give equal sizes and full
            // containment, so true; after deleting 7 and adding 9 the ids are [3, 9], containsAll
            // fails and the result is false.
            if (!CollectionUtils.isEmpty(storedList)) {
                return storedList.size() == fingerPrintsList.size() &&
                        storedList.containsAll(fingerPrintsList);

            } else if (!fingerPrintsList.isEmpty()) {
                // With no baseline yet, the current ids become the baseline; nothing is stored
                // when no finger is enrolled.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The list is stored in its toString form, which the branch above reads back with
                // Gson on a later call.
                editor.putString(StringHex.toHex(context.getString(StringIds.mwconfig_fp_List)), fingerPrintsList.toString());
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Example: reflection fails with 2 prints enrolled; a stored count of 2 gives true, 1
            // gives false, and with no stored count, 2 is saved and true is returned.
            if (numberOfPrint > 0) {
                if (storedFPSize > 0) {
                    return numberOfPrint == storedFPSize;
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt(StringHex.toHex(context.getString(StringIds.mwconfig_fp_List_Size)), numberOfPrint);
                    editor.commit();
                    return true;
                }
            }
        }
        // Reached when a baseline was just saved or nothing could be compared, so a device with no
        // enrolled fingers counts as unchanged.
        return true;
    }


}
