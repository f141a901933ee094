/*
 * Gives each absence-list row kind a fixed, distinct integer for choosing its layout.
 */
package com.valmeza.android.rws.ess.absenceCalendar.model

/**
 * Row kinds of the absence list; type is the RecyclerView view type.
 */
enum class ESSAbsenceViewType(val type: Int) {
    NO_DATA(0),
    ABSENCE_DATA(1)
}
