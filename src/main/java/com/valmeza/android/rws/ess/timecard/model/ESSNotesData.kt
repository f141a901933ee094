/*
 * Wraps note text under the JSON key notes, defaulting to empty.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSNotesData (@SerializedName("notes")
                    var notes: String = "") : Serializable
