/*
 * Holds a total count and a nullable list of basic associate records, each field mapped by Gson
 * from its annotated key.
 */
package com.valmeza.android.rws.ess.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ESSSwapAssociatesResponse: Serializable{
    @SerializedName("TOTAL")
    var total:Int = 0

    @SerializedName("EMPLOYEES")
    var employees: List<ESSAssociateBasicInfo>? = null

    class ESSAssociateBasicInfo{
        @SerializedName("id")
        var personId:Int = 0
            /**
             * Outside code cannot assign personId; Gson fills it through reflection.
             */
            private set
        @SerializedName("empId")
        val empId = ""
        @SerializedName("dispName")
        val displayName = ""
    }


}
