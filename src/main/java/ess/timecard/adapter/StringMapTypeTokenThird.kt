/*
 * Type token that lets Gson name the generic type Map<String, String>.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken

class StringMapTypeTokenThird : TypeToken<Map<String, String>>()
