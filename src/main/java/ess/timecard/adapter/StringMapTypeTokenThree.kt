/*
 * Supplies Gson the full Map<String, String> type, which a plain class reference would lose.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken

class StringMapTypeTokenThree : TypeToken<Map<String, String>>()
