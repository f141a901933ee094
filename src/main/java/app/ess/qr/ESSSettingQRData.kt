package app.ess.qr

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ESS settings QR data model
 */
data class ESSSettingQRData(
    @SerializedName("kernelUrl") var kernelUrl: String? = null,
    @SerializedName("domain") var domain: String? = null,
    @SerializedName("aidaUrl") var aidaUrl: String? = null,
    @SerializedName("rwsUrl") var rwsUrl: String? = null,
    @SerializedName("demoMode") var demoMode: String? = null,
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0
) : Serializable {
    
}
