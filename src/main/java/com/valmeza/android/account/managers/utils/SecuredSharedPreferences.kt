/*
 * Wraps a SharedPreferences delegate so that values written through its Editor are turned into
 * text, encrypted with PBEWithMD5AndDES, Base64-encoded and stored as strings under their plain
 * keys. Readers fetch that string, decrypt it and parse it back to the requested type. If an entry
 * is not a string, the typed getters catch the ClassCastException and read the delegate's native
 * value instead, so values stored without this class still load. Instances come from the companion
 * getPrefs, and contains and listener calls go straight to the delegate.
 */
package com.valmeza.android.account.managers.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.valmeza.android.account.managers.derivative.LibLogger

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

/**
 * Helper class to store data in encrypted mode.
 *
 *
 * Backed by standard [SharedPreferences].
 */


class SecuredSharedPreferences : SharedPreferences {


    /**
     * Holds both encrypted entries and any plain entries; keys are never encrypted, so contains,
     * remove and listeners see the caller's keys unchanged.
     */
    val preferencesDelegate: SharedPreferences
    val context: Context

    private val UTF_8 = "UTF-8"


    private val TAG = "SSPref"

    /**
     * Password used to derive the PBE key for encryption and decryption.
     */
    private var SERIALKEY = "android_id".toCharArray()

    /**
     * Salt used for the PBE parameters. Keep synced with the other end of decryption logic.
     */
    private val PBSANDROID = "%Secured@SHARED#Preferences%"


    /**
     * Set to true by getInt, getLong and getFloat when decrypted text fails to parse; nothing in
     * this class resets it.
     */
    private var errorFlag: Boolean = false


    companion object {

        @Synchronized
        fun getPrefs(context: Context, appName: String): SecuredSharedPreferences {
            // Defaults to MODE_PRIVATE.
            return getPrefs(context, appName, Context.MODE_PRIVATE)
        }

        @Synchronized
        fun getPrefs(context: Context, appName: String, contextMode: Int): SecuredSharedPreferences {
            // Uses the application context so the wrapper keeps no reference to the caller's own
            // context.
            val appContext = context.applicationContext;
            // Each call builds a new wrapper with no caching; @Synchronized only serializes the
            // calls.
            return SecuredSharedPreferences(appContext, appContext.getSharedPreferences(appName, contextMode));
        }
    }

    constructor(context: Context, preferencesDelegate: SharedPreferences) {
        this.preferencesDelegate = preferencesDelegate
        this.context = context
    }


    /**
     * A null value is encrypted as the empty string, so putString(key, null) stores an entry
     * instead of removing the key. The key, salt and iteration count of 20 must match decryptData
     * exactly, or stored values cannot be read back.
     */
    private fun encryptData(valueToEncrypt: String?): String {

        try{
            var valueToEncrypt = valueToEncrypt
            valueToEncrypt = valueToEncrypt ?: ""
            val plainText = valueToEncrypt.toByteArray(Charset.forName(UTF_8))

            val keySpec = PBEKeySpec(SERIALKEY)
            val keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
            val key = keyFactory.generateSecret(keySpec)

            val ibkpcipher = Cipher.getInstance("PBEWithMD5AndDES")

            ibkpcipher.init(Cipher.ENCRYPT_MODE, key, PBEParameterSpec(PBSANDROID.toByteArray(Charset.forName(UTF_8)), 20))

            val cipherText = ibkpcipher.doFinal((plainText))

            // NO_WRAP keeps the text on one line; decryptData decodes with DEFAULT, which accepts
            // it.
            return String(Base64.encode(cipherText, Base64.NO_WRAP), Charset.forName(UTF_8))
        } catch (e: Exception) {
            // Any crypto failure is rethrown unchecked, so the put call throws and nothing is
            // written for that key.
            throw RuntimeException(e)
        }


    }

    /**
     * On any failure this logs and returns the input unchanged, so a plain string stored without
     * this class is returned as-is rather than throwing.
     */
    private fun decryptData(valueToDecrypt: String?): String {

        try {
            val data = if (valueToDecrypt != null) Base64.decode(valueToDecrypt, Base64.DEFAULT) else ByteArray(0)
            val keySpec = PBEKeySpec(SERIALKEY)
            val keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
            val key: SecretKey = keyFactory.generateSecret(keySpec)
            val ibkpcipher = Cipher.getInstance("PBEWithMD5AndDES")
            ibkpcipher.init(Cipher.DECRYPT_MODE, key, PBEParameterSpec(PBSANDROID.toByteArray(Charset.forName(UTF_8)), 20))
            val plaintext = ibkpcipher.doFinal(data)

            return String(plaintext, Charset.forName(UTF_8))


        } catch (e: Exception) {


            LibLogger.e(TAG, "Unable to decrypt data value : " + e.message)


            // For a null input, Kotlin's toString gives the text "null".
            return valueToDecrypt.toString()
        }

    }

