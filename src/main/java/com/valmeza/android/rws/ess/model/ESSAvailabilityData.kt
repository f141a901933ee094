/*
 * Holds an availability request: header fields plus one or more rotations, each a week with up to
 * two time ranges per day for each of three range types (base, preferred, on-call). parse fills it
 * from a JSON array with one row per rotation and range type. getRawData writes the same row shape
 * back out for the first N rotations. RotationData converts one type's week to and from
 * ESSAvailabilityRuleData lists, grouping days that share a range, through loadRuleData and
 * getRuleDataList. The companion constants are the range types, used as the first index of
 * rangeData.
 */
package com.valmeza.android.rws.ess.model

import app.cache.GlobalPreferences
import app.log.AppLogger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * size is the number of rotations created up front, each with the RotationData defaults.
 */
class ESSAvailabilityData @JvmOverloads constructor(size: Int = 1) {

    var permTempInd: String? = null
    var effDate: Long? = null
    var reasonCd: String? = null
    var endDate: Long? = null
    var requestNo: Int? = null
    var reqStatusCd: String? = null
    var effDateSkey: Int? = null
    var endDateSkey: Int? = null
    var prefWklyHrs: String = "0"
    var prefWklyShifts: Int = 0
    var rotations: MutableList<RotationData>

    init {
        rotations = ArrayList(size)
        for (i in 0 until size) {
            rotations.add(RotationData())
        }
    }

    class RotationData : Serializable {

        val isNonWorkingDay: MutableList<Boolean>
        /**
         * Indexed [range type][day 0..6][slot 0..1]; a slot with duration 0 counts as empty.
         */
        var rangeData: MutableList<MutableList<MutableList<AvailabilityRangeData>>>
        /**
         * True only when all seven days are flagged non-working.
         */
        val allDays: Boolean
            get() {
                for (b in isNonWorkingDay) {
                    if (!b) {
                        return false
                    }
                }
                return true
            }

        init {
            isNonWorkingDay = ArrayList(7)
            for (i in 0 until 7) {
                isNonWorkingDay.add(false)
            }

            // Defaults: the BASE type's first slot on each day starts at 0 with duration 24 * 60 =
            // 1440, and every other slot is (0, 0).
            rangeData = ArrayList(3)
            for (rangeDataType in 0 until 3) {
                val week = ArrayList<MutableList<AvailabilityRangeData>>(7)
                for (day in 0 until 7) {
                    val days = ArrayList<AvailabilityRangeData>(2)
                    for (range in 0 until 2) {
                        days.add(if (range == 0 && rangeDataType == BASE) AvailabilityRangeData(0, 24 * 60) else AvailabilityRangeData(0, 0))
                    }
                    week.add(days)
                }
                rangeData.add(week)
            }
        }

        /**
         * Loads the data based off rule data
         * @param ruleList to load
         */
        fun loadRuleData(rangeDataType: Int, ruleList: List<ESSAvailabilityRuleData>) {
            // Starts from an empty week, so ranges previously stored for this type are dropped
            // rather than merged.
            val week = ArrayList<MutableList<AvailabilityRangeData>>(7)
            for (day in 0 until 7) {
                val days = ArrayList<AvailabilityRangeData>(2)
                for (range in 0 until 2) {
                    days.add(AvailabilityRangeData(0, 0))
                }
                week.add(days)
            }

            for (data in ruleList) {
                for (day in 0 until 7) {
                    if (data.applicableDays[day]) {
                        // The first rule touching a day fills slot 0 and any later one fills slot
                        // 1, so a third rule overwrites slot 1. A rule whose endTime equals its
                        // startTime leaves slot 0 empty, and the next rule reuses that slot.
                        // Example: startTime 540 and endTime 720 give slot start 540 and duration
                        // 180.
                        val index = if (week[day][0].duration == 0) 0 else 1
                        week[day][index].startTime = data.startTime
                        week[day][index].duration = data.endTime - data.startTime
                    }
                }
            }
            // Only this type's week is replaced; the other types keep their data.
            rangeData[rangeDataType] = week
        }

        /**
         * Generates a list of rules based off the information in the availability data
         * @param rangeDataType type of range data to parse
         * @return generated list of rules from the information passed in. This data is not validated (E.G. we dont check for conflicting rules.
         */
        fun getRuleDataList(rangeDataType: Int): ArrayList<ESSAvailabilityRuleData> {
            // Days whose slots have the same start and end share one rule. Example: slot (540,
            // 180) on days 0 and 2 yields a single rule 540-720 with applicableDays 0 and 2 set to
            // true, while a differing slot starts a new rule.
            val ruleDataList = ArrayList<ESSAvailabilityRuleData>()
            for (day in 0 until 7) {
                for (range in 0 until 2) {
                    val data = rangeData[rangeDataType][day][range]
                    // Empty slots produce no rule.
                    if (data.duration != 0) {
                        var exists = false
                        for (ruleData in ruleDataList) {
                            if (ruleData.startTime == data.startTime && ruleData.endTime == data.startTime + data.duration) {
                                ruleData.applicableDays[day] = true
                                exists = true
                                break
                            }
                        }
                        if (!exists) {
                            val rule = ESSAvailabilityRuleData(this)
                            rule.startTime = data.startTime
                            rule.endTime = data.startTime + data.duration
                            rule.applicableDays[day] = true
                            ruleDataList.add(rule)
                        }
                    }
                }

            }
            return ruleDataList
        }

        /**
         * set all the non-working day flag
         * @param isNonWorkingDay boolean flag to be set
         */
        fun setAllDays(isNonWorkingDay: Boolean) {
            for (i in 0 until 7) {
                this.isNonWorkingDay[i] = isNonWorkingDay
            }
        }

    }

