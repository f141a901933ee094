package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  Norsalin Filter Criteria
 *  homeFlag
 *    B -> default
 *  shiftStartTime1, shiftStartTime2
 *    Shift start time range
 *  shiftEndTime1, shiftEndTime2
 *    Shift end time range
 *  minRadius
 *    Min radius
 *  maxRadius
 *    Max radius
 *  weekStartDateSkey
 *  weekEndDateSkey
 *  crossSiteStores
 *    List of storeIds for cross sites
 *  dateSkeyList
 *    List of dateSkeys for search
 *  shiftTypeList
 *    list of shift types
 *
 * -------------------------------------------------------------

 * Schedule filters tell whether to fetch some records or not
 *
 * fetchDayOffs -> boolean -> whether norsalin should fetch dayoffs
 * fetchShifts -> boolean -> whether norsalin should fetch shifts
 *
 * -------------------------------------------------------------
 */

data class ESSNorsalinRequestsFilterData(
  @SerializedName("norsalinFilter")
  val norsalinFilter: NorsalinFilter = NorsalinFilter(weekStartDateSkey = "", weekEndDateSkey = ""),
  @SerializedName("scheduleFilter")
  val scheduleFilter: ScheduleFilter = ScheduleFilter()
)
  : Serializable {

  /**
   * Constructing this requires weekStartDateSkey and weekEndDateSkey, since they have no defaults.
   * The outer class's default instance passes empty strings for both. The time bounds default to
   * -1 and the radii and lists default to null. Both fetchMyRequests and fetchOtherRequests start
   * true, so a default filter asks for both kinds of request.
   */
  data class NorsalinFilter(
    @SerializedName("homeFlag")
    var homeFlag: String = "B",
    @SerializedName("shiftStartTime1")
    var shiftStartTime1: Int = -1,
    @SerializedName("shiftStartTime2")
    var shiftStartTime2: Int = -1,
    @SerializedName("shiftEndTime1")
    var shiftEndTime1: Int = -1,
    @SerializedName("shiftEndTime2")
    var shiftEndTime2: Int = -1,
    @SerializedName("minRadius")
    var minRadius: Double? = null,
    @SerializedName("maxRadius")
    var maxRadius: Double? = null,
    @SerializedName("weekStartDateSkey")
    var weekStartDateSkey: String,
    @SerializedName("weekEndDateSkey")
    var weekEndDateSkey: String,
    @SerializedName("dateSkeyList")
    var dateSkeyList: List<String>? = null,
    @SerializedName("shiftTypeList")
    var shiftTypeList: List<String>? = null,
    @SerializedName("crossSiteStores")
    var crossSiteStores: List<String>? = null,
    @SerializedName("staffGroupIds")
    var staffGroupIds: List<String>? = null,
    @SerializedName("fetchMyRequests")
    var fetchMyRequests: Boolean = true,
    @SerializedName("fetchOtherRequests")
    var fetchOtherRequests: Boolean = true
  ) : Serializable


  /**
   * By default, day offs are fetched and shifts are not. This is the opposite of how the two flags
   * are ordered. Both flags are mutable vars, so callers can flip either one on a shared instance.
   */
  data class ScheduleFilter(
    @SerializedName("fetchDayOffs")
    var fetchDayOffs: Boolean = true,
    @SerializedName("fetchShifts")
    var fetchShifts: Boolean = false
  ) : Serializable
}
