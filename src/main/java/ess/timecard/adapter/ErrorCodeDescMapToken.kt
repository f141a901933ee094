/*
 * Gson type token used to read the error code description map as Map<String, String>.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken

class ErrorCodeDescMapToken : TypeToken<Map<String, String>>()
