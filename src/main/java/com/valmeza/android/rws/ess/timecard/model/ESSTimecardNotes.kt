/*
 * Holds one timecard note for a person and date, with its type, text, last editor, edit time and
 * an optional audit list, mapped to JSON by Gson.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The audit list stays null, not empty, when the JSON lacks it.
 */
data class ESSTimecardNotes(
	@SerializedName("personId") var personId: Int = 0,
	@SerializedName("dateSkey") var dateSkey: Int = 0,
	@SerializedName("noteType") var noteType: String = "",
	@SerializedName("noteValue") var noteValue: String = "",
	@SerializedName("lastEditUserId") var lastEditUserId: String = "",
	@SerializedName("lastEditTime") var lastEditTime: Long = 0,
	@SerializedName("auditDetails") var auditDetails: List<ESSNoteAudit>? = null,
) : Serializable
