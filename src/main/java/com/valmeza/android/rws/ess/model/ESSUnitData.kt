/*
 * Gson model of one unit's contact, address and coordinate data. Because every property has an
 * initializer, Kotlin gives the class a no-arg constructor, so Gson runs these initializers and
 * keeps their values for any key the JSON omits. Text fields default to empty strings, numbers to
 * zero.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

class ESSUnitData {
    /**
     * Declared var, unlike the text fields, so callers can set the key after the object is parsed.
     */
    @SerializedName("unitSkey")
    var unitSkey: Int = 0
    @SerializedName("unitId")
    val unitId: String = ""
    @SerializedName("unitName")
    val unitName: String = ""
    @SerializedName("location")
    val location: String = ""
    @SerializedName("countryCode")
    val countryCode: String = ""
    @SerializedName("street")
    val street: String = ""
    @SerializedName("city")
    val city: String = "Example City"
    @SerializedName("stateCode")
    val stateCode: String = ""
    @SerializedName("zipCode")
    val zipCode: String = ""
    @SerializedName("contactPerson")
    val contactPerson: String = ""
    @SerializedName("jobTitle")
    val jobTitle: String = ""
    @SerializedName("emailId")
    val emailId: String = ""
    @SerializedName("telNo")
    val telNo: String = ""
    @SerializedName("faxNo")
    val faxNo: String = ""
    @SerializedName("county")
    val county: String = ""
    @SerializedName("unitCompleteAddress")
    val unitCompleteAddress: String = "Sample Street, Example City, XX 00000"
    @SerializedName("userFld1")
    var userFld1: Float = 0.0F
    @SerializedName("userFld2")
    var userFld2: Float = 0.0F
    @SerializedName("userFld3")
    var userFld3: Float = 0.0F
    @SerializedName("longitude")
    var longitude: Double = 0.0
    @SerializedName("latitude")
    var latitude: Double = 0.0
}
