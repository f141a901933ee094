/*
 * Serializable set of three flags: scheduled, time off and day off.
 */
package com.valmeza.android.rws.ess.schedule.model

import java.io.Serializable

data class ESSCalendarDay
(
   var isScheduled: Boolean,
   var isTimeOff: Boolean,
   var isDayOff: Boolean
) : Serializable
