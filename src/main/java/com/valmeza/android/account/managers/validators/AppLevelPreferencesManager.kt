package com.valmeza.android.account.managers.validators

import android.content.Context

import com.valmeza.android.account.managers.utils.SecuredSharedPreferences

/****************************************************************
 * This class is used for storing application level preferences.
 * There will be only one instance of this class and there will be
 * only one preference file that will be used for storing the preferences.
 ****************************************************************/
class AppLevelPreferencesManager private constructor() {
    private var mPref: SecuredSharedPreferences? = null

    /**
     * Clears the pref value of the given key
     *
     * @param key - Key whose value to be cleared
     */
    fun clear(key: String) {
        if (null != mPref) {
            // Uses commit, so this write is synchronous, unlike the apply used in remove.
            mPref!!.edit()?.remove(key)?.commit()
        }
    }

    /**
     * Clears the P10002, device token and P100017 values in mPref
     */
    fun clearAll() {
        if (null != mPref) {
            val editor = mPref!!.edit()
            if (editor != null) {
                editor.remove("P10002")
                editor.remove("P10007")
                editor.remove("P100017")
                // The removals are batched into one editor and applied asynchronously, so a read
                // right after this may still see the old values.
                editor.apply()
            }
        }
    }

    /**
     * Clears the registration code value in mPref
     */
    fun clearData() {
        if (null != mPref) {
            val editor = mPref!!.edit()
            if (editor != null) {
                editor.remove("P10009")
                editor.apply()
            }
        }
    }

    /**
     * Fetch the boolean value associated with the given key
     *
     * @param key Preference key.
     * @return Boolean value associated with the key. Returns false, if value not found for key.
     */
    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    /**
     * Fetch the integer value associated with the given key
     *
     * @param key Preference key.
     * @return Integer value associated with the key. Returns -1, if value not found for key.
     */
    fun getInt(key: String): Int {
        return if (null != mPref) {
            // A stored -1 looks the same as a missing key or a manager that has not been
            // initialized.
            mPref!!.getInt(key, -1)
        } else -1
    }

    /**
     * Fetch the string value associated with the passed key
     *
     * @param key Preference key.
     * @return String value associated with the key. Returns empty string, if value not found for key.
     */
    fun getString(key: String): String {
        return if (null != mPref) {
            // A stored null or a missing key both come back as an empty string, so an empty value
            // cannot be told apart from an absent one.
            mPref!!.getString(key, "") ?: ""
        } else ""
    }

    /**
     * Verify if key exist in preference
     *
     * @param key Preference key.
     * @return true if key exist, false otherwise.
     */
    fun hasKey(key: String): Boolean {
        return if (null != mPref) {
            mPref!!.contains(key)
        } else false
    }

    /**
     * Removes the given key value from shared preferences.
     *
     * @param key Preference key.
     */
    fun remove(key: String) {
        if (null != mPref) {
            val editor = mPref!!.edit()
            editor?.remove(key)?.apply()
        }
    }

    /**
     * Stores the given int value associated with the key to mPref shared preferences
     *
     * @param key Preference key.
     * @param value Stored int value for the key.
     */
    fun setValue(key: String, value: Int) {
        if (null != mPref) {
            val editor = mPref!!.edit()
            editor?.putInt(key, value)?.apply()
        }
    }

    /**
     * Clears the P10002 value in mPref.
     */
    fun clear() {
        if (null != mPref) {
            mPref!!.edit()?.remove("P10002")?.commit()
        }
    }

    /**
     * Fetch the boolean value associated with the given key
     *
     * @param key Preference key.
     * @return Boolean value associated with the key. Returns defaultValue, if value not found for key.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (null != mPref) {
            // When no preferences are loaded, this returns false rather than defaultValue.
            mPref!!.getBoolean(key, defaultValue)
        } else false
    }

    /**
     * Stores the given boolean value associated with the key to mPref shared preferences
     *
     * @param key Preference key.
     * @param value Stored boolean value for the key.
     */
    fun setValue(key: String, value: Boolean) {
        if (null != mPref) {
            val editor = mPref!!.edit()
            editor?.putBoolean(key, value)?.apply()
        }
    }

    /**
     * Stores the given string value associated with the key to mPref shared preferences
     *
     * @param key Preference key.
     * @param value Stored string value for the key.
     */
    fun setValue(key: String, value: String) {
        // All setters silently do nothing while mPref is null.
        if (null != mPref) {
            val editor = mPref!!.edit()
            editor?.putString(key, value)?.apply()
        }
    }

    companion object {
        /**
         *
         * Constants to be used for storing preferences.
         *
         */
        const val PREF_NAME = "PREF_NAME"
        private var sInstance: AppLevelPreferencesManager? = null

        /**
         * Initializes mPref with the shared preferences
         * @param context - Context
         */
        private fun initializePref(context: Context) {
            if (sInstance != null) {
                sInstance!!.mPref = SecuredSharedPreferences.getPrefs(context, PREF_NAME)
            }
        }

        /**
         * Returns the instance of AppLevelPreferencesManager class
         */
        @Synchronized
        fun getInstance(): AppLevelPreferencesManager {
            // initializeInstance must be called before this; otherwise it throws instead of
            // creating the instance lazily.
            return sInstance
                ?: throw IllegalStateException(AppLevelPreferencesManager::class.java.simpleName + " is not initialized, call initializeInstance(..) method first.")
        }

        /**
         * Initialise AppLevelPreferencesManager class
         */
        fun initializeInstance(context: Context) {
            // The lock is the companion object, the same monitor getInstance uses, so a reader
            // never sees a half-built instance from these calls.
            synchronized(this) {
                if (sInstance == null) {
                    sInstance = AppLevelPreferencesManager()
                    // sInstance is assigned before the preferences are loaded, because
                    // initializePref only fills an instance that already exists.
                    initializePref(context)

                    // Write an initial value once the preferences are created
                    sInstance?.setValue("P10003", true)
                }
            }
        }
    }
}
