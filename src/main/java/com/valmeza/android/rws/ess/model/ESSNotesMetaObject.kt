/*
 * Holds a note count and a list of added ESSShiftNoteData, filled in by Gson from JSON.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData

class ESSNotesMetaObject {
    @SerializedName("noteCount")
    var noteCount = 0
        /**
         * Only this class can assign noteCount, but Gson still sets it through reflection.
         */
        private set

    @SerializedName("notesAdded")
    val notesAdded: List<ESSShiftNoteData> = emptyList()
}
