/*
 * Gives Gson the String-to-String map type used to read the transaction type descriptions.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken

class TxnTypeDescMapToken : TypeToken<MutableMap<String, String>>()
