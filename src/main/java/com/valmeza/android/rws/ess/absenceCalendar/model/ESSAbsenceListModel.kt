package com.valmeza.android.rws.ess.absenceCalendar.model

/**
 * One row of the absence list of a day (dateKey yyyyMMdd): an associate's absence, or the single NO_DATA row of a
 * day without absences.
 */
data class ESSAbsenceListModel(
    val dateKey: String,
    val viewType: ESSAbsenceViewType,
    val profileImageURL: String?,
    val displayName: String,
    val departmentName: String,
    val reasonDescription: String,
    val leaveTypeText: String,
    val genderCd: String
)
