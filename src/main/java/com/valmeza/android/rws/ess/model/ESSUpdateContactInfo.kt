/*
 * Carries one contact-info update as a flat set of mutable properties that Gson reads from and
 * writes to JSON, each under the key named in its SerializedName annotation. Most keys come in
 * three versions: a bare one and ones prefixed ec1 and ec2, which the class stores side by side
 * with no grouping or checks between them. Every String property defaults to an empty string, so
 * all can be omitted when constructing. Gson builds the object through the no-argument constructor
 * that Kotlin generates when every parameter has a default, so keys missing from the incoming JSON
 * keep those defaults. Implementing Serializable lets the object also pass through standard Java
 * object serialization.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because this is a data class, equals, hashCode, copy and toString cover all 43 properties, and
 * since they are all var, an instance's hash changes whenever a field is reassigned. The pager,
 * ec1Pager and ec2Pager properties are typed Any? and default to null. Gson leaves out null values
 * by default when writing, so these three keys are absent from the output until they are set,
 * while empty strings are written as "".
 */
data class ESSUpdateContactInfo
(
        @SerializedName("mobileCarrier"      ) var mobileCarrier     : String = "",
        @SerializedName("homePhone"           ) var homePhone         : String = "",
        @SerializedName("ec1Name"             ) var ec1Name           : String = "",
        @SerializedName("ec2Name"             ) var ec2Name           : String = "",
        @SerializedName("workPhone"           ) var workPhone         : String = "",
        @SerializedName("ec1WorkPhone"        ) var ec1WorkPhone      : String = "",
        @SerializedName("ec2WorkPhone"        ) var ec2WorkPhone      : String = "",
        @SerializedName("mobilePhone"         ) var mobilePhone       : String = "",
        @SerializedName("ec1MobilePhone"      ) var ec1MobilePhone    : String = "",
        @SerializedName("ec2MobilePhone"      ) var ec2MobilePhone    : String = "",
        @SerializedName("emailId"             ) var emailId           : String = "",
        @SerializedName("streetAdrs1"         ) var streetAdrs1       : String = "",
        @SerializedName("streetAdrs2"         ) var streetAdrs2       : String = "",
        @SerializedName("ec1StreetAdrs1"      ) var ec1StreetAdrs1    : String = "",
        @SerializedName("ec1StreetAdrs2"      ) var ec1StreetAdrs2    : String = "",
        @SerializedName("ec2StreetAdrs1"      ) var ec2StreetAdrs1    : String = "",
        @SerializedName("ec2StreetAdrs2"      ) var ec2StreetAdrs2    : String = "",
        @SerializedName("city"                ) var city              : String = "",
        @SerializedName("ec1City"             ) var ec1City           : String = "",
        @SerializedName("ec2City"             ) var ec2City           : String = "",
        @SerializedName("zipCd"               ) var zipCd             : String = "",
        @SerializedName("ec1ZipCd"            ) var ec1ZipCd          : String = "",
        @SerializedName("ec2ZipCd"            ) var ec2ZipCd          : String = "",
        @SerializedName("ec1Relationship"     ) var ec1Relationship   : String = "",
        @SerializedName("ec2Relationship"     ) var ec2Relationship   : String = "",
        @SerializedName("stateCd"             ) var stateCd           : String = "",
        @SerializedName("ec1StateCd"          ) var ec1StateCd        : String = "",
        @SerializedName("ec2StateCd"          ) var ec2StateCd        : String = "",
        @SerializedName("countryCd"           ) var countryCd         : String = "",
        @SerializedName("ec1CountryCd"        ) var ec1CountryCd      : String = "",
        @SerializedName("ec2CountryCd"        ) var ec2CountryCd      : String = "",
        @SerializedName("personId"            ) var personId          : String = "",
        @SerializedName("imId"                ) var imId              : String = "",
        @SerializedName("commPref"            ) var commPref          : String = "",
        @SerializedName("altEmailId"          ) var altEmailId        : String = "",
        @SerializedName("pager"               ) var pager             : Any? = null,
        @SerializedName("ec1Pager"            ) var ec1Pager          : Any? = null,
        @SerializedName("ec2Pager"            ) var ec2Pager          : Any? = null,
        @SerializedName("altPhone"            ) var altPhone          : String = "",
        @SerializedName("ec1AltPhone"         ) var ec1AltPhone       : String = "",
        @SerializedName("ec2AltPhone"         ) var ec2AltPhone       : String = "",
        @SerializedName("ec2EmailId"          ) var ec2EmailId        : String = "",
        @SerializedName("ec1EmailId"          ) var ec1EmailId        : String = ""
        ):Serializable
