/*
 * Wraps a single notes string that Gson writes under the key notes.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

data class ESSNotesPostObj(
    @SerializedName("notes") val notes: String)
