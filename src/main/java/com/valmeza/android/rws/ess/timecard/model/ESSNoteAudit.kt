/*
 * Holds one audit entry for a note change, with Gson mapping each field to its SerializedName key.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists; only auditTime may be null.
 */
data class ESSNoteAudit(@SerializedName("notePrevValue")
var notePrevValue : String = "",
                        @SerializedName("noteNewValue")
                        var noteNewValue: String= "",
                        @SerializedName("actionType")
                        var actionType: String= "",
                        @SerializedName("auditUserId")
                        var auditUserId: String= "",
                        @SerializedName("auditTime")
                        var auditTime: Long?= null): Serializable