    override fun contains(s: String): Boolean {
        return preferencesDelegate.contains(s)
    }


    /**
     * Each call creates a new Editor with its own delegate editor; changes land only when commit
     * or apply is called on it.
     */
    override fun edit(): Editor {
        return Editor()
    }

    /**
     * Bulk reads are not offered, so callers must read keys one at a time.
     */
    override fun getAll(): Map<String, *> {
        throw UnsupportedOperationException()
    }


    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferencesDelegate.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferencesDelegate.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * With a missing key, the null string reaches decryptData, and whatever text comes back ("" or
     * "null") fails toInt. The NumberFormatException branch then returns defValue and sets
     * errorFlag.
     */
    override fun getInt(key: String, defValue: Int): Int {
        val `val`: String?
        try {
            `val` = preferencesDelegate.getString(key, null)
        }catch(e:ClassCastException){
           // The entry was stored as a native int, so it is returned without decryption.
           return preferencesDelegate.getInt(key, defValue)
        }
        return try {
            decryptData(`val`).toInt()
        }
        catch (e: NumberFormatException) {
            errorFlag = true
            LibLogger.e(TAG, "Unable to decrypt data value :" + e.message)

            defValue
        }
    }

    override fun getString(key: String, defValue: String?): String? {

        val value = preferencesDelegate.getString(key, null)

        // A missing key returns defValue directly and never reaches decryptData.
        return if (value != null) decryptData(value) else defValue

    }

    override fun getLong(key: String, defValue: Long): Long {
        val `val`: String?
        try {
           `val` = preferencesDelegate.getString(key, null)
        }catch(e:ClassCastException){
            return preferencesDelegate.getLong(key, defValue)
        }
         return  try {
            decryptData(`val`).toLong()
        }
        catch (e: NumberFormatException) {
            //to check if no data can be decrypted return default value
             errorFlag = true
            LibLogger.e(TAG, "Unable to decrypt data value :" + e.message)

            defValue
        }
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val `val`: String?
        try {
             `val` = preferencesDelegate.getString(key, null)
        }catch(e:ClassCastException){
            return preferencesDelegate.getFloat(key, defValue)
        }
        return try {
            decryptData(`val`).toFloat()
        }
        catch (e: NumberFormatException) {
            errorFlag = true

            LibLogger.e(TAG, "Unable to decrypt data value :" + e.message)

            defValue
        }
    }



    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val `val`: String?
        try {
             `val` = preferencesDelegate.getString(key, null)
        }catch(e:ClassCastException){
            return preferencesDelegate.getBoolean(key, defValue)
        }
        // A missing key returns defValue before decryption. parseBoolean yields false for any text
        // other than "true" (ignoring case), so undecryptable data reads as false instead of
        // throwing.
        return if (`val` != null) java.lang.Boolean.parseBoolean(decryptData(`val`)) else defValue
    }

    override fun getStringSet(key: String, values: Set<String>?): Set<String>? {
        throw RuntimeException("String Sets not supported")
    }


    /**
     * Every put stores value.toString() encrypted, so the stored type is lost and the getter used
     * decides the parse. For example, putInt(k, 5) stores encrypted "5"; getLong(k) then returns
     * 5L, while getBoolean(k) returns false.
     */
    @SuppressLint("CommitPrefEdits")
    inner class Editor : SharedPreferences.Editor {
        private var delegate: SharedPreferences.Editor = preferencesDelegate.edit()

        override fun putBoolean(key: String, value: Boolean): Editor {
            delegate.putString(key, encryptData(value.toString()))
            return this
        }

        override fun putStringSet(key: String, values: Set<String>?): SharedPreferences.Editor {
            throw RuntimeException("String Sets not supported")
        }

        override fun putInt(key: String, value: Int): Editor {
            delegate.putString(key, encryptData(value.toString()))
            return this
        }

        override fun putFloat(key: String, value: Float): Editor {
            delegate.putString(key, encryptData(value.toString()))
            return this
        }

        override fun putLong(key: String, value: Long): Editor {
            delegate.putString(key, encryptData(value.toString()))
            return this
        }

        override fun putString(key: String, value: String?): Editor {
            delegate.putString(key, encryptData(value))
            return this
        }

        /**
         * Keys are stored in plain form, so removal by the caller's key matches the stored entry.
         */
        override fun remove(key: String): Editor {
            delegate.remove(key)
            return this
        }

        override fun clear(): Editor {
            delegate.clear()
            return this
        }

        override fun commit(): Boolean {
            return delegate.commit()
        }

        /**
         * Writes through commit, so this call blocks until the write finishes and its result is
         * discarded.
         */
        override fun apply() {
                delegate.commit()
        }
    }

}
