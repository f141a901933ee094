/*
 * Describes an organizational unit record, mapped to and from JSON by Gson through
 * @SerializedName. A record links to a reference unit and to a parent unit by id and name, and
 * also carries its category and level. The class implements Serializable, so records can go
 * through Java serialization.
 */
package com.valmeza.android.rws.ess.timecard.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable, so a JSON null can land in any of them. The string fields default to
 * empty, while the Int fields and the two Any-typed name fields default to null. Callers must
 * check or cast referenceUnitName and parentUnitName before use, because their runtime type is
 * whatever the parser produces.
 */
data class ESSLocationsData(
    @SerializedName("unitId")
    var unitId: String? = "" ,
    @SerializedName("referenceUnitId")
    var referenceUnitId: String? = "",
    @SerializedName("referenceUnitName")
    var referenceUnitName: Any? = null ,
    @SerializedName("unitSkey")
    var unitSkey: Int? = null,
    @SerializedName("unitName")
    var unitName: String? = "",
    @SerializedName("parentUnitId")
    var parentUnitId: String? = "",
    @SerializedName("parentUnitName")
    var parentUnitName:Any? = null,
    @SerializedName("unitCategory")
    var unitCategory:String? = "",
    @SerializedName("unitLevel")
    var unitLevel:String? = "",
    @SerializedName("unitOrgLevel")
    var unitOrgLevel:Int? = null,
    @SerializedName("unitCategoryDescription")
    var unitCategoryDescription:String? = ""
) : Serializable
