/*
 * Serializable wrapper for a nullable shift sequence number that Gson reads from the
 * "shiftSequenceNo" key.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSMarkerShift
(
    @SerializedName("shiftSequenceNo")
    var shiftSequenceNo: Int?
) : Serializable
