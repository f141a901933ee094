/*
 * Wraps a single nullable tag key read from JSON key tagSkey.
 */
package com.valmeza.android.rws.ess.schedule.model

import com.google.gson.annotations.SerializedName

class ESSShiftTagData {

    @SerializedName("tagSkey")
    var tagSkey : Int ?= null
}
