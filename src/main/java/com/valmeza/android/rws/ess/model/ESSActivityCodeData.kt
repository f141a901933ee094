/*
 * Holds one activity code's seven attributes as nullable fields that start null, with no Gson name
 * annotations.
 */
package com.valmeza.android.rws.ess.model

import java.io.Serializable

class ESSActivityCodeData : Serializable {
    var activityCode: String? = null
    var description: String? = null
    var status: String? = null
    var unitMapType: String? = null
    var unitId: String? = null
    var deptMapType: String? = null
    var deptId: String? = null
}
