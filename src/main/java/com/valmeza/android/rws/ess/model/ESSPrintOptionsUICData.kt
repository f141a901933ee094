/*
 * Carries two Gson-mapped maps from string keys to Boolean flags, one for printing and one for PDF
 * output. Each starts as an empty mutable map that can be edited or replaced.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ESSPrintOptionsUICData(
        @field:SerializedName("PRINT_REPORTS")
        var PRINT_REPORTS: MutableMap<String, Boolean> = mutableMapOf(),
        @field:SerializedName("PDF_REPORTS")
        var PDF_REPORTS: MutableMap<String, Boolean> = mutableMapOf()):Serializable {

}
