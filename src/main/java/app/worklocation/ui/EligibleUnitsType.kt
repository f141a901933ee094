/*
 * Gson type token for the String-to-String eligible units map kept in storage.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken

class EligibleUnitsType : TypeToken<MutableMap<String, String>>() {

}
