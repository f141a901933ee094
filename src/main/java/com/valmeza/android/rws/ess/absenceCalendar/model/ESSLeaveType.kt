/*
 * Maps each absence kind to the one-letter code the server uses, D or T.
 */
package com.valmeza.android.rws.ess.absenceCalendar.model

/**
 * Kinds of absence; type is the availCd the server sends as ESSAbsenceCalendarRequestData.requestType.
 */
enum class ESSLeaveType(val type: String) {
    DAY_OFF("D"),
    TIME_OFF("T")
}
