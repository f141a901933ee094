package app.ess.setup.types

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPayCodeData

/**
 * Response Type specific for Pay Codes Map
 */
class PayCodeMapType : TypeToken<Map<String, ESSPayCodeData>>()