    fun parse(json: String) {
        // Header fields come only from the first row; org.json throws JSONException on an empty
        // array or a missing key.
        val workingHoursArray = JSONArray(json)
        requestNo = workingHoursArray.getJSONObject(0).getInt("requestNo")
        effDate = workingHoursArray.getJSONObject(0).getLong("effDate")
        endDate = workingHoursArray.getJSONObject(0).getLong("endDate")
        reasonCd = workingHoursArray.getJSONObject(0).getString("reasonCd")
        reqStatusCd = workingHoursArray.getJSONObject(0).getString("reqStatusCd")
        permTempInd = workingHoursArray.getJSONObject(0).getString("permTempInd")
        effDateSkey = workingHoursArray.getJSONObject(0).getInt("effDateSkey")
        // endDateSkey is read only when permTempInd is "T"; otherwise it keeps its previous value.
        if (permTempInd.equals("T")) {
            endDateSkey = workingHoursArray.getJSONObject(0).getInt("endDateSkey")
        }
        prefWklyHrs = workingHoursArray.getJSONObject(0).getString("prefWklyHrs")
        prefWklyShifts = workingHoursArray.getJSONObject(0).getInt("prefWklyShifts")

        // Tracks rotations already seen, so only the first row of each rotation replaces it with a
        // fresh RotationData and reads its non-working flags; later rows only fill another range
        // type.
        val populatedRotations = HashSet<Int>()
        for (index in 0 until workingHoursArray.length()) {
            val workingHour: JSONObject = workingHoursArray.getJSONObject(index)
            // rotationValue is 1-based in the JSON; for example 3 maps to index 2, and
            // ensureSize(3) pads the list to fit it.
            val rotationValue = workingHour.getInt("rotationValue") - 1
            if (!populatedRotations.contains(rotationValue)) {
                populatedRotations.add(rotationValue)
                ensureSize(rotationValue + 1)
                rotations[rotationValue] = RotationData()
                for (i in 1..7) {
                    rotations[rotationValue].isNonWorkingDay[i - 1] = workingHour.getBoolean("nonWorkDay0$i")
                }
            }
            val baseTypeStr = workingHour.getString("basePrefOcInd")
            // An unknown indicator is treated as BASE, so its times overwrite the base week.
            val baseType = when(baseTypeStr) {
                "BA" -> BASE
                "PR" -> PREFERRED
                "OC" -> ON_CALL
                else -> BASE
            }
            for (i in 1..7) {
                for (j in 1..2) {
                    // Keys combine day 1..7 and slot 1..2, so "start032" and "duration032" fill
                    // day index 2, slot index 1. Types with no row keep the fresh defaults,
                    // including the full-day base slot.
                    rotations[rotationValue].rangeData[baseType][i - 1][j - 1].startTime = workingHour.getInt("start0$i$j")
                    rotations[rotationValue].rangeData[baseType][i - 1][j - 1].duration = workingHour.getInt("duration0$i$j")
                }
            }
        }
        AppLogger.warn("", "")
    }

    /**
     * Writes three rows per rotation, one per range type, for the first numRotations rotations;
     * for example numRotations 2 with three stored rotations gives six rows. requestNo, effDate
     * and endDate are not written.
     */
    fun getRawData(numRotations: Int): JsonArray {

        val workingHoursArray = JsonArray()
        var index = 0
        for (rotationData in rotations) {
            if (index >= numRotations) {
                break
            }

            for (i in rotationData.rangeData.indices) {
                val basePrefOnCallInd = when(i) {
                    BASE -> "BA"
                    PREFERRED -> "PR"
                    ON_CALL -> "OC"
                    else -> "BA"
                }

                val rangeData = rotationData.rangeData[i]
                val productFeatureMap: Map<String, String?> = GlobalPreferences.getInstance().getObject(object : TypeToken<Map<String, String>>() {}.type, "PRODUCT_FEATURES")!!

                val json = JsonObject()
                json.addProperty("reasonCd", reasonCd)
                json.addProperty("reqStatusCd", reqStatusCd)
                json.addProperty("permTempInd", permTempInd)
                json.addProperty("effDateSkey", effDateSkey)
                // endDateSkey is added for any indicator other than "P", including null, whereas
                // parse reads it only for "T".
                if (permTempInd != "P") {
                    json.addProperty("endDateSkey", endDateSkey)
                }
                json.addProperty("prefWklyHrs", prefWklyHrs)
                json.addProperty("prefWklyShifts", prefWklyShifts)
                // Converted back to the 1-based numbering that parse expects.
                json.addProperty("rotationValue", index + 1)
                for (j in 0..6) {
                    json.addProperty("nonWorkDay0" + (j + 1), rotationData.isNonWorkingDay[j])
                }

                json.addProperty("basePrefOcInd", basePrefOnCallInd)
                for (j in 1..7) {
                    for (k in 1..2) {
                        val rangeDatum = rangeData[j - 1]
                        json.addProperty("start0$j$k", rangeDatum[k - 1].startTime)
                        json.addProperty("duration0$j$k", rangeData[j - 1][k - 1].duration)
                    }
                }

                workingHoursArray.add(json)
            }

            index++
        }
        return workingHoursArray
    }

    /**
     * A range ends at startTime + duration; duration 0 marks an empty slot.
     */
    data class AvailabilityRangeData(var startTime: Int = 0, var duration: Int = 0) : Serializable

    /**
     * Only grows the list with default rotations and never shrinks it.
     */
    fun ensureSize(numRotations: Int) {
        while (rotations.size < numRotations) {
            rotations.add(RotationData())
        }
    }

    /**
     * Range type indices into rangeData, mapped to the JSON codes BA, PR and OC.
     */
    companion object {
        const val BASE = 0
        const val PREFERRED = 1
        const val ON_CALL = 2
    }
}
